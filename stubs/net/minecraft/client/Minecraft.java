// Stand-in for Minecraft's client: tells whether Shift is held, as the host sets it.
package net.minecraft.client;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public boolean shiftDown;

    public static Minecraft getInstance() { return INSTANCE; }

    public boolean hasShiftDown() { return shiftDown; }
}
