// Stand-in for io.realm.RealmSchema (realm-android-library 10.x): records class names and fields.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className))
            throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Null when no such class has been created, as in Realm. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
