// Stand-in for DataFixerUpper's Codec (stubs/), JSON only: decodes a JSON element.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    /** May throw on malformed input; {@link #parse} turns that into an error result. */
    DataResult<A> decode(JsonElement json);

    /**
     * The ops argument is ignored; DataFixerUpper's Codec decodes through the given DynamicOps.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        try {
            return decode(json);
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }
}
