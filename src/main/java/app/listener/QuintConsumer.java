/*
 * Five-argument counterpart of Consumer that accepts five independently typed values and returns
 * nothing.
 */
package app.listener;

public interface QuintConsumer<T, P, A, V, Q> {
    void accept(T first, P second, A third, V fourth, Q fifth);
}
