/*
 * Drives the swords through text commands on a Host: spawn places a mob, hit attacks mob N with a
 * named sword, use right-clicks one, wait passes time in seconds, and block or dig change the
 * terrain. Mobs are numbered for hit in spawn order, starting at 1. Each test checks the printed
 * result, the mobs' health, fire, motion and effects, and the ticks left on the held sword's
 * cooldown. Wait runs at 20 ticks a second: 7.95 s leaves 1 of 160 ticks.
 */
package com.talvilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import standin.Host;

class CombatTest {
    private final Host host = new Host();

    /**
     * Returns the last entry of the level's entity list, so it expects spawn to append the new mob
     * there.
     */
    private LivingEntity spawn(String kind, double x, double z) {
        host.run("spawn " + kind + " " + x + " " + z);
        return host.level.entities.get(host.level.entities.size() - 1);
    }

    /**
     * Reads the sword now in the main hand, which each hit or use command sets.
     */
    private int cooldown() {
        return host.player.getCooldowns().remaining(host.player.mainHand);
    }

    @Test
    void hitDealsTheSwordsDamageAndRunsItsOnHitAbility() {
        spawn("iron_golem", 3, 0.5);
        String out = host.run("hit venomfang 1");
        // 17 is venomfang's damage. The golem's 100 health drops to 83, and it gets poison for 80
        // ticks.
        assertTrue(out.startsWith("Damage 17.0\n"), out);
        assertTrue(out.endsWith(", cooldown 120\n1 iron_golem at 3.00 0.00 0.50, health 83.0, fire 0, motion 0.00 0.00 0.00, effects [poison 80 ticks amplifier 0]\n"), out);
    }

    @Test
    void rightClickRunsTheAbilityOnceACooldown() {
        LivingEntity near = spawn("zombie", -1.5, 0.5);
        assertTrue(host.run("use stormcleaver").startsWith("SUCCESS\n"));
        // The zombie starts at 20, so the strike took 6. A second use inside the cooldown fails
        // and leaves its health alone.
        assertEquals(14, near.health);
        assertTrue(host.run("use stormcleaver").startsWith("FAIL\n"));
        assertEquals(14, near.health);
        // Ten seconds is 200 ticks. That is long enough for the next strike to land, taking the
        // zombie from 14 to 8.
        host.run("wait 10");
        assertTrue(host.run("use stormcleaver").startsWith("SUCCESS\n"));
        assertEquals(8, near.health);
    }

    @Test
    void cooldownStartsOnlyWhenTheAbilityFiredAndBlocksItUntilItRunsOut() {
        spawn("iron_golem", 3, 0.5);
        spawn("zombie", -1.5, 0.5);
        spawn("zombie", 0.5, 2);
        // The golem takes sunshard's 18 with no bonus and starts no cooldown. The zombie then
        // takes 18 + 6 and starts 160 ticks.
        assertTrue(host.run("hit sunshard_blade 1").startsWith("Damage 18.0\n"));
        assertEquals(0, cooldown());
        assertTrue(host.run("hit sunshard_blade 2").startsWith("Damage 24.0\n"));
        assertEquals(160, cooldown());
        // 7.95 s is 159 ticks, leaving 1. Even that one tick withholds the bonus, and the next
        // 0.05 s brings it back.
        host.run("wait 7.95");
        assertTrue(host.run("hit sunshard_blade 3").startsWith("Damage 18.0\n"));
        assertEquals(1, cooldown());
        host.run("wait 0.05");
        assertTrue(host.run("hit sunshard_blade 3").startsWith("Damage 24.0\n"));

        // Soulsplitter has its own cooldown, so 0 here shows that its ability did not fire on the
        // golem.
        host.run("hit soulsplitter 1");
        assertTrue(host.player.effects.isEmpty());
        assertEquals(0, cooldown());
        // This zombie is mob 4. Hit at 5 health, it gives the player 100 ticks of regeneration and
        // starts a 200-tick cooldown.
        spawn("zombie", 0.5, -2).health = 5;
        host.run("hit soulsplitter 4");
        assertEquals("[regeneration 100 ticks amplifier 0]", host.player.effects.values().toString());
        assertEquals(200, cooldown());
    }

