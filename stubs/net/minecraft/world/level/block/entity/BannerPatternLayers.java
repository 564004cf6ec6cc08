// Stand-in for Minecraft's BannerPatternLayers (stubs/): the pattern ids on a banner or shield.
package net.minecraft.world.level.block.entity;

import java.util.List;

/**
 * Plain strings, unlike Minecraft's layers of pattern and colour.
 */
public record BannerPatternLayers(List<String> layers) {
}
