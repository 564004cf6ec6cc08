/*
 * Static helpers that build Minecraft identifiers by passing straight through to Identifier's own
 * factory methods.
 */
package com.peltato.client;

import net.minecraft.resources.Identifier;

/**
 * Identifier factory helpers.
 */
public final class IdUtil {
    /**
     * Private constructor keeps this static-only holder from being instantiated.
     */
    private IdUtil() {}

    public static Identifier of(String namespace, String path) {
        return Identifier.fromNamespaceAndPath(namespace, path);
    }

    public static Identifier tryParse(String raw) {
        return Identifier.tryParse(raw);
    }
}
