package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10482;
import net.minecraft.class_1800;
import net.minecraft.class_2960;
import net.minecraft.class_5699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the range select property id mapper so the mod can append context properties. */
@Mixin(class_10482.class)
public interface RangeSelectItemModelPropertiesAccessor {
    /**
     * Mixin generates the body. The throw runs only if the accessor was never applied.
     */
    @Accessor("field_55408")
    static class_5699.class_10388<class_2960, MapCodec<? extends class_1800>> getIdMapper() {
        throw new AssertionError();
    }
}
