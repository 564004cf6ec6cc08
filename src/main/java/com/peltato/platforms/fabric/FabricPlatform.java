/*
 * Answers the mod's platform questions (loader name, loaded mods, config directory, client side)
 * by asking Fabric Loader's singleton again on each call.
 */
package com.peltato.platforms.fabric;

import com.peltato.ModPlatform;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public class FabricPlatform implements ModPlatform {
	@Override
	public String getModloader() {
		return "Fabric";
	}

	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public Path getConfigDir() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public boolean isClient() {
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT;
	}
}
