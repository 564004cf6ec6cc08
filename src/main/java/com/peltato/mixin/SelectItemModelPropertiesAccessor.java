/*
 * Gives static access to the ID_MAPPER of SelectItemModelProperties, which maps identifiers to
 * select property types rather than codecs.
 */
package com.peltato.mixin;

import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the select property id mapper so the mod can append context properties. */
@Mixin(SelectItemModelProperties.class)
public interface SelectItemModelPropertiesAccessor {
    /**
     * Mixin turns this into a read of the target's static field.
     */
    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, SelectItemModelProperty.Type<?, ?>> getIdMapper() {
        // Reached only if the accessor was not applied, failing loudly instead of returning null.
        throw new AssertionError();
    }
}
