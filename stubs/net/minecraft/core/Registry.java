// Stand-in for Minecraft's Registry: values by id, in registration order; each id registers once.
package net.minecraft.core;

import java.util.LinkedHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> extends LinkedHashMap<Identifier, T> {
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.putIfAbsent(key.identifier(), value) != null) {
            throw new IllegalStateException("Already registered: " + key.identifier());
        }
        return value;
    }
}
