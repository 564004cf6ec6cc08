/*
 * Hooks method_23177 of class_918, which receives the display context as a parameter. Unlike the
 * entity renderer mixins, it forwards the caller's class_811 value, living entity and left-hand
 * flag into RenderContextState instead of a fixed constant. Predicates registered by
 * LegacyItemPredicates call RenderContextState.evaluate, and any such call made between these
 * hooks runs while this context is pushed.
 */
package com.peltato.mixin;

import com.peltato.client.RenderContextState;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Records the display context, holding entity and hand side for the duration of the static item render.
@Mixin(class_918.class)
public class ItemRendererMixin {

    @Inject(method = "method_23177(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1937;III)V", at = @At("HEAD"))
    private void cim$pushRenderStatic(class_1309 entity, class_1799 itemStack, class_811 displayContext, boolean leftHand, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed, CallbackInfo ci) {
        // The stack, world, light, overlay and seed are not recorded, and the projectile flag is
        // false.
        RenderContextState.push(displayContext, entity, leftHand, false);
    }

    @Inject(method = "method_23177(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1937;III)V", at = @At("RETURN"))
    private void cim$popRenderStatic(class_1309 entity, class_1799 itemStack, class_811 displayContext, boolean leftHand, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed, CallbackInfo ci) {
        // Balances the push on normal return.
        RenderContextState.pop();
    }
}
