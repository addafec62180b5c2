/*
 * Item that records a home location and later becomes a drinkable teleport. Crouch-using it on a
 * block stores a HomeDataComponent with the player's dimension and position and gives the stack
 * the ominous-bottle consumable, so drinking it runs HomeDataComponent.onConsume. inventoryTick
 * puts the consumable back on any bound stack that lacks it. The tooltip shows either a hint or
 * the stored location.
 */
package com.drarivex.belgies_utility.common;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;

import org.jspecify.annotations.Nullable;

public class TeleporterItem extends Item {

    public TeleporterItem(Item.Properties properties) {
        super(properties);
    }

    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        ServerPlayer serverPlayer;
        // Binding needs an unbound stack, a crouching player and a server player. Otherwise it
        // returns CONSUME with no change, so a bound stack cannot be rebound this way.
        if (stack.has(BelgiesUtilityMod.HOME_POS.get()) || !context.getPlayer().isCrouching() || !(context.getPlayer() instanceof ServerPlayer)) {
            return InteractionResult.CONSUME;
        }
        serverPlayer = (ServerPlayer) context.getPlayer();

        // Stores the player's own block position, not the clicked block.
        stack.set(BelgiesUtilityMod.HOME_POS.get(), new HomeDataComponent(serverPlayer.level().dimension(), serverPlayer.blockPosition()));
        stack.set(DataComponents.CONSUMABLE, Consumables.OMINOUS_BOTTLE);
        context.getPlayer().awardStat(Stats.ITEM_USED.get(this));

        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
        // Puts the consumable back on bound stacks that lost it, so they can still be drunk to
        // teleport.
        if (stack.has(BelgiesUtilityMod.HOME_POS.get()) && !stack.has(DataComponents.CONSUMABLE)) {
            stack.set(DataComponents.CONSUMABLE, Consumables.OMINOUS_BOTTLE);
        }

        super.inventoryTick(stack, level, entity, slot);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> components, TooltipFlag tooltipFlag) {
        // Always starts with a blank line. Unbound stacks then show the crouch hint, and bound
        // ones pass to the component's own tooltip.
        components.accept(Component.empty());
        if (!itemStack.has(BelgiesUtilityMod.HOME_POS.get())) {
            components.accept(Component.literal("Crouch to set Blockpos"));
        } else {
            itemStack.get(BelgiesUtilityMod.HOME_POS.get()).addToTooltip(tooltipContext, components, tooltipFlag, itemStack);
        }

        super.appendHoverText(itemStack, tooltipContext, tooltipDisplay, components, tooltipFlag);
    }


}