    @Test
    void sunshardBonusOnlyAgainstUndeadFromTheMainHand() {
        LivingEntity golem = spawn("iron_golem", 3, 0.5), zombie = spawn("zombie", 0.5, 2);
        var sunshard = TalviLin.SWORDS.get("sunshard_blade");
        var source = host.player.damageSources().playerAttack(host.player);
        // The hit leaves iron_greatsword in hand, so sunshard's bonus is 0 even against a zombie.
        host.run("hit iron_greatsword 1");
        assertEquals(0, sunshard.getAttackDamageBonus(zombie, 18, source));
        host.run("hit sunshard_blade 1");
        // With sunshard held, the bonus is 6 against the zombie, an undead type, and 0 against the
        // golem.
        assertEquals(0, sunshard.getAttackDamageBonus(golem, 18, source));
        assertEquals(6, sunshard.getAttackDamageBonus(zombie, 18, source));
    }

    @Test
    void knockbackPushesAwayFromTheAttacker() {
        spawn("zombie", 2.5, 2.5);
        spawn("zombie", -1.5, -1.5);
        host.run("hit iron_greatsword 1");
        String out = host.run("hit iron_greatsword 2");
        // Zombies on opposite diagonals get equal and opposite horizontal pushes and the same 0.20
        // upward. Each is at 6 health after taking 14 from 20.
        assertTrue(out.contains("1 zombie at 2.50 0.00 2.50, health 6.0, fire 0, motion 0.43 0.20 0.43,"), out);
        assertTrue(out.contains("2 zombie at -1.50 0.00 -1.50, health 6.0, fire 0, motion -0.43 0.20 -0.43,"), out);
    }

    @Test
    void usePassesForOnHitSwordsAndRunsNothingOnAClient() {
        assertTrue(host.run("use venomfang").startsWith("PASS\n"));
        assertTrue(host.run("use iron_greatsword").startsWith("PASS\n"));
        host.run("use moonveil_greatsword");
        var moonveil = host.player.mainHand.getItem();
        host.player.effects.clear();
        host.run("wait 14");
        // Given a plain Level instead of a ServerLevel, use still returns SUCCESS, but it gives no
        // effect and starts no cooldown.
        assertEquals(InteractionResult.SUCCESS, moonveil.use(new Level(), host.player, InteractionHand.MAIN_HAND));
        assertTrue(host.player.effects.isEmpty());
        assertEquals(0, cooldown());
    }

    @Test
    void areaStrikeKeepsToRadiusAndConeAndHarmsOnlyWhatItHurt() {
        LivingEntity front = spawn("iron_golem", 0.5, 5), behind = spawn("iron_golem", 0.5, -3), side = spawn("iron_golem", 4.5, 0.5), far = spawn("iron_golem", 4.5, 4.5);
        // Only the golem ahead takes damage: 6 points and 80 fire ticks, which is 4 s. The golems
        // behind, beside and far off diagonally are untouched.
        host.run("use inferno_colossus");
        assertEquals(94, front.health);
        assertEquals(80, front.fireTicks);
        for (LivingEntity missed : new LivingEntity[]{behind, side, far}) {
            assertEquals(100, missed.health);
            assertEquals(0, missed.fireTicks);
        }
        // Worldbreaker reaches the golem behind, dealing 9 and pushing it toward -z, yet it still
        // misses the far diagonal golem.
        host.run("use worldbreaker");
        assertEquals(91, behind.health);
        assertTrue(behind.motion[2] < 0);
        assertEquals(100, far.health);
        assertEquals(0, far.motion[2]);
    }

    @Test
    void blinkStopsBeforeAWallOrAGapAndFailsWhenNoStepIsClear() {
        // Blink moves along +z and stops in the last clear spot, so a block at z 3 leaves the
        // player at 2.5.
        host.run("block 0 0 3");
        assertTrue(host.run("use voidrender").startsWith("SUCCESS\n"));
        assertEquals(2.5, host.player.z, 1e-9);

        Host gap = new Host();
        // Removing the floor under z 2 stops the blink one step short, at 1.5.
        gap.run("dig 0 -1 2");
        gap.run("use voidrender");
        assertEquals(1.5, gap.player.z, 1e-9);

        Host wall = new Host();
        // With a block right ahead, no step is clear, so use fails, the player stays put and no
        // cooldown starts.
        wall.run("block 0 0 1");
        assertTrue(wall.run("use voidrender").startsWith("FAIL\n"));
        assertEquals(0.5, wall.player.z, 1e-9);
        assertEquals(0, wall.player.getCooldowns().remaining(wall.player.mainHand));
    }
}
