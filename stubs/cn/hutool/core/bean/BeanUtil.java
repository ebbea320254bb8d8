// Replacement for the members of hutool's BeanUtil that the app's shrunken copy calls under its
// shrunken names; java.beans does the introspection.
package cn.hutool.core.bean;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BeanUtil {

    /** The bean description of a class: its properties. */
    public static BeanInfo a(Class<?> clazz) throws IntrospectionException {
        return Introspector.getBeanInfo(clazz, Object.class);
    }

    /** Property name to descriptor; the keys ignore case when ignoreCase is true. */
    public static Map<String, PropertyDescriptor> a(Class<?> clazz, boolean ignoreCase) throws IntrospectionException {
        Map<String, PropertyDescriptor> map = ignoreCase ? new TreeMap<>(String.CASE_INSENSITIVE_ORDER) : new LinkedHashMap<>();
        for (PropertyDescriptor descriptor : a(clazz).getPropertyDescriptors()) {
            map.put(descriptor.getName(), descriptor);
        }
        return map;
    }

    /** Trims the bean's String field in place, unless the field's name is among ignoreFields. */
    public static void a(String[] ignoreFields, Object bean, Field field) {
        if (field.getType() != String.class || (ignoreFields != null && Arrays.asList(ignoreFields).contains(field.getName()))) {
            return;
        }
        try {
            field.setAccessible(true);
            String value = (String) field.get(bean);
            if (value != null) {
                field.set(bean, value.trim());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
