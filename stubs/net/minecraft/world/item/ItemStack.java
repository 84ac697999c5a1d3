// Stand-in for Minecraft's ItemStack: one of an item.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public Item getItem() { return item; }
}
