// Stand-in for Minecraft's ChargedProjectiles (stubs/): what a crossbow is loaded with.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ChargedProjectiles(List<ItemStack> items) {
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean contains(Item item) {
        return items.stream().anyMatch(stack -> stack.getItem() == item);
    }
}
