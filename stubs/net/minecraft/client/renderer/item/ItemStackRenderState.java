// Stand-in for Minecraft's ItemStackRenderState (stubs/): what an item renders as.
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Only ids; Minecraft's keeps layers.
 */
public class ItemStackRenderState {
    /** The ids of the models drawn, in order. */
    public final List<Identifier> models = new ArrayList<>();
}
