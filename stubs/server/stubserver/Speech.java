/*
 * Part of the stand-in app server (see AppServer): the endpoints for translation, speech, dictionary and AI sentences.
 */
package stubserver;

final class Speech {
    private Speech() {
    }

    static void register() {
    }

    static void reset() {
    }
}
