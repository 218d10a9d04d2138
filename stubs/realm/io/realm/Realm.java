// Stand-in for io.realm.Realm (realm-android-library 10.x), whose native core cannot load on a
// desktop JVM. One in-memory store per process, shared by every Realm instance; objects are read
// and written by reflection on the model classes' declared fields.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {
    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Object>> STORE = new LinkedHashMap<>();
    /**
     * Tracks only which objects are stored; writing a managed object's field changes its plain
     * Java field without any check, unlike Realm, which throws outside a write transaction.
     */
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();
    /** Bumped on every store change and commit, so live results know when to re-run. */
    static long version;
    /** Open write transactions; only the thread holding LOCK can see it above 0. */
    static int depth;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * The context is ignored and no native library is loaded.
     */
    public static void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // A new instance on every call over the one shared store; Realm instead caches one
        // instance per thread and counts references.
        return new Realm();
    }

    /** Stand-in only: empties the in-memory store (for tests that must start clean). */
    public static void resetStore() {
        synchronized (LOCK) {
            STORE.clear();
            MANAGED.clear();
            version++;
        }
    }

    /**
     * Does nothing, where Realm releases this instance and closes the file once the last reference
     * is gone.
     */
    @Override
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            if (depth > 0) throw new IllegalStateException("The Realm is already in a write transaction.");
            runTransaction(transaction);
        }
    }

    /** Runs the transaction at once on the calling thread; callbacks are posted to the main looper. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                                  Transaction.OnError onError) {
        Throwable failure = null;
        try {
            synchronized (LOCK) {
                if (depth > 0) transaction.execute(this); // joins the write already open on this thread
                else runTransaction(transaction);
            }
        } catch (Throwable t) {
            failure = t;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Throwable error = failure;
        if (error == null) {
            if (onSuccess != null) main.post(onSuccess::onSuccess);
        } else if (onError != null) {
            main.post(() -> onError.onError(error));
        } else {
            main.post(() -> { throw new RuntimeException("Async transaction failed", error); });
        }
        return new RealmAsyncTask();
    }

    /** Caller holds LOCK. A failure restores which objects are stored (field edits are not undone). */
    private void runTransaction(Transaction transaction) {
        // Realm's cancel also undoes field edits, which this snapshot of the lists cannot.
        Map<Class<?>, List<Object>> saved = new LinkedHashMap<>();
        STORE.forEach((c, l) -> saved.put(c, new ArrayList<>(l)));
        List<Object> savedManaged = new ArrayList<>(MANAGED);
        depth++;
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            STORE.clear();
            STORE.putAll(saved);
            MANAGED.clear();
            MANAGED.addAll(savedManaged);
            throw e;
        } finally {
            depth--;
            version++;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        synchronized (LOCK) {
            checkInTransaction();
            E object = newInstance(clazz);
            add(object);
            return object;
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (LOCK) {
            checkInTransaction();
            if (MANAGED.contains(object)) return object;
            E copy = copy(object);
            add(copy);
            return copy;
        }
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(copyToRealm(object));
        return managed;
    }

    public void insert(Collection<? extends RealmModel> objects) {
        synchronized (LOCK) {
            checkInTransaction();
            for (RealmModel object : objects) if (!MANAGED.contains(object)) add(copy(object));
        }
    }

    /** Detached field copies that later store changes do not touch. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (LOCK) {
            // Unmanaged objects are copied too, where Realm's copyFromRealm rejects them.
            for (E object : objects) copies.add(copy(object));
        }
        return copies;
    }

    // ---- store internals used by RealmQuery / RealmResults ----

    static void checkInTransaction() {
        if (depth == 0 || !Thread.holdsLock(LOCK))
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    private static void add(Object object) {
        STORE.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        MANAGED.add(object);
        version++;
    }

    /** Caller holds LOCK and is in a transaction. */
    static void deleteAll(Collection<?> objects) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        for (List<Object> list : STORE.values()) list.removeIf(doomed::contains);
        MANAGED.removeAll(doomed);
        version++;
    }

    /** Caller holds LOCK. Stored objects of the class, in insertion order. */
    static List<Object> objects(Class<?> clazz) {
        List<Object> list = STORE.get(clazz);
        return list == null ? Collections.emptyList() : list;
    }

    static Field field(Class<?> clazz, String name) {
        Field field = fields(clazz).get(name);
        if (field == null)
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        return field;
    }

    static Object get(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                Map<String, Field> map = new LinkedHashMap<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field f : k.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                        f.setAccessible(true);
                        map.putIfAbsent(f.getName(), f);
                    }
                }
                return map;
            });
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        try {
            for (Field f : fields(object.getClass()).values()) {
                Object value = f.get(object);
                // Only byte arrays are cloned; linked model objects and lists stay shared, where
                // Realm copies linked objects along with their parent.
                f.set(copy, value instanceof byte[] ? ((byte[]) value).clone() : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }
}
