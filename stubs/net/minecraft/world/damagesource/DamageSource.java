// Stand-in for Minecraft's DamageSource: who caused the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public record DamageSource(Entity entity) {
    public Entity getEntity() { return entity; }

    /** Stand-in for Minecraft's DamageSources: the sources an entity hands out. */
    public static final class Sources {
        public DamageSource playerAttack(Player player) {
            return new DamageSource(player);
        }
    }
}
