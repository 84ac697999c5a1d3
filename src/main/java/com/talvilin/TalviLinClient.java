/*
 * Adds acquisition hints to every greatsword's tooltip, on the client only. Holding Shift, or
 * having advanced tooltips on, shows the text from GreatswordItem.acquisition for the weapon's id.
 * Otherwise a single prompt line is added.
 */
package com.talvilin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class TalviLinClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, context, tooltipFlag, lines) -> {
            // Other items, including the crafting materials, get no extra lines.
            if (!(stack.getItem() instanceof GreatswordItem sword)) {
                return;
            }

            boolean showDetails = Minecraft.getInstance().hasShiftDown() || tooltipFlag.shouldDisplayAllInformation();
            if (showDetails) {
                lines.add(Component.literal("How to obtain:").withStyle(ChatFormatting.GOLD));
                lines.add(Component.literal(GreatswordItem.acquisition(sword.definition().id()))
                        .withStyle(ChatFormatting.GRAY));
            } else {
                lines.add(Component.literal("Hold Shift for survival acquisition")
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
        });
    }
}
