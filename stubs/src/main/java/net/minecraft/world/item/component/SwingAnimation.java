// Stand-in for Minecraft's SwingAnimation component: the swing type of an item.
package net.minecraft.world.item.component;

import net.minecraft.world.item.SwingAnimationType;

public record SwingAnimation(SwingAnimationType type) {
}
