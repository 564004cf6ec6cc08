// Stand-in for Minecraft's LivingEntity (stubs/): its hands and the item it is using.
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity implements ItemOwner {
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;
    public ItemStack useItem = ItemStack.EMPTY;
    public int useItemRemainingTicks;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;

    public LivingEntity(EntityType<?> type, ClientLevel level) {
        super(type, level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    /**
     * True whenever useItem is set, unlike Minecraft, which reads a synced flag.
     */
    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemainingTicks;
    }

    public HumanoidArm getMainArm() {
        return mainArm;
    }

    @Override
    public LivingEntity asLivingEntity() {
        return this;
    }
}
