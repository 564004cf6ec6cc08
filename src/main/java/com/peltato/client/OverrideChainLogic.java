package com.peltato.client;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomModelData;

/**
 * Shared rule-evaluation core for the legacy-overrides bridge.
 *
 * <p>A rule is a list of predicate checks; all of them must hold for the rule
 * to fire. Predicates live in either the vanilla namespace (damaged, pull,
 * ...) or this mod's own context namespace.
 */
public final class OverrideChainLogic {

    /** One predicate check: `ns`:`path` >= `threshold`. */
    public record Condition(String namespace, String path, float threshold) {}

    /** Unbaked override rule: predicate conditions + the model to use when they hold. */
    public record UnbakedRule(List<Condition> conditions, ItemModel.Unbaked model) {}

    /** Baked counterpart of {@link UnbakedRule}. */
    public record BakedRule(List<Condition> conditions, ItemModel model) {}

    private OverrideChainLogic() {}

    public static boolean matchesAll(List<Condition> conditions, ItemStack stack, ClientLevel level,
                                     LivingEntity living, ItemDisplayContext displayContext) {
        for (Condition condition : conditions) {
            // Comparison is >=. For example, damage 0.5 matches at 50 of 100 durability. An empty
            // condition list always matches.
            if (evaluate(condition, stack, level, living, displayContext) < condition.threshold) {
                return false;
            }
        }
        return true;
    }

    /**
     * Evaluates a (namespace, path) predicate. Context-namespace predicates
     * delegate to {@link RenderContextState}; {@code minecraft} predicates are
     * computed from the stack and entity; any other namespace yields 0.
     */
    private static float evaluate(Condition condition, ItemStack stack, ClientLevel level,
                                  LivingEntity living, ItemDisplayContext displayContext) {
        String ns = condition.namespace;
        String path = condition.path;
        if (RenderContextState.isContextNamespace(ns)) {
            return RenderContextState.evaluate(path, stack, level, living, displayContext);
        }
        if (!"minecraft".equals(ns)) {
            // Other namespaces yield 0, so a positive threshold on them never matches, while a
            // threshold of 0 or below always does.
            return 0.0f;
        }
        return switch (path) {
            case "damaged" -> stack.isDamaged() ? 1.0f : 0.0f;
            // A damage fraction, e.g. 96 of 384 gives 0.25. Non-damageable items give 0.
            case "damage" -> stack.isDamageableItem() && stack.getMaxDamage() > 0
                ? (float) stack.getDamageValue() / stack.getMaxDamage()
                : 0.0f;
            // Holds from one point below max damage, e.g. 383 of 384.
            case "broken" -> stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage() - 1
                ? 1.0f : 0.0f;
            case "custom_model_data" -> {
                CustomModelData data = stack.get(DataComponents.CUSTOM_MODEL_DATA);
                // Only the first float of custom model data is read; a missing value gives 0.
                Float floatValue = data != null ? data.getFloat(0) : null;
                yield floatValue != null ? floatValue : 0.0f;
            }
            case "lefthanded" -> living != null && living.getMainArm() == HumanoidArm.LEFT ? 1.0f : 0.0f;
            // == requires the very stack instance being used, not an equal copy.
            case "pulling" -> living != null && living.isUsingItem()
                && living.getUseItem() == stack ? 1.0f : 0.0f;
            case "pull" -> RenderContextState.itemUseProgress(stack, living);
            case "blocking" -> living != null && living.isUsingItem()
                && living.getUseItem() == stack && stack.getItem() instanceof ShieldItem
                ? 1.0f : 0.0f;
            case "throwing" -> living != null && living.isUsingItem()
                && living.getUseItem() == stack && stack.getItem() instanceof TridentItem
                ? 1.0f : 0.0f;
            case "tooting" -> living != null && living.isUsingItem()
                && living.getUseItem() == stack && stack.getItem() instanceof InstrumentItem
                ? 1.0f : 0.0f;
            case "charged" -> {
                ChargedProjectiles projectiles = stack.get(DataComponents.CHARGED_PROJECTILES);
                yield projectiles != null && !projectiles.isEmpty() ? 1.0f : 0.0f;
            }
            case "firework" -> {
                ChargedProjectiles projectiles = stack.get(DataComponents.CHARGED_PROJECTILES);
                yield projectiles != null && projectiles.contains(Items.FIREWORK_ROCKET)
                    ? 1.0f : 0.0f;
            }
            // Unlisted vanilla predicate names evaluate to 0.
            default -> 0.0f;
        };
    }
}
