package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10459;
import net.minecraft.class_10460;
import net.minecraft.class_2960;
import net.minecraft.class_5699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the conditional property id mapper so the mod can append context properties. */
@Mixin(class_10459.class)
public interface ConditionalItemModelPropertiesAccessor {
    /**
     * Mixin generates the body. The throw runs only if the accessor was never applied.
     */
    @Accessor("field_55372")
    static class_5699.class_10388<class_2960, MapCodec<? extends class_10460>> getIdMapper() {
        throw new AssertionError();
    }
}
