// Stand-in for Minecraft's Item (stubs/): an id, durability and use duration.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class Item {
    private final Identifier id;
    private final int maxDamage;
    private final int useDuration;

    /**
     * Minecraft's Item is built from Item.Properties, not these three values.
     */
    public Item(Identifier id, int maxDamage, int useDuration) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.useDuration = useDuration;
    }

    public Identifier id() {
        return id;
    }

    public int maxDamage() {
        return maxDamage;
    }

    public int useDuration() {
        return useDuration;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
