// Stand-in for Minecraft's ItemOwner (stubs/): who holds a rendered item.
package net.minecraft.world.entity;

public interface ItemOwner {
    LivingEntity asLivingEntity();
}
