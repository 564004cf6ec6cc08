// Stand-in for Minecraft's TridentItem (stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class TridentItem extends Item {
    /**
     * Minecraft's constructor takes Item.Properties instead.
     */
    public TridentItem(Identifier id, int maxDamage, int useDuration) {
        super(id, maxDamage, useDuration);
    }
}
