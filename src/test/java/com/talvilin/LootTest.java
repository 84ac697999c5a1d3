/*
 * Checks the mod's additions to chest loot tables, both by sampling many rolls and by inspecting
 * the pools. Each added drop sits in its own pool beside an empty entry, and their weights sum to
 * 10000. A weight of 150 is therefore a 1.5% chance per roll.
 */
package com.talvilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import org.junit.jupiter.api.Test;
import standin.Host;

class LootTest {
    private final Host host = new Host();

    @Test
    void chestYieldsOnlyItsListedDropsAtTheirChances() {
        // A fixed seed makes the 20000 rolls repeatable.
        host.random = new Random(7);
        Map<String, Integer> counts = new HashMap<>();
        for (String line : host.run("loot minecraft:chests/woodland_mansion 20000").split("\n")) {
            counts.put(line.split(" ")[0], Integer.parseInt(line.split(" ")[1]));
        }
        Map<String, Integer> expected = Map.of("talvilin:bloodhowl", 300, "talvilin:bonecrusher", 1000, "talvilin:cursed_weapon_fragment", 2400);
        // The key sets must match, so no other item may drop from this chest.
        assertEquals(expected.keySet(), counts.keySet());
        // Each count may miss by up to 20%. For example, bonecrusher expects 1000 of 20000 chests
        // (5%), so it must land between 800 and 1200.
        expected.forEach((id, count) -> assertEquals(count, counts.get(id), count * 0.2, id));
    }

    @Test
    void eachDropGetsItsOwnPoolWeightedAgainstTheEmptyRest() {
        LootTable table = host.table(Identifier.parse("minecraft:chests/ancient_city"));
        assertEquals(2, table.pools.size());
        // Pool 1 is voidrender's: 150 against an empty 9850 gives 1.5%.
        LootPool voidrender = table.pools.get(1);
        assertEquals("talvilin:voidrender", voidrender.entries.get(0).item.toString());
        assertEquals(150, voidrender.entries.get(0).weight);
        assertNull(voidrender.entries.get(1).item);
        assertEquals(9850, voidrender.entries.get(1).weight);
        // A chest that gets no drops from the mod keeps an empty pool list.
        assertTrue(host.table(Identifier.parse("minecraft:chests/village/village_weaponsmith")).pools.isEmpty());
    }
}
