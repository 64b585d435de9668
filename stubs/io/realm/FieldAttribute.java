// Stand-in for Realm (its native engine cannot load on a JVM): a field's attribute in a schema.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
