// Stand-in for the accessor interface that Realm's annotation processor generates for
// Items.GroupProfileImage; it declares the six accessors that class implements.
package io.realm;

public interface com_example_Onevoca_Items_GroupProfileImageRealmProxyInterface {
    String realmGet$gid();

    String realmGet$lastUpdate();

    byte[] realmGet$picture();

    void realmSet$gid(String value);

    void realmSet$lastUpdate(String value);

    void realmSet$picture(byte[] value);
}
