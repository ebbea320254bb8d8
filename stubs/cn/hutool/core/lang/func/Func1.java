// Replacement for hutool's one-argument function object, as the app's shrunken copy uses it.
package cn.hutool.core.lang.func;

@FunctionalInterface
public interface Func1<P, R> {
    R call(P parameter) throws Exception;
}
