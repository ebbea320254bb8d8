// Replacement for hutool's editor, as the app's shrunken copy uses it.
package cn.hutool.core.lang;

@FunctionalInterface
public interface Editor<T> {
    T edit(T t);
}
