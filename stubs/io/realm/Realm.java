// Stand-in for Realm, whose native engine cannot load on a JVM. Objects are kept as JSON in a file
// of the app's files folder named by the configuration: a new file gets the initial data, a file
// of an older schema version is migrated, and @Ignore fields are not stored. Only the members the
// app calls are here, under Realm's own names.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Realm {

    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    private final List<RealmResults<?>> liveResults = new ArrayList<>();
    /** The store being written; null outside a transaction. */
    private JSONObject transaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Sets the default configuration. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Builds a new instance that reads the file again on every call, unlike Realm, which hands
     * back a cached, reference-counted instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    private Realm(RealmConfiguration configuration) {
        file = new File(context.getFilesDir(), configuration.name);
        try {
            if (!file.exists()) {
                write(new JSONObject().put("version", configuration.version)
                        .put("schema", new JSONObject()).put("tables", new JSONObject()));
                if (configuration.initialData != null) {
                    executeTransaction(configuration.initialData);
                }
            } else {
                JSONObject store = read();
                long oldVersion = store.getLong("version");
                // A file whose version is above the configured one opens unchanged in this stub,
                // whereas Realm throws when the given schema version is lower than the stored one.
                if (oldVersion < configuration.version) {
                    if (configuration.migration != null) {
                        configuration.migration.migrate(new DynamicRealm(store), oldVersion, configuration.version);
                    }
                    write(store.put("version", configuration.version));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable store " + file, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores an object: one read from this store replaces its row, any other is added. */
    public void copyToRealm(RealmObject object) {
        if (transaction == null) {
            throw new IllegalStateException("Objects are stored only inside a transaction");
        }
        try {
            addSchema(transaction.getJSONObject("schema"), object.getClass());
            JSONArray rows = rows(transaction, object.getClass());
            // Realm returns a managed copy; this stub returns nothing and stores the row index on
            // the caller's own object.
            if (object.rowIndex < 0 || object.rowIndex >= rows.length()) {
                object.rowIndex = rows.length();
            }
            rows.put(object.rowIndex, toJson(object));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a transaction, writes its changes and then refreshes the live results. */
    public void executeTransaction(Transaction work) {
        transaction = read();
        try {
            work.execute(this);
            write(transaction);
        } finally {
            transaction = null;
        }
        // Live results refresh synchronously before this returns, whereas Realm delivers change
        // notifications later on the thread's looper.
        for (RealmResults<?> results : new ArrayList<>(liveResults)) {
            results.refresh();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only sets a flag, so the instance still reads and writes afterwards, where Realm throws
        // IllegalStateException on a closed instance.
        closed = true;
        liveResults.clear();
    }

    void addLiveResults(RealmResults<?> results) {
        liveResults.add(results);
    }

    /** The rows of a class: the transaction's while one runs, else the file's. */
    JSONArray rows(Class<?> clazz) {
        return rows(transaction != null ? transaction : read(), clazz);
    }

    private static JSONArray rows(JSONObject store, Class<?> clazz) {
        try {
            JSONObject tables = store.getJSONObject("tables");
            if (!tables.has(clazz.getSimpleName())) {
                tables.put(clazz.getSimpleName(), new JSONArray());
            }
            return tables.getJSONArray(clazz.getSimpleName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addSchema(JSONObject schema, Class<?> clazz) throws JSONException {
        if (schema.has(clazz.getSimpleName())) {
            return;
        }
        JSONObject fields = new JSONObject();
        schema.put(clazz.getSimpleName(), fields);
        for (Field field : storedFields(clazz)) {
            fields.put(field.getName(), field.getType().getSimpleName());
            if (RealmObject.class.isAssignableFrom(field.getType())) {
                addSchema(schema, field.getType());
            }
        }
    }

    private static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && !field.isAnnotationPresent(io.realm.annotations.Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static JSONObject toJson(Object object) throws JSONException {
        JSONObject json = new JSONObject();
        try {
            for (Field field : storedFields(object.getClass())) {
                Object value = field.get(object);
                json.put(field.getName(), value instanceof RealmObject ? toJson(value)
                        : value == null ? JSONObject.NULL : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** A new object from a stored row; fields the row lacks keep the constructor's values. */
    static <E> E fromJson(Class<E> clazz, JSONObject json) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : storedFields(clazz)) {
                if (!json.has(field.getName())) {
                    continue;
                }
                Object value = json.get(field.getName());
                Class<?> type = field.getType();
                if (value == JSONObject.NULL) {
                    value = null;
                } else if (RealmObject.class.isAssignableFrom(type)) {
                    value = fromJson(type, (JSONObject) value);
                } else if (type == int.class) {
                    value = ((Number) value).intValue();
                } else if (type == long.class) {
                    value = ((Number) value).longValue();
                }
                field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("Cannot read a " + clazz.getSimpleName(), e);
        }
    }

    private JSONObject read() {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void write(JSONObject store) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
