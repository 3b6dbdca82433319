/*
 * Client entry point whose initializer is empty, so it adds no client behavior.
 */
package me.andy.mcgather.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class McgatherClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
