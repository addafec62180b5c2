// Stand-in for Minecraft's GameRule: a registered rule; only its default value is used here (no /gamerule command).
package net.minecraft.world.level.gamerules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;

import java.util.function.ToIntFunction;

import net.minecraft.world.flag.FeatureFlagSet;

public final class GameRule<T> {
    private final T defaultValue;

    public GameRule(GameRuleCategory category, GameRuleType gameRuleType, ArgumentType<T> argument, VisitorCaller<T> visitorCaller,
                    Codec<T> valueCodec, ToIntFunction<T> commandResult, T defaultValue, FeatureFlagSet requiredFeatures) {
        this.defaultValue = defaultValue;
    }

    public T defaultValue() {
        return defaultValue;
    }

    @FunctionalInterface
    public interface VisitorCaller<T> {
        void call(GameRuleTypeVisitor visitor, GameRule<T> rule);
    }
}
