// Stand-in for Minecraft's InstrumentItem (stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class InstrumentItem extends Item {
    /**
     * Minecraft's constructor takes Item.Properties instead.
     */
    public InstrumentItem(Identifier id, int maxDamage, int useDuration) {
        super(id, maxDamage, useDuration);
    }
}
