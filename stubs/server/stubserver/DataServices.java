/*
 * Part of the stand-in app server (see AppServer): the endpoints for CSV import/export, backup, slots, settings and notifications.
 */
package stubserver;

final class DataServices {
    private DataServices() {
    }

    static void register() {
    }

    static void reset() {
    }
}
