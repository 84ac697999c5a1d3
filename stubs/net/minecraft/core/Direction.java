// Stand-in for Minecraft's Direction: the face of a block.
package net.minecraft.core;

public enum Direction { UP }
