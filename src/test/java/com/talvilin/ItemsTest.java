/*
 * Checks what loading the mod puts in the item registry, what its creative tab lists and what the
 * tooltips show, reading the tab and tooltips as text from Host commands. Every entry of
 * TalviLin.WEAPONS must be registered with its damage, speed, durability and a rarity picked by
 * tier. The tab must list the weapons in that order, then six material items.
 */
package com.talvilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import org.junit.jupiter.api.Test;
import standin.Host;

class ItemsTest {
    private final Host host = new Host();

    @Test
    void loadingRegistersSwordsAndMaterialsThatTheTabLists() {
        List<String> ids = new ArrayList<>();
        for (TalviLin.Entry def : TalviLin.WEAPONS) {
            ids.add("talvilin:" + def.id());
            // A weapon missing from the registry makes get return null, so this line fails on the
            // properties access.
            Item.Properties p = BuiltInRegistries.ITEM.get(Identifier.fromNamespaceAndPath("talvilin", def.id())).properties;
            assertEquals(def.damage(), p.damage);
            assertEquals(def.speed(), p.speed, 1e-5);
            assertEquals(def.durability(), p.durability);
            // Tiers 1 to 4 map to COMMON, UNCOMMON, RARE and EPIC in turn, so tier 2 gives
            // UNCOMMON.
            assertEquals(List.of(Rarity.COMMON, Rarity.UNCOMMON, Rarity.RARE, Rarity.EPIC).get(def.tier() - 1), p.rarity);
        }
        for (String id : List.of("reinforced_steel", "ancient_blade_fragment", "cursed_weapon_fragment", "infernal_core", "dragonforged_core", "legendary_core")) {
            ids.add("talvilin:" + id);
        }
        // Counts the whole item registry, so any extra item registered anywhere breaks this.
        assertEquals(26, BuiltInRegistries.ITEM.size());
        // The tab's text must hold exactly the weapons in WEAPONS order, then the six materials,
        // and nothing more.
        assertEquals("Greater Greatswords, icon talvilin:the_last_greatsword\n" + String.join("\n", ids) + "\n", host.run("tab"));
    }

    @Test
    void itemTooltipShowsTierAbilityDescriptionAndCooldown() {
        assertEquals("""
                talvilin:iron_greatsword COMMON damage 14.0 speed 1.15 durability 750
                WHITE: Tier 1  •  NORMAL
                GOLD: Ability: Heavy Strike
                GRAY: Heavy knockback on hit
                DARK_GRAY: Passive • On hit
                DARK_AQUA: Hold Shift for survival acquisition
                """, host.run("tooltip iron_greatsword"));
        String venomfang = host.run("tooltip venomfang"), voidrender = host.run("tooltip voidrender");
        // The tier label runs one step ahead of the item's Rarity: tier 2 is UNCOMMON but reads
        // RARE, and tier 4 is EPIC but reads LEGENDARY.
        assertTrue(venomfang.contains("YELLOW: Tier 2  •  RARE\n"));
        // The cooldown line names the trigger: on hit for venomfang, right-click for voidrender.
        assertTrue(venomfang.contains("DARK_AQUA: Cooldown: 6s • On hit\n"));
        assertTrue(voidrender.contains("AQUA: Tier 3  •  EPIC\n"));
        assertTrue(voidrender.contains("DARK_AQUA: Cooldown: 16s • Right-click\n"));
        assertTrue(host.run("tooltip worldbreaker").contains("LIGHT_PURPLE: Tier 4  •  LEGENDARY\n"));
    }

    @Test
    void acquisitionTooltipNeedsShiftOrAdvancedAndASword() {
        // Either Shift held or advanced tooltips adds the how-to-obtain lines at the end. A
        // material shows only its name line, even with Shift.
        for (String mode : List.of("shift", "advanced")) {
            assertTrue(host.run("tooltip soulsplitter " + mode).endsWith("GOLD: How to obtain:\nGRAY: Smithing: Sunshard + Ancient Fragment; or Fortress\n"));
        }
        assertEquals("talvilin:reinforced_steel COMMON\n", host.run("tooltip reinforced_steel shift"));
    }
}
