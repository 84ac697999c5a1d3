// Stand-in for Minecraft's Player: what it holds, its cooldowns, and an attack as the game runs it.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {
    public ItemStack mainHand = new ItemStack(null);
    private final Cooldowns cooldowns = new Cooldowns();

    public Player() {
        super("player", 0.6, 1.8, 20);
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }

    public Cooldowns getCooldowns() { return cooldowns; }

    /** The held item's attack damage plus its bonus; when that lands, the item's hurtEnemy. Returns the damage. */
    public float attack(LivingEntity target) {
        Item item = mainHand.getItem();
        DamageSource source = damageSources().playerAttack(this);
        float damage = item.properties.damage + item.getAttackDamageBonus(target, item.properties.damage, source);
        if (target.hurtServer((ServerLevel) level, source, damage)) item.hurtEnemy(mainHand, target, this);
        return damage;
    }

    /** Stand-in for Minecraft's ItemCooldowns: an item cools down until its end tick. */
    public static final class Cooldowns {
        private final Map<Item, Integer> ends = new HashMap<>();
        private int tick;

        public void addCooldown(ItemStack stack, int ticks) { ends.put(stack.getItem(), tick + ticks); }

        public boolean isOnCooldown(ItemStack stack) { return remaining(stack) > 0; }

        public int remaining(ItemStack stack) { return Math.max(0, ends.getOrDefault(stack.getItem(), tick) - tick); }

        public void tick(int ticks) { tick += ticks; }
    }
}
