/*
 * Checks the bridge that turns legacy model-file overrides with peltato predicates into an
 * override chain. Loading and rendering go through the game's Main, and the matching rules are
 * checked directly on OverrideChainLogic and OverrideChainItemModel. A Condition holds a
 * namespace, a property and a threshold. A stack matches a rule when every condition's value
 * reaches its threshold, and the chain renders the last matching rule's model, or else its own.
 */
package com.peltato;

import com.peltato.client.OverrideChainItemModel;
import com.peltato.client.OverrideChainLogic;
import com.peltato.client.OverrideChainLogic.Condition;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.peltato.Game.assertRendered;
import static net.minecraft.world.item.ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LegacyOverridesTest {
    /**
     * Logged at load when the pack has context overrides to bridge; the count here is one item,
     * the bow.
     */
    private static final String BRIDGED = "Bridged legacy context overrides for 1 item(s)";

    @TempDir
    Path dir;

    @Test
    void bowOverridesPickByContextAndUse() throws Exception {
        // The same bow and context with a trailing 5 picks item/bow_pulling, so that extra field
        // changes which override matches.
        String out = Game.start(dir, "--pack", "example/pack", "--render", "bow,gui",
                "--render", "bow,third_person_right_hand,player", "--render", "bow,third_person_right_hand,player,5");
        assertTrue(out.contains(BRIDGED), out);
        assertRendered(out, "bow,gui", "item/bow_gui");
        assertRendered(out, "bow,third_person_right_hand,player", "item/bow");
        assertRendered(out, "bow,third_person_right_hand,player,5", "item/bow_pulling");
    }

    @Test
    void bridgeToggleWorksAtLoadAndAtRender() throws Exception {
        String out = Game.start(dir, "--pack", "example/pack", "--config", "Legacy", "--render", "bow,gui");
        // After pressing Legacy the log still reports the bridge, yet the GUI render gives the
        // plain bow, so the switch is also checked at render time.
        assertTrue(out.contains(BRIDGED), out);
        assertRendered(out, "bow,gui", "item/bow");

        // With the switch already off in the file at start, nothing is bridged at all.
        Game.write(dir, "config/peltato.json", "{\"legacyOverridesBridge\": false}");
        out = Game.start(dir, "--pack", "example/pack", "--render", "bow,gui");
        assertFalse(out.contains("Bridged"), out);
        assertRendered(out, "bow,gui", "item/bow");
    }

    @Test
    void malformedOverridesAreSkippedAndFilesWithoutContextPredicatesLeftAlone() throws Exception {
        Path pack = dir.resolve("pack/assets/minecraft");
        // The first override is valid; the second has a non-numeric value, the third has no model
        // and the fourth is not an object, so only the first is kept and the bow still counts as
        // one bridged item.
        Game.write(pack, "models/item/bow.json", """
                {"overrides": [{"predicate": {"peltato:is_gui": 1}, "model": "item/bow_gui"},
                  {"predicate": {"peltato:is_gui": "yes"}, "model": "item/bow_any"},
                  {"predicate": {"peltato:is_gui": 1}}, 5]}""");
        // The stick's overrides use only a vanilla predicate, so it is not bridged and its own
        // items/stick.json renders item/stick_own even with the trailing 5.
        Game.write(pack, "models/item/stick.json", "{\"overrides\": [{\"predicate\": {\"pulling\": 1}, \"model\": \"item/stick_pulling\"}]}");
        Game.write(pack, "items/stick.json", "{\"model\": {\"type\": \"minecraft:model\", \"model\": \"item/stick_own\"}}");
        String out = Game.start(dir, "--pack", dir.resolve("pack").toString(), "--render", "bow,gui",
                "--render", "bow,third_person_right_hand,player", "--render", "stick,third_person_right_hand,player,5");
        assertTrue(out.contains(BRIDGED), out);
        assertRendered(out, "bow,gui", "item/bow_gui");
        assertRendered(out, "bow,third_person_right_hand,player", "item/bow");
        assertRendered(out, "stick,third_person_right_hand,player,5", "item/stick_own");
    }

    @Test
    void overrideRules() throws Exception {
        Game.start(dir);
        ItemStack bow = new ItemStack(Items.BOW);
        // Damage 96 out of the bow's 384 durability is 96 / 384 = 0.25, so a 0.25 threshold
        // matches and 0.26 does not.
        bow.setDamageValue(96);
        assertTrue(matches(bow, new Condition("minecraft", "damage", 0.25f)), "96 of 384 reaches 0.25");
        assertFalse(matches(bow, new Condition("minecraft", "damage", 0.26f)));
        // The bow is damaged but the context is not GUI, so the is_gui condition fails and takes
        // the whole list with it.
        assertFalse(matches(bow, new Condition("minecraft", "damaged", 1), new Condition("peltato", "is_gui", 1)),
                "every condition must hold");
        // A property under an unknown namespace reads as 0, which still reaches a threshold of 0
        // but not one of 0.01.
        assertTrue(matches(bow, new Condition("other", "damage", 0)));
        assertFalse(matches(bow, new Condition("other", "damage", 0.01f)), "another namespace gives 0");
        // custom_model_data compares the stack's float 3 with the threshold, so 3 is reached and 4
        // is not.
        bow.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(3f)));
        assertTrue(matches(bow, new Condition("minecraft", "custom_model_data", 3)));
        assertFalse(matches(bow, new Condition("minecraft", "custom_model_data", 4)));

        // Both rules match the bow at damage 96 (it is damaged, and 0.25 reaches 0.1), so only
        // their order decides which model is kept; own is used when neither matches.
        OverrideChainItemModel chain = new OverrideChainItemModel(List.of(
                new OverrideChainLogic.BakedRule(List.of(new Condition("minecraft", "damaged", 1)), model("first")),
                new OverrideChainLogic.BakedRule(List.of(new Condition("minecraft", "damage", 0.1f)), model("last"))),
                model("own"));
        assertEquals(List.of(Identifier.tryParse("last")), update(chain, bow), "the last match wins");
        // At damage 0 neither damaged nor 0.1 holds, so the chain falls back to its own model.
        bow.setDamageValue(0);
        assertEquals(List.of(Identifier.tryParse("own")), update(chain, bow));
    }

    private static boolean matches(ItemStack stack, Condition... conditions) {
        // Evaluates in a third-person right-hand context, with the two arguments between the stack
        // and the context null.
        return OverrideChainLogic.matchesAll(List.of(conditions), stack, null, null, THIRD_PERSON_RIGHT_HAND);
    }

    private static ItemModel model(String id) {
        // A model that only records its id in the render state, so update shows which model the
        // chain delegated to.
        return (state, stack, resolver, context, level, owner, seed) -> state.models.add(Identifier.tryParse(id));
    }

    private static List<Identifier> update(ItemModel model, ItemStack stack) {
        // A fresh state per call, so the returned list holds only the models added by this update.
        ItemStackRenderState state = new ItemStackRenderState();
        model.update(state, stack, null, THIRD_PERSON_RIGHT_HAND, null, null, 0);
        return state.models;
    }
}
