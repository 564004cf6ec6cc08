package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.client.renderer.item.ItemModels;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after bootstrap and does not change vanilla behaviour.
 */
@Mixin(ItemModels.class)
public class ItemModelsMixin {
    /** Registers the custom item model types once the vanilla bootstrap has run. */
    @Inject(method = "bootstrap", at = @At("TAIL"))
    private static void cim$registerItemModels(CallbackInfo ci) {
        // Runs on every call to bootstrap; ModernItemProperties registers only on the first.
        ModernItemProperties.registerModels();
    }
}
