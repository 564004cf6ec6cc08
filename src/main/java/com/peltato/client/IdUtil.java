package com.peltato.client;

import net.minecraft.class_2960;

/**
 * Identifier factory helpers.
 */
public final class IdUtil {
    private IdUtil() {}

    /**
     * Thin pass-throughs, so identifiers for this package are built in one place.
     */
    public static class_2960 of(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    public static class_2960 tryParse(String raw) {
        return class_2960.method_12829(raw);
    }
}
