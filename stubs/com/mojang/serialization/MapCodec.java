// Stand-in for DataFixerUpper's MapCodec (stubs/), JSON only: decodes the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

@FunctionalInterface
public interface MapCodec<A> {
    /**
     * Takes a JsonObject, where DataFixerUpper's MapCodec decodes a MapLike through DynamicOps.
     */
    DataResult<A> decode(JsonObject json);

    static <A> MapCodec<A> unit(A value) {
        return json -> DataResult.success(value);
    }

    static <A> MapCodec<A> unit(Supplier<A> value) {
        return json -> DataResult.success(value.get());
    }
}
