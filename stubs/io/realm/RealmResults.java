// Stand-in for Realm (its native engine cannot load on a JVM): live query results.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> items;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.items = query.find();
    }

    /** Adds a change listener; it is called at once with the ready results and after each change. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        listener.onChange(this);
    }

    void refresh() {
        items = query.find();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
