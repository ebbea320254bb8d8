/*
 * Serializable no-argument function: each call passes the stored class to BeanUtil.a and returns
 * its result.
 */
package i.a.c.b;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.func.Func0;

import java.io.Serializable;

public final class a implements Func0, Serializable {
    private final Class clazz;

    public a(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final Object call() throws Exception {
        return BeanUtil.a(clazz);
    }

}
