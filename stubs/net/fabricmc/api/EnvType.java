/* Stand-in for Fabric Loader's EnvType: only what the mod and the host use. Not Fabric's code. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
