// Stand-in for Minecraft's EntityType (stubs/).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.client.multiplayer.ClientLevel;

public final class EntityType<T extends Entity> {
    private final String id;
    private final BiFunction<EntityType<T>, ClientLevel, T> factory;

    public EntityType(String id, BiFunction<EntityType<T>, ClientLevel, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /**
     * Never null here, unlike Minecraft, which gives null for a type whose feature flag is off.
     */
    public T create(ClientLevel level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
