// Stand-in for io.realm.RealmAsyncTask (realm-android-library 10.x), the handle of an async
// transaction; the app never uses it, and the stand-in runs the transaction at once anyway.
package io.realm;

/**
 * Has no cancel or isCancelled, unlike Realm's handle.
 */
public class RealmAsyncTask {
}
