// Stand-in for Minecraft's GameEvent: vibration events; Level.gameEvent accepts them and nothing listens.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public class GameEvent {
    public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent());
}
