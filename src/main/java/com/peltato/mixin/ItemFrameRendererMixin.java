/*
 * Gives class_915's render method the same push-at-HEAD, pop-at-RETURN bracket as
 * ItemEntityRendererMixin, but with class_811.field_4319 and the class_1533 entity. State read
 * during this render therefore reflects the frame rather than a dropped item.
 */
package com.peltato.mixin;

import com.peltato.client.RenderContextState;

import net.minecraft.class_1533;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Marks item frame rendering with the fixed display context for the duration of the render call.
@Mixin(class_915.class)
public class ItemFrameRendererMixin {
    @Inject(method = "method_3994(Lnet/minecraft/class_1533;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"))
    private void cim$pushFixed(class_1533 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // The pushed entity is the renderer's class_1533 argument, and both flags stay false.
        RenderContextState.push(class_811.field_4319, entity, false, false);
    }

    @Inject(method = "method_3994(Lnet/minecraft/class_1533;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("RETURN"))
    private void cim$popFixed(class_1533 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int light, CallbackInfo ci) {
        // Pairs with the HEAD push above; dropping either side would leave the state unbalanced.
        RenderContextState.pop();
    }
}
