// Stand-in for Minecraft's ItemModels (stubs/): the item model types by id, and the four vanilla ones
// that packs use.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4fc;

public final class ItemModels {
    private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemModel.Unbaked>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    /** Decodes the model type that the object's "type" field names. */
    public static final Codec<ItemModel.Unbaked> CODEC =
            json -> ExtraCodecs.dispatch("type", ID_MAPPER).decode(json.getAsJsonObject());

    private ItemModels() {}

    /**
     * Registers only these four, while Minecraft's bootstrap also registers types such as empty,
     * composite and special.
     */
    public static void bootstrap() {
        ID_MAPPER.put(Identifier.fromNamespaceAndPath("minecraft", "model"), BlockModelWrapper.MAP_CODEC);
        ID_MAPPER.put(Identifier.fromNamespaceAndPath("minecraft", "condition"), ConditionalItemModel.MAP_CODEC);
        ID_MAPPER.put(Identifier.fromNamespaceAndPath("minecraft", "select"), SelectItemModel.MAP_CODEC);
        ID_MAPPER.put(Identifier.fromNamespaceAndPath("minecraft", "range_dispatch"), RangeSelectItemModel.MAP_CODEC);
    }

    private static ItemModel.Unbaked model(JsonObject json, String key) {
        return CODEC.decode(Objects.requireNonNull(json.get(key), key)).getOrThrow();
    }

    private static LivingEntity living(ItemOwner owner) {
        return owner != null ? owner.asLivingEntity() : null;
    }

    private static void resolve(ResolvableModel.Resolver resolver, Collection<ItemModel.Unbaked> models, ItemModel.Unbaked fallback) {
        models.forEach(model -> model.resolveDependencies(resolver));
        if (fallback != null) {
            fallback.resolveDependencies(resolver);
        }
    }

    /** A missing fallback draws nothing. */
    private static ItemModel bakeFallback(ItemModel.Unbaked model, ItemModel.BakingContext context, Matrix4fc transformation) {
        // Minecraft bakes a missing fallback as its missing item model rather than one that draws
        // nothing.
        return model != null ? model.bake(context, transformation) : (state, stack, resolver, displayContext, level, owner, seed) -> {};
    }

    /** minecraft:model: draws the model it names. */
    record BlockModelWrapper(Identifier model) implements ItemModel.Unbaked {
        /**
         * Reads only "model"; Minecraft also decodes the optional "tints" list.
         */
        static final MapCodec<BlockModelWrapper> MAP_CODEC = json -> DataResult.success(new BlockModelWrapper(
                Objects.requireNonNull(Identifier.tryParse(json.get("model").getAsString()), "model")));

        @Override
        public MapCodec<BlockModelWrapper> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            resolver.markDependency(model);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            return (state, stack, resolver, displayContext, level, owner, seed) -> state.models.add(model);
        }
    }

    /** minecraft:condition: on_true where the property holds, else on_false. */
    record ConditionalItemModel(ConditionalItemModelProperty property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse)
            implements ItemModel.Unbaked {
        static final MapCodec<ConditionalItemModel> MAP_CODEC = json -> DataResult.success(new ConditionalItemModel(
                ConditionalItemModelProperties.MAP_CODEC.decode(json).getOrThrow(), model(json, "on_true"), model(json, "on_false")));

        @Override
        public MapCodec<ConditionalItemModel> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            resolve(resolver, List.of(onTrue, onFalse), null);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            ItemModel bakedTrue = onTrue.bake(context, transformation);
            ItemModel bakedFalse = onFalse.bake(context, transformation);
            return (state, stack, resolver, displayContext, level, owner, seed) ->
                    (property.get(stack, level, living(owner), seed, displayContext) ? bakedTrue : bakedFalse)
                            .update(state, stack, resolver, displayContext, level, owner, seed);
        }
    }

    /** minecraft:select: the model of the case whose "when" lists the property's value, else the fallback. */
    record SelectItemModel<T>(SelectItemModelProperty<T> property, Map<T, ItemModel.Unbaked> cases, ItemModel.Unbaked fallback)
            implements ItemModel.Unbaked {
        static final MapCodec<SelectItemModel<?>> MAP_CODEC =
                json -> DataResult.success(decode(SelectItemModelProperties.CODEC.decode(json).getOrThrow(), json));

        private static <P extends SelectItemModelProperty<T>, T> SelectItemModel<T> decode(SelectItemModelProperty.Type<P, T> type,
                                                                                            JsonObject json) {
            Map<T, ItemModel.Unbaked> cases = new HashMap<>();
            for (JsonElement entry : json.getAsJsonArray("cases")) {
                ItemModel.Unbaked model = model(entry.getAsJsonObject(), "model");
                JsonElement when = entry.getAsJsonObject().get("when");
                for (JsonElement value : when.isJsonArray() ? when.getAsJsonArray() : List.of(when)) {
                    cases.put(type.valueCodec().decode(value).getOrThrow(), model);
                }
            }
            return new SelectItemModel<>(type.propertyCodec().decode(json).getOrThrow(), cases,
                    json.has("fallback") ? model(json, "fallback") : null);
        }

        @Override
        public MapCodec<SelectItemModel<?>> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            resolve(resolver, cases.values(), fallback);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            Map<T, ItemModel> baked = new HashMap<>();
            cases.forEach((value, model) -> baked.put(value, model.bake(context, transformation)));
            ItemModel bakedFallback = bakeFallback(fallback, context, transformation);
            return (state, stack, resolver, displayContext, level, owner, seed) ->
                    baked.getOrDefault(property.get(stack, level, living(owner), seed, displayContext), bakedFallback)
                            .update(state, stack, resolver, displayContext, level, owner, seed);
        }
    }

    /** minecraft:range_dispatch: the entry with the highest threshold not above the value, else the fallback. */
    record RangeSelectItemModel(RangeSelectItemModelProperty property, TreeMap<Float, ItemModel.Unbaked> entries,
                                ItemModel.Unbaked fallback) implements ItemModel.Unbaked {
        /**
         * The optional "scale" field is not read, so the property's value is compared unscaled,
         * while Minecraft multiplies it by scale first.
         */
        static final MapCodec<RangeSelectItemModel> MAP_CODEC = json -> {
            TreeMap<Float, ItemModel.Unbaked> entries = new TreeMap<>();
            for (JsonElement entry : json.getAsJsonArray("entries")) {
                entries.put(entry.getAsJsonObject().get("threshold").getAsFloat(), model(entry.getAsJsonObject(), "model"));
            }
            return DataResult.success(new RangeSelectItemModel(RangeSelectItemModelProperties.MAP_CODEC.decode(json).getOrThrow(),
                    entries, json.has("fallback") ? model(json, "fallback") : null));
        };

        @Override
        public MapCodec<RangeSelectItemModel> type() {
            return MAP_CODEC;
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
            resolve(resolver, entries.values(), fallback);
        }

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transformation) {
            TreeMap<Float, ItemModel> baked = new TreeMap<>();
            entries.forEach((threshold, model) -> baked.put(threshold, model.bake(context, transformation)));
            ItemModel bakedFallback = bakeFallback(fallback, context, transformation);
            return (state, stack, resolver, displayContext, level, owner, seed) -> {
                Map.Entry<Float, ItemModel> entry = baked.floorEntry(property.get(stack, level, owner, seed));
                (entry != null ? entry.getValue() : bakedFallback).update(state, stack, resolver, displayContext, level, owner, seed);
            };
        }
    }
}
