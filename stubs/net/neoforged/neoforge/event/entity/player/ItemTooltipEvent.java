// Stand-in for NeoForge's ItemTooltipEvent: the stack whose tooltip is built, and its lines.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class ItemTooltipEvent extends Event {
    public abstract ItemStack getItemStack();

    public abstract List<Component> getToolTip();
}
