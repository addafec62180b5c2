// Stand-in for Minecraft's Consumable component: finishing a use calls the stack's ConsumableListener components, then uses up one item.
package net.minecraft.world.item.component;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record Consumable() {
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        stack.getAllOfType(ConsumableListener.class).toList()
                .forEach(listener -> listener.onConsume(level, entity, stack, this));
        stack.consume(1, entity);
        return stack;
    }
}
