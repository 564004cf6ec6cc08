/*
 * Holds the mod's three switches in one shared instance, which load replaces from pretty-printed
 * JSON and save writes back. The file path comes from ContextItemModelsInit.PLATFORM's config
 * directory and is resolved again on every call. Until load runs, get returns a default object.
 * Gson builds each read object through the no-argument constructor, so a field the file leaves out
 * keeps its field default here.
 */
package com.peltato;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Client settings, kept as peltato.json in the loader's config directory.
 */
public final class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Defaults until the first load. */
    private static ModConfig instance = new ModConfig();

    public boolean enabled = true;
    public boolean legacyOverridesBridge = true;
    public boolean debugLogging = false;

    public static ModConfig get() {
        return instance;
    }

    private static Path file() {
        return ContextItemModelsInit.PLATFORM.getConfigDir().resolve(ContextItemModelsInit.MOD_ID + ".json");
    }

    /** Reads the file; a missing or unreadable one leaves the defaults. */
    public static void load() {
        Path file = file();
        // A fresh default object, so a missing file, an empty one or a failed read all end with
        // defaults rather than keeping the previous instance.
        ModConfig loaded = new ModConfig();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                ModConfig read = GSON.fromJson(reader, ModConfig.class);
                // Gson's fromJson returns null for an empty file, which would otherwise become the
                // instance.
                if (read != null) {
                    loaded = read;
                }
            } catch (Exception e) {
                ContextItemModelsInit.LOGGER.warn("Could not read {}, using defaults", file, e);
            }
        }
        // Swapped in with one assignment, so get never hands out a half-filled object.
        instance = loaded;
    }

    public static void save() {
        Path file = file();
        try {
            // Creates the config directory first, so the first save on a fresh game dir can open
            // the file.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(instance, writer);
            }
        } catch (IOException e) {
            ContextItemModelsInit.LOGGER.warn("Could not write {}", file, e);
        }
    }
}
