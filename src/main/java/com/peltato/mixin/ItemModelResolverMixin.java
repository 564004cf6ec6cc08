/*
 * Mixin into ItemModelResolver that brackets updateForLiving and updateForNonLiving with a push
 * and a pop on RenderContextState. Predicates evaluated during resolution can therefore see the
 * display context, entity and hand side. The living path derives hand side from left-hand contexts
 * and never sets the projectile flag. The non-living path never sets hand side and flags
 * projectiles by type.
 */
package com.peltato.mixin;

import com.peltato.client.RenderContextState;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pushes the ItemDisplayContext, entity and hand side around item model
 * resolution for living and non-living entities, and pops it afterwards.
 */
@Mixin(ItemModelResolver.class)
public class ItemModelResolverMixin {

    @Inject(method = "updateForLiving", at = @At("HEAD"))
    private void cim$pushLiving(ItemStackRenderState state, ItemStack itemStack,
                                ItemDisplayContext displayContext, LivingEntity entity,
                                CallbackInfo ci) {
        // Only the first- and third-person left-hand contexts set the flag; every other context,
        // NONE included, counts as right.
        boolean leftHand = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || displayContext == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        RenderContextState.push(displayContext, entity, leftHand, false);
    }

    /**
     * Pops the snapshot pushed at HEAD so the stack is back to its prior depth after a normal
     * return.
     */
    @Inject(method = "updateForLiving", at = @At("RETURN"))
    private void cim$popLiving(ItemStackRenderState state, ItemStack itemStack,
                               ItemDisplayContext displayContext, LivingEntity entity,
                               CallbackInfo ci) {
        RenderContextState.pop();
    }

    @Inject(method = "updateForNonLiving", at = @At("HEAD"))
    private void cim$pushNonLiving(ItemStackRenderState state, ItemStack itemStack,
                                   ItemDisplayContext displayContext, Entity entity,
                                   CallbackInfo ci) {
        // The projectile flag is fixed from the entity's type at push time, which lets
        // is_projectile and is_ground use it even when evaluate is given a different entity.
        RenderContextState.push(displayContext, entity, false, entity instanceof Projectile);
    }

    @Inject(method = "updateForNonLiving", at = @At("RETURN"))
    private void cim$popNonLiving(ItemStackRenderState state, ItemStack itemStack,
                                  ItemDisplayContext displayContext, Entity entity,
                                  CallbackInfo ci) {
        // Pairs with the non-living push so nested or later resolutions do not see a stale
        // snapshot.
        RenderContextState.pop();
    }
}
