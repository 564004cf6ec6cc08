/*
 * Brackets class_953's render method like ItemEntityRendererMixin, pushing class_811.field_4318
 * with the rendered class_1297. It sets the last push flag to true, so RenderContextState can tell
 * a thrown item from a dropped one that shares the same display context.
 */
package com.peltato.mixin;

import com.peltato.client.RenderContextState;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_953;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Marks thrown item rendering with the ground display context, flagged as a projectile.
@Mixin(class_953.class)
public class ThrownItemRendererMixin {
    @Inject(method = "method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"))
    private void cim$pushProjectile(class_1297 entity, float yaw, float tickDelta, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // The entity here is the broader class_1297 type, not class_1542 as in the dropped-item
        // hook.
        RenderContextState.push(class_811.field_4318, entity, false, true);
    }

    @Inject(method = "method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("RETURN"))
    private void cim$popProjectile(class_1297 entity, float yaw, float tickDelta, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // Removes the projectile-flagged state on return.
        RenderContextState.pop();
    }
}
