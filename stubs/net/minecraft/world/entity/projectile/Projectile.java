// Stand-in for Minecraft's Projectile (stubs/): a thrown or shot entity.
package net.minecraft.world.entity.projectile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Projectile extends Entity {
    public Projectile(EntityType<?> type, ClientLevel level) {
        super(type, level);
    }
}
