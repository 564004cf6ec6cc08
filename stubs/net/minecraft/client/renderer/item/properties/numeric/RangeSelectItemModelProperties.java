// Stand-in for Minecraft's RangeSelectItemModelProperties (stubs/): the range_dispatch property types by id.
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class RangeSelectItemModelProperties {
    private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    /** Decodes the property that the object's "property" field names. */
    public static final MapCodec<RangeSelectItemModelProperty> MAP_CODEC = ExtraCodecs.dispatch("property", ID_MAPPER);

    private RangeSelectItemModelProperties() {}

    /** Vanilla's own properties are not stood in; mods add theirs after this. */
    public static void bootstrap() {
    }
}
