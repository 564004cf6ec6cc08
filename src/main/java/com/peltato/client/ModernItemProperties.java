/*
 * Adds the mod's item-model vocabulary to Minecraft's id mappers, all under the mod id namespace.
 * It adds one select property, one boolean condition per name in CONDITIONAL_PREDICATES, one
 * numeric range property per name in RANGE_PREDICATES, and the override_chain model type. Each
 * group has its own static flag, checked and set at the start of its register method, so
 * ensureRegistered and the individual methods can be called any number of times. Each condition
 * and range instance carries its own predicate name and evaluates through RenderContextState.
 * Model jsons that name these ids therefore decode straight to ready-to-evaluate properties.
 */
package com.peltato.client;

import com.peltato.ContextItemModelsInit;
import com.peltato.ModConfig;
import com.peltato.mixin.ConditionalItemModelPropertiesAccessor;
import com.peltato.mixin.ItemModelsAccessor;
import com.peltato.mixin.RangeSelectItemModelPropertiesAccessor;
import com.peltato.mixin.SelectItemModelPropertiesAccessor;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Registers this mod's select / conditional / range property types and the
 * override-chain model type with Minecraft's {@link
 * net.minecraft.util.ExtraCodecs.LateBoundIdMapper}s, reached through accessor mixins.
 */
public final class ModernItemProperties {

    /**
     * One flag per mapper, set before that mapper is touched.
     */
    private static boolean selectRegistered = false;
    private static boolean conditionalRegistered = false;
    private static boolean rangeRegistered = false;
    private static boolean modelsRegistered = false;

    /**
     * Each name is registered as peltato:<name>. The same name is the predicate string
     * passed to RenderContextState.evaluate.
     */
    private static final String[] CONDITIONAL_PREDICATES = {
        "is_held", "is_offhand", "is_gui", "is_ground", "is_fixed", "is_head",
        "is_projectile", "is_used", "is_submerged", "is_enchanted",
        "is_misc_entity_holding", "shield_has_banner"
    };

    /**
     * Registered as range_dispatch property ids, e.g. peltato:item_use.
     */
    private static final String[] RANGE_PREDICATES = {
        "first_third_person", "item_use"
    };

    private ModernItemProperties() {}

    /** Registers everything once; repeated calls are no-ops. */
    public static void ensureRegistered() {
        // Each step writes to a different mapper, so none depends on another having run.
        registerSelect();
        registerConditional();
        registerRange();
        registerModels();
    }

    public static void registerSelect() {
        if (selectRegistered) {
            return;
        }
        selectRegistered = true;
        ExtraCodecs.LateBoundIdMapper<Identifier, SelectItemModelProperty.Type<?, ?>> mapper =
            SelectItemModelPropertiesAccessor.getIdMapper();
        // A single shared TYPE backs this id, and its unit codec always decodes to the same
        // field-less instance.
        mapper.put(IdUtil.of(ContextItemModelsInit.MOD_ID, "display_context"), ContextDisplayContextProperty.TYPE);
    }

    public static void registerConditional() {
        if (conditionalRegistered) {
            return;
        }
        conditionalRegistered = true;
        ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> mapper =
            ConditionalItemModelPropertiesAccessor.getIdMapper();
        for (String name : CONDITIONAL_PREDICATES) {
            // One instance per name, so peltato:is_held in a model json decodes to a condition
            // that evaluates is_held.
            mapper.put(IdUtil.of(ContextItemModelsInit.MOD_ID, name), new ContextConditionalProperty(name).codec());
        }
    }

    public static void registerRange() {
        if (rangeRegistered) {
            return;
        }
        rangeRegistered = true;
        ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> mapper =
            RangeSelectItemModelPropertiesAccessor.getIdMapper();
        for (String name : RANGE_PREDICATES) {
            // For example, peltato:item_use decodes to a ContextRangeProperty that evaluates
            // item_use.
            mapper.put(IdUtil.of(ContextItemModelsInit.MOD_ID, name), new ContextRangeProperty(name).codec());
        }
    }

    public static void registerModels() {
        if (modelsRegistered) {
            return;
        }
        modelsRegistered = true;
        // Lets json name the peltato:override_chain model type. Decoding it through the Unbaked
        // codec gives a chain with no rules and no fallback, so only chains built in code carry
        // rules.
        ItemModelsAccessor.getIdMapper().put(
            IdUtil.of(ContextItemModelsInit.MOD_ID, "override_chain"),
            OverrideChainItemModel.Unbaked.MAP_CODEC);
    }

    /**
     * {@code peltato:display_context} select property returning the
     * current {@link net.minecraft.world.item.ItemDisplayContext}, so model jsons can write
     * {@code {"property": "...:display_context", "cases": [{"when": ["none"], "model": ...}]}}.
     * When the mod is disabled it always reports {@code NONE}, disabling every display-context case.
     */
    public static final class ContextDisplayContextProperty implements SelectItemModelProperty<ItemDisplayContext> {

        /**
         * Case values are decoded with ItemDisplayContext.CODEC, so select cases name display
         * contexts by their serialized names, such as none.
         */
        public static final SelectItemModelProperty.Type<ContextDisplayContextProperty, ItemDisplayContext> TYPE =
            SelectItemModelProperty.Type.create(MapCodec.unit(new ContextDisplayContextProperty()), ItemDisplayContext.CODEC);

        @Override
        public ItemDisplayContext get(ItemStack stack, ClientLevel level, LivingEntity entity, int seed, ItemDisplayContext displayContext) {
            // With the mod disabled, every render reports NONE, whatever the real context is.
            if (!ModConfig.get().enabled) {
                return ItemDisplayContext.NONE;
            }
            return displayContext;
        }

        @Override
        public Codec<ItemDisplayContext> valueCodec() {
            return ItemDisplayContext.CODEC;
        }

        @Override
        public SelectItemModelProperty.Type<? extends SelectItemModelProperty<ItemDisplayContext>, ItemDisplayContext> type() {
            return TYPE;
        }
    }

    /**
     * {@code is_held} etc. item-model condition, predicate-parametrized so one
     * class serves every namespaced boolean context state.
     */
    public static final class ContextConditionalProperty implements ConditionalItemModelProperty {

        private final String predicate;
        private final MapCodec<ContextConditionalProperty> codec;

        public ContextConditionalProperty(String predicate) {
            this.predicate = predicate;
            // A unit codec of this object, so decoding the registered id returns this exact
            // instance with its predicate.
            this.codec = MapCodec.unit(this);
        }

        @Override
        public boolean get(ItemStack stack, ClientLevel level, LivingEntity entity, int seed, ItemDisplayContext displayContext) {
            // Converts the float to a boolean at 0.5: 1.0 gives true, while 0.49 and 0.0 give
            // false.
            return RenderContextState.evaluate(this.predicate, stack, level, entity, displayContext) >= 0.5f;
        }

        @Override
        public MapCodec<? extends ConditionalItemModelProperty> type() {
            return this.codec;
        }

        public MapCodec<ContextConditionalProperty> codec() {
            return this.codec;
        }
    }
}
