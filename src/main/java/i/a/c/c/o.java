package i.a.c.c;

import cn.hutool.core.collection.IterUtil;

import java.util.Iterator;

/**
 * Every iterator() call returns the same captured iterator, so it is never restarted.
 */
public final class o implements Iterable {
    private final Iterator a;

    public o(Iterator iterator) {
        this.a = iterator;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.a;
        IterUtil.a(iterator);
        return iterator;
    }
}
