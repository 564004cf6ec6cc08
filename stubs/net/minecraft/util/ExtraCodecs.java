// Stand-in for Minecraft's ExtraCodecs (stubs/): the late-bound id mapper, and decoding through it.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class ExtraCodecs {
    private ExtraCodecs() {}

    /** The value that the id in the object's {@code key} field names. */
    public static <V> V lookup(LateBoundIdMapper<Identifier, V> mapper, JsonObject json, String key) {
        String id = json.get(key).getAsString();
        V value = mapper.get(Identifier.tryParse(id));
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + key + " " + id);
        }
        return value;
    }

    /** Decodes an object with the codec that its {@code key} field names. */
    public static <T> MapCodec<T> dispatch(String key, LateBoundIdMapper<Identifier, MapCodec<? extends T>> mapper) {
        return json -> DataResult.success(lookup(mapper, json, key).decode(json).getOrThrow());
    }

    public static class LateBoundIdMapper<I, V> {
        private final Map<I, V> values = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            // A plain map here lets one value sit under two ids, unlike Minecraft's, which keeps
            // ids and values one to one.
            values.put(id, value);
            return this;
        }

        public V get(I id) {
            return values.get(id);
        }
    }
}
