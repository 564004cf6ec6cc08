/*
 * Gives static access to the ID_MAPPER of RangeSelectItemModelProperties, which maps identifiers
 * to numeric property codecs, so entries can be added to it.
 */
package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the range select property id mapper so the mod can append context properties. */
@Mixin(RangeSelectItemModelProperties.class)
public interface RangeSelectItemModelPropertiesAccessor {
    /**
     * Mixin turns this into a read of the target's static field.
     */
    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> getIdMapper() {
        // Reached only if the accessor was not applied, failing loudly instead of returning null.
        throw new AssertionError();
    }
}
