package com.peltato.mixin;

import net.minecraft.class_10493;
import net.minecraft.class_10494;
import net.minecraft.class_2960;
import net.minecraft.class_5699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the select property id mapper so the mod can append context properties. */
@Mixin(class_10493.class)
public interface SelectItemModelPropertiesAccessor {
    /**
     * Mixin generates the body. The throw runs only if the accessor was never applied.
     */
    @Accessor("field_55421")
    static class_5699.class_10388<class_2960, class_10494.class_10495<?, ?>> getIdMapper() {
        throw new AssertionError();
    }
}
