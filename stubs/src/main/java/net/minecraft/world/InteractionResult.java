// Stand-in for Minecraft's InteractionResult: the outcome of a use; TRY_WITH_EMPTY_HAND passes a block use on to useWithoutItem.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL,
    TRY_WITH_EMPTY_HAND
}
