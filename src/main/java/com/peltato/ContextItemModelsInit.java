/*
 * Holds the mod's identity constants, logger and loader services. PLATFORM stays null until
 * entrypoint assigns it, so nothing should read it before then. initClient loads the stored config
 * and logs the two flags the rest of the client code checks.
 */
package com.peltato;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared initialization entrypoint.
 */
public final class ContextItemModelsInit {
    public static final String MOD_ID = "peltato";
    public static final String MOD_NAME = "Context Item Models";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Static and mutable; entrypoint assigns it.
     */
    public static ModPlatform PLATFORM;

    private ContextItemModelsInit() {}

    public static void entrypoint(ModPlatform platform) {
        PLATFORM = platform;
        LOGGER.info("Initialized {} on {}", MOD_NAME, platform.getModloader());
    }

    /**
     * Client-environment init: loads the config.
     */
    public static void initClient() {
        ModConfig.load();
        LOGGER.info("{} client ready (enabled={}, legacyOverridesBridge={})",
                MOD_NAME, ModConfig.get().enabled, ModConfig.get().legacyOverridesBridge);
    }
}
