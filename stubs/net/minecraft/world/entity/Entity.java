// Stand-in for Minecraft's Entity (stubs/).
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;

public class Entity {
    private final EntityType<?> type;
    private final ClientLevel level;
    /**
     * Set by hand, unlike Minecraft, which updates it every tick.
     */
    public boolean underWater;

    public Entity(EntityType<?> type, ClientLevel level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public ClientLevel level() {
        return level;
    }

    public boolean isUnderWater() {
        return underWater;
    }
}
