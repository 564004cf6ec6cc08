/*
 * Drives the game's Main end to end through Game and checks the startup log, config file handling,
 * the settings screen and the debug log. Each test gets its own temporary game dir, so a config
 * file written there is read by the next start within the same test.
 */
package com.peltato;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientTest {
    @TempDir
    Path dir;

    @Test
    void startRunsTheEntrypointsAndReadsTheConfigFromTheGameDir() throws Exception {
        String log = Game.start(dir);
        assertTrue(log.contains("Initialized Context Item Models on Fabric"), log);
        assertTrue(log.contains("client ready (enabled=true, legacyOverridesBridge=true)"), log);
        // The config dir must follow the --gameDir that Game.start passes, not the working
        // directory.
        assertEquals(dir.resolve("config"), ContextItemModelsInit.PLATFORM.getConfigDir());

        // A file naming only enabled leaves legacyOverridesBridge at its field default of true.
        Game.write(dir, "config/peltato.json", "{\"enabled\": false}");
        assertTrue(Game.start(dir).contains("client ready (enabled=false, legacyOverridesBridge=true)"));

        // Truncated JSON makes the read fail, so load logs a warning and falls back to every
        // default: enabled is true again, not the false from the previous file.
        Game.write(dir, "config/peltato.json", "{\"enabled\": fal");
        log = Game.start(dir);
        assertTrue(log.contains("Could not read") && log.contains("enabled=true"), log);
    }

    @Test
    void settingsScreenTogglesAndDoneSavesAndReturnsToTheParent() throws Exception {
        // Enabled is pressed once and Legacy twice, so Enabled ends OFF and Legacy is back to ON
        // before Done saves.
        String out = Game.start(dir, "--config", "Enabled", "Legacy", "Legacy", "Done");
        // The first Pressed line splits the output into the screen as first drawn and the screen
        // after the presses.
        int pressed = out.indexOf("Pressed");
        assertTrue(out.contains("[Context Item Models]"), out);
        assertTrue(out.indexOf("[Enabled: ON]") < pressed && out.indexOf("[Enabled: OFF]") > pressed, out);
        assertTrue(out.lastIndexOf("[Legacy overrides bridge: ON]") > pressed, out);
        assertTrue(out.contains("Current screen: ModListScreen"), out);
        String saved = Files.readString(dir.resolve("config/peltato.json"));
        assertTrue(saved.contains("\"enabled\": false") && saved.contains("\"legacyOverridesBridge\": true"), saved);
        assertTrue(Game.start(dir).contains("enabled=false"));

        Path other = dir.resolve("other");
        // Pressing Enabled without Done or Escape must leave no file behind.
        Game.start(other, "--config", "Enabled");
        assertFalse(Files.exists(other.resolve("config/peltato.json")), "only Done or Escape saves");

        // Escape also saves the toggled value and leaves the screen.
        out = Game.start(other, "--config", "Legacy", "Escape");
        assertTrue(out.contains("Current screen: ModListScreen"), out);
        assertTrue(Files.readString(other.resolve("config/peltato.json")).contains("\"legacyOverridesBridge\": false"));
    }

    @Test
    void debugLoggingLogsEachPredicateEvaluation() throws Exception {
        String line = "[CIM Debug] pred=is_gui item=minecraft:stick ctx=GUI entity=null -> 1.0";
        // With debugLogging at its default of false, the same render prints no debug line.
        assertFalse(Game.start(dir, "--pack", "example/pack", "--render", "stick,gui").contains("[CIM Debug]"));
        Game.write(dir, "config/peltato.json", "{\"debugLogging\": true}");
        String log = Game.start(dir, "--pack", "example/pack", "--render", "stick,gui");
        assertTrue(log.contains(line), log);
    }
}
