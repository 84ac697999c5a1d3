// Stand-in for Minecraft's ToolMaterial: the attack damage bonus a tool gets.
package net.minecraft.world.item;

public record ToolMaterial(float attackDamageBonus) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(4);
}
