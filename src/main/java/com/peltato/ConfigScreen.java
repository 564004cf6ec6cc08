package com.peltato;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Lightweight built-in settings screen using vanilla widgets only.
 */
public class ConfigScreen extends Screen {

    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("peltato.screen.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Buttons change the shared config instance directly. Changes stay in memory until Done
        // or closing the screen calls ModConfig.save().
        ModConfig cfg = ModConfig.get();
        int cx = this.width / 2;
        // Layout anchor: the toggles sit at y and y+24, Done at y+58, and the title is drawn 24
        // pixels above y.
        int y = this.height / 2 - 48;

        this.addRenderableWidget(Button.builder(toggleLabel("peltato.option.enabled", cfg.enabled), b -> {
            cfg.enabled = !cfg.enabled;
            b.setMessage(toggleLabel("peltato.option.enabled", cfg.enabled));
        }).bounds(cx - 130, y, 260, 20).build());

        this.addRenderableWidget(Button.builder(toggleLabel("peltato.option.legacy_overrides", cfg.legacyOverridesBridge), b -> {
            cfg.legacyOverridesBridge = !cfg.legacyOverridesBridge;
            b.setMessage(toggleLabel("peltato.option.legacy_overrides", cfg.legacyOverridesBridge));
        }).bounds(cx - 130, y + 24, 260, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("peltato.screen.done"), b -> this.onClose())
                .bounds(cx - 60, y + 58, 120, 20).build());
    }

    @Override
    public void onClose() {
        // Done and Escape both land here: save, then back to the parent.
        ModConfig.save();
        // The client reference is checked before navigating back; if it is null, closing only
        // saves.
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }

    private static Component toggleLabel(String key, boolean value) {
        // Only the key is translated; the ON/OFF suffix is a literal string.
        return Component.translatable(key).append(": " + (value ? "ON" : "OFF"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, delta);
        // 0xFFFFFFFF is opaque white in ARGB.
        guiGraphics.centeredText(this.font, this.title, this.width / 2, this.height / 2 - 72, 0xFFFFFFFF);
    }

    /**
     * Creates the config screen, returning to {@code parent} when done.
     */
    public static ConfigScreen createConfigScreen(Screen parent) {
        return new ConfigScreen(parent);
    }
}
