// Stand-in for Minecraft's EntityTypeTags: each tag is the set of entity type ids in it.
package net.minecraft.tags;

import java.util.Set;

public final class EntityTypeTags {
    public static final Set<String> UNDEAD = Set.of("zombie");
}
