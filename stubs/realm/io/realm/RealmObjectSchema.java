// Stand-in for io.realm.RealmObjectSchema (realm-android-library 10.x): records field names and types.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * The attributes are ignored; Realm applies each one as an index, key or required flag.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.putIfAbsent(fieldName, fieldType) != null)
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        return this;
    }
}
