/* Stand-in for Fabric API's DataGeneratorEntrypoint: only what the mod and the host use. Not Fabric's code. */
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
