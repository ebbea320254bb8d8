/*
 * edit casts its argument to Field, which throws ClassCastException for other types. It then
 * passes the stored names, bean and field to BeanUtil.a and returns the same field.
 */
package i.a.c.b;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Editor;

import java.lang.reflect.Field;

public final class h_2 implements Editor {
    private final String[] fieldNames;
    private final Object bean;

    public h_2(String[] fieldNames, Object bean) {
        this.fieldNames = fieldNames;
        this.bean = bean;
    }

    @Override
    public final Object edit(Object obj) {
        Field field = (Field) obj;
        BeanUtil.a(fieldNames, bean, field);
        return field;
    }
}
