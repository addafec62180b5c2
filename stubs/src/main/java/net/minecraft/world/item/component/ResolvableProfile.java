// Stand-in for Minecraft's ResolvableProfile component: the player profile of a player head, made from a name; never resolved online.
package net.minecraft.world.item.component;

import java.util.Optional;

public final class ResolvableProfile {
    private final String name;

    private ResolvableProfile(String name) {
        this.name = name;
    }

    public static ResolvableProfile createUnresolved(String name) {
        return new ResolvableProfile(name);
    }

    public Optional<String> name() {
        return Optional.of(name);
    }
}
