// Stand-in for Minecraft's MobEffect: a kind of effect, by name.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffect(String name) implements Holder<MobEffect> {
    @Override
    public String toString() { return name; }
}
