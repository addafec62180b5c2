// Stand-in for the game's key or mouse input: nothing of it is kept.
package net.minecraft.client.input;

public record InputWithModifiers() {
}
