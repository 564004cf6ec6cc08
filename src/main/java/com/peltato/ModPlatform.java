/*
 * Loader services: loader name, mod presence, config directory, client-side check.
 */
package com.peltato;

import java.nio.file.Path;

/**
 * Loader-specific services.
 */
public interface ModPlatform {
    String getModloader();

    boolean isModLoaded(String modId);

    Path getConfigDir();

    boolean isClient();
}
