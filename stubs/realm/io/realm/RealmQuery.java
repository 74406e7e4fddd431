// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A query over one table: conditions joined with AND, then an optional sort and limit. For a
 * DynamicRealm the stored objects are handed out wrapped as DynamicRealmObject.
 */
public class RealmQuery<E> {

    interface Condition {
        boolean matches(Object row);
    }

    final BaseRealm realm;
    final Class<?> clazz;
    /** Set for dynamic queries: the stand-in wraps each stored object. */
    final DynamicRealm dynamicRealm;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;
    private String distinctField;

    RealmQuery(BaseRealm realm, Class<?> clazz, DynamicRealm dynamicRealm) {
        this.realm = realm;
        this.clazz = clazz;
        this.dynamicRealm = dynamicRealm;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        RealmStore.field(clazz, fieldName);
        conditions.add(condition);
        return this;
    }

    private RealmQuery<E> equal(final String fieldName, final Object value, final boolean equal) {
        return add(fieldName, row -> valueEquals(RealmStore.get(row, fieldName), value) == equal);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> in(final String fieldName, final String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(final String fieldName, final Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(final String fieldName, final Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(final String fieldName, final Object[] values) {
        // As Realm 10 does, no values match no row.
        if (values == null || values.length == 0) {
            return add(fieldName, row -> false);
        }
        return add(fieldName, row -> {
            Object fieldValue = RealmStore.get(row, fieldName);
            for (Object value : values) {
                if (valueEquals(fieldValue, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(final String fieldName, final String value) {
        return add(fieldName, row -> {
            Object fieldValue = RealmStore.get(row, fieldName);
            return fieldValue instanceof String && value != null && ((String) fieldValue).contains(value);
        });
    }

    public RealmQuery<E> greaterThan(final String fieldName, final long value) {
        return add(fieldName, row -> {
            Object fieldValue = RealmStore.get(row, fieldName);
            return fieldValue instanceof Number && ((Number) fieldValue).longValue() > value;
        });
    }

    public RealmQuery<E> lessThan(final String fieldName, final long value) {
        return add(fieldName, row -> {
            Object fieldValue = RealmStore.get(row, fieldName);
            return fieldValue instanceof Number && ((Number) fieldValue).longValue() < value;
        });
    }

    /** Keeps the first matching row of each value of the field (in store order). */
    public RealmQuery<E> distinct(String fieldName) {
        RealmStore.field(clazz, fieldName);
        distinctField = fieldName;
        return this;
    }

    /** Conditions are always joined with AND; this only reads well in a chain. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    public long count() {
        // Unlike findAll and findFirst, this does not check that the Realm is open, whereas
        // Realm's count throws IllegalStateException on a closed Realm.
        return rows().size();
    }

    public RealmResults<E> findAll() {
        // Only closing is checked here, whereas Realm also throws IllegalStateException when a
        // query is run from a thread other than the one that opened the Realm.
        realm.checkOpen();
        return new RealmResults<>(this);
    }

    /** The stand-in runs the query at once; listeners added to the results are told on the caller's looper. */
    public RealmResults<E> findAllAsync() {
        // No looper is required at this point, whereas Realm's findAllAsync throws
        // IllegalStateException on a thread without one; here that check waits until a listener is
        // added.
        RealmResults<E> results = findAll();
        results.async = true;
        return results;
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs the query on the store as it is now. */
    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<RealmModel> matched = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                matched.add(row);
            }
        }
        // Distinct is always applied before the sort, whatever order the two were chained in, so
        // the row kept for each value is picked in store order; Realm applies sort and distinct in
        // the order they were called, so a sort chained first decides which row is kept.
        if (distinctField != null) {
            java.util.Set<Object> seen = new java.util.HashSet<>();
            List<RealmModel> unique = new ArrayList<>();
            for (RealmModel row : matched) {
                if (seen.add(RealmStore.get(row, distinctField))) {
                    unique.add(row);
                }
            }
            matched = unique;
        }
        sortRows(matched, sortFields, sortOrders);
        if (limit >= 0 && matched.size() > limit) {
            matched = new ArrayList<>(matched.subList(0, (int) limit));
        }
        List<E> result = new ArrayList<>(matched.size());
        for (RealmModel row : matched) {
            result.add(dynamicRealm != null ? (E) new DynamicRealmObject(dynamicRealm, row) : (E) row);
        }
        return result;
    }

    static void sortRows(List<? extends RealmModel> rows, final List<String> fields, final List<Sort> orders) {
        if (fields.isEmpty()) {
            return;
        }
        Collections.sort(rows, (Comparator<RealmModel>) (a, b) -> {
            for (int i = 0; i < fields.size(); i++) {
                int result = compareValues(RealmStore.get(a, fields.get(i)), RealmStore.get(b, fields.get(i)));
                if (result != 0) {
                    return orders.get(i) == Sort.ASCENDING ? result : -result;
                }
            }
            return 0;
        });
    }

    /** Nulls first; numbers by value; strings as written. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    static boolean valueEquals(Object fieldValue, Object value) {
        if (fieldValue == null || value == null) {
            return fieldValue == value;
        }
        if (fieldValue instanceof Number && value instanceof Number) {
            if (fieldValue instanceof Double || fieldValue instanceof Float || value instanceof Double || value instanceof Float) {
                return ((Number) fieldValue).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) fieldValue).longValue() == ((Number) value).longValue();
        }
        return fieldValue.equals(value);
    }
}
