/*
 * Serializable Func1 holding one string; call passes that string and the argument to IterUtil.a
 * and returns its result.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;
import cn.hutool.core.lang.func.Func1;

import java.io.Serializable;

public final class n implements Func1, Serializable {
    private final String value;

    public n(String value) {
        this.value = value;
    }

    @Override
    public final Object call(Object obj) throws Exception {
        return IterUtil.a(value, obj);
    }
}
