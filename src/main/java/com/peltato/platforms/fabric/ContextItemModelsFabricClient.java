/*
 * Fabric client startup that passes a FabricPlatform to shared initialization, then runs client
 * setup.
 */
package com.peltato.platforms.fabric;

import com.peltato.ContextItemModelsInit;

import net.fabricmc.api.ClientModInitializer;

public class ContextItemModelsFabricClient implements ClientModInitializer{
	
	@Override
	public void onInitializeClient() {
		ContextItemModelsInit.entrypoint(new FabricPlatform());
		// Runs after the platform is handed over by entrypoint.
		ContextItemModelsInit.initClient();
	}
}
