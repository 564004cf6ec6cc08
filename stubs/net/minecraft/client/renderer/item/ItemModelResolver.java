// Stand-in for Minecraft's ItemModelResolver (stubs/): renders a stack with its item's baked model.
package net.minecraft.client.renderer.item;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    private final Map<Identifier, ItemModel> models;

    public ItemModelResolver(Map<Identifier, ItemModel> models) {
        this.models = models;
    }

    public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext,
                                LivingEntity entity) {
        update(state, stack, displayContext, entity, entity);
    }

    /** A non-living holder, or none, hands the model no owner. */
    public void updateForNonLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext,
                                   Entity entity) {
        update(state, stack, displayContext, entity, null);
    }

    private void update(ItemStackRenderState state, ItemStack stack, ItemDisplayContext displayContext, Entity holder,
                        ItemOwner owner) {
        state.models.clear();
        // Keyed by item id, drawing nothing when absent; Minecraft reads the stack's item_model
        // component and uses a missing model.
        ItemModel model = stack.isEmpty() ? null : models.get(stack.getItem().id());
        if (model != null) {
            model.update(state, stack, this, displayContext, holder != null ? holder.level() : null, owner, 0);
        }
    }
}
