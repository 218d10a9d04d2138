// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library 10.x), the interface of
// Realm's generated proxy classes. The in-memory stand-in makes no proxies, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * The real interface also declares realmGet$proxyState, which is absent here.
     */
    void realm$injectObjectContext();
}
