/*
 * Keeps one lazily created holder around the default Realm. close closes that Realm and clears the
 * static instance, so the next getInstance opens a new Realm. peekInstance returns the holder
 * without creating one, so it can return null.
 */
package com.bravirel.drivingtheorytest.db;

import io.realm.Realm;

public class RealmHolder {

    private static RealmHolder instance;
    private Realm realm;

    private RealmHolder() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmHolder getInstance() {
        if (instance == null) {
            instance = new RealmHolder();
        }
        return instance;
    }

    public static RealmHolder peekInstance() {
        return instance;
    }

    public void close() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (instance != null) {
            instance = null;
        }
    }

    public Realm getRealm() {
        return realm;
    }
}
