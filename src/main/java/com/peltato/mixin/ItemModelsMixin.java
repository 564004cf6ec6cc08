package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.class_10443;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after method_65599 and does not change vanilla behaviour.
 */
@Mixin(class_10443.class)
public class ItemModelsMixin {
    /** Registers the custom item model types once the vanilla bootstrap has run. */
    @Inject(method = "method_65599", at = @At("TAIL"))
    private static void cim$registerItemModels(CallbackInfo ci) {
        // Runs on every call to method_65599, so registration repeats if that method runs more
        // than once.
        ModernItemProperties.registerModels();
    }
}
