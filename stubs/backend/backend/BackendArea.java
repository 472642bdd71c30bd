/*
 * Part of the backend stand-in (test scope): one area of the hospital's backend. Each area is a
 * class named Backend<Area> in this package with a no-argument constructor; BackendServer finds
 * it at start and calls register, where it adds its paths with server.route(path, handler).
 */
package backend;

public interface BackendArea {
    void register(BackendServer server);
}
