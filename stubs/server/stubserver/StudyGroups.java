/*
 * Part of the stand-in app server (see AppServer): the endpoints for study groups (teams), their posts, members and requests.
 */
package stubserver;

final class StudyGroups {
    private StudyGroups() {
    }

    static void register() {
    }

    static void reset() {
    }
}
