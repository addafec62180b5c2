package com.drarivex.belgies_utility;

import com.drarivex.belgies_utility.bossSpawner.CageSpawnerData;
import com.drarivex.belgies_utility.meteorEntity.MeteorEntity;
import com.mojang.authlib.properties.PropertyMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Static handlers for server ticks, chat, loot, damage, death, commands, anvils, explosions and
 * player ticks. Each one acts only on the event it receives.
 */
public class Events {
    public static void bossSpawnEvent(ServerTickEvent.Pre event) {
        // Fetch server and level
        MinecraftServer server = event.getServer();
        // The schedule runs on overworld day time only. Both the countdown loop and the spawn use
        // this level, so players in other dimensions never see the countdown.
        ServerLevel level = server.overworld(); // Assuming overworld for schedule checks

        // Fetch cage spawner data
        CageSpawnerData data = CageSpawnerData.get(server);

        // Day-based scheduling variables
        long currentDay = level.getDayTime() / 24000;  // Number of full MC days
        // This is read before it is updated below. On the tick a spawn happens, the countdown
        // still measures from the previous spawn day.
        long lastSpawnDay = data.getLastSpawnDay(); // Last day boss/meteors spawned
        long nextSpawnDay = lastSpawnDay + 5; // Spawn every 5 days

        // Check if boss/meteors should spawn
        if (currentDay >= nextSpawnDay) {
            BlockPos cagePos = Config.getCageSpawnPos(); // Spawn location
            // The configured Y bounds are inclusive. See spawnEntities for how they filter
            // positions.
            spawnEntities(level, cagePos, Config.ENTITY_MIN_Y.get(), Config.ENTITY_MAX_Y.get());

            // Broadcast to all players
            broadcastToPlayers(event, Component.literal("⚔\uFE0F Meteors Have Appeared at Spawn!")
                    .withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD), true);



            // Update last spawn day in persistent save data
            data.setLastSpawnDay(currentDay);
        }

        // Calculate countdown to next spawn
        long ticksSinceLast = level.getDayTime() - (lastSpawnDay * 24000);
        // Example: lastSpawnDay 3 and dayTime 80000 give ticksSinceLast 8000 and ticksRemaining
        // 112000, which shows "0d 01h 33m 20s".
        long ticksRemaining = (5 * 24000) - ticksSinceLast; // 5 days in ticks

