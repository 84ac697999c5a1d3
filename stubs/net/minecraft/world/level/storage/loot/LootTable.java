// Stand-in for Minecraft's LootTable and its builder: pools rolled one after another.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public final List<LootPool> pools = new ArrayList<>();

    public LootTable withPool(LootPool pool) {
        pools.add(pool);
        return this;
    }

    public List<ItemStack> getRandomItems(Random random) {
        List<ItemStack> items = new ArrayList<>();
        pools.forEach(pool -> pool.roll(random, items));
        return items;
    }
}
