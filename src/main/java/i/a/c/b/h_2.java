package i.a.c.b;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Editor;

import java.lang.reflect.Field;

/**
 * The input must be a Field; it is passed with the captured names and bean to BeanUtil.a, then
 * returned unchanged.
 */
public final class h_2 implements Editor {
    private final String[] a;
    private final Object b;

    public h_2(String[] fieldNames, Object bean) {
        this.a = fieldNames;
        this.b = bean;
    }

    @Override
    public final Object edit(Object obj) {
        String[] fieldNames = this.a;
        Object bean = this.b;
        Field field = (Field) obj;
        BeanUtil.a(fieldNames, bean, field);
        return field;
    }
}
