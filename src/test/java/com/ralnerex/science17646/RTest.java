/*
 * Checks the generated R class by reflection: each field of each nested class must have 0x7f as
 * its top byte, share one type byte with its siblings and be unique across all classes, and the
 * exactly eight nested classes must each use a different type byte.
 */
package com.ralnerex.science17646;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void eachClassHoldsDistinctIdsOfItsOwnTypeInTheAppPackage() throws Exception {
        Set<Integer> ids = new HashSet<>(), types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // -1 means no field seen yet, so a class without fields records -1.
            int typeByte = -1;
            for (Field field : type.getFields()) {
                // getInt(null) reads the field statically; an instance field makes it throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Shift binds tighter than &, so 0x7f0a0003 gives 0x0a.
                int idType = id >> 16 & 0xff;
                if (typeByte < 0) typeByte = idType;
                assertEquals(name, typeByte, idType);
                assertTrue(name + " repeats", ids.add(id));
            }
            assertTrue(type.getSimpleName() + " shares a type byte", types.add(typeByte));
        }
        assertEquals(8, types.size());
    }
}
