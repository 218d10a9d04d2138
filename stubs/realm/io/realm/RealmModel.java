// Stand-in for io.realm.RealmModel (realm-android-library 10.x): marker for storable classes.
package io.realm;

public interface RealmModel {
}
