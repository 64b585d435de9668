// Stand-in for Realm (its native engine cannot load on a JVM): the base of stored classes.
package io.realm;

public abstract class RealmObject {

    /** The row this object was read from or stored in; -1 for a new object. */
    int rowIndex = -1;
}
