package com.peltato.mixin;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the item model id mapper so the mod can append its custom model types. */
@Mixin(ItemModels.class)
public interface ItemModelsAccessor {
    /**
     * Mixin generates the body. The throw runs only if the accessor was never applied.
     */
    @Accessor("ID_MAPPER")
    static ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemModel.Unbaked>> getIdMapper() {
        throw new AssertionError();
    }
}
