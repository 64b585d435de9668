// Stand-in for Realm (its native engine cannot load on a JVM): told when live results change.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
