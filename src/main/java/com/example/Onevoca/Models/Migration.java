/*
 * Realm migration whose migrate does nothing. equals treats every Migration instance as equal,
 * subclasses included, and hashCode is a constant, so equal objects always hash alike.
 */
package com.example.Onevoca.Models;

import androidx.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Migration;
    }
    @Override
    public int hashCode() {
        return 37;
    }
}
