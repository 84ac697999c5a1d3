// Stand-in for Fabric API's FabricCreativeModeTab: hands out a creative tab builder.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {
    public static CreativeModeTab builder() {
        return new CreativeModeTab();
    }
}
