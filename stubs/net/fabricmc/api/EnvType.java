// Stand-in for Fabric Loader's EnvType (stubs/).
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
