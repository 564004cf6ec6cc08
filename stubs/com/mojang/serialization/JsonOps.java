// Stand-in for DataFixerUpper's JsonOps (stubs/): names the JSON format, the only one stood in.
package com.mojang.serialization;

/**
 * Empty here, unlike DataFixerUpper's JsonOps, a DynamicOps over Gson elements.
 */
public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
