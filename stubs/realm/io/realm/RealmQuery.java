// Stand-in for io.realm.RealmQuery (realm-android-library 10.x): filters the in-memory store of
// Realm.java. Conditions are ANDed; or() starts a new alternative, so a.b.or().c means (a AND b) OR c.
// sort and distinct apply after filtering, in the order they were called.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    final Class<E> clazz;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<UnaryOperator<List<E>>> orderings = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    /** A copy, so results keep their query while this builder goes on changing. */
    RealmQuery(RealmQuery<E> other, UnaryOperator<List<E>> extraOrdering) {
        this.clazz = other.clazz;
        other.alternatives.forEach(a -> alternatives.add(new ArrayList<>(a)));
        orderings.addAll(other.orderings);
        if (extraOrdering != null) orderings.add(extraOrdering);
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        // Only a direct field resolves, so a link path such as owner.name throws here though Realm
        // follows links; the field's type is not checked against the value either, so a mismatch
        // just never matches where Realm rejects the query.
        Realm.field(clazz, field);
        alternatives.get(alternatives.size() - 1).add(o -> test.test(Realm.get(o, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return where(field, v -> !same(v, value));
    }

    /** '*' matches any run of characters, '?' exactly one; case-sensitive; null never matches. */
    public RealmQuery<E> like(String field, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray())
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return where(field, v -> v instanceof String && pattern.matcher((String) v).matches());
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field, Sort sortOrder) {
        orderings.add(sorter(clazz, field, sortOrder));
        return this;
    }

    /** Keeps the first object for each distinct combination of the fields' values. */
    public RealmQuery<E> distinct(String field, String... fields) {
        List<String> names = new ArrayList<>();
        names.add(field);
        names.addAll(List.of(fields));
        names.forEach(n -> Realm.field(clazz, n));
        orderings.add(list -> {
            Set<List<Object>> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E o : list) {
                List<Object> key = new ArrayList<>();
                for (String n : names) key.add(Realm.get(o, n));
                if (seen.add(key)) kept.add(o);
            }
            return kept;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this, null));
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        synchronized (Realm.LOCK) {
            List<E> found = new ArrayList<>();
            for (Object o : Realm.objects(clazz)) {
                for (List<Predicate<Object>> all : alternatives) {
                    if (all.stream().allMatch(p -> p.test(o))) {
                        found.add((E) o);
                        break;
                    }
                }
            }
            for (UnaryOperator<List<E>> ordering : orderings) found = ordering.apply(found);
            return found;
        }
    }

    /** Stable sort; nulls first when ascending. Strings compare by UTF-16 code units. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> UnaryOperator<List<E>> sorter(Class<E> clazz, String field, Sort sortOrder) {
        Realm.field(clazz, field);
        Comparator<Object> order = Comparator.nullsFirst((a, b) -> ((Comparable) a).compareTo(b));
        Comparator<Object> byField = (a, b) -> order.compare(Realm.get(a, field), Realm.get(b, field));
        Comparator<Object> comparator = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return list -> {
            List<E> sorted = new ArrayList<>(list);
            sorted.sort(comparator);
            return sorted;
        };
    }

    private static boolean same(Object stored, Integer value) {
        if (stored instanceof Number && value != null && !(stored instanceof Double || stored instanceof Float))
            return ((Number) stored).longValue() == value.longValue();
        return Objects.equals(stored, value);
    }
}
