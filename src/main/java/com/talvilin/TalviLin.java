/*
 * Registers the mod's items at startup: one GreatswordItem per WEAPONS entry and six plain
 * crafting materials. Each is stored by id in SWORDS or MATERIALS, in registration order. Those
 * maps feed the creative tab and the loot hook in SurvivalLoot, which is installed last. Each
 * Entry is the single source for its item's stats, rarity, tooltip and ability dispatch.
 */
package com.talvilin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public final class TalviLin implements ModInitializer {
    public static final String MODID = "talvilin";
    /**
     * Keyed by registry path. LinkedHashMap keeps the WEAPONS order, which becomes the creative
     * tab order.
     */
    public static final Map<String, Item> SWORDS = new LinkedHashMap<>();
    public static final Map<String, Item> MATERIALS = new LinkedHashMap<>();

    /**
     * damage and speed are the totals shown to the player. cooldown is in seconds, with 0 meaning
     * a passive effect. onHit chooses hurtEnemy over right-click use. ability and description are
     * tooltip text only, because the behaviour is chosen by id.
     */
    public record Entry(String id, int tier, int damage, float speed, int durability, int cooldown,
                        String ability, String description, boolean onHit) {}

    /**
     * Tier runs from 1 to 4 and sets rarity and tooltip colour. Ids must match the switch cases in
     * GreatswordItem and the names used by SurvivalLoot.
     */
    public static final Entry[] WEAPONS = {
            new Entry("iron_greatsword", 1, 14, 1.15f, 750, 0, "Heavy Strike", "Heavy knockback on hit", true),
            new Entry("steel_greatsword", 1, 15, 1.15f, 900, 0, "Sundering", "20% chance to inflict Weakness I for 3s", true),
            new Entry("heavy_knight_greatsword", 1, 16, 1.00f, 1000, 0, "Stagger", "Slows struck enemies for 2s", true),
            new Entry("ember_greatsword", 1, 14, 1.15f, 950, 0, "Burning Edge", "Ignites targets for 3s", true),
            new Entry("frost_edge", 1, 14, 1.15f, 950, 0, "Frostbite", "Inflicts Slowness II for 2s", true),
            new Entry("venomfang", 2, 17, 1.15f, 1200, 6, "Venom Strike", "On hit: inflicts Poison I for 4s", true),
            new Entry("stormcleaver", 2, 18, 1.10f, 1300, 10, "Thunder Arc", "Right-click: shocks nearby enemies (6 damage)", false),
            new Entry("sunshard_blade", 2, 18, 1.15f, 1300, 8, "Radiance", "On hit: deals 6 bonus damage to undead", true),
            new Entry("moonveil_greatsword", 2, 19, 1.15f, 1400, 14, "Moonstep", "Right-click: grants Speed II for 4s", false),
            new Entry("bonecrusher", 2, 20, 1.00f, 1500, 8, "Crushing Blow", "On hit: knockback and Weakness I for 3s", true),
            new Entry("inferno_colossus", 3, 21, 1.00f, 1900, 16, "Inferno Wave", "Right-click: fiery forward strike (6 damage)", false),
            new Entry("voidrender", 3, 22, 1.10f, 1850, 16, "Voidstep", "Right-click: short collision-safe forward blink", false),
            new Entry("bloodhowl", 3, 23, 1.10f, 1750, 5, "Blood Drain", "On hit: heals wielder for 2 health", true),
            new Entry("soulsplitter", 3, 24, 1.05f, 1850, 10, "Soul Harvest", "On killing blow: Regeneration I for 5s", true),
            new Entry("dragonspine_greatsword", 3, 25, 0.95f, 2050, 18, "Dragon's Wrath", "Right-click: magical frontal wave (8 damage)", false),
            new Entry("worldbreaker", 4, 26, 1.00f, 2600, 20, "Earthshatter", "Right-click: ground shockwave, 9 damage + knockback", false),
            new Entry("eclipse_reaver", 4, 27, 1.00f, 2300, 15, "Eclipse Curse", "On hit: blinds and slows enemies for 3s", true),
            new Entry("celestial_fang", 4, 27, 1.05f, 2300, 18, "Divine Judgment", "Right-click: radiant burst, heals wielder 4 health", false),
            new Entry("doomfire_monarch", 4, 28, 1.00f, 2600, 22, "Hellfire Eruption", "Right-click: fiery burst (10 damage), ignites targets", false),
            new Entry("the_last_greatsword", 4, 30, 1.05f, 3000, 30, "Last Stand", "Right-click: Strength I + Resistance II for 5s", false)
    };

    private static ResourceKey<Item> itemKey(String path) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, path));
    }

    private static Item register(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, itemKey(path), item);
    }

    @Override
    public void onInitialize() {
        for (Entry def : WEAPONS) {
            // The sword modifiers are added to the player's base damage of 1 plus netherite's
            // bonus of 4, and to the base attack speed of 4. For iron_greatsword, 14 and 1.15
            // become modifiers 9 and -2.85, giving a total of 14 damage and 1.15 speed. Netherite
            // also supplies the material defaults, and durability is then overridden per entry.
            var props = new Item.Properties()
                    .setId(itemKey(def.id()))
                    .sword(ToolMaterial.NETHERITE, def.damage() - 5, def.speed() - 4.0f)
                    .durability(def.durability());
            // Tier 1 and any unlisted tier fall back to common rarity.
            Rarity rarity = switch (def.tier()) {
                case 2 -> Rarity.UNCOMMON;
                case 3 -> Rarity.RARE;
                case 4 -> Rarity.EPIC;
                default -> Rarity.COMMON;
            };
            props = props.rarity(rarity);
            SWORDS.put(def.id(), register(def.id(), new GreatswordItem(def, props)));
        }
        for (String id : new String[]{"reinforced_steel", "ancient_blade_fragment", "cursed_weapon_fragment", "infernal_core", "dragonforged_core", "legendary_core"}) {
            // Materials are plain items with no behaviour; they serve only as ingredients and
            // loot.
            MATERIALS.put(id, register(id, new Item(new Item.Properties().setId(itemKey(id)))));
        }

        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath(MODID, "greatswords"));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey, FabricCreativeModeTab.builder()
                .title(Component.literal("Greater Greatswords"))
                .icon(() -> new ItemStack(SWORDS.get("the_last_greatsword")))
                .displayItems((params, output) -> {
                    // Swords are listed first, then materials, each in insertion order.
                    SWORDS.values().forEach(output::accept);
                    MATERIALS.values().forEach(output::accept);
                })
                .build());

        // Called after both maps are filled. Its callback resolves names through them whenever
        // loot tables are built.
        SurvivalLoot.register();
    }
}
