// Stand-in for Mod Menu's API (stubs/): the "modmenu" entrypoint type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; Mod Menu gives this method a default.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
