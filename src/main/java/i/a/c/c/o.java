/*
 * Iterable backed by one stored iterator: each iterator() call first passes it to IterUtil.a, then
 * returns that same instance.
 */
package i.a.c.c;

import cn.hutool.core.collection.IterUtil;

import java.util.Iterator;

public final class o implements Iterable {
    private final Iterator iterator;

    public o(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Iterator iterator() {
        IterUtil.a(iterator);
        return iterator;
    }
}
