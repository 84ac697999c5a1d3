// Stand-in for Minecraft's LivingEntity: position, box, health, effects, fire and motion.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LivingEntity extends Entity {
    public final String type;
    private final double width, height;
    private final float maxHealth;
    public float health, yRot, xRot;
    public double x, y, z;
    public int fireTicks;
    public final double[] motion = new double[3];
    /** The latest effect of each kind. */
    public final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    public Level level;

    public LivingEntity(String type, double width, double height, float maxHealth) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.maxHealth = health = maxHealth;
    }

    /** Stand-in for the holder of an entity's type: its id, checked against a tag's ids. */
    public record Type(String id) {
        public boolean is(Set<String> tag) { return tag.contains(id); }
    }

    public Type typeHolder() { return new Type(type); }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    /** Stands on the feet, centred on x and z. */
    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Replaces any effect of the same kind outright, whereas Minecraft merges them and keeps a
     * stronger or longer one.
     */
    public void addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); }

    public void push(double dx, double dy, double dz) {
        motion[0] += dx;
        motion[1] += dy;
        motion[2] += dz;
    }

    public void igniteForSeconds(float seconds) { fireTicks = Math.round(seconds * 20); }

    public void heal(float amount) { health = Math.min(maxHealth, health + amount); }

    public boolean isAlive() { return health > 0; }

    /**
     * Has no hurt cooldown, so back-to-back hits all land, unlike Minecraft.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public DamageSource.Sources damageSources() { return new DamageSource.Sources(); }

    /**
     * Always succeeds, ignoring the level and the relative set.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot, boolean resetCamera) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }
}
