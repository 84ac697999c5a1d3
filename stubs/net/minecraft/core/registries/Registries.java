// Stand-in for Minecraft's Registries: the keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootTable;

public final class Registries {
    private static final Identifier ROOT = Identifier.parse("root");
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(ROOT, Identifier.parse("item"));
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = new ResourceKey<>(ROOT, Identifier.parse("creative_mode_tab"));
    public static final ResourceKey<Registry<LootTable>> LOOT_TABLE = new ResourceKey<>(ROOT, Identifier.parse("loot_table"));
}
