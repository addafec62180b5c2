// Stand-in for Minecraft's CommandBuildContext: handed to argument types that read registries; items come from BuiltInRegistries here.
package net.minecraft.commands;

public final class CommandBuildContext {
}
