package com.drarivex.belgies_utility.common;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.drarivex.belgies_utility.Config;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreEntity;
import com.drarivex.belgies_utility.common.utility.keepInventory.MutedPlayers;
import com.drarivex.belgies_utility.common.utility.keepInventory.TeleportCooldownData;
import com.drarivex.belgies_utility.common.utility.keepInventory.ToggleKeepInventory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Static handlers for log-in, server and player ticks, chat, damage, dimension travel, tab-list
 * names, anvils and explosions. Each one acts only on the event it receives.
 */
public class UEvents {
    /**
     * Sets the tab-list name from the stored PVP state as soon as the player joins.
     */
    public static void join(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.refreshTabListName();
        }
    }

    /**
     * The tab list shows each player's PVP state after the name; /pvp refreshes it.
     */
    public static void tabUpdate(PlayerEvent.TabListNameFormat event) {
        boolean pvp = event.getEntity().getData(ToggleKeepInventory.PVP_TOGGLE).getEnabled();
        event.setDisplayName(Component.literal(event.getEntity().getName().getString())
                .append(Component.literal(pvp ? " [PVP ON]" : " [PVP OFF]").withStyle(pvp ? ChatFormatting.RED : ChatFormatting.GRAY)));
    }

    /**
     * Entering the End is refused while the allow_enter_end game rule is off.
     */
    public static void end(EntityTravelToDimensionEvent event) {
        if (event.getDimension() == Level.END && event.getEntity().level() instanceof ServerLevel level
                && !level.getGameRules().get(GameRulesRegistry.ALLOW_ENTER_END.get())) {
            event.setCanceled(true);
        }
    }

    /**
     * Counts the warp cooldown down by one each tick until 0, when TeleportPayload accepts a warp
     * again.
     */
    public static void playerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;
        int cooldown = player.getData(ToggleKeepInventory.TELEPORT_COUNTDOWN).getCooldown();
        if (cooldown > 0) {
            player.setData(ToggleKeepInventory.TELEPORT_COUNTDOWN, new TeleportCooldownData(cooldown - 1));
        }
    }

    public static void bossSpawnEvent(ServerTickEvent.Pre event) {
        // Fetch server and level
        MinecraftServer server = event.getServer();
        // The countdown lives in the overworld's saved data, so it survives a restart. Both the
        // countdown display and the spawn use this level, so players in other dimensions never
        // see the countdown.
        ServerLevel level = server.overworld();

        // Fetch siege spawn data
        SeigeSpawnData data = level.getDataStorage().computeIfAbsent(SeigeSpawnData.TYPE);
        data.decrease();
        data.setDirty();
        // Read before the reset below. Example: 112000 ticks remaining shows "0d 01h 33m 20s".
        long ticksRemaining = data.getTimeLeft();

        // Check if the core should spawn
        if (ticksRemaining <= 0) {
            BlockPos corePos = Config.getCoreSpawningPos(); // Spawn location
            spawnEntityAt(level, corePos);

            // Broadcast to all players
            broadcastToPlayers(event, Component.literal("⚔\uFE0F A Core Has Appeared at " + corePos.getX() + ", " + corePos.getY() + ", " + corePos.getZ() + "!")
                    .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD), true);

            // Start the countdown again
            data.resetTimeLeft();
        }

        // Nothing is shown once the remaining time is zero or negative, which includes the spawn
        // tick itself.
        if (ticksRemaining > 0) {
            // The game runs 20 ticks per second, so this is real time, not game days.
            long seconds = ticksRemaining / 20;
            long minutes = (seconds / 60) % 60;
            long hours = (seconds / 3600) % 24;
            long days = seconds / 86400;

            Component msg = Component.literal(String.format("⏳ Next Core in: %dd %02dh %02dm %02ds",
                    days, hours, minutes, seconds % 60)).withStyle(ChatFormatting.GOLD);

            BlockPos corePos = Config.getCoreSpawningPos();
            double radius = 50; // Countdown display range

            for (ServerPlayer player : level.players()) {
                // This compares squared distances to avoid a square root: 50 * 50 = 2500. It is a
                // 3D distance, so height counts too.
                if (player.blockPosition().distSqr(corePos) <= radius * radius) {
                    player.sendOverlayMessage(msg); // Show action bar countdown
                }
            }
        }
    }

    private static void spawnEntityAt(ServerLevel world, BlockPos spawnPos) {
        CoreEntity entity = BelgiesUtilityMod.CORE.get().create(world, EntitySpawnReason.EVENT);
        if (entity != null) {
            BelgiesUtilityMod.LOGGER.info("Spawned At:{}", spawnPos);
            // The core counts this time down and then explodes and grants its rewards.
            entity.setSurviveTime(Config.CORE_SURVIVE_TIME.get());

            // This places the entity one block above spawnPos, at the block's corner coordinates
            // rather than its centre.
            entity.setPos(spawnPos.getX(), spawnPos.getY() + 1, spawnPos.getZ());
            world.addFreshEntity(entity);
        }
    }

    /**
     * Only changes damage aimed at players. When a player, or the owner of a projectile, hits a
     * player, the hit is blocked unless both sides have PvP enabled.
     */
    public static void pvpEvent(EntityInvulnerabilityCheckEvent event) {
        Entity target = event.getEntity();
        Entity attacker = event.getSource().getEntity();


        if(!(target instanceof Player targetPlayer))
            return;
        // Damage with no causing entity (falls, fire, and so on) is left untouched.
        if(attacker == null)
            return;
        if(attacker instanceof Player attackerPlayer) {
            if (!attackerPlayer.getData(ToggleKeepInventory.PVP_TOGGLE).getEnabled() || !targetPlayer.getData(ToggleKeepInventory.PVP_TOGGLE).getEnabled()) {
                event.setInvulnerable(true);
            }
        }
        if (attacker instanceof Projectile projectile) {
            if (projectile.getOwner() instanceof Player shooter) {
                if (!shooter.getData(ToggleKeepInventory.PVP_TOGGLE).getEnabled() || !targetPlayer.getData(ToggleKeepInventory.PVP_TOGGLE).getEnabled()) {
                    event.setInvulnerable(true);
                }
            }
        }
    }

    /**
     * Replaces vanilla chat. The message is resent through the "chat.type.text" key to every
     * online player who has not muted the sender, including the sender.
     */
    public static void onChat(ServerChatEvent event){

        MinecraftServer server = event.getPlayer().level().getServer();
        UUID senderId = event.getPlayer().getUUID();
        Component message = event.getMessage();
        Component displayName = event.getPlayer().getDisplayName();

        // Prevent default chat
        event.setCanceled(true);

        // Now manually broadcast to all players except those who muted the sender

            assert server != null;
            for (ServerPlayer receiver : server.getPlayerList().getPlayers()) {
                // A receiver with no mute list gets every message.
                if (!MutedPlayers.isPlayerMutedBy(receiver, senderId)) {
                    receiver.sendSystemMessage(Component.translatable("chat.type.text", displayName, message));
                }
            }

    }

    /**
     * This counter lives in memory only, so a restart begins a fresh 15-minute cycle. It advances
     * only while the config option is on.
     */
    private static int tickCounter = 0;

    public static void onServerTick(ServerTickEvent.Pre event) {
        if (!Config.ARE_GROUND_ITEMS_DELETED_EVERY_15_MINS.get()) return;

        tickCounter++;

        // 18000 ticks = 15 minutes
        if (tickCounter >= 300 * 60) {
            tickCounter = 0;
            UEvents.cleanUpItems(event);
        }
        // 300 * 40 = 12000 ticks, which is 6000 ticks (5 minutes) before the cleanup at 18000.
        if (tickCounter == 300 * 40) { // 5 minutes left
            broadcastToPlayers(event,Component.literal("Ground Items will be removed in 5 Minutes").withStyle(ChatFormatting.RED),true);
        }

        if (tickCounter == 300 * 58) { // 30 seconds left
            broadcastToPlayers(event,Component.literal("Ground Items will be removed in 30 Seconds").withStyle(ChatFormatting.RED),true);
        }
    }


    /**
     * Sends the message to every online player. When logs is true, it also passes the plain text
     * to CommandExecutes.sendLog.
     */
    private static void broadcastToPlayers(ServerTickEvent.Pre event, Component message, boolean logs) {
        event.getServer().getPlayerList().getPlayers().forEach(player -> {
            player.sendSystemMessage(message);
        });
        if(logs) {
            CommandExecutes.sendLog(message.getString());
        }
    }

    private static void cleanUpItems(ServerTickEvent.Pre event){

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

            for (ServerLevel world : server.getAllLevels()) {
                // Items are collected first and removed afterwards, so the entity collection is
                // not changed while it is being iterated.
                List<Entity> toRemove = new ArrayList<>();

                for (Entity entity : world.getAllEntities()) {
                    if (entity instanceof ItemEntity itemEntity) {
                        // 1200 ticks = 60 seconds. Items younger than that survive the sweep.
                        if (itemEntity.getAge() > 1200){
                            toRemove.add(itemEntity);
                        }
                    }
                }

                for (Entity entity : toRemove) {
                    entity.remove(Entity.RemovalReason.DISCARDED);
                }

            // An announcement is made only for dimensions where something was removed.
            if (!toRemove.isEmpty()) {
                broadcastToPlayers(event,Component.literal("Removed " + toRemove.size() + " items in world " + world.dimension().identifier())
                        .withStyle(ChatFormatting.RED),true      );
            }
        }
    }


    public static void anvil(AnvilUpdateEvent event) {
        if(event.getLeft().is(Items.PLAYER_HEAD)){
            // Renaming a player head with an empty right slot yields a new single head whose
            // profile name is the rename text, for 1 level. Other components of the left item are
            // not carried over.
            if(event.getRight().isEmpty()){
                ItemStack stack = new ItemStack(Items.PLAYER_HEAD);
                // If the name is null, the head gets no profile, so neither a name nor an id.
                if (event.getName() != null)
                    stack.set(DataComponents.PROFILE, ResolvableProfile.createUnresolved(event.getName()));
                event.setXpCost(1);
                event.setOutput(stack);

            }
        }
    }
    public static void onExplosion(ExplosionEvent.Detonate event){
        if(Config.DISABLE_EXPLOSION_BLOCK_DAMAGE.get())
            event.getAffectedBlocks().clear();
    }

    public static void onPlayerTick(PlayerTickEvent.Pre event){
        if(!Config.ARE_BANNED_ITEMS_DELETED_FROM_PLAYERS.get())
            return;

        // Runs every tick for each player, on the server only.
        if (event.getEntity().level().isClientSide()) return;
        Player player = event.getEntity();
        // Players allowed to use game master blocks keep banned items.
        if(player.canUseGameMasterBlocks())
            return;
        if(Config.reloadBannedItems().isEmpty())
            return;

        // Walks every slot the inventory reports and removes the whole stack of any banned item.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isEmpty()) continue;

            if(Config.reloadBannedItems().contains(stack.getItem()))
                player.getInventory().setItem(i, ItemStack.EMPTY);

        }

    }

}
