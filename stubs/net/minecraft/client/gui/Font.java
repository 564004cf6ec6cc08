// Stand-in for Minecraft's Font (stubs/): text is recorded, not drawn, so nothing of it is read.
package net.minecraft.client.gui;

public class Font {
}
