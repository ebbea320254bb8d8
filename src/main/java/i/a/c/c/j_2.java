/*
 * Stateless singleton Function: apply passes its argument to IterUtil.c and returns the argument
 * unchanged.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;

import java.util.function.Function;

public final class j_2 implements Function {
    public static final j_2 a = new j_2();

    private j_2() {
    }

    @Override
    public final Object apply(Object obj) {
        IterUtil.c(obj);
        return obj;
    }
}
