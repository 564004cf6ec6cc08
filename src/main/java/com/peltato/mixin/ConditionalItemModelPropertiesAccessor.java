/*
 * Gives static access to the ID_MAPPER of ConditionalItemModelProperties, which maps identifiers
 * to conditional property codecs, so entries can be added to it.
 */
package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the conditional property id mapper so the mod can append context properties. */
@Mixin(ConditionalItemModelProperties.class)
public interface ConditionalItemModelPropertiesAccessor {
    /**
     * Mixin turns this into a read of the target's static field.
     */
    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> getIdMapper() {
        // Reached only if the accessor was not applied, failing loudly instead of returning null.
        throw new AssertionError();
    }
}
