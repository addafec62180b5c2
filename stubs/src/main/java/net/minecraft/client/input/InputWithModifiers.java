// Stand-in for the game's key or mouse input: only the held modifier keys.
package net.minecraft.client.input;

public record InputWithModifiers() {
}
