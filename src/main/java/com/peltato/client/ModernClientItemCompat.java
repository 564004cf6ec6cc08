package com.peltato.client;

import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemModel;

/**
 * Rebuilds a {@code ClientItem} with a new model, keeping the existing item's
 * properties and registry swapper when there is one.
 */
public final class ModernClientItemCompat {
    private ModernClientItemCompat() {}

    public static ClientItem wrap(ClientItem existing, ItemModel.Unbaked model) {
        if (existing != null) {
            // Keeps the properties and registry swapper, so only the model changes.
            return new ClientItem(model, existing.properties(), existing.registrySwapper());
        }
        // Without an existing item, the entry gets default properties.
        return new ClientItem(model, ClientItem.Properties.DEFAULT);
    }
}
