// Stand-in for Minecraft's ChatFormatting: the colours a tooltip line is shown in.
package net.minecraft;

public enum ChatFormatting { WHITE, YELLOW, AQUA, LIGHT_PURPLE, GOLD, GRAY, DARK_GRAY, DARK_AQUA }
