// Stand-in for Minecraft's HumanoidArm (stubs/).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
