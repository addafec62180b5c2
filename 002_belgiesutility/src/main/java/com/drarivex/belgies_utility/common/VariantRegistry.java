/*
 * Registers the countdown core variant as a datapack registry, plus two entity data serializers
 * and one data component type under the "belgies_utility" namespace. registerDatapackRegistries
 * has to run from NeoForge's NewRegistry event, and the two deferred registers have to be attached
 * to the mod event bus before their suppliers resolve. The register lambdas return the plain
 * CORE_VARIANT_SERIALIZER and FIGHTERS_SERIALIZER fields, so the registered instances are the ones
 * code can also reference directly.
 */
package com.drarivex.belgies_utility.common;

import com.drarivex.belgies_utility.common.event.entity.testCore.CountdownCoreVariant;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class VariantRegistry {

	//Registries
	public static final ResourceKey<Registry<CountdownCoreVariant>> CORE_VARIANT_REGISTRY_KEY = ResourceKey.createRegistryKey(
			Identifier.withDefaultNamespace("core_variant"));

	public static void registerDatapackRegistries(DataPackRegistryEvent.NewRegistry event)
	{
		// The same DIRECT_CODEC is passed for both disk and network, so clients receive full
		// variant entries instead of references; maxId(256) limits the numeric ids the registry
		// may hand out.
		event.dataPackRegistry(CORE_VARIANT_REGISTRY_KEY, CountdownCoreVariant.DIRECT_CODEC, CountdownCoreVariant.DIRECT_CODEC, builder -> builder.maxId(256));
	}

	public static final DeferredRegister<EntityDataSerializer<?>> SERIALIZER_DEFERRED_REGISTER = DeferredRegister.create(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS, "belgies_utility");
	public static final DeferredRegister.DataComponents DATA = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "belgies_utility");

	public static final EntityDataSerializer<Holder<CountdownCoreVariant>> CORE_VARIANT_SERIALIZER =
			EntityDataSerializer.forValueType(CountdownCoreVariant.STREAM_CODEC);
	/**
	 * ByteBufCodecs.list() wraps the single-UUID stream codec, so the list is written as a count
	 * followed by each UUID in order.
	 */
	public static final EntityDataSerializer<List<UUID>> FIGHTERS_SERIALIZER =
			EntityDataSerializer.forValueType(UUIDUtil.STREAM_CODEC.apply(ByteBufCodecs.list()));

	//Serializers
	public static final Supplier<EntityDataSerializer<Holder<CountdownCoreVariant>>> CORE_VARIANT = SERIALIZER_DEFERRED_REGISTER
			.register("core_variant", () -> CORE_VARIANT_SERIALIZER);
	public static final Supplier<EntityDataSerializer<List<UUID>>> FIGHTERS =
			SERIALIZER_DEFERRED_REGISTER.register("fighters", () -> FIGHTERS_SERIALIZER);

	/**
	 * The slash in "core/variant" is kept in the id, giving belgies_utility:core/variant.
	 */
	public static final Supplier<DataComponentType<Holder<CountdownCoreVariant>>> CORE_VARIANT_COM =
					DATA.registerComponentType(
							"core/variant",
							builder -> builder
									// The codec to read/write the data to disk
									.persistent(CountdownCoreVariant.CODEC)
									// The codec to read/write the data across the network
									.networkSynchronized(CountdownCoreVariant.STREAM_CODEC)
					);



}
