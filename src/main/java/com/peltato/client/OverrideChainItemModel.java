/*
 * Wraps an item's model in an ordered list of condition/model rules built by the legacy overrides
 * bridge. The Unbaked form resolves and bakes the fallback and every rule model with the same
 * context and transformation. The baked form decides on each render: it tries rules from last to
 * first, hands the render state to the first rule whose conditions all pass, and otherwise uses
 * the fallback. Both config flags are read on every update, so toggling them on the config screen
 * takes effect on the next render without a reload.
 */
package com.peltato.client;

import com.peltato.ModConfig;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4fc;

/**
 * Baked model that replaces an item's base model during legacy-overrides bridging.
 * For each render it evaluates the override rules through {@link OverrideChainLogic}
 * and delegates to the matching rule's model, falling back to the item's original
 * model otherwise.
 */
public final class OverrideChainItemModel implements ItemModel {

    /**
     * Baked rules in json order. The order matters because later entries take priority.
     */
    private final List<OverrideChainLogic.BakedRule> rules;
    /**
     * May be null. In that case, a render with no matching rule writes nothing into the state.
     */
    private final ItemModel fallback;

    public OverrideChainItemModel(List<OverrideChainLogic.BakedRule> rules, ItemModel fallback) {
        this.rules = rules;
        this.fallback = fallback;
    }

    @Override
    public void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver itemModelResolver,
                       ItemDisplayContext displayContext, ClientLevel level,
                       ItemOwner owner, int seed) {
        // If either flag is off, the rules are bypassed and only the fallback renders.
        if (ModConfig.get().enabled && ModConfig.get().legacyOverridesBridge) {
            LivingEntity living = owner != null ? owner.asLivingEntity() : null;
            // Walk from the last rule backwards; the last matching rule wins.
            for (int i = this.rules.size() - 1; i >= 0; i--) {
                // For rules pull>=0.5 giving A, then pull>=0.9 giving B, a pull of 0.95 matches
                // both and renders B, while 0.6 renders A.
                OverrideChainLogic.BakedRule rule = this.rules.get(i);
                if (OverrideChainLogic.matchesAll(rule.conditions(), stack, level, living, displayContext)) {
                    rule.model().update(state, stack, itemModelResolver, displayContext, level, owner, seed);
                    return;
                }
            }
        }
        if (this.fallback != null) {
            this.fallback.update(state, stack, itemModelResolver, displayContext, level, owner, seed);
        }
    }

    /**
     * Unbaked form; its codec decodes to an empty chain without fallback.
     */
    public static final class Unbaked implements ItemModel.Unbaked {

        public static final MapCodec<Unbaked> MAP_CODEC =
            MapCodec.unit(() -> new Unbaked(List.of(), null));

        private final List<OverrideChainLogic.UnbakedRule> rules;
        private final ItemModel.Unbaked fallback;

        public Unbaked(List<OverrideChainLogic.UnbakedRule> rules, ItemModel.Unbaked fallback) {
            this.rules = rules;
            this.fallback = fallback;
        }

        @Override
        public MapCodec<? extends ItemModel.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            // Fallback dependencies are resolved first, then each rule model's; a null fallback is
            // skipped.
            if (this.fallback != null) {
                this.fallback.resolveDependencies(resolver);
            }
            for (OverrideChainLogic.UnbakedRule rule : this.rules) {
                rule.model().resolveDependencies(resolver);
            }
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            // Conditions pass through unchanged; only the models are baked. List order is kept, so
            // last-match priority survives baking.
            List<OverrideChainLogic.BakedRule> bakedRules = new ArrayList<>(this.rules.size());
            for (OverrideChainLogic.UnbakedRule rule : this.rules) {
                bakedRules.add(new OverrideChainLogic.BakedRule(rule.conditions(), rule.model().bake(context, transformation)));
            }
            // A null fallback stays null in the baked model, which then renders nothing when no
            // rule matches.
            ItemModel bakedFallback = this.fallback != null
                ? this.fallback.bake(context, transformation)
                : null;
            return new OverrideChainItemModel(bakedRules, bakedFallback);
        }
    }
}
