// Stand-in for io.realm.Sort (realm-android-library 10.x).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
