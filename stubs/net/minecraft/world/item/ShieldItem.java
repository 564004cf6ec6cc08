// Stand-in for Minecraft's ShieldItem (stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class ShieldItem extends Item {
    /**
     * Minecraft's constructor takes Item.Properties instead.
     */
    public ShieldItem(Identifier id, int maxDamage, int useDuration) {
        super(id, maxDamage, useDuration);
    }
}
