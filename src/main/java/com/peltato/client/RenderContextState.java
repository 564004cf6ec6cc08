/*
 * Keeps a per-thread stack of item render contexts and turns them into float values for item model
 * predicates. Callers push a snapshot before model resolution and pop it afterwards. evaluate
 * reads the top snapshot, or EMPTY when nothing is pushed, and lets a direct display context or
 * living entity passed by the caller override it. It then dispatches the predicate path to one of
 * the static evaluators below. Boolean predicates yield 1 or 0, while first_third_person and
 * item_use can yield fractional values.
 */
package com.peltato.client;

import com.peltato.ContextItemModelsInit;
import com.peltato.ModConfig;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

/**
 * Thread-local stack of item render contexts, pushed around item model resolution.
 * Predicates are evaluated against the top of the stack (display context,
 * entity, hand side, projectile flag); when nothing is pushed, an empty
 * snapshot is used.
 */
public final class RenderContextState {

    /** All predicate identifiers known in the mod's namespace. */
    public static final String[] PREDICATE_NAMES = {
            "is_held", "first_third_person", "is_offhand", "is_gui", "is_ground", "is_fixed",
            "is_head", "is_projectile", "is_used", "item_use", "is_submerged",
            "is_enchanted", "is_misc_entity_holding", "shield_has_banner"
    };

    /**
     * EMPTY carries NONE and a null entity, so every evaluator reading it falls through to false
     * or 0 unless the caller supplies its own context or entity.
     */
    public record Snapshot(ItemDisplayContext displayContext, Entity entity, boolean leftHand, boolean projectile) {
        public static final Snapshot EMPTY = new Snapshot(ItemDisplayContext.NONE, null, false, false);
    }

    /**
     * Each thread gets its own deque, so pushes and pops must be paired on the same thread; nested
     * resolutions see the innermost push until it is popped.
     */
    private static final ThreadLocal<Deque<Snapshot>> STACK = ThreadLocal.withInitial(ArrayDeque::new);

    private RenderContextState() {}

    public static void push(ItemDisplayContext displayContext, Entity entity, boolean leftHand, boolean projectile) {
        // A null display context is stored as NONE, so evaluators compare against enum constants
        // and never against null.
        STACK.get().push(new Snapshot(displayContext != null ? displayContext : ItemDisplayContext.NONE,
                entity, leftHand, projectile));
    }

    public static void pop() {
        Deque<Snapshot> stack = STACK.get();
        // ArrayDeque.pop throws on an empty deque, so an unmatched pop is ignored here and leaves
        // the stack empty.
        if (!stack.isEmpty()) stack.pop();
    }

    /** The currently rendered snapshot, or EMPTY when outside item model resolution. */
    public static Snapshot current() {
        Deque<Snapshot> stack = STACK.get();
        // peek returns the most recently pushed snapshot, which is the innermost active
        // resolution.
        return stack.isEmpty() ? Snapshot.EMPTY : stack.peek();
    }

    public static boolean isContextNamespace(String namespace) {
        return ContextItemModelsInit.MOD_ID.equals(namespace);
    }

    public static boolean isKnownPredicate(String namespace, String path) {
        // Only paths in the mod's own namespace qualify; matching is an exact, case-sensitive
        // linear scan of PREDICATE_NAMES.
        if (!isContextNamespace(namespace)) return false;
        for (String name : PREDICATE_NAMES) {
            if (name.equals(path)) return true;
        }
        return false;
    }

    /**
     * Evaluates a context predicate. A non-null, non-NONE `directCtx` and a
     * non-null `living` take precedence over the pushed snapshot's values.
     */
    public static float evaluate(String path, ItemStack stack, ClientLevel level, LivingEntity living,
                                 ItemDisplayContext directCtx) {
        ModConfig cfg = ModConfig.get();
        // A disabled config or a null or empty stack yields 0 for every predicate before the
        // snapshot is even read.
        if (!cfg.enabled || stack == null || stack.isEmpty()) return 0.0F;

        Snapshot snap = current();
        // NONE counts as absent, so a caller passing NONE still gets the pushed context.
        ItemDisplayContext ctx = (directCtx != null && directCtx != ItemDisplayContext.NONE)
                ? directCtx : snap.displayContext();
        Entity entity = living != null ? living : snap.entity();
        // Non-living entities leave livingEntity null, so is_used and item_use give 0 and
        // is_offhand skips the hand-identity check.
        LivingEntity livingEntity = entity instanceof LivingEntity le ? le : null;

        float result = switch (path) {
            case "is_held" -> isHeld(ctx) ? 1.0F : 0.0F;
            case "first_third_person" -> firstThirdPerson(ctx);
            case "is_offhand" -> isOffhand(stack, livingEntity, ctx, snap.leftHand()) ? 1.0F : 0.0F;
            case "is_gui" -> ctx == ItemDisplayContext.GUI ? 1.0F : 0.0F;
            case "is_ground" -> isGround(ctx, entity, snap.projectile()) ? 1.0F : 0.0F;
            case "is_fixed" -> ctx == ItemDisplayContext.FIXED ? 1.0F : 0.0F;
            case "is_head" -> ctx == ItemDisplayContext.HEAD ? 1.0F : 0.0F;
            case "is_projectile" -> isProjectile(entity, snap.projectile()) ? 1.0F : 0.0F;
            case "is_used" -> isUsed(stack, livingEntity) ? 1.0F : 0.0F;
            case "item_use" -> itemUseProgress(stack, livingEntity);
            case "is_submerged" -> isSubmerged(entity) ? 1.0F : 0.0F;
            case "is_enchanted" -> stack.isEnchanted() ? 1.0F : 0.0F;
            case "is_misc_entity_holding" -> isMiscEntityHolding(entity) ? 1.0F : 0.0F;
            case "shield_has_banner" -> shieldHasBanner(stack) ? 1.0F : 0.0F;
            // Unknown paths give 0; each case string here must match an entry in PREDICATE_NAMES
            // for isKnownPredicate to admit it.
            default -> 0.0F;
        };

        // The config is read again here, and when debug logging is on every single evaluation is
        // logged at info level.
        if (ModConfig.get().debugLogging) {
            ContextItemModelsInit.LOGGER.info("[CIM Debug] pred={} item={} ctx={} entity={} -> {}",
                    path, stack.getItem(), ctx, entity != null ? entity.getType() : "null", result);
        }
        return result;
    }

