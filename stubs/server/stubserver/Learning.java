/*
 * Part of the stand-in app server (see AppServer): the endpoints for learning sessions, levels, exp and learning history.
 */
package stubserver;

final class Learning {
    private Learning() {
    }

    static void register() {
    }

    static void reset() {
    }
}
