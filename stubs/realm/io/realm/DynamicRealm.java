// Stand-in for io.realm.DynamicRealm (realm-android-library 10.x): only the schema view that
// migrations use. The in-memory store starts fresh each process, so no migration ever runs on it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
