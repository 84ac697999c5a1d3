// Stand-in for Minecraft's EmptyLootItem: an entry that gives nothing.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem {
    public static LootItem emptyItem() { return LootItem.lootTableItem(null); }
}
