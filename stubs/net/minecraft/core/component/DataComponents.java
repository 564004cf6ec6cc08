// Stand-in for Minecraft's DataComponents (stubs/): the item stack components that are read.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class DataComponents {
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = new DataComponentType<>();
    public static final DataComponentType<ChargedProjectiles> CHARGED_PROJECTILES = new DataComponentType<>();
    public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = new DataComponentType<>();
    /** Enchantment id to level. */
    public static final DataComponentType<Map<String, Integer>> ENCHANTMENTS = new DataComponentType<>();

    private DataComponents() {}
}
