package com.peltato.mixin;

import com.peltato.client.LegacyOverridesBridge;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_10521;
import net.minecraft.class_3300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Merges legacy context-model overrides into the loaded client item infos. */
@Mixin(class_10521.class)
public class ClientItemInfoLoaderMixin {
    /**
     * cancellable is required for setReturnValue. The loaded result is merged with thenApply when
     * the future completes, so the loader is never blocked.
     */
    @Inject(method = "method_65929",
        at = @At("RETURN"),
        cancellable = true
    )
    private static void cim$injectLegacyOverrides(
        class_3300 resourceManager, Executor executor,
        CallbackInfoReturnable<CompletableFuture<class_10521.class_10522>> cir
    ) {
        cir.setReturnValue(cir.getReturnValue().thenApply(
            loaded -> LegacyOverridesBridge.apply(resourceManager, loaded)));
    }
}
