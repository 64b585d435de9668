// Stand-in for Realm (its native engine cannot load on a JVM): upgrades an older store.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
