package com.peltato.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_6395;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for the static generic item property registration method of {@code class_5272}.
 */
@Mixin(class_5272.class)
public interface ItemPropertiesAccessor {
    @Invoker("method_27881")
    static class_6395 invokeRegisterGeneric(class_2960 name, class_6395 fn) { throw new AssertionError(); }
}
