package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after bootstrap and does not change vanilla behaviour.
 */
@Mixin(SelectItemModelProperties.class)
public class SelectItemModelPropertiesMixin {
    /** Registers the context select properties once the vanilla bootstrap has run. */
    @Inject(method = "bootstrap", at = @At("TAIL"))
    private static void cim$registerSelectProperties(CallbackInfo ci) {
        // Runs on every call to bootstrap; ModernItemProperties registers only on the first.
        ModernItemProperties.registerSelect();
    }
}
