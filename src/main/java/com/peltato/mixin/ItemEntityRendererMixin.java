/*
 * Brackets the class_916 render method so RenderContextState describes the class_1542 being drawn.
 * The HEAD hook pushes before the body runs and the RETURN hook pops on return, so anything
 * reading that state mid-render sees this entity.
 */
package com.peltato.mixin;

import com.peltato.client.RenderContextState;

import net.minecraft.class_1542;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_916;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Marks dropped item rendering with the ground display context for the duration of the render call.
@Mixin(class_916.class)
public class ItemEntityRendererMixin {
    @Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"))
    private void cim$pushGround(class_1542 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // Both trailing flags are false: no left-hand side and no projectile marking, unlike
        // ThrownItemRendererMixin.
        RenderContextState.push(class_811.field_4318, entity, false, false);
    }

    @Inject(method = "method_3996(Lnet/minecraft/class_1542;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("RETURN"))
    private void cim$popGround(class_1542 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // Undoes the HEAD push so renders after this one do not inherit it.
        RenderContextState.pop();
    }
}
