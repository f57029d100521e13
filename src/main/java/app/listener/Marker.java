/*
 * Empty interface with no methods; it only tags implementing types.
 */
package app.listener;

public interface Marker {
}
