// Stand-in for Minecraft's GuiGraphicsExtractor (stubs/): records the text a screen draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    /** Each text drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public void centeredText(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString());
    }
}
