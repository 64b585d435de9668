// Stand-in for Realm (its native engine cannot load on a JVM): the store as a migration sees it.
package io.realm;

import org.json.JSONObject;

public final class DynamicRealm {

    private final JSONObject store;

    DynamicRealm(JSONObject store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
