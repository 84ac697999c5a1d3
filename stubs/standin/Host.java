// The stand-in host: loads the mod as Fabric Loader does and plays the game's part from a console, one command a line.
package standin;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvilin.TalviLin;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Plays the game's part from a console so the mod's items, tooltips, combat and loot can be tried
 * out. The static block reads fabric.mod.json and runs the mod's entrypoints before any Host
 * exists, so registries and event listeners are filled first. The constructor lays a 17 by 17
 * floor at height -1 and puts the player at entity index 0. run dispatches one command a line and,
 * after hit, use, hurt or wait, prints the player's state and that of every mob.
 */
public final class Host {
    static {
        // Each main entrypoint named in fabric.mod.json, then each client one, once per run.
        try {
            // Unlike Fabric Loader, which also accepts entrypoint entries written as objects with
            // an adapter and references to fields or methods, this reads each entry only as a
            // plain class name and builds it through its no-argument constructor.
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
            for (String side : List.of("main", "client")) {
                for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                    Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Entity 0 is the player; mob n is entity n. */
    public final ServerLevel level = new ServerLevel();
    public final Player player = new Player();
    public final Map<Identifier, LootTable> tables = new HashMap<>();
    public Random random = new Random();

    public Host() {
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) level.solid.add(new BlockPos(x, -1, z));
        }
        player.x = player.z = 0.5;
        level.addFreshEntity(player);
    }

    public static void main(String[] args) {
        Host host = new Host();
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            if (!line.isEmpty()) System.out.print(host.run(line));
        }
    }

    /** Runs one console command and returns what it prints. */
    public String run(String line) {
        String[] w = line.split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            switch (w[0]) {
                case "tab" -> {
                    for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
                        out.append(tab.title.text()).append(", icon ").append(tab.icon.get().getItem()).append('\n');
                        tab.items().forEach(item -> out.append(item).append('\n'));
                    }
                }
                case "tooltip" -> {
                    Item item = item(w[1]);
                    if (item == null) return "Unknown item: " + w[1] + "\n";
                    Item.Properties p = item.properties;
                    out.append(item).append(' ').append(p.rarity);
                    if (p.material != null) out.append(String.format(" damage %.1f speed %.2f durability %d", p.damage, p.speed, p.durability));
                    out.append('\n');
                    String mode = w.length > 2 ? w[2] : "";
                    Minecraft.getInstance().shiftDown = mode.equals("shift");
                    TooltipFlag flag = () -> mode.equals("advanced");
                    ItemStack stack = new ItemStack(item);
                    List<Component> lines = new ArrayList<>();
                    item.appendHoverText(stack, null, null, lines::add, flag);
                    ItemTooltipCallback.EVENT.forEach(callback -> callback.getTooltip(stack, null, flag, lines));
                    lines.forEach(c -> out.append(c.style()).append(": ").append(c.text()).append('\n'));
                }
                case "spawn" -> {
                    LivingEntity mob = switch (w[1]) {
                        case "zombie" -> new LivingEntity("zombie", 0.6, 1.95, 20);
                        case "iron_golem" -> new LivingEntity("iron_golem", 1.4, 2.7, 100);
                        default -> throw new IllegalArgumentException("Unknown kind: " + w[1]);
                    };
                    mob.x = number(w[2]);
                    mob.z = number(w[3]);
                    level.addFreshEntity(mob);
                    out.append("Mob ").append(level.entities.size() - 1).append('\n');
                }
                case "block" -> level.solid.add(BlockPos.containing(number(w[1]), number(w[2]), number(w[3])));
                case "dig" -> level.solid.remove(BlockPos.containing(number(w[1]), number(w[2]), number(w[3])));
                case "face" -> player.yRot = (float) number(w[1]);
                case "hurt" -> player.hurtServer(level, null, (float) number(w[1]));
                case "hit" -> {
                    Player attacker = hold(w[1]);
                    int n = whole(w[2]);
                    if (n < 1 || n >= level.entities.size()) return "No mob " + w[2] + "\n";
                    out.append("Damage ").append(attacker.attack(level.entities.get(n))).append('\n');
                }
                case "use" -> out.append(hold(w[1]).mainHand.getItem().use(level, player, InteractionHand.MAIN_HAND)).append('\n');
                case "wait" -> player.getCooldowns().tick((int) Math.round(number(w[1]) * 20));
                case "loot" -> {
                    int opens = whole(w[2]);
                    if (opens < 1) return "Opens must be a whole number above 0: " + w[2] + "\n";
                    LootTable table = table(Identifier.parse(w[1]));
                    Map<String, Integer> counts = new TreeMap<>();
                    for (; opens > 0; opens--) {
                        table.getRandomItems(random).forEach(s -> counts.merge(s.getItem().toString(), 1, Integer::sum));
                    }
                    counts.forEach((id, count) -> out.append(id).append(' ').append(count).append('\n'));
                    if (counts.isEmpty()) out.append("nothing\n");
                }
                default -> out.append("Unknown command: ").append(w[0]).append('\n');
            }
        } catch (IllegalArgumentException e) {
            return e.getMessage() + "\n";
        } catch (IndexOutOfBoundsException e) {
            return "Missing argument for " + w[0] + "\n";
        }
        if (List.of("hit", "use", "hurt", "wait").contains(w[0])) {
            out.append(describe(player)).append(", cooldown ").append(player.getCooldowns().remaining(player.mainHand)).append('\n');
            for (int n = 1; n < level.entities.size(); n++) out.append(n).append(' ').append(describe(level.entities.get(n))).append('\n');
        }
        return out.toString();
    }

    /** Loads a table the first time it is asked for: no entries of its own, then every MODIFY listener. */
    public LootTable table(Identifier id) {
        return tables.computeIfAbsent(id, key -> {
            LootTable table = new LootTable();
            LootTableEvents.MODIFY.forEach(listener -> listener.modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE, key), table, "vanilla", null));
            return table;
        });
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(Identifier.fromNamespaceAndPath(TalviLin.MODID, id));
    }

    private Player hold(String sword) {
        Item item = item(sword);
        if (item == null || item.properties.material == null) throw new IllegalArgumentException("Unknown sword: " + sword);
        player.mainHand = new ItemStack(item);
        return player;
    }

    /** A whole number above 0, or 0 for any other word. */
    private static int whole(String word) {
        return word.matches("\\d+") ? Integer.parseInt(word) : 0;
    }

    private static double number(String word) {
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + word);
        }
    }

    private static String describe(LivingEntity e) {
        return String.format("%s at %.2f %.2f %.2f, %s, fire %d, motion %.2f %.2f %.2f, effects %s", e.type, e.x, e.y, e.z,
                e.isAlive() ? "health " + e.health : "dead", e.fireTicks, e.motion[0], e.motion[1], e.motion[2], e.effects.values());
    }
}
