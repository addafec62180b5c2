/*
 * Item class shared by four items registered in BelgiesUtilityMod. Its tooltip checks which item
 * the stack is and adds a blank line, a gray details line and a blue line, both from translation
 * keys.
 */
package com.drarivex.belgies_utility.common;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class LandClaimerItem extends Item {

  public LandClaimerItem(Properties properties) {
    super(properties);
  }

  /**
   * The checks are separate ifs, not else-ifs, so every check that matches adds its three lines. A
   * stack of any other item gets only the base tooltip.
   */
  @Override
  public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, TooltipDisplay tooltipDisplay, Consumer<Component> consumer, TooltipFlag flag) {
      if (itemStack.is(BelgiesUtilityMod.LAND_CLAIMER.get())) {
          consumer.accept(Component.empty());
          consumer.accept(Component.translatable("belgies_utility.land_claimer_details").withStyle(ChatFormatting.GRAY));
          consumer.accept(Component.translatable("belgies_utility.land_claimer").withStyle(ChatFormatting.BLUE));
      } if (itemStack.is(BelgiesUtilityMod.LAND_DEBUGER.get())) {
        consumer.accept(Component.empty());
        consumer.accept(Component.translatable("belgies_utility.land_debug_details").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.translatable("belgies_utility.land_debug").withStyle(ChatFormatting.BLUE));
      } if (itemStack.is(BelgiesUtilityMod.LAND_TOKEN.get())) {
          consumer.accept(Component.empty());
          consumer.accept(Component.translatable("belgies_utility.land_token_details").withStyle(ChatFormatting.GRAY));
          consumer.accept(Component.translatable("belgies_utility.land_token").withStyle(ChatFormatting.BLUE));
      } if (itemStack.is(BelgiesUtilityMod.DEV_LETTER.get())) {
          consumer.accept(Component.empty());
          consumer.accept(Component.translatable("belgies_utility.dev_letter_details").withStyle(ChatFormatting.GRAY));
          consumer.accept(Component.translatable("belgies_utility.dev_letter").withStyle(ChatFormatting.BLUE));
    }
    // Called after the custom lines, so the base tooltip text comes after them.
    super.appendHoverText(itemStack, tooltipContext, tooltipDisplay, consumer, flag);
  }
}
