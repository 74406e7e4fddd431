// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The objects a query found. Like Realm's results they follow the store: after objects are added
 * or removed the query is run again on the next read. Changes to fields alone are not watched.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private List<E> rows;
    private long rowsVersion = -1;
    boolean async;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        long version = query.realm.store.structureVersion;
        if (rows == null || version != rowsVersion) {
            List<E> found = query.rows();
            if (!sortFields.isEmpty()) {
                sortFound(found);
            }
            rows = found;
            rowsVersion = version;
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private void sortFound(List<E> found) {
        if (query.dynamicRealm == null) {
            RealmQuery.sortRows((List<RealmModel>) found, sortFields, sortOrders);
        } else {
            List<RealmModel> models = new ArrayList<>();
            for (E row : found) {
                models.add(((DynamicRealmObject) row).object);
            }
            RealmQuery.sortRows(models, sortFields, sortOrders);
            found.clear();
            for (RealmModel model : models) {
                found.add((E) new DynamicRealmObject(query.dynamicRealm, model));
            }
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the results as they are now, so objects may be changed or deleted on the way. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public E first() {
        List<E> found = rows();
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(query.clazz, fieldName);
        RealmResults<E> sorted = new RealmResults<>(query);
        sorted.sortFields.addAll(sortFields);
        sorted.sortOrders.addAll(sortOrders);
        sorted.sortFields.add(0, fieldName);
        sorted.sortOrders.add(0, sortOrder);
        return sorted;
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        List<E> found = new ArrayList<>(rows());
        for (E row : found) {
            query.realm.store.remove(row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).object : (RealmModel) row);
        }
        return !found.isEmpty();
    }

    public boolean isLoaded() {
        // Always true here, even for results of findAllAsync; in Realm, isLoaded is false until
        // the asynchronous query has finished.
        return true;
    }

    public boolean load() {
        return true;
    }

    /**
     * For results of findAllAsync the listener is told once, on the caller's looper, that the
     * results are ready (as the real asynchronous query does when it finishes).
     */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
        // Only async results are ever told, and only this once; unlike Realm, later commits never
        // call the listeners again.
        if (async) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            }
            new Handler(looper).post(() -> {
                if (listeners.contains(listener)) {
                    listener.onChange(this);
                }
            });
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }
}
