/*
 * Checks the item-model side of the mod. It checks that every condition, range property and the
 * chain type decode through ItemModels.CODEC, and that the example pack renders the expected model
 * for each item, display context and entity. It also pins the exact rules of RenderContextState's
 * predicates and its pushed context. Tests start the game once before calling mod code directly,
 * so the bootstrap has registered everything first.
 */
package com.peltato;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.peltato.client.RenderContextState;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.peltato.Game.assertRendered;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ItemModelsTest {
    /**
     * Each entry is an item, a display context and optionally the holding or carrying entity; its
     * expected model sits at the same index in packPicksModelsByRenderContext.
     */
    private static final String[] RENDERS = {
        "stick,gui", "stick,third_person_right_hand,player", "stick,third_person_right_hand,villager",
        "stick,ground,item", "stick,fixed,item_frame", "stick,ground,snowball",
        "shield,first_person_right_hand,player", "shield,third_person_left_hand,player", "shield,gui"
    };

    @TempDir
    Path dir;

    private String render(String... renders) throws Exception {
        // Two slots for --pack and two per render: three renders give 8 arguments, --pack
        // example/pack, then --render and its spec for each.
        String[] args = new String[2 + 2 * renders.length];
        args[0] = "--pack";
        args[1] = "example/pack";
        for (int i = 0; i < renders.length; i++) {
            args[2 + 2 * i] = "--render";
            args[3 + 2 * i] = renders[i];
        }
        return Game.start(dir, args);
    }

    @Test
    void bootstrapRegistersTheConditionsRangesAndChainType() throws Exception {
        Game.start(dir);
        String model = "{\"type\": \"minecraft:model\", \"model\": \"item/stick\"}";
        // These two names exist only as range properties and every other name only as a condition,
        // so each name decodes in exactly one of the two forms.
        List<String> ranges = List.of("first_third_person", "item_use");
        for (String name : RenderContextState.PREDICATE_NAMES) {
            // Both branches use the same plain model, so only the property decides whether
            // decoding succeeds.
            String condition = "{\"type\": \"minecraft:condition\", \"property\": \"peltato:" + name + "\", \"on_true\": "
                    + model + ", \"on_false\": " + model + "}";
            String range = "{\"type\": \"minecraft:range_dispatch\", \"property\": \"peltato:" + name + "\", \"entries\": []}";
            assertEquals(!ranges.contains(name), decodes(condition), name);
            assertEquals(ranges.contains(name), decodes(range), name);
        }
        // The chain type decodes with no fields at all.
        assertTrue(decodes("{\"type\": \"peltato:override_chain\"}"));
    }

    private static boolean decodes(String json) {
        // An unknown type or property makes parse give an error result with no value, which reads
        // as false.
        return ItemModels.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().isPresent();
    }

    @Test
    void packPicksModelsByRenderContext() throws Exception {
        String out = render(RENDERS);
        String[] models = {"item/stick_gui", "item/stick_held", "item/stick_villager", "item/stick_ground",
            "item/stick_framed", "item/stick_thrown", "item/shield_first_person", "item/shield_third_person", "item/shield"};
        for (int i = 0; i < RENDERS.length; i++) {
            assertRendered(out, RENDERS[i], models[i]);
        }

        // With the mod disabled, every stick render falls back to item/stick and every shield
        // render to item/shield, whatever the context.
        Game.write(dir, "config/peltato.json", "{\"enabled\": false}");
        out = render(RENDERS);
        for (String spec : RENDERS) {
            assertRendered(out, spec, spec.startsWith("stick") ? "item/stick" : "item/shield");
        }
    }

    @Test
    void predicateRules() throws Exception {
        Game.start(dir);
        LivingEntity player = EntityTypes.PLAYER.create(null);
        ItemStack bow = new ItemStack(Items.BOW);

        // The holder's off hand holds this very stack, so it counts as off hand even though the
        // context is the right hand.
        player.offHand = bow;
        assertTrue(RenderContextState.isOffhand(bow, player, THIRD_PERSON_RIGHT_HAND, false), "the stack in the off hand");
        player.offHand = ItemStack.EMPTY;
        player.mainHand = bow;
        // A stack in the main hand is not off hand, even with a left-hand context and the fourth
        // argument true.
        assertFalse(RenderContextState.isOffhand(bow, player, THIRD_PERSON_LEFT_HAND, true), "the stack in the main hand");
        // With no holder the context decides against the main-hand option: with the right hand as
        // main hand, a left-hand context is off hand, a right-hand one is not, and GUI is not.
        assertTrue(RenderContextState.isOffhand(bow, null, FIRST_PERSON_LEFT_HAND, false));
        assertFalse(RenderContextState.isOffhand(bow, null, FIRST_PERSON_RIGHT_HAND, false));
        assertFalse(RenderContextState.isOffhand(bow, null, GUI, true));
        // Switching the main-hand option to left makes a right-hand context off hand.
        Minecraft.getInstance().options.mainHand().set(HumanoidArm.LEFT);
        assertTrue(RenderContextState.isOffhand(bow, null, FIRST_PERSON_RIGHT_HAND, false));

        // A dropped item entity in the ground context is still not ground when the last argument
        // flags it as a projectile.
        assertFalse(RenderContextState.isGround(GROUND, EntityTypes.ITEM.create(null), true), "flagged as a projectile");

        // Progress counts only while the holder is using this very stack; another stack of the
        // same item gives 0, and so does an item with no use duration.
        assertEquals(0f, RenderContextState.itemUseProgress(bow, player), "not in use");
        player.useItem = bow;
        player.useItemRemainingTicks = 54000;
        assertEquals(0.25f, RenderContextState.itemUseProgress(bow, player));
        assertEquals(0f, RenderContextState.itemUseProgress(new ItemStack(Items.BOW), player), "another stack");
        ItemStack stick = new ItemStack(Items.STICK);
        player.useItem = stick;
        assertEquals(0f, RenderContextState.itemUseProgress(stick, player), "no use duration");

        // Pushes a ground context with no entity, which evaluate falls back to where a direct
        // argument is missing.
        RenderContextState.push(GROUND, null, false, false);
        // A direct argument given to evaluate wins over the pushed state.
        assertEquals(1f, RenderContextState.evaluate("is_gui", stick, null, null, GUI), "a direct context wins");
        // NONE as the direct context does not override the pushed ground context.
        assertEquals(1f, RenderContextState.evaluate("is_ground", stick, null, null, ItemDisplayContext.NONE));
        // The player passed directly is using the stick, so is_used is 1 although the pushed state
        // has no entity.
        assertEquals(1f, RenderContextState.evaluate("is_used", stick, null, player, null), "a direct holder wins");
        RenderContextState.pop();
        // After pop the ground context no longer applies, so with no direct context the result is
        // 0.
        assertEquals(0f, RenderContextState.evaluate("is_ground", stick, null, null, null), "popped");
        // An empty stack gives 0 even in a GUI context.
        assertEquals(0f, RenderContextState.evaluate("is_gui", ItemStack.EMPTY, null, null, GUI), "empty stack");
    }
}
