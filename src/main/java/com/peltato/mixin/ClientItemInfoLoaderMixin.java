/*
 * Wraps the future returned by ClientItemInfoLoader.scheduleLoad so that, once the vanilla item
 * infos finish loading, LegacyOverridesBridge.apply receives the resource manager and the loaded
 * result, and its output is what callers get.
 */
package com.peltato.mixin;

import com.peltato.client.LegacyOverridesBridge;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.resources.model.ClientItemInfoLoader;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Merges legacy context-model overrides into the loaded client item infos. */
@Mixin(ClientItemInfoLoader.class)
public class ClientItemInfoLoaderMixin {
    /**
     * Injecting at RETURN lets vanilla build its future first; cancellable must be true for
     * setReturnValue to replace it.
     */
    @Inject(method = "scheduleLoad",
        at = @At("RETURN"),
        cancellable = true
    )
    private static void cim$injectLegacyOverrides(
        ResourceManager resourceManager, Executor executor,
        CallbackInfoReturnable<CompletableFuture<ClientItemInfoLoader.LoadedClientInfos>> cir
    ) {
        // thenApply runs the merge after loading completes without blocking scheduleLoad; a failed
        // vanilla future skips apply and passes the failure on.
        cir.setReturnValue(cir.getReturnValue().thenApply(
            loaded -> LegacyOverridesBridge.apply(resourceManager, loaded)));
    }
}
