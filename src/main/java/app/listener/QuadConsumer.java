/*
 * Four-argument counterpart of Consumer that accepts four independently typed values and returns
 * nothing.
 */
package app.listener;

public interface QuadConsumer<T, P, A, V> {
    void accept(T first, P second, A third, V fourth);
}
