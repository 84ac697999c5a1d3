// Stand-in for Minecraft's LootPool and its builder: each roll picks one entry, by weight over the total.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.IntSupplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public class LootPool {
    private IntSupplier rolls;
    public final List<LootItem> entries = new ArrayList<>();

    public static LootPool lootPool() { return new LootPool(); }

    public LootPool setRolls(IntSupplier rolls) {
        this.rolls = rolls;
        return this;
    }

    public LootPool add(LootItem entry) {
        entries.add(entry);
        return this;
    }

    public void roll(Random random, List<ItemStack> items) {
        int total = entries.stream().mapToInt(entry -> entry.weight).sum();
        for (int n = rolls.getAsInt(); n > 0; n--) {
            // A pool with zero total weight throws here; Minecraft's yields nothing.
            int pick = random.nextInt(total);
            for (LootItem entry : entries) {
                if ((pick -= entry.weight) < 0) {
                    if (entry.item != null) items.add(new ItemStack(entry.item));
                    break;
                }
            }
        }
    }
}
