/*
 * Rewrites the client item definitions after they are loaded. apply scans every models/item json,
 * and parseRules turns each override entry into a condition list plus a target model that
 * decodePlainModel builds. For items where at least one condition names a known context predicate,
 * the item's model is replaced by an OverrideChainItemModel.Unbaked that keeps the previous model
 * as its fallback. The merged map is returned as a new result. When either flag is off, or no
 * model files exist, the loaded infos are returned unchanged.
 */
package com.peltato.client;

import com.peltato.ContextItemModelsInit;
import com.peltato.ModConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.resources.model.ClientItemInfoLoader;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Bridge at the client-item-info level: scans {@code models/item/*.json} sources
 * directly, and for any item whose override list contains a rule with a context
 * predicate, wraps the item's model in an override-chain model. The original
 * model is embedded as the fallback, preserving the item's true model for
 * non-context states.
 */
public final class LegacyOverridesBridge {

    /**
     * Maps a file id such as minecraft:models/item/bow.json back to the item id minecraft:bow.
     */
    private static final FileToIdConverter MODEL_LISTER = FileToIdConverter.json("models/item");

    private LegacyOverridesBridge() {}

    public static ClientItemInfoLoader.LoadedClientInfos apply(ResourceManager resourceManager,
                                                               ClientItemInfoLoader.LoadedClientInfos loaded) {
        // If either flag is off, nothing is scanned, and the result is the very object that was
        // passed in.
        if (!ModConfig.get().enabled || !ModConfig.get().legacyOverridesBridge) {
            return loaded;
        }
        // Registers the property types and the peltato:override_chain model type before any
        // wrapped model is created. Later calls do nothing.
        ModernItemProperties.ensureRegistered();

        Map<Identifier, Resource> resources = MODEL_LISTER.listMatchingResources(resourceManager);
        if (resources.isEmpty()) {
            return loaded;
        }

        // Works on a copy. Each bridged item replaces its own entry in that copy.
        HashMap<Identifier, ClientItem> updated = new HashMap<>(loaded.contents());
        int bridgedCount = 0;

        for (Map.Entry<Identifier, Resource> entry : resources.entrySet()) {
            Identifier fileId = entry.getKey();
            Identifier itemId = MODEL_LISTER.fileToId(fileId);

            List<OverrideChainLogic.UnbakedRule> rules = parseRules(entry.getValue());
            if (rules.isEmpty()) {
                continue;
            }

            // An item that already has a client definition keeps that definition's model as its
            // fallback. Otherwise a plain model id is derived from the item id, e.g. minecraft:bow
            // gives minecraft:item/bow.
            ClientItem existing = updated.get(itemId);
            ItemModel.Unbaked fallback = existing != null
                    ? existing.model()
                    : decodePlainModel(itemId.getNamespace() + ":item/" + itemId.getPath());
            // If no fallback can be decoded, the item is left as it was.
            if (fallback == null) {
                continue;
            }

            ItemModel.Unbaked wrapped = new OverrideChainItemModel.Unbaked(rules, fallback);
            // Keeps the existing item's properties and registry swapper. An item with no prior
            // definition gets the default properties.
            updated.put(itemId, ModernClientItemCompat.wrap(existing, wrapped));
            bridgedCount++;
        }

        if (bridgedCount > 0) {
            ContextItemModelsInit.LOGGER.info("Bridged legacy context overrides for {} item(s)", bridgedCount);
        }

        // Map.copyOf makes the returned contents unmodifiable.
        return new ClientItemInfoLoader.LoadedClientInfos(Map.copyOf(updated));
    }

    /**
     * Parses one item model json, returning all of its override rules if at
     * least one of them uses a context predicate, otherwise an empty list.
     */
    private static List<OverrideChainLogic.UnbakedRule> parseRules(Resource resource) {
        // Any exception while reading or parsing lands in the catch and yields an empty list. One
        // bad file therefore skips only its own item; a model value that is not a string, for
        // example, throws here.
        try (Reader reader = resource.openAsReader()) {
            JsonElement rootEl = JsonParser.parseReader(reader);
            if (!rootEl.isJsonObject()) {
                return List.of();
            }
            JsonObject root = rootEl.getAsJsonObject();
            if (!root.has("overrides") || !root.get("overrides").isJsonArray()) {
                return List.of();
            }
            JsonArray overrides = root.getAsJsonArray("overrides");
            if (overrides.isEmpty()) {
                return List.of();
            }

            boolean usesContextPredicate = false;
            List<OverrideChainLogic.UnbakedRule> rules = new ArrayList<>();
            for (JsonElement ovEl : overrides) {
                // An entry is skipped without affecting the others if it is not an object, lacks
                // an object predicate or a model, or names a model id that fails to decode.
                if (!ovEl.isJsonObject()) {
                    continue;
                }
                JsonObject ovObj = ovEl.getAsJsonObject();
                if (!ovObj.has("predicate") || !ovObj.get("predicate").isJsonObject() || !ovObj.has("model")) {
                    continue;
                }
                String modelStr = ovObj.get("model").getAsString();
                ItemModel.Unbaked targetModel = decodePlainModel(modelStr);
                if (targetModel == null) {
                    continue;
                }

                JsonObject predObj = ovObj.getAsJsonObject("predicate");
                List<OverrideChainLogic.Condition> conditions = new ArrayList<>();
                for (Map.Entry<String, JsonElement> predEntry : predObj.entrySet()) {
                    // Only numeric predicate values become conditions. Strings, booleans and
                    // nested objects are ignored.
                    if (!predEntry.getValue().isJsonPrimitive() || !predEntry.getValue().getAsJsonPrimitive().isNumber()) {
                        continue;
                    }
                    String rawKey = predEntry.getKey();
                    // A key without a colon gets the minecraft namespace, so pull becomes
                    // minecraft and pull. A key such as peltato:is_held splits into peltato and
                    // is_held.
                    int colon = rawKey.indexOf(':');
                    String ns = colon >= 0 ? rawKey.substring(0, colon) : "minecraft";
                    String path = colon >= 0 ? rawKey.substring(colon + 1) : rawKey;
                    // Only predicates that RenderContextState recognizes mark the file for
                    // bridging. Vanilla keys such as damaged still become conditions but cannot
                    // trigger bridging on their own.
                    if (RenderContextState.isKnownPredicate(ns, path)) {
                        usesContextPredicate = true;
                    }
                    conditions.add(new OverrideChainLogic.Condition(ns, path, predEntry.getValue().getAsFloat()));
                }

                // An override whose predicate has no numeric entries adds no rule.
                if (!conditions.isEmpty()) {
                    rules.add(new OverrideChainLogic.UnbakedRule(conditions, targetModel));
                }
            }

            // All rules are kept, vanilla-only ones included, so the chain keeps the file's full
            // override order. A file with no context predicate returns an empty list, and its item
            // is not bridged.
            return usesContextPredicate ? rules : List.of();
        } catch (Exception e) {
            ContextItemModelsInit.LOGGER.debug("Failed parsing legacy item overrides", e);
            return List.of();
        }
    }

    /**
     * Decodes a plain model id (the only model form legacy item overrides use)
     * into an unbaked vanilla {@code type: minecraft:model} by building that json
     * and parsing it with the item model codec. Returns null if decoding fails.
     */
    private static ItemModel.Unbaked decodePlainModel(String rawModelId) {
        // A bare id gets the minecraft namespace: item/stick becomes minecraft:item/stick, and the
        // json built is type minecraft:model with model minecraft:item/stick.
        String normalized = rawModelId.contains(":") ? rawModelId : "minecraft:" + rawModelId;
        JsonObject obj = new JsonObject();
        obj.addProperty("type", "minecraft:model");
        obj.addProperty("model", normalized);
        DataResult<ItemModel.Unbaked> result = ItemModels.CODEC.parse(JsonOps.INSTANCE, obj);
        // A codec error yields null instead of an exception; callers then skip that item or
        // override.
        return result.result().orElse(null);
    }
}
