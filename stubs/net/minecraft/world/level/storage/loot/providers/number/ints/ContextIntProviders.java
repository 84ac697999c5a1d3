// Stand-in for Minecraft's ContextIntProviders: how many times a pool rolls.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import java.util.function.IntSupplier;

public final class ContextIntProviders {
    public static IntSupplier exactly(int n) { return () -> n; }
}
