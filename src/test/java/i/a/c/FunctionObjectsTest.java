/*
 * Checks the function objects under i.a.c.b and i.a.c.c against a small Bean, whose name field has
 * a getter and setter while code has none, and whose two fields both start padded with spaces. The
 * tests then read the fields directly to see what each call returned or changed.
 */
package i.a.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class FunctionObjectsTest {

    /**
     * name is the only bean property; code is a plain field, which the property tests and the
     * field readers tell apart.
     */
    public static class Bean {
        private String name = "  x ";
        private String code = "  y ";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    public void beanDescriptionsListTheProperties() throws Exception {
        BeanInfo info = (BeanInfo) new i.a.c.b.a(Bean.class).call();
        assertEquals("name", info.getPropertyDescriptors()[0].getName());
        // With true, lookups ignore case, so NAME finds the name property; with false, NAME
        // misses.
        Map<?, ?> ignoringCase = (Map<?, ?>) new i.a.c.b.c(Bean.class, true).call();
        assertEquals("name", ((PropertyDescriptor) ignoringCase.get("NAME")).getName());
        Map<?, ?> exact = (Map<?, ?>) new i.a.c.b.c(Bean.class, false).call();
        assertNull(exact.get("NAME"));
        // One entry means code, lacking accessors, is not listed, and neither is the class
        // property from Object.
        assertEquals(1, exact.size());
    }

    @Test
    public void trimEditorSparesTheNamedFields() throws Exception {
        Bean bean = new Bean();
        // code is listed as spared, so only name loses its spaces: "  x " becomes "x" while "  y "
        // stays.
        i.a.c.b.h_2 editor = new i.a.c.b.h_2(new String[]{"code"}, bean);
        editor.edit(Bean.class.getDeclaredField("name"));
        editor.edit(Bean.class.getDeclaredField("code"));
        assertEquals(Arrays.asList("x", "  y "), Arrays.asList(bean.name, bean.code));
    }

    @Test
    public void mappersReadFieldsOrHandBackTheirInput() throws Exception {
        Bean bean = new Bean();
        assertEquals("  x ", new i.a.c.c.n("name").call(bean));
        assertEquals("  y ", new i.a.c.c.p("code").call(bean));
        assertEquals("  x ", new i.a.c.c.q("name").call(bean));
        // These three hand back the very object they are given.
        assertSame(bean, i.a.c.c.j_2.a.apply(bean));
        assertSame(bean, i.a.c.c.k_2.a.call(bean));
        assertSame(bean, i.a.c.c.m.a.apply(bean));
        Iterator<String> iterator = Arrays.asList("a", "b").iterator();
        // The same iterator comes back on every call, so this Iterable can only be walked once.
        i.a.c.c.o iterable = new i.a.c.c.o(iterator);
        assertSame(iterator, iterable.iterator());
        assertSame(iterator, iterable.iterator());
    }
}
