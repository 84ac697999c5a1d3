/*
 * Adds each listed weapon or material to vanilla chest loot tables as its own extra one-roll pool,
 * so every drop has an independent chance. register() first fills CHESTS, keyed by loot table id.
 * It then installs a loot table MODIFY callback that looks up each table as it is built. The
 * callback resolves item names through TalviLin's SWORDS and MATERIALS maps, which must already be
 * filled by then.
 */
package com.talvilin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

public final class SurvivalLoot {
    /**
     * item is a registry path found in SWORDS or MATERIALS. chance is a per-chest probability
     * between 0 and 1.
     */
    private record Drop(String item, float chance) {}

    private static final Map<Identifier, List<Drop>> CHESTS = new LinkedHashMap<>();

    /**
     * Groups drops by the parsed table id and creates the list on first use, so one table can hold
     * several independent drops.
     */
    private static void register(String table, String item, float chance) {
        CHESTS.computeIfAbsent(Identifier.parse(table), key -> new ArrayList<>())
                .add(new Drop(item, chance));
    }

    public static void register() {
        register("minecraft:chests/ancient_city", "cursed_weapon_fragment", 0.12f);
        register("minecraft:chests/ancient_city", "voidrender", 0.015f);
        register("minecraft:chests/bastion_treasure", "infernal_core", 0.12f);
        register("minecraft:chests/bastion_treasure", "inferno_colossus", 0.015f);
        register("minecraft:chests/desert_pyramid", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/desert_pyramid", "sunshard_blade", 0.05f);
        register("minecraft:chests/end_city_treasure", "dragonforged_core", 0.12f);
        register("minecraft:chests/end_city_treasure", "dragonspine_greatsword", 0.015f);
        register("minecraft:chests/jungle_temple", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/jungle_temple", "venomfang", 0.05f);
        register("minecraft:chests/nether_bridge", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/nether_bridge", "soulsplitter", 0.015f);
        register("minecraft:chests/shipwreck_treasure", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/shipwreck_treasure", "stormcleaver", 0.05f);
        register("minecraft:chests/simple_dungeon", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/simple_dungeon", "bonecrusher", 0.05f);
        register("minecraft:chests/stronghold_corridor", "ancient_blade_fragment", 0.12f);
        register("minecraft:chests/stronghold_corridor", "moonveil_greatsword", 0.05f);
        register("minecraft:chests/woodland_mansion", "bloodhowl", 0.015f);
        register("minecraft:chests/woodland_mansion", "bonecrusher", 0.05f);
        register("minecraft:chests/woodland_mansion", "cursed_weapon_fragment", 0.12f);

        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            List<Drop> drops = CHESTS.get(key.identifier());
            // Tables with no registered drops are left unchanged.
            if (drops == null) return;

            for (Drop drop : drops) {
                Item item = TalviLin.SWORDS.get(drop.item());
                if (item == null) item = TalviLin.MATERIALS.get(drop.item());
                // Names found in neither map are skipped rather than failing the whole table.
                if (item == null) continue;

                // The chance becomes a weight out of 10000 against an empty entry in a one-roll pool.
                int weight = Math.round(drop.chance() * 10_000);
                // A chance of 0.015 gives weight 150 against 9850 for the empty entry. A chance
                // below 0.00005 rounds to 0, and that drop is left out because it could never
                // roll.
                if (weight == 0) continue;

                // Each drop gets its own pool, so the mansion's bloodhowl and bonecrusher roll
                // separately and can both appear in one chest.
                tableBuilder.withPool(LootPool.lootPool()
                        .setRolls(ContextIntProviders.exactly(1))
                        .add(LootItem.lootTableItem(item).setWeight(weight))
                        .add(EmptyLootItem.emptyItem().setWeight(10_000 - weight)));
            }
        });
    }
}
