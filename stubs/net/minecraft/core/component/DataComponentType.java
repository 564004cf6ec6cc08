// Stand-in for Minecraft's DataComponentType (stubs/): the key of one item stack component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
