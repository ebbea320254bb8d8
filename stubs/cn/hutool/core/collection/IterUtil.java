// Replacement for the members of hutool's IterUtil that the app's shrunken copy calls under its
// shrunken names: the identity mappers and the field-value mappers.
package cn.hutool.core.collection;

import java.lang.reflect.Field;
import java.util.Iterator;

public class IterUtil {

    public static Object a(Object value) {
        return value;
    }

    public static Object c(Object value) {
        return value;
    }

    public static Object d(Object value) {
        return value;
    }

    public static <T> Iterator<T> a(Iterator<T> iterator) {
        return iterator;
    }

    public static Object a(String fieldName, Object value) {
        return fieldValue(fieldName, value);
    }

    public static Object b(String fieldName, Object value) {
        return fieldValue(fieldName, value);
    }

    public static Object c(String fieldName, Object value) {
        return fieldValue(fieldName, value);
    }

    /** The value of the named field, declared by the value's class or a superclass. */
    private static Object fieldValue(String fieldName, Object value) {
        for (Class<?> type = value.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + value.getClass().getName());
    }
}
