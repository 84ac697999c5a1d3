/*
 * Gives every greatsword one item class whose behaviour is picked at run time by switching on the
 * id of its TalviLin.Entry. On-hit weapons act in hurtEnemy on the server after a hit lands, and
 * right-click weapons act in use. Both start the stack's item cooldown only when the ability
 * actually fired. The helpers effect, knock, blink and area carry out the single abilities, while
 * appendHoverText and acquisition turn the same entry into tooltip text. The sunshard's undead
 * bonus is split: getAttackDamageBonus adds the damage, and hurtEnemy starts the cooldown that
 * suppresses it.
 */
package com.talvilin;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class GreatswordItem extends Item {
    /**
     * Per-weapon stats and flags. Its id selects the ability branch in hurtEnemy and use, and its
     * cooldown is in seconds, with 0 meaning no cooldown at all.
     */
    private final TalviLin.Entry def;

    public GreatswordItem(TalviLin.Entry def, Properties props) {
        super(props);
        this.def = def;
    }

    public TalviLin.Entry definition() { return def; }

    private static void effect(LivingEntity target, Holder<MobEffect> kind, int ticks, int amp) {
        target.addEffect(new MobEffectInstance(kind, ticks, amp));
    }

    /**
     * Pushes the target horizontally away from the attacker, with a fixed 0.2 upward lift. With
     * the target 3 blocks east and 4 north, length is 5 and the unit vector is (0.6, 0.8). An
     * amount of 1.1 times the 0.55 scale then gives a push of about (0.363, 0.2, 0.484).
     */
    private static void knock(LivingEntity target, LivingEntity attacker, double amount) {
        double dx = target.getX() - attacker.getX();
        double dz = target.getZ() - attacker.getZ();
        double length = Math.sqrt(dx * dx + dz * dz);
        // Two entities at the same horizontal spot have no direction to push along, so the
        // division by a near-zero length is skipped and no knockback is applied.
        if (length > 0.0001) {
            target.push((dx / length) * amount * 0.55, 0.2, (dz / length) * amount * 0.55);
        }
    }

    /**
     * Maps a weapon id to a fixed survival-acquisition hint for the client tooltip. Any id not
     * listed falls back to the recipe-viewer text.
     */
    public static String acquisition(String id) {
        return switch (id) {
            case "iron_greatsword", "steel_greatsword", "heavy_knight_greatsword", "ember_greatsword", "frost_edge" ->
                    "Crafting table (reinforced steel and diamonds)";
            case "venomfang" -> "Crafting or Jungle Temple chest";
            case "stormcleaver" -> "Crafting or Shipwreck treasure";
            case "sunshard_blade" -> "Crafting or Desert Pyramid chest";
            case "moonveil_greatsword" -> "Crafting or Stronghold corridor chest";
            case "bonecrusher" -> "Crafting or Dungeon / Mansion chest";
            case "inferno_colossus" -> "Smithing: Ember + Infernal Core; or Bastion";
            case "voidrender" -> "Smithing: Moonveil + Cursed Fragment; or Ancient City";
            case "bloodhowl" -> "Smithing: Venomfang + Cursed Fragment; or Mansion";
            case "soulsplitter" -> "Smithing: Sunshard + Ancient Fragment; or Fortress";
            case "dragonspine_greatsword" -> "Smithing: Heavy Knight + Dragonforged Core; or End City";
            case "worldbreaker" -> "Smithing: Bonecrusher + Legendary Core";
            case "eclipse_reaver" -> "Smithing: Voidrender + Legendary Core";
            case "celestial_fang" -> "Smithing: Soulsplitter + Legendary Core";
            case "doomfire_monarch" -> "Smithing: Inferno Colossus + Legendary Core";
            case "the_last_greatsword" -> "Smithing: Dragonspine + Legendary Core";
            default -> "See recipe viewer";
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, tooltip, flag);
        // Tiers 1 to 3 get their own colour and label. Any other tier value, including 4, is shown
        // as legendary.
        ChatFormatting hue = switch (def.tier()) {
            case 1 -> ChatFormatting.WHITE;
            case 2 -> ChatFormatting.YELLOW;
            case 3 -> ChatFormatting.AQUA;
            default -> ChatFormatting.LIGHT_PURPLE;
        };
        String label = switch (def.tier()) {
            case 1 -> "NORMAL";
            case 2 -> "RARE";
            case 3 -> "EPIC";
            default -> "LEGENDARY";
        };
        tooltip.accept(Component.literal("Tier " + def.tier() + "  •  " + label).withStyle(hue));
        tooltip.accept(Component.literal("Ability: " + def.ability()).withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.literal(def.description()).withStyle(ChatFormatting.GRAY));
        // A positive cooldown is printed in seconds together with its trigger, taken from onHit.
        // Weapons with no cooldown are described as passive on-hit effects.
        if (def.cooldown() > 0) {
            tooltip.accept(Component.literal("Cooldown: " + def.cooldown() + "s • " + (def.onHit() ? "On hit" : "Right-click")).withStyle(ChatFormatting.DARK_AQUA));
        } else {
            tooltip.accept(Component.literal("Passive • On hit").withStyle(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public float getAttackDamageBonus(Entity victim, float baseDamage, DamageSource source) {
        // Adds 6 damage only for the sunshard blade striking a living undead, and only while the
        // player holds this item in the main hand and it is not cooling down. Because hurtEnemy
        // starts the 8-second cooldown after an undead hit, the bonus applies to the first such
        // hit and then returns 0 until the cooldown ends. Every other weapon and case returns 0.
        if (!"sunshard_blade".equals(def.id())) return 0.0f;
        if (!(victim instanceof LivingEntity living) || !living.typeHolder().is(EntityTypeTags.UNDEAD)) return 0.0f;
        if (!(source.getEntity() instanceof Player player)) return 0.0f;
        if (player.getMainHandItem().getItem() != this) return 0.0f;
        if (player.getCooldowns().isOnCooldown(player.getMainHandItem())) return 0.0f;
        return 6.0f;
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.hurtEnemy(stack, target, attacker);
        // Abilities run only on the server, only when a player made the hit, and only for weapons
        // flagged as on-hit. Right-click weapons are handled by use instead.
        if (!(attacker.level() instanceof ServerLevel) || !(attacker instanceof Player player) || !def.onHit()) return;
        // Weapons with cooldown 0 skip this check, so their effects can trigger on every hit.
        if (def.cooldown() > 0 && player.getCooldowns().isOnCooldown(stack)) return;

        // activated defaults to true so that plain effect branches count as fired. Branches with a
        // condition overwrite it, and only a fired ability starts a cooldown.
        boolean activated = true;
        switch (def.id()) {
            case "iron_greatsword" -> knock(target, attacker, 1.1);
            case "steel_greatsword" -> {
                // A 20% roll: nextFloat is uniform on [0, 1), so values below 0.20 apply Weakness
                // for 60 ticks, which is 3 seconds.
                activated = ThreadLocalRandom.current().nextFloat() < 0.20f;
                if (activated) effect(target, MobEffects.WEAKNESS, 60, 0);
            }
            case "heavy_knight_greatsword" -> effect(target, MobEffects.SLOWNESS, 40, 0);
            case "ember_greatsword" -> target.igniteForSeconds(3.0f);
            case "frost_edge" -> effect(target, MobEffects.SLOWNESS, 40, 1);
            case "venomfang" -> effect(target, MobEffects.POISON, 80, 0);
            // Applies no effect itself. The damage comes from getAttackDamageBonus, and this line
            // only decides whether the hit starts the cooldown, which happens for undead targets.
            case "sunshard_blade" -> activated = target.typeHolder().is(EntityTypeTags.UNDEAD);
            case "bonecrusher" -> { knock(target, attacker, 1.7); effect(target, MobEffects.WEAKNESS, 60, 0); }
            case "bloodhowl" -> player.heal(2.0f);
            case "soulsplitter" -> {
                // Counts as fired only when the hit left the target dead, and then gives the
                // wielder Regeneration for 100 ticks.
                activated = !target.isAlive();
                if (activated) effect(player, MobEffects.REGENERATION, 100, 0);
            }
            case "eclipse_reaver" -> { effect(target, MobEffects.BLINDNESS, 60, 0); effect(target, MobEffects.SLOWNESS, 60, 0); }
            // An id without an on-hit branch does nothing and starts no cooldown.
            default -> activated = false;
        }

        // Cooldowns are given in ticks at 20 per second, so venomfang's 6 seconds become 120
        // ticks.
        if (activated && def.cooldown() > 0) {
            player.getCooldowns().addCooldown(stack, 20 * def.cooldown());
        }
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // PASS leaves on-hit and cooldown-free weapons to the default right-click handling. A
        // stack that is still cooling down gets FAIL before anything else runs.
        if (def.onHit() || def.cooldown() <= 0) return InteractionResult.PASS;
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.FAIL;
        // The client reports success without acting, so the ability and its cooldown are applied
        // once, by the server branch below.
        if (!(level instanceof ServerLevel server)) return InteractionResult.SUCCESS;

        boolean activated = true;
        switch (def.id()) {
            case "stormcleaver" -> area(server, player, 5.0, 6.0f, false, false, 0, false);
            case "moonveil_greatsword" -> effect(player, MobEffects.SPEED, 80, 1);
            case "inferno_colossus" -> area(server, player, 5.0, 6.0f, true, false, 4, true);
            // Voidstep counts as fired only if blink actually moved the player.
            case "voidrender" -> activated = blink(server, player);
            case "dragonspine_greatsword" -> area(server, player, 6.0, 8.0f, false, false, 0, true);
            case "worldbreaker" -> area(server, player, 5.0, 9.0f, false, true, 0, false);
            case "celestial_fang" -> { area(server, player, 5.0, 7.0f, false, false, 0, false); player.heal(4.0f); }
            case "doomfire_monarch" -> area(server, player, 5.0, 10.0f, true, false, 5, false);
            case "the_last_greatsword" -> { effect(player, MobEffects.STRENGTH, 100, 0); effect(player, MobEffects.RESISTANCE, 100, 1); }
            default -> activated = false;
        }

        // A failed blink or an unknown id returns FAIL without a cooldown, so the player can try
        // again at once.
        if (!activated) return InteractionResult.FAIL;
        player.getCooldowns().addCooldown(stack, 20 * def.cooldown());
        return InteractionResult.SUCCESS;
    }

    /**
     * Moves the player up to 4 blocks straight along the horizontal facing, ignoring pitch. A yaw
     * of 0 gives the direction (0, 1), which is +Z.
     */
    private static boolean blink(ServerLevel level, Player player) {
        double yaw = Math.toRadians(player.getYRot());
        double vx = -Math.sin(yaw), vz = Math.cos(yaw);
        double allowed = 0.0;
        AABB bounds = player.getBoundingBox();
        // Tests 0.5, 1.0 and so on up to 4.0 blocks in turn. The scan stops at the first spot
        // whose moved bounding box would collide, or whose block just below the feet has no sturdy
        // top face. allowed is therefore the farthest distance reached with every earlier step
        // clear and floored.
        for (double d = 0.5; d <= 4.0; d += 0.5) {
            double nx = player.getX() + vx * d;
            double nz = player.getZ() + vz * d;
            if (!level.noCollision(player, bounds.move(vx * d, 0.0, vz * d))) break;
            BlockPos floor = BlockPos.containing(nx, player.getY() - 0.01, nz);
            if (!level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)) break;
            allowed = d;
        }
        // If even the first half-block step fails, nothing happens and use returns FAIL.
        if (allowed < 0.5) return false;
        return player.teleportTo(level, player.getX() + vx * allowed, player.getY(), player.getZ() + vz * allowed, Set.of(), player.getYRot(), player.getXRot(), false);
    }

    private static void area(ServerLevel level, Player player, double radius, float damage, boolean ignite, boolean knockback, int fireSeconds, boolean forwardOnly) {
        // The query box is the player's box grown by radius on every axis, so it is a cuboid. The
        // loop below narrows it to a horizontal circle, with no height limit beyond the box.
        List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius), e -> e != player && e.isAlive());
        DamageSource source = player.damageSources().playerAttack(player);
        double yaw = Math.toRadians(player.getYRot());
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        for (LivingEntity victim : victims) {
            double dx = victim.getX() - player.getX();
            double dz = victim.getZ() - player.getZ();
            double dist2 = dx * dx + dz * dz;
            if (dist2 > radius * radius) continue;
            // For frontal attacks the offset must point ahead: its dot product with the facing
            // must be at least 0.4 times the distance, a cone of roughly 66 degrees either side. A
            // victim 3 blocks straight ahead gives 3 ≥ 1.2 and is hit. One 3 blocks to the side
            // gives 0 and is skipped.
            if (forwardOnly && (dx * fx + dz * fz) < 0.4 * Math.sqrt(dist2)) continue;
            // Fire and knockback follow only when hurtServer reports that the damage was applied,
            // so targets that rejected the damage get neither.
            if (victim.hurtServer(level, source, damage)) {
                if (ignite) victim.igniteForSeconds(fireSeconds);
                if (knockback) knock(victim, player, 2.0);
            }
        }
    }
}
