/*
 * Turns one render-context predicate into a numeric range_dispatch property. Each instance carries
 * its predicate string, and get passes the stack, level and the owner's living entity to
 * RenderContextState.evaluate, whose float is the property's value.
 */
package com.peltato.client;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * range_dispatch property backed by a render context predicate.
 */
public final class ContextRangeProperty implements RangeSelectItemModelProperty {

    private final String predicate;
    private final MapCodec<ContextRangeProperty> codec;

    public ContextRangeProperty(String predicate) {
        this.predicate = predicate;
        // A unit codec of this instance, so decoding the registered id always yields this same
        // predicate-bearing object.
        this.codec = MapCodec.unit(this);
    }

    @Override
    public float get(ItemStack stack, ClientLevel level, ItemOwner owner, int seed) {
        // A null owner, or one that is not a living entity, gives a null entity.
        LivingEntity living = owner != null ? owner.asLivingEntity() : null;
        // This interface receives no display context, so null is passed in its place.
        return RenderContextState.evaluate(this.predicate, stack, level, living, null);
    }

    @Override
    public MapCodec<? extends RangeSelectItemModelProperty> type() {
        return this.codec;
    }

    public MapCodec<ContextRangeProperty> codec() {
        return this.codec;
    }
}
