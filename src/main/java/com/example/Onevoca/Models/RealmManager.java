/*
 * Initializes Realm and installs the default configuration at schema version 10, with an inline
 * migration that walks a store up from any older version one step at a time. set must run before
 * code opens the default Realm, because Realm.init and setDefaultConfiguration both happen here.
 * The migration steps are separate if statements, not an else chain, so each step raises
 * oldVersion and lets the next step run in the same call.
 */
package com.example.Onevoca.Models;

import android.content.Context;

import androidx.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import java.util.Objects;

public class RealmManager {

    public static void set(Context context) {
        // Realm.init needs a Context and has to come before the configuration is built.
        Realm.init(context);

        // When the stored schema version is below 10, Realm calls migrate with the stored value as
        // oldVersion.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(10)
                .migration(new Migration() {
                    @Override
                    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
                        // Schema edits name classes by string, and schema.get returns the stored
                        // class of that name so fields can be added to it in place.
                        RealmSchema schema = realm.getSchema();

                        //  Make GroupShareWordItem
                        if (oldVersion == 0) {
                            // The step from 0 to 1 adds a class with seven String fields. A store
                            // at version 0 then goes through every later step in order.
                            schema.create("GroupShareWordItem")
                                    .addField("pid", String.class)
                                    .addField("gid", String.class)
                                    .addField("uid", String.class)
                                    .addField("word", String.class)
                                    .addField("mean", String.class)
                                    .addField("desc", String.class)
                                    .addField("pron", String.class);

                            // Incrementing here is what lets the oldVersion == 1 check below run
                            // in the same call. Starting at 0 therefore runs every step through
                            // version 9's isMarked.
                            oldVersion++;
                        }

                        //  Make Cache
                        if (oldVersion == 1) {
                            schema.create("DetectCache")
                                    .addField("text", String.class)
                                    .addField("code", String.class);

                            schema.create("SpeakCache")
                                    .addField("text", String.class)
                                    .addField("file", String.class);

                            oldVersion++;
                        }

                        //  Extend to Group
                        if (oldVersion == 2) {
                            schema.get("Group")
                                    .addField("wd_count", int.class)
                                    .addField("percent", int.class);

                            oldVersion++;
                        }

                        //  Extend to Group, SpeakCache, Word
                        if (oldVersion == 3) {
                            // A store at version 3 runs this step and every one after it: Group,
                            // SpeakCache and Word gain fields, then come the image classes,
                            // voiceType, the Group ids, the Group flags and finally isMarked.
                            schema.get("Group")
                                    .addField("lang", String.class)
                                    .addField("fcm", int.class);

                            schema.get("SpeakCache")
                                    .addField("lang", String.class)
                                    .addField("group", String.class);

                            schema.get("Word")
                                    .addField("exp", int.class);

                            oldVersion++;
                        }

                        // Make ProfileImage, GroupProfileImage
                        if (oldVersion == 4 || oldVersion == 5) {
                            // Versions 4 and 5 share this step and both end at 6, so there is no
                            // separate change from 5 to 6. The byte[] fields hold raw picture
                            // data.
                            schema.create("ProfileImage")
                                    .addField("uid", String.class)
                                    .addField("lastUpdate", String.class)
                                    .addField("picture", byte[].class);

                            schema.create("GroupProfileImage")
                                    .addField("gid", String.class)
                                    .addField("lastUpdate", String.class)
                                    .addField("picture", byte[].class);

                            // Assigned 6 directly rather than incremented, since incrementing from
                            // 4 would give 5 and the oldVersion == 6 step below would not run.
                            oldVersion = 6;
                        }

                        //  Extend to SpeakCache
                        if (oldVersion == 6) {
                            schema.get("SpeakCache")
                                    .addField("voiceType", String.class);

                            oldVersion++;
                        }

                        //  Extend to Group
                        if (oldVersion == 7) {
                            schema.get("Group")
                                    .addField("id", int.class)
                                    .addField("collectionId", int.class);

                            oldVersion++;
                        }

                        //  Extend to Group
                        if (oldVersion == 8) {
                            schema.get("Group")
                                    .addField("isAllGroup", boolean.class)
                                    .addField("isUnspecifiedGroup", boolean.class);

                            oldVersion++;
                        }

                        // Extend to Word
                        if (oldVersion == 9) {
                            // oldVersion stays at 9 after this last step because nothing reads it
                            // afterwards. requireNonNull makes a missing Word class fail here with
                            // NullPointerException.
                            Objects.requireNonNull(schema.get("Word"))
                                    .addField("isMarked", boolean.class);
                        }
                    }
                })
                .allowWritesOnUiThread(true)
                .build();

        // Later calls to Realm.getDefaultInstance use this configuration.
        Realm.setDefaultConfiguration(config);
    }
}
