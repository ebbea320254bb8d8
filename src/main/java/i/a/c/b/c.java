/*
 * Serializable no-argument function holding a class and a flag; each call forwards both to
 * BeanUtil.a and returns whatever it yields.
 */
package i.a.c.b;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.func.Func0;

import java.io.Serializable;

public final class c implements Func0, Serializable {
    private final Class clazz;
    private final boolean flag;

    public c(Class clazz, boolean flag) {
        this.clazz = clazz;
        this.flag = flag;
    }

    @Override
    public final Object call() throws Exception {
        return BeanUtil.a(clazz, flag);
    }

}
