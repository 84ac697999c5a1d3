// Stand-in for Minecraft's Item: keeps its properties; the hooks a weapon overrides do nothing here.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}

    public float getAttackDamageBonus(Entity victim, float baseDamage, DamageSource source) { return 0; }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public String toString() { return properties.id.identifier().toString(); }

    public interface TooltipContext {}

    public static class Properties {
        public ResourceKey<Item> id;
        /** Null unless the item is a sword. */
        public ToolMaterial material;
        public float damage, speed;
        public int durability;
        public Rarity rarity = Rarity.COMMON;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /** Final damage: 1 for the player's base, the material's bonus and attackDamage; final speed: 4 and attackSpeed. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Unlike Minecraft's, this takes no durability, repair or enchanting values from the
            // material; only damage and speed are set.
            this.material = material;
            damage = 1 + material.attackDamageBonus() + attackDamage;
            speed = 4 + attackSpeed;
            return this;
        }

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
