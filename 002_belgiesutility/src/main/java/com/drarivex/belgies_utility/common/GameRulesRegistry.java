/*
 * Registers one boolean game rule, allow_enter_end, in the belgies_utility namespace through a
 * NeoForge DeferredRegister.
 */
package com.drarivex.belgies_utility.common;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRuleTypeVisitor;
import net.neoforged.neoforge.registries.DeferredRegister;

public class GameRulesRegistry {
    /**
     * Entries are created only once RULES is attached to the mod event bus, and the suppliers from
     * register resolve only after that.
     */
    public static final DeferredRegister<GameRule<?>> RULES =
            DeferredRegister.create(Registries.GAME_RULE, "belgies_utility");


    /**
     * Category UPDATES, parsed and stored as a boolean, turned into an int as 1 or 0, default
     * true, and gated by no feature flags.
     */
    public static final Supplier<GameRule<Boolean>> ALLOW_ENTER_END =
            RULES.register(
                    "allow_enter_end",
                    () -> new GameRule<>(
                            GameRuleCategory.UPDATES,
                            GameRuleType.BOOL,
                            BoolArgumentType.bool(),
                            GameRuleTypeVisitor::visitBoolean,
                            Codec.BOOL,
                            b -> b ? 1 : 0,
                            true,
                            FeatureFlagSet.of()
                    )
            );
}
