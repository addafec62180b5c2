/*
 * Declares the mod's player data attachments in one DeferredRegister under the "belgies_utility"
 * namespace: a PvP flag, a teleport cooldown, a mute list and a home position. Each entry gives a
 * factory for the value a holder starts with. It also gives a codec wrapped by fieldOf, so the
 * value is saved with its holder, and copyOnDeath, so the value carries over to the respawned
 * player.
 */
package com.drarivex.belgies_utility.common.utility.keepInventory;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ToggleKeepInventory {

    /**
     * Each Supplier below resolves to its AttachmentType only once this register's entries have
     * been registered.
     */
    public static final DeferredRegister<AttachmentType<?>> TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "belgies_utility");

    // Settings Data Attachments
    public static final Supplier<AttachmentType<PVPData>> PVP_TOGGLE = TYPES.register(
            "pvp_toggle", () -> AttachmentType.builder(() -> new PVPData(false))
                    .serialize(PVPData.DIRECT_CODEC.fieldOf("pvp"))
                    .copyOnDeath()
                    .build()
    );

    // TeleportCountdown
    public static final Supplier<AttachmentType<TeleportCooldownData>> TELEPORT_COUNTDOWN = TYPES.register(
            "teleport_cooldown", () -> AttachmentType.builder(() -> new TeleportCooldownData(600))
                    .serialize(TeleportCooldownData.DIRECT_CODEC.fieldOf("cooldown"))
                    .copyOnDeath()
                    .build()
    );

    // MuteData
    public static final Supplier<AttachmentType<MutedPlayers>> MUTE_DATA = TYPES.register(
          "mute_data", () -> AttachmentType.builder(() -> new MutedPlayers())
                  .serialize(MutedPlayers.CODEC.fieldOf("muted_players"))
                  .copyOnDeath()
                  .build()
    );

    // HomeData
    public static final Supplier<AttachmentType<HomeData>> HOME = TYPES.register(
            "home_pos", () -> AttachmentType.builder(() -> new HomeData(Level.OVERWORLD, BlockPos.ZERO))
                    .serialize(HomeData.DIRECT_CODEC.fieldOf("home_pos"))
                    .copyOnDeath()
                    .build()
    );
}
