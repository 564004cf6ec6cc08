// Stand-in for Minecraft's Options (stubs/): the player's settings that are read.
package net.minecraft.client;

import net.minecraft.world.entity.HumanoidArm;

public class Options {
    private final OptionInstance<HumanoidArm> mainHand = new OptionInstance<>(HumanoidArm.RIGHT);

    public OptionInstance<HumanoidArm> mainHand() {
        return mainHand;
    }
}
