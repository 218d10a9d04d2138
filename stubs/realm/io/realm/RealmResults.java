// Stand-in for io.realm.RealmResults (realm-android-library 10.x): a live, read-only list over
// the in-memory store. It re-runs its query after any store change or commit, and on every read
// inside a write transaction; iteration and streams walk a snapshot, as Realm's do in a transaction.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> cached;
    private long cachedVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> current() {
        synchronized (Realm.LOCK) {
            // Re-runs at once even after another thread's commit, where Realm shows such changes
            // on this thread only at its next refresh.
            if (cached == null || cachedVersion != Realm.version || Realm.depth > 0) {
                cached = query.evaluate();
                cachedVersion = Realm.version;
            }
            return cached;
        }
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    public E first() {
        List<E> list = current();
        if (list.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return list.get(0);
    }

    public E last() {
        List<E> list = current();
        if (list.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return list.get(list.size() - 1);
    }

    /** New results sorted by the field; ties keep this result's order. */
    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort sortOrder) {
        return new RealmResults<>(new RealmQuery<>(query, RealmQuery.sorter(query.clazz, field, sortOrder)));
    }

    /** Must run inside a write transaction; true when anything was deleted. */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            Realm.checkInTransaction();
            List<E> doomed = current();
            if (doomed.isEmpty()) return false;
            Realm.deleteAll(doomed);
            return true;
        }
    }
}
