// Stand-in for Minecraft's SelectItemModelProperties (stubs/): the select property types by id.
package net.minecraft.client.renderer.item.properties.select;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class SelectItemModelProperties {
    private static final ExtraCodecs.LateBoundIdMapper<Identifier, SelectItemModelProperty.Type<?, ?>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    /** The type that the object's "property" field names. */
    public static final MapCodec<SelectItemModelProperty.Type<?, ?>> CODEC =
            json -> DataResult.success(ExtraCodecs.lookup(ID_MAPPER, json, "property"));

    private SelectItemModelProperties() {}

    /** Vanilla's own properties are not stood in; mods add theirs after this. */
    public static void bootstrap() {
    }
}
