package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.class_10493;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after method_65683 and does not change vanilla behaviour.
 */
@Mixin(class_10493.class)
public class SelectItemModelPropertiesMixin {
    /** Registers the context select properties once the vanilla bootstrap has run. */
    @Inject(method = "method_65683", at = @At("TAIL"))
    private static void cim$registerSelectProperties(CallbackInfo ci) {
        // Runs on every call to method_65683, so registration repeats if that method runs more
        // than once.
        ModernItemProperties.registerSelect();
    }
}
