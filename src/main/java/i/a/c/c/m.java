/*
 * Singleton Function that hands its argument to IterUtil.a and returns the argument itself.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;

import java.util.function.Function;

public final class m implements Function {
    public static final m a = new m();

    private m() {
    }

    @Override
    public final Object apply(Object obj) {
        IterUtil.a(obj);
        return obj;
    }
}
