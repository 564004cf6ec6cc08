// Stand-in for Minecraft's ClientItem (stubs/): an item's model definition, items/<item>.json.
package net.minecraft.client.renderer.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** The registry swapper is not stood in and stays null. */
public record ClientItem(ItemModel.Unbaked model, Properties properties, Object registrySwapper) {
    /**
     * Any properties object is ignored and DEFAULT used; Minecraft decodes hand_animation_on_swap
     * from it.
     */
    public static final Codec<ClientItem> CODEC = json -> DataResult.success(new ClientItem(
            ItemModels.CODEC.decode(json.getAsJsonObject().get("model")).getOrThrow(), Properties.DEFAULT));

    public ClientItem(ItemModel.Unbaked model, Properties properties) {
        this(model, properties, null);
    }

    public record Properties(boolean handAnimationOnSwap) {
        public static final Properties DEFAULT = new Properties(true);
    }
}
