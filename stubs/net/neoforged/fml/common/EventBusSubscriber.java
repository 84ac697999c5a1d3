// Stand-in for NeoForge's EventBusSubscriber: marks a class whose static listeners join a mod's event bus.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface EventBusSubscriber {
    String modid();

    Dist[] value();
}
