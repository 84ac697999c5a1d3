/*
 * Adds lines to item tooltips on the client: for greatsword items it shows a gold heading and gray
 * acquisition text while Shift is held, otherwise a single hint to hold Shift.
 */
package com.talvilin;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = TalviLin.MODID, value = Dist.CLIENT)
public final class ClientOnlyTooltipEvent {
    @SubscribeEvent
    public static void addAcquisitionTooltip(ItemTooltipEvent event) {
        // Other items get no added lines; the pattern binding gives the item's definition for the
        // lookup.
        if (!(event.getItemStack().getItem() instanceof GreatswordItem item)) {
            return;
        }
        // Shift is read each time the event fires, not stored.
        if (Minecraft.getInstance().hasShiftDown()) {
            event.getToolTip().add(Component.literal("How to obtain:").withStyle(ChatFormatting.GOLD));
            // The text comes from the item definition's id.
            event.getToolTip().add(Component.literal(GreatswordItem.acquisition(item.definition().id())).withStyle(ChatFormatting.GRAY));
        } else {
            event.getToolTip().add(Component.literal("Hold Shift for survival acquisition").withStyle(ChatFormatting.DARK_AQUA));
        }
    }
}
