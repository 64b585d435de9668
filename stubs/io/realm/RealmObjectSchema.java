// Stand-in for Realm (its native engine cannot load on a JVM): the fields of one stored class.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RealmObjectSchema {

    private final String className;
    private final JSONObject fields;
    private final JSONArray rows;

    RealmObjectSchema(String className, JSONObject fields, JSONArray rows) {
        this.className = className;
        this.fields = fields;
        this.rows = rows;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        StringBuilder kind = new StringBuilder(type.getSimpleName());
        for (FieldAttribute attribute : attributes) {
            kind.append(' ').append(attribute);
        }
        return put(name, kind.toString());
    }

    /** Removes a field, from the schema and from every row. */
    public RealmObjectSchema removeField(String name) {
        fields.remove(name);
        for (int i = 0; rows != null && i < rows.length(); i++) {
            rows.optJSONObject(i).remove(name);
        }
        return this;
    }

    /** Adds a field that holds an object of another class. */
    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema target) {
        return put(name, target.className);
    }

    private RealmObjectSchema put(String name, String kind) {
        try {
            fields.put(name, kind);
            return this;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
