// Stand-in for Minecraft's Items (stubs/): the items that a scene can use by id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Items {
    private static final Map<Identifier, Item> BY_ID = new HashMap<>();

    public static final Item STICK = register(new Item(Identifier.fromNamespaceAndPath("minecraft", "stick"), 0, 0));
    public static final Item BOW = register(new Item(Identifier.fromNamespaceAndPath("minecraft", "bow"), 384, 72000));
    public static final Item FIREWORK_ROCKET = register(new Item(Identifier.fromNamespaceAndPath("minecraft", "firework_rocket"), 0, 0));
    public static final Item SHIELD = register(new ShieldItem(Identifier.fromNamespaceAndPath("minecraft", "shield"), 336, 72000));
    public static final Item TRIDENT = register(new TridentItem(Identifier.fromNamespaceAndPath("minecraft", "trident"), 250, 72000));
    public static final Item GOAT_HORN = register(new InstrumentItem(Identifier.fromNamespaceAndPath("minecraft", "goat_horn"), 0, 140));

    private Items() {}

    private static Item register(Item item) {
        BY_ID.put(item.id(), item);
        return item;
    }

    /** The item with this id, or a plain one for an id that none has. */
    public static Item byId(Identifier id) {
        // An unknown id gives a new plain item, unlike Minecraft's item registry, which gives air.
        return BY_ID.getOrDefault(id, new Item(id, 0, 0));
    }
}
