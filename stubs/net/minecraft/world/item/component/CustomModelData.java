// Stand-in for Minecraft's CustomModelData (stubs/).
package net.minecraft.world.item.component;

import java.util.List;

/**
 * Minecraft's also holds flags, strings and colors.
 */
public record CustomModelData(List<Float> floats) {
    public Float getFloat(int index) {
        return index < floats.size() ? floats.get(index) : null;
    }
}
