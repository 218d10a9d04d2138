// Stand-in for io.realm.RealmObject (realm-android-library 10.x): the base class of the app's
// model classes; the in-memory Realm stand-in keeps their plain Java fields.
package io.realm;

/**
 * None of Realm's instance methods, such as isManaged or deleteFromRealm, exist on this base
 * class.
 */
public abstract class RealmObject implements RealmModel {
    public RealmObject() {
    }
}
