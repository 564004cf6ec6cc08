// Stand-in for Minecraft's ResolvableModel (stubs/): a model that names the models it needs.
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public interface ResolvableModel {
    void resolveDependencies(Resolver resolver);

    interface Resolver {
        void markDependency(Identifier model);
    }
}
