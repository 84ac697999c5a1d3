// Stand-in for Minecraft's ServerLevel: the level on which the server runs the game.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {}
