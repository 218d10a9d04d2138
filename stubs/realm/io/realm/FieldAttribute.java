// Stand-in for io.realm.FieldAttribute (realm-android-library 10.x).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
