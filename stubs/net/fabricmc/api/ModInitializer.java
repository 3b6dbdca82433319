/* Stand-in for Fabric Loader's ModInitializer: only what the mod and the host use. Not Fabric's code. */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
