// Stand-in for Minecraft's ItemDisplayContext (stubs/): where an item is drawn.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;

/**
 * The codec takes lower-case enum names, so Minecraft's own names such as thirdperson_lefthand
 * fail here.
 */
public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND,
    HEAD, GUI, GROUND, FIXED;

    /** By lower-case name, e.g. "gui". */
    public static final Codec<ItemDisplayContext> CODEC =
            json -> DataResult.success(valueOf(json.getAsString().toUpperCase(Locale.ROOT)));
}
