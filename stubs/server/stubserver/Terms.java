/*
 * Part of the stand-in app server (see AppServer): the endpoints for terms, groups and collections.
 */
package stubserver;

final class Terms {
    private Terms() {
    }

    static void register() {
    }

    static void reset() {
    }
}
