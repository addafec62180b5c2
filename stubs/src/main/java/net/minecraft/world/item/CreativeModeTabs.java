// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab keys the mod names, registered with the vanilla items the stand-in has.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

/**
 * Registers each tab at class load, using the first listed item as icon; Minecraft registers its
 * tabs in a bootstrap step, with set icons and far longer item lists.
 */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", "itemGroup.tools", Items.SPYGLASS);
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat", "itemGroup.combat", Items.DIAMOND_SPEAR, Items.TOTEM_OF_UNDYING);
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients", "itemGroup.ingredients",
            Items.STICK, Items.DIAMOND, Items.PAPER, Items.PHANTOM_MEMBRANE, Items.NETHER_STAR, Items.HEART_OF_THE_SEA);

    private static ResourceKey<CreativeModeTab> register(String name, String title, ItemLike... items) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder()
                .title(Component.translatable(title))
                .icon(() -> new ItemStack(items[0]))
                .displayItems((parameters, output) -> {
                    for (ItemLike item : items) {
                        output.accept(item);
                    }
                })
                .build());
        return key;
    }
}
