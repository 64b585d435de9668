// Stand-in for Realm (its native engine cannot load on a JVM): the classes a store records.
package io.realm;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealmSchema {

    private final JSONObject store;

    RealmSchema(JSONObject store) {
        this.store = store;
    }

    /** Creates the schema of a class. */
    public RealmObjectSchema create(String className) {
        try {
            store.getJSONObject("schema").put(className, new JSONObject());
            return get(className);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The schema of a class, or null. */
    public RealmObjectSchema get(String className) {
        JSONObject schema = store.optJSONObject("schema").optJSONObject(className);
        return schema == null ? null
                : new RealmObjectSchema(className, schema, store.optJSONObject("tables").optJSONArray(className));
    }
}
