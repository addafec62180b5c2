// Stand-in for Minecraft's ResolvableProfile component: the player profile (name, id) of a player head; never resolved online.
package net.minecraft.world.item.component;

import java.util.Optional;
import java.util.UUID;

public record ResolvableProfile(Optional<String> name, Optional<UUID> id) {
}
