/*
 * Holds the tuning data for one registry-backed variant: a spawn delay range, several chance
 * values, start values for dash, horse, wolf and totem behaviour, and a power amount. DIRECT_CODEC
 * and NETWORK_CODEC read the same ten JSON keys into the record. Each of the five nested records
 * carries its own codec for its sub-object. Elsewhere a variant is referred to by holder: CODEC
 * and STREAM_CODEC write only a reference into the registry under
 * VariantRegistry.CORE_VARIANT_REGISTRY_KEY, not the field values.
 */
package com.drarivex.belgies_utility.common.event.entity.testCore;

import com.drarivex.belgies_utility.common.VariantRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.util.ExtraCodecs;

public record CountdownCoreVariant(spawnDelay delay,
								   float rare_chance,
								   Dash dash,
								   float spear_chance,
								   boolean allowMultiplier,
								   int attackStart,
								   Horse horse,
								   Wolf wolf,
								   Totem totem,
								   int powerAmount){
	/**
	 * The order of fields in this group must match the record's component order, because apply
	 * passes the decoded values by position to the canonical constructor. Every number goes
	 * through POSITIVE_INT or POSITIVE_FLOAT, so a zero or negative value in the data fails to
	 * decode, and a record holding one fails to encode.
	 */
	public static final Codec<CountdownCoreVariant> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
			spawnDelay.CODEC.fieldOf("spawn_delay").forGetter(CountdownCoreVariant::SpawnDelay),
			ExtraCodecs.POSITIVE_FLOAT.fieldOf("rare_chance").forGetter(CountdownCoreVariant::RareChance),
			Dash.CODEC.fieldOf("dash").forGetter(CountdownCoreVariant::Dash),
			ExtraCodecs.POSITIVE_FLOAT.fieldOf("spear_chance").forGetter(CountdownCoreVariant::SpearChance),
			Codec.BOOL.fieldOf("allow_multiplier").forGetter(CountdownCoreVariant::AllowMultiplier),
			ExtraCodecs.POSITIVE_INT.fieldOf("attack_start").forGetter(CountdownCoreVariant::AttackStart),
			Horse.CODEC.fieldOf("horse").forGetter(CountdownCoreVariant::Horse),
			Wolf.CODEC.fieldOf("wolf").forGetter(CountdownCoreVariant::Wolf),
			Totem.CODEC.fieldOf("totem").forGetter(CountdownCoreVariant::Totem),
			ExtraCodecs.POSITIVE_INT.fieldOf("power_amount").forGetter(CountdownCoreVariant::PowerAmount)
	) .apply(i, CountdownCoreVariant::new));
	/**
	 * Builds the same mapping as DIRECT_CODEC, key for key, so data written by one reads with the
	 * other; that only stays true while both are changed together.
	 */
	public static final Codec<CountdownCoreVariant> NETWORK_CODEC = RecordCodecBuilder.create(i -> i.group(
			spawnDelay.CODEC.fieldOf("spawn_delay").forGetter(CountdownCoreVariant::SpawnDelay),
			ExtraCodecs.POSITIVE_FLOAT.fieldOf("rare_chance").forGetter(CountdownCoreVariant::RareChance),
			Dash.CODEC.fieldOf("dash").forGetter(CountdownCoreVariant::Dash),
			ExtraCodecs.POSITIVE_FLOAT.fieldOf("spear_chance").forGetter(CountdownCoreVariant::SpearChance),
			Codec.BOOL.fieldOf("allow_multiplier").forGetter(CountdownCoreVariant::AllowMultiplier),
			ExtraCodecs.POSITIVE_INT.fieldOf("attack_start").forGetter(CountdownCoreVariant::AttackStart),
			Horse.CODEC.fieldOf("horse").forGetter(CountdownCoreVariant::Horse),
			Wolf.CODEC.fieldOf("wolf").forGetter(CountdownCoreVariant::Wolf),
			Totem.CODEC.fieldOf("totem").forGetter(CountdownCoreVariant::Totem),
			ExtraCodecs.POSITIVE_INT.fieldOf("power_amount").forGetter(CountdownCoreVariant::PowerAmount)
	) .apply(i, CountdownCoreVariant::new));

	/**
	 * These capitalised accessors return the same values as the record's generated accessors, and
	 * the codecs use them as getters, so removing one breaks its codec field.
	 */
	public spawnDelay SpawnDelay() {
		return delay;
	}
	public float RareChance() {
		return rare_chance;
	}
	public Dash Dash() {
		return dash;
	}
	public float SpearChance() {
		return spear_chance;
	}
	public boolean AllowMultiplier() {
		return allowMultiplier;
	}
	public int AttackStart() {
		return attackStart;
	}
	public Horse Horse() {
		return horse;
	}
	public Wolf Wolf() {
		return wolf;
	}
	public Totem Totem() {
		return totem;
	}
	public int PowerAmount() {
		return powerAmount;
	}

	public static final Codec<Holder<CountdownCoreVariant>> CODEC;
	public static final StreamCodec<RegistryFriendlyByteBuf, Holder<CountdownCoreVariant>> STREAM_CODEC;

	static {
		// RegistryFixedCodec stores a holder as its registry id, so it needs registry-aware ops
		// when used, and only holders that belong to that registry can be encoded.
		CODEC = RegistryFixedCodec.create(VariantRegistry.CORE_VARIANT_REGISTRY_KEY);
		// Over the network a holder is sent as a reference into the same registry, so it resolves
		// only if the receiving side has that variant registered.
		STREAM_CODEC = ByteBufCodecs.holderRegistry(VariantRegistry.CORE_VARIANT_REGISTRY_KEY);
	}
	/**
	 * The starting amount, min and max are each only required to be positive; nothing here checks
	 * that min is not above max.
	 */
	public record spawnDelay(int startingAmount, int min, int max) {
		public static final Codec<spawnDelay> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ExtraCodecs.POSITIVE_INT.fieldOf("starting_amount").forGetter(spawnDelay::StartingAmount),
				ExtraCodecs.POSITIVE_INT.fieldOf("min").forGetter(spawnDelay::Min),
				ExtraCodecs.POSITIVE_INT.fieldOf("max").forGetter(spawnDelay::Max)
		).apply(instance, spawnDelay::new));

		public int StartingAmount() {
			return startingAmount;
		}
		public int Min() {
			return min;
		}
		public int Max() {
			return max;
		}
	}
	public record Dash(int dashStart, float chance) {
		/**
		 * dashStart is read from the key starting_amount, the same name spawnDelay uses, so data
		 * files must write starting_amount inside dash.
		 */
		public static final Codec<Dash> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ExtraCodecs.POSITIVE_INT.fieldOf("starting_amount").forGetter(Dash::DashStart),
				ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter(Dash::Chance)
		).apply(instance, Dash::new));

		public int DashStart() {
			return dashStart;
		}
		public float Chance() {
			return chance;
		}
	}
	/**
	 * Horse, Wolf and Totem share one shape: a positive start value under a key named after the
	 * record, and a positive chance under chance.
	 */
	public record Horse(int horse_start, float chance) {
		public static final Codec<Horse> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ExtraCodecs.POSITIVE_INT.fieldOf("horse_start").forGetter(Horse::HorseStart),
				ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter(Horse::Chance)
		).apply(instance, Horse::new));

		public int HorseStart() {
			return horse_start;
		}
		public float Chance() {
			return chance;
		}
	}
	public record Wolf(int wolf_start, float chance) {
		public static final Codec<Wolf> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ExtraCodecs.POSITIVE_INT.fieldOf("wolf_start").forGetter(Wolf::WolfStart),
				ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter(Wolf::Chance)
		).apply(instance, Wolf::new));

		public int WolfStart() {
			return wolf_start;
		}
		public float Chance() {
			return chance;
		}
	}
	public record Totem(int totem_start, float chance) {
		public static final Codec<Totem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				ExtraCodecs.POSITIVE_INT.fieldOf("totem_start").forGetter(Totem::TotemStart),
				ExtraCodecs.POSITIVE_FLOAT.fieldOf("chance").forGetter(Totem::Chance)
		).apply(instance, Totem::new));

		public int TotemStart() {
			return totem_start;
		}
		public float Chance() {
			return chance;
		}
	}
}
