// Stand-in for Minecraft's ConditionalItemModelProperties (stubs/): the condition property types by id.
package net.minecraft.client.renderer.item.properties.conditional;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ConditionalItemModelProperties {
    private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    /** Decodes the property that the object's "property" field names. */
    public static final MapCodec<ConditionalItemModelProperty> MAP_CODEC = ExtraCodecs.dispatch("property", ID_MAPPER);

    private ConditionalItemModelProperties() {}

    /** Vanilla's own properties are not stood in; mods add theirs after this. */
    public static void bootstrap() {
    }
}
