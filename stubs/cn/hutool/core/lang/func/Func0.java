// Replacement for hutool's no-argument function object, as the app's shrunken copy uses it.
package cn.hutool.core.lang.func;

@FunctionalInterface
public interface Func0<R> {
    R call() throws Exception;
}
