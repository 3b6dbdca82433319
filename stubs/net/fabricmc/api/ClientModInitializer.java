/* Stand-in for Fabric Loader's ClientModInitializer: only what the mod and the host use. Not Fabric's code. */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
