// Stand-in for Realm (its native engine cannot load on a JVM): a query on one class.
package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field equals the value. */
    public RealmQuery<E> equalTo(String field, Object value) {
        equalTo.put(field, value);
        return this;
    }

    /** All matching objects, kept up to date after each transaction of this Realm. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        realm.addLiveResults(results);
        return results;
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        JSONArray rows = realm.rows(clazz);
        rowLoop:
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                if (!condition.getValue().equals(row.opt(condition.getKey()))) {
                    continue rowLoop;
                }
            }
            E object = Realm.fromJson(clazz, row);
            object.rowIndex = i;
            found.add(object);
        }
        return found;
    }
}