        // Nothing is shown once the remaining time is zero or negative, which includes the spawn
        // tick itself.
        if (ticksRemaining > 0) {
            // The game runs 20 ticks per second, so this is real time, not game days.
            long seconds = ticksRemaining / 20;
            long minutes = (seconds / 60) % 60;
            long hours = (seconds / 3600) % 24;
            long days = seconds / 86400;

            Component msg = Component.literal(String.format("⏳ Next Meteors in: %dd %02dh %02dm %02ds",
                    days, hours, minutes, seconds % 60)).withStyle(ChatFormatting.GOLD);

            BlockPos cagePos = Config.getCageSpawnPos();
            double radius = 50; // Countdown display range

            for (ServerPlayer player : level.players()) {
                // This compares squared distances to avoid a square root: 50 * 50 = 2500. It is a
                // 3D distance, so height counts too.
                if (player.blockPosition().distSqr(cagePos) <= radius * radius) {
                    player.displayClientMessage(msg, true); // Show action bar countdown
                }
            }
        }
    }

    public static void spawnEntities(ServerLevel world, BlockPos originPos, int minYLevel, int maxYLevel) {
        // Picks 5 to 15 meteors, inclusive.
        int numEntities = world.random.nextInt(11) + 5;
        for (int i = 0; i < numEntities; i++) {
            // Offsets fall in [-25, 25). The int cast truncates toward zero, so X and Z land in
            // -24..24.
            double offsetX = (world.random.nextDouble() - 0.5) * 50;
            double offsetZ = (world.random.nextDouble() - 0.5) * 50;
            double offsetY = 1;
            // Y is always origin + 1. Because of that, the range check below passes for every
            // meteor or for none.
            BlockPos spawnPos = originPos.offset((int) offsetX, (int) offsetY, (int) offsetZ);

            if (spawnPos.getY() >= minYLevel && spawnPos.getY() <= maxYLevel) {
                spawnEntityAt(world, spawnPos);
            }
        }
    }

    private static void spawnEntityAt(ServerLevel world, BlockPos spawnPos) {
        MeteorEntity entity = DrarivexCreateSMP.METEOR.get().create(world);
        if (entity != null) {
            DrarivexCreateSMP.LOGGER.info("Spawned At:{}", spawnPos);
            entity.setLimitedLife(600);

            // This places the entity one block above spawnPos, at the block's corner coordinates
            // rather than its centre.
            entity.setPos(spawnPos.getX(), spawnPos.getY() + 1, spawnPos.getZ());
            world.addFreshEntity(entity);
        }
    }

    /**
     * Adds a pool that rolls exactly once with a single entry. Each roll of the fishing treasure
     * table therefore yields one extra heart of the sea.
     */
    public static void removePortals(LootTableLoadEvent event) {
        // Check if the loaded table is for Fishing Treasure
        if (event.getKey().equals(BuiltInLootTables.FISHING_TREASURE)) {
            LootPool pool = LootPool.lootPool()
                    .setRolls(ConstantValue.exactly(1))
                    .add(LootItem.lootTableItem(Items.HEART_OF_THE_SEA)
                            .setWeight(5)  // Weight adjusts how common or rare the item is
                            .apply(SetItemCountFunction.setCount(UniformGenerator.between(1, 1)))
                    ).build();

            event.getTable().addPool(pool);
        }
    }

    /**
     * Only changes damage aimed at players. When a player, or the owner of a projectile, hits a
     * player, the hit is blocked unless both sides have PvP enabled.
     */
    public static void pvpEnabled(EntityInvulnerabilityCheckEvent event) {
        Entity target = event.getEntity();
        Entity attacker = event.getSource().getEntity();


        if(!(target instanceof Player targetPlayer))
            return;
        // Damage with no causing entity (falls, fire, and so on) is left untouched.
        if(attacker == null)
            return;
        if(attacker instanceof Player attackerPlayer) {
            if (!attackerPlayer.getData(ModAttachmentTypes.PVP_ENABLED.get()) || !targetPlayer.getData(ModAttachmentTypes.PVP_ENABLED.get())) {
                event.setInvulnerable(true);
            }
        }
        if (attacker instanceof Projectile projectile) {
            if (projectile.getOwner() instanceof Player shooter) {
                if (!shooter.getData(ModAttachmentTypes.PVP_ENABLED.get()) || !targetPlayer.getData(ModAttachmentTypes.PVP_ENABLED.get())) {
                    event.setInvulnerable(true);
                }
            }
        }
    }

    /**
     * Maps a receiver's UUID to the set of sender UUIDs that receiver has muted. It is shared and
     * mutable and lives only in memory.
     */
    public static Map<UUID, Set<UUID>> mutedPlayers = new HashMap<>();


    /**
     * Replaces vanilla chat. The message is resent through the "chat.type.text" key to every
     * online player who has not muted the sender, including the sender.
     */
    public static void onChat(ServerChatEvent event){

        MinecraftServer server = event.getPlayer().getServer();
        UUID senderId = event.getPlayer().getUUID();
        Component message = event.getMessage();
        Component displayName = event.getPlayer().getDisplayName();

        // Prevent default chat
        event.setCanceled(true);

        // Now manually broadcast to all players except those who muted the sender

            assert server != null;
            for (ServerPlayer receiver : server.getPlayerList().getPlayers()) {
                UUID receiverId = receiver.getUUID();

                // A receiver with no entry gets every message.
                if (!mutedPlayers.getOrDefault(receiverId, Set.of()).contains(senderId)) {
                    receiver.sendSystemMessage(Component.translatable("chat.type.text", displayName, message));
                }
            }

    }

    public static void onPlayerDrops(LivingDeathEvent event){
        if (event.getEntity() instanceof Player player) {
            if(player.getData(ModAttachmentTypes.KEEP_INVENTORY_ENABLED.get())) {
                // The drops are cleared and the event is cancelled only when a capture list
                // exists. If it is null, the death proceeds normally.
                if(event.getEntity().captureDrops() != null){
                    event.getEntity().captureDrops().clear();
                    event.setCanceled(true);
                }

            }
        }

    }
    public static void onClone(PlayerEvent.Clone event) {
        // Only respawns after death copy the inventory. Other clones are left alone.
        if (!event.isWasDeath()) return;

        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        if (oldPlayer.getData(ModAttachmentTypes.KEEP_INVENTORY_ENABLED.get())) {
            newPlayer.getInventory().replaceWith(oldPlayer.getInventory());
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
            Events.cleanUpItems(event);
        }
        // 300 * 40 = 12000 ticks, which is 6000 ticks (5 minutes) before the cleanup at 18000.
        if (tickCounter == 300 * 40) { // 5 minutes left
            broadcastToPlayers(event,Component.literal("Ground Items will be removed in 5 Minutes").withStyle(ChatFormatting.RED),true);
        }

        if (tickCounter == 300 * 56) { // 30 seconds left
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

                for (Entity entity : world.getEntities().getAll()) {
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
                broadcastToPlayers(event,Component.literal("Removed " + toRemove.size() + " items in world " + world.dimension().location())
                        .withStyle(ChatFormatting.RED),true      );
            }
        }
    }


    public static void Commands(CommandEvent event) {
        String command = event.getParseResults().getReader().getString();

        // This is a case-insensitive prefix match, so longer commands beginning with the same
        // words are blocked too.
        if (command.toLowerCase().startsWith("skyblock create")) {
            event.setCanceled(true);
            event.getParseResults().getContext().getSource()
                    .sendFailure(Component.literal("§cUse /skyblock gui instead."));
        }
        if (command.toLowerCase().startsWith("sky create")) {
            event.setCanceled(true);
            event.getParseResults().getContext().getSource()
                    .sendFailure(Component.literal("§cUse /skyblock gui instead."));
        }

    }


    public static void AnvilEvent(AnvilUpdateEvent event) {
        if(event.getLeft().is(Items.PLAYER_HEAD)){
            // Renaming a player head with an empty right slot yields a new single head whose
            // profile name is the rename text, for 1 level. Other components of the left item are
            // not carried over.
            if(event.getRight().isEmpty()){
                ItemStack stack = new ItemStack(Items.PLAYER_HEAD);
                // If the name is null, the profile gets neither a name nor an id.
                stack.set(DataComponents.PROFILE, new ResolvableProfile(Optional.ofNullable(event.getName()),Optional.empty(),new PropertyMap()));
                event.setCost(1);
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
        if (event.getEntity().level().isClientSide) return;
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
