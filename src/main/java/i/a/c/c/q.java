/*
 * Serializable Func1 holding a key; call returns IterUtil.b applied to that key and the given
 * argument.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.lang.func.Func1;

import java.io.Serializable;

public final class q implements Func1, Serializable {
    private final String key;

    public q(String key) {
        this.key = key;
    }

    @Override
    public final Object call(Object obj) throws Exception {
        return IterUtil.b(key, obj);
    }
}
