// Stand-in for Realm (its native engine cannot load on a JVM): where and how a store is opened.
package io.realm;

public final class RealmConfiguration {

    final String name;
    final long version;
    final RealmMigration migration;
    final Realm.Transaction initialData;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        version = builder.version;
        migration = builder.migration;
        initialData = builder.initialData;
    }

    public static final class Builder {

        private String name = "default.realm";
        private long version;
        private RealmMigration migration;
        private Realm.Transaction initialData;

        /** The file name. */
        public Builder name(String fileName) {
            name = fileName;
            return this;
        }

        /** The schema version. */
        public Builder schemaVersion(long schemaVersion) {
            // Takes any value, where Realm rejects a negative schema version with
            // IllegalArgumentException.
            version = schemaVersion;
            return this;
        }

        /** Kept for the caller; this stand-in has nothing to set for it. */
        public Builder b() {
            return this;
        }

        /** The migration run for a file of an older schema version. */
        public Builder migration(RealmMigration realmMigration) {
            migration = realmMigration;
            return this;
        }

        /** Runs once, when the file is new. */
        public Builder initialData(Realm.Transaction transaction) {
            initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
