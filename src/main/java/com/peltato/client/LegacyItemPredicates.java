package com.peltato.client;

import com.peltato.mixin.ItemPropertiesAccessor;

import net.minecraft.class_6395;

/**
 * Registers one generic item property predicate per name in
 * {@link RenderContextState#PREDICATE_NAMES}, via the {@link ItemPropertiesAccessor} invoker.
 */
public final class LegacyItemPredicates {
    private static boolean registered = false;

    private LegacyItemPredicates() {}

    public static void registerAll() {
        // Repeat calls return here, so each name is registered only once.
        if (registered) return;
        registered = true;
        for (String name : RenderContextState.PREDICATE_NAMES) {
            // Each lambda captures its own name, so one shared evaluate call serves every
            // predicate. The seed argument is never used.
            class_6395 fn =
                    (stack, level, entity, seed) -> RenderContextState.evaluate(name, stack, level, entity, null);
            ItemPropertiesAccessor.invokeRegisterGeneric(IdUtil.of("peltato", name), fn);
        }
    }
}
