// Stand-in for Minecraft's SoundEvents: the sounds the mod names, registered into the sound registry.
package net.minecraft.sounds;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only these sounds are registered here; the game's SoundEvents registers every vanilla sound.
 */
public final class SoundEvents {
    public static final SoundEvent VAULT_AMBIENT = register("block.vault.ambient");
    public static final SoundEvent METAL_BREAK = register("block.metal.break");
    public static final SoundEvent DECORATED_POT_INSERT = register("block.decorated_pot.insert");
    public static final SoundEvent WATER_AMBIENT = register("block.water.ambient");
    public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
    public static final Holder<SoundEvent> OMINOUS_BOTTLE_DISPOSE = registerForHolder("item.ominous_bottle.dispose");
    public static final Holder<SoundEvent> ARMOR_EQUIP_ELYTRA = registerForHolder("item.armor.equip_elytra");
    public static final Holder<SoundEvent> WIND_CHARGE_BURST = registerForHolder("entity.wind_charge.wind_burst");
    public static final List<Holder<SoundEvent>> GOAT_HORN_SOUND_VARIANTS = IntStream.range(0, 8)
            .mapToObj(i -> registerForHolder("item.goat_horn.sound." + i)).toList();

    private static SoundEvent register(String name) {
        return registerForHolder(name).value();
    }

    private static Holder<SoundEvent> registerForHolder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, ResourceKey.create(Registries.SOUND_EVENT, id), SoundEvent.createVariableRangeEvent(id));
    }
}
