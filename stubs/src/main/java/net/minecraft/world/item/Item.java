// Stand-in for Minecraft's Item: an id, prototype components from its Properties, and the hooks the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

/**
 * Copies the prototype components from Properties and keeps the id; an unset id gives the key
 * item.unregistered here, while Minecraft's constructor refuses a Properties without an id.
 */
public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;
    private final @Nullable ResourceKey<Item> id;

    public Item(Properties properties) {
        this.components = new LinkedHashMap<>(properties.components);
        this.id = properties.id;
    }

    @Override
    public Item asItem() {
        return this;
    }

    Map<DataComponentType<?>, Object> prototype() {
        return components;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public String getDescriptionId() {
        return id == null ? "item.unregistered" : "item." + id.identifier().getNamespace() + "." + id.identifier().getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Called when a use finishes: a consumable item runs its Consumable, which calls the stack's listeners. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.onConsume(level, entity, stack) : stack;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltipAdder, TooltipFlag flag) {
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private @Nullable ResourceKey<Item> id;

        /**
         * Only stack size 64 and common rarity are preset here; Minecraft's Properties also
         * presets components such as lore, enchantments and repair cost.
         */
        public Properties() {
            component(DataComponents.MAX_STACK_SIZE, 64);
            component(DataComponents.RARITY, Rarity.COMMON);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties fireResistant() {
            return component(DataComponents.FIRE_RESISTANT, Unit.INSTANCE);
        }

        /**
         * The repair item is ignored and an empty Repairable stored, while Minecraft records the
         * given item as the repair material.
         */
        public Properties repairable(Item repairItem) {
            return component(DataComponents.REPAIRABLE, new Repairable());
        }

        public Properties equippableUnswappable(EquipmentSlot slot) {
            return component(DataComponents.EQUIPPABLE, Equippable.builder(slot).setSwappable(false).build());
        }
    }
}
