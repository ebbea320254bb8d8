/*
 * Serializable singleton Func1 that calls IterUtil.d on its argument and then returns that same
 * object.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.lang.func.Func1;

import java.io.Serializable;

public final class k_2 implements Func1, Serializable {
    public static final k_2 a = new k_2();

    private k_2() {
    }

    @Override
    public final Object call(Object obj) throws Exception {
        IterUtil.d(obj);
        return obj;
    }

}
