/*
 * Gives Mod Menu a way to build this mod's config screen.
 */
package com.peltato.platforms.fabric;

import com.peltato.ConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The method reference serves as the factory, taking the parent screen Mod Menu supplies.
		return ConfigScreen::createConfigScreen;
	}
}
