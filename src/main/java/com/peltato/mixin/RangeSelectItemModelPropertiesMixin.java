package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.class_10482;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after method_65667 and does not change vanilla behaviour.
 */
@Mixin(class_10482.class)
public class RangeSelectItemModelPropertiesMixin {
    /** Registers the context range properties once the vanilla bootstrap has run. */
    @Inject(method = "method_65667", at = @At("TAIL"))
    private static void cim$registerRangeProperties(CallbackInfo ci) {
        // Runs on every call to method_65667, so registration repeats if that method runs more
        // than once.
        ModernItemProperties.registerRange();
    }
}
