// Stand-in for io.realm.RealmMigration (realm-android-library 10.x).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
