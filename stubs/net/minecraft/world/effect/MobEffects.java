// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    /**
     * Only eight effects here; Minecraft defines many more.
     */
    public static final Holder<MobEffect> WEAKNESS = new MobEffect("weakness"), SLOWNESS = new MobEffect("slowness"),
            POISON = new MobEffect("poison"), REGENERATION = new MobEffect("regeneration"), BLINDNESS = new MobEffect("blindness"),
            SPEED = new MobEffect("speed"), STRENGTH = new MobEffect("strength"), RESISTANCE = new MobEffect("resistance");
}
