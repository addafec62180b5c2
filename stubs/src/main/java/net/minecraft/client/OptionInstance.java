// Stand-in for the game's OptionInstance: the type of a client option (the mod only names it).
package net.minecraft.client;

public class OptionInstance<T> {
}
