package com.peltato.mixin;

import com.peltato.client.ModernItemProperties;

import net.minecraft.class_10459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a hook after method_65639 and does not change vanilla behaviour.
 */
@Mixin(class_10459.class)
public class ConditionalItemModelPropertiesMixin {
    /** Registers the context properties once the vanilla bootstrap has run. */
    @Inject(method = "method_65639", at = @At("TAIL"))
    private static void cim$registerConditionalProperties(CallbackInfo ci) {
        // Runs on every call to method_65639, so registration repeats if that method runs more
        // than once.
        ModernItemProperties.registerConditional();
    }
}
