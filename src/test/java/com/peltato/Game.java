/*
 * Runs the game's Main in this JVM with a given game dir and returns everything printed on
 * System.out and System.err as one string for the tests' assertions.
 */
package com.peltato;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the game stand-in as the README does and returns what it printed and logged. */
final class Game {
    private Game() {}

    static String start(Path gameDir, String... args) throws Exception {
        // --gameDir and its path go first, ahead of the caller's arguments: start(dir, "--config",
        // "Done") passes [--gameDir, dir, --config, Done].
        String[] all = new String[args.length + 2];
        all[0] = "--gameDir";
        all[1] = gameDir.toString();
        System.arraycopy(args, 0, all, 2, args.length);
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            Main.main(all);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void write(Path root, String path, String text) throws IOException {
        Files.createDirectories(root.resolve(path).getParent());
        Files.writeString(root.resolve(path), text);
    }

    /**
     * Expects the render line with the minecraft namespace added to the model: render bow,gui with
     * model item/bow_gui needs "Rendered bow,gui -> [minecraft:item/bow_gui]".
     */
    static void assertRendered(String output, String render, String model) {
        assertTrue(output.contains("Rendered " + render + " -> [minecraft:" + model + "]"), output);
    }
}
