/*
 * Client-only Fabric entry point whose initialization hook is empty, so client startup adds no
 * setup here.
 */
package io.neb.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Repair_reimaginedClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
