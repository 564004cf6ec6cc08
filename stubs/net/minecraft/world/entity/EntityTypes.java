// Stand-in for Minecraft's entity types (stubs/): the holders that a scene can use.
package net.minecraft.world.entity;

import net.minecraft.world.entity.projectile.Projectile;

public final class EntityTypes {
    /**
     * Every living type here builds a plain LivingEntity, unlike Minecraft, where each type makes
     * its own subclass.
     */
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>("minecraft:player", LivingEntity::new);
    public static final EntityType<LivingEntity> VILLAGER = new EntityType<>("minecraft:villager", LivingEntity::new);
    public static final EntityType<LivingEntity> WANDERING_TRADER = new EntityType<>("minecraft:wandering_trader", LivingEntity::new);
    public static final EntityType<LivingEntity> WITCH = new EntityType<>("minecraft:witch", LivingEntity::new);
    public static final EntityType<LivingEntity> FOX = new EntityType<>("minecraft:fox", LivingEntity::new);
    public static final EntityType<LivingEntity> PANDA = new EntityType<>("minecraft:panda", LivingEntity::new);
    public static final EntityType<Entity> ITEM = new EntityType<>("minecraft:item", Entity::new);
    public static final EntityType<Entity> ITEM_FRAME = new EntityType<>("minecraft:item_frame", Entity::new);
    public static final EntityType<Projectile> SNOWBALL = new EntityType<>("minecraft:snowball", Projectile::new);

    private EntityTypes() {}
}
