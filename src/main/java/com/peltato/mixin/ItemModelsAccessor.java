package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10439;
import net.minecraft.class_10443;
import net.minecraft.class_2960;
import net.minecraft.class_5699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the item model id mapper so the mod can append its custom model types. */
@Mixin(class_10443.class)
public interface ItemModelsAccessor {
    /**
     * Mixin generates the body. The throw runs only if the accessor was never applied.
     */
    @Accessor("field_55336")
    static class_5699.class_10388<class_2960, MapCodec<? extends class_10439.class_10441>> getIdMapper() {
        throw new AssertionError();
    }
}
