/*
 * Part of the stand-in app server (see AppServer): the endpoints for the public library (shared posts, popular terms, users).
 */
package stubserver;

final class Library {
    private Library() {
    }

    static void register() {
    }

    static void reset() {
    }
}
