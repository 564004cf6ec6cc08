// Stand-in for Minecraft's ClientLevel (stubs/): the world that entities are in; nothing of it is read.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
