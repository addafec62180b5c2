// Stand-in for Minecraft's Items: the vanilla items the mod names, registered into BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.SwingAnimation;

/**
 * Registers each item at class load as a plain Item with at most stack size, rarity or a swing
 * animation; Minecraft uses Item subclasses for several of these, and its armour pieces also carry
 * durability, an equippable slot, armour attributes and a repair material, none of which are set
 * here.
 */
public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item.Properties());
    public static final Item NETHER_STAR = register("nether_star", new Item.Properties().rarity(Rarity.RARE));
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item SPYGLASS = register("spyglass", new Item.Properties().stacksTo(1));
    /**
     * Lacks the death protection component that Minecraft's totem carries.
     */
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    public static final Item DIAMOND_SPEAR = register("diamond_spear", new Item.Properties().stacksTo(1)
            .component(DataComponents.SWING_ANIMATION, new SwingAnimation(SwingAnimationType.STAB)));
    public static final Item PLAYER_HEAD = register("player_head", new Item.Properties().rarity(Rarity.UNCOMMON));
    // Armour tiers a mob may be given (Mob.getEquipmentForSlot).
    public static final Item LEATHER_HELMET = register("leather_helmet", new Item.Properties().stacksTo(1));
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", new Item.Properties().stacksTo(1));
    public static final Item LEATHER_LEGGINGS = register("leather_leggings", new Item.Properties().stacksTo(1));
    public static final Item LEATHER_BOOTS = register("leather_boots", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_HELMET = register("golden_helmet", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_LEGGINGS = register("golden_leggings", new Item.Properties().stacksTo(1));
    public static final Item GOLDEN_BOOTS = register("golden_boots", new Item.Properties().stacksTo(1));
    public static final Item CHAINMAIL_HELMET = register("chainmail_helmet", new Item.Properties().stacksTo(1));
    public static final Item CHAINMAIL_CHESTPLATE = register("chainmail_chestplate", new Item.Properties().stacksTo(1));
    public static final Item CHAINMAIL_LEGGINGS = register("chainmail_leggings", new Item.Properties().stacksTo(1));
    public static final Item CHAINMAIL_BOOTS = register("chainmail_boots", new Item.Properties().stacksTo(1));
    public static final Item IRON_HELMET = register("iron_helmet", new Item.Properties().stacksTo(1));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new Item.Properties().stacksTo(1));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new Item.Properties().stacksTo(1));
    public static final Item IRON_BOOTS = register("iron_boots", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", new Item.Properties().stacksTo(1));
    public static final Item DIAMOND_BOOTS = register("diamond_boots", new Item.Properties().stacksTo(1));

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