    // --- predicate evaluators ---

    public static boolean isHeld(ItemDisplayContext ctx) {
        return ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || ctx == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    }

    public static float firstThirdPerson(ItemDisplayContext ctx) {
        // First person maps to 0.5, third person to 1.0 and everything else to 0, so one predicate
        // separates three states by threshold.
        if (ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || ctx == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) return 0.5F;
        if (ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || ctx == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) return 1.0F;
        return 0.0F;
    }

    public static boolean isOffhand(ItemStack stack, LivingEntity living, ItemDisplayContext ctx, boolean leftHandFlag) {
        if (living != null && isHeld(ctx)) {
            // Stacks are compared by identity, so only the exact instance in a hand counts, and
            // the offhand slot is checked first.
            if (living.getOffhandItem() == stack) return true;
            if (living.getMainHandItem() == stack) return false;
        }
        // Contexts that are not held in a hand are never offhand, even without a living entity.
        if (!isHeld(ctx)) return false;
        // Fallback based on main hand setting.
        Minecraft mc = Minecraft.getInstance();
        // Falls back to a right main arm when no client instance or options exist.
        HumanoidArm mainArm = (mc != null && mc.options != null) ? mc.options.mainHand().get() : HumanoidArm.RIGHT;
        boolean renderedOnLeft = leftHandFlag
                || ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        // With the main arm RIGHT, an item rendered on the left is offhand (true); with the main
        // arm LEFT, the same item gives false.
        return renderedOnLeft ? mainArm == HumanoidArm.RIGHT : mainArm == HumanoidArm.LEFT;
    }

    public static boolean isGround(ItemDisplayContext ctx, Entity entity, boolean projectileFlag) {
        // Ground-context items that are flagged or typed as projectiles do not count as on the
        // ground.
        return ctx == ItemDisplayContext.GROUND && !isProjectile(entity, projectileFlag);
    }

    public static boolean isProjectile(Entity entity, boolean projectileFlag) {
        return projectileFlag || entity instanceof Projectile;
    }

    public static boolean isUsed(ItemStack stack, LivingEntity living) {
        // The in-use stack is compared by identity with the given stack.
        return living != null && living.isUsingItem() && living.getUseItem() == stack;
    }

    public static float itemUseProgress(ItemStack stack, LivingEntity living) {
        if (!isUsed(stack, living)) return 0.0F;
        int total = stack.getUseDuration(living);
        // A zero or negative duration returns 0 instead of dividing by it.
        if (total <= 0) return 0.0F;
        int remaining = living.getUseItemRemainingTicks();
        // Progress is elapsed over total; total 20 and remaining 5 give (20 - 5) / 20 = 0.75, and
        // the clamp keeps out-of-range tick counts within 0 to 1.
        return Mth.clamp((float) (total - remaining) / total, 0.0F, 1.0F);
    }

    public static boolean isSubmerged(Entity entity) {
        return entity != null && entity.isUnderWater();
    }

    public static boolean isMiscEntityHolding(Entity entity) {
        if (entity == null) return false;
        EntityType<?> type = entity.getType();
        // Only these five entity types count; any other type, and a null entity, give false.
        return type == EntityTypes.VILLAGER
                || type == EntityTypes.WANDERING_TRADER
                || type == EntityTypes.WITCH
                || type == EntityTypes.FOX
                || type == EntityTypes.PANDA;
    }

    public static boolean shieldHasBanner(ItemStack stack) {
        if (!(stack.getItem() instanceof ShieldItem)) return false;
        BannerPatternLayers patterns = stack.get(DataComponents.BANNER_PATTERNS);
        // A missing banner pattern component and one with no layers both give false.
        return patterns != null && !patterns.layers().isEmpty();
    }
}
