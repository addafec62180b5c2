// Stand-in for FML's loader and the integrated server start: loads the mods found on the classpath, then starts a server.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDebugEntriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class StandInHost {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Map<URI, FileSystem> JARS = new HashMap<>();

    private final Path gameDir;
    private final boolean client;
    private final Dist dist;
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();
    private final List<Path> modRoots = new ArrayList<>();
    private final List<DataPackRegistryEvent.DataPackRegistry<?>> dataPackRegistries = new ArrayList<>();
    private final RegistryAccess.Writable registryAccess = new RegistryAccess.Writable();
    private final List<ResourceKey<Level>> dimensions = new ArrayList<>();

    private StandInHost(Path gameDir, boolean client) {
        this.gameDir = gameDir;
        this.client = client;
        this.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }

    /**
     * Loads every mod on the classpath as the game's loader does: constructs the @Mod classes, subscribes the
     * @EventBusSubscriber classes, fires the registry and setup events in the game's order (client ones too when
     * client), loads the configs from gameDir/config and the mods' data pack files.
     */
    public static StandInHost load(Path gameDir, boolean client) {
        StandInHost host = new StandInHost(gameDir, client);
        host.loadMods();
        return host;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ModContainer container(String modId) {
        return containers.get(modId);
    }

    /**
     * Starts a server on gameDir/world (saved data from an earlier start is read back): the overworld, the nether,
     * the end and the mods' data-pack dimensions, then RegisterCommandsEvent and ServerStartingEvent, then the
     * named players log in at the overworld's origin. On the client the first player is the local player
     * (Minecraft.getInstance().player) and an operator, as the owner of a single-player world is; menus opened on it
     * open their screens.
     */
    public MinecraftServer startServer(String... playerNames) {
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), registryAccess);
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            server.createLevel(dimension);
        }
        dimensions.forEach(server::createLevel);
        ServerLifecycleHooks.setCurrentServer(server);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), new CommandBuildContext()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        ServerPlayer.menuListener = (player, menu, title) -> {
            if (client && player == Minecraft.getInstance().player) {
                MenuScreens.open(menu, title);
            }
        };
        for (int i = 0; i < playerNames.length; i++) {
            ServerPlayer player = new ServerPlayer(server, server.overworld(), playerNames[i]);
            if (client && i == 0) {
                player.permissionLevel = 4;
            }
            server.getPlayerList().placeNewPlayer(player);
            if (client && i == 0) {
                Minecraft.getInstance().setPlayer(player);
            }
        }
        return server;
    }

    private void loadMods() {
        // Each load replaces the game bus and clears the current server, so listeners and a server
        // from an earlier load in the same JVM are dropped; the game creates its bus once per run.
        NeoForge.EVENT_BUS = NeoForge.newGameBus();
        ServerLifecycleHooks.setCurrentServer(null);
        List<Class<?>> modClasses = new ArrayList<>();
        Map<Class<?>, ModContainer> subscribers = new LinkedHashMap<>();
        for (Path root : findModRoots()) {
            modRoots.add(root);
            List<String> ids = readModIds(root);
            for (String id : ids) {
                IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                containers.put(id, new ModContainer(id, bus));
            }
            for (Class<?> type : scanAnnotatedClasses(root)) {
                if (type.isAnnotationPresent(Mod.class)) {
                    modClasses.add(type);
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                    String id = subscriber.modid().isEmpty() ? ids.getFirst() : subscriber.modid();
                    subscribers.put(type, containers.get(id));
                }
            }
        }
        // FML starts the game with no mods at all, but this host fails when no classpath entry
        // holds a mods.toml.
        if (containers.isEmpty()) {
            throw new IllegalStateException("No mod found: no classpath entry holds " + MODS_TOML);
        }
        // Mods for both sides are constructed before the side-only entry classes.
        modClasses.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).dist().length).reversed()
                .thenComparing(Class::getName));
        for (Class<?> type : modClasses) {
            Mod mod = type.getAnnotation(Mod.class);
            if (List.of(mod.dist()).contains(dist)) {
                construct(type, containers.get(mod.value()));
            }
        }
        subscribers.forEach(this::subscribe);
        for (ModContainer container : containers.values()) {
            for (ModConfig config : container.getConfigs()) {
                config.load(gameDir.resolve("config"));
            }
        }

        dataPackRegistries.addAll(post(new DataPackRegistryEvent.NewRegistry()).getRegistries());
        fireRegisterEvents();

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        post(new RegisterSpawnPlacementsEvent()).getPlacements().values().forEach(RegisterSpawnPlacementsEvent.Placement::apply);

        buildCreativeTabs();
        post(new FMLCommonSetupEvent());
        post(new RegisterPayloadHandlersEvent());
        if (client) {
            Minecraft.getInstance().setPlayer(null);
            post(new FMLClientSetupEvent());
            post(new RegisterKeyMappingsEvent());
            post(new RegisterMenuScreensEvent());
            post(new EntityRenderersEvent.RegisterLayerDefinitions());
            post(new EntityRenderersEvent.RegisterRenderers());
            post(new RegisterDebugEntriesEvent());
            Minecraft.getInstance().getEntityRenderDispatcher().onResourceManagerReload();
        }
        loadLanguage();
        loadDataPacks();
    }

    /** Posts one event instance on every mod's bus, in load order. */
    private <E extends Event & IModBusEvent> E post(E event) {
        // Load order here is the classpath order of the mods.toml files and of each file's mods
        // list, with no sorting by declared dependencies as FML does.
        containers.values().forEach(c -> c.getEventBus().post(event));
        return event;
    }

    // ---- finding and starting mods ----

    private static List<Path> findModRoots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : java.util.Collections.list(StandInHost.class.getClassLoader().getResources(MODS_TOML))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    String spec = uri.toString();
                    URI jar = URI.create(spec.substring(0, spec.indexOf("!/")));
                    roots.add(openJar(jar).getPath("/"));
                } else {
                    roots.add(Path.of(uri).getParent().getParent());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private static synchronized FileSystem openJar(URI jar) throws IOException {
        FileSystem fs = JARS.get(jar);
        if (fs == null) {
            try {
                fs = FileSystems.newFileSystem(jar, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                fs = FileSystems.getFileSystem(jar);
            }
            JARS.put(jar, fs);
        }
        return fs;
    }

    private static List<String> readModIds(Path root) {
        try (Reader reader = Files.newBufferedReader(root.resolve(MODS_TOML), StandardCharsets.UTF_8)) {
            Config toml = new TomlParser().parse(reader);
            List<Config> mods = toml.getOrElse("mods", List.of());
            return mods.stream().map(m -> m.<String>get("modId")).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads (without initialising) the classes whose class file names @Mod or @EventBusSubscriber. */
    private static List<Class<?>> scanAnnotatedClasses(Path root) {
        // Detects the annotations by searching the raw class file for their type descriptors
        // (ISO-8859-1 keeps each byte as one char), where FML reads annotation data from its class
        // scan; loadMods then checks each found class with isAnnotationPresent and getAnnotation,
        // so a class that only mentions a descriptor is loaded but not used.
        String modDescriptor = "L" + Mod.class.getName().replace('.', '/') + ";";
        String subscriberDescriptor = "L" + EventBusSubscriber.class.getName().replace('.', '/') + ";";
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String classFile = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (classFile.contains(modDescriptor) || classFile.contains(subscriberDescriptor)) {
                    String name = root.relativize(file).toString().replace('\\', '/');
                    name = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    found.add(Class.forName(name, false, StandInHost.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Calls the constructor taking the most of (IEventBus, ModContainer, Dist), in any order. */
    private void construct(Class<?> type, ModContainer container) {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            boolean fits = Arrays.stream(c.getParameterTypes()).allMatch(p -> p == IEventBus.class || p == ModContainer.class || p == Dist.class);
            if (fits && (best == null || c.getParameterCount() > best.getParameterCount())) {
                best = c;
            }
        }
        if (best == null) {
            throw new IllegalStateException(type + " has no constructor taking (IEventBus, ModContainer, Dist)");
        }
        Object[] args = Arrays.stream(best.getParameterTypes())
                .map(p -> p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container : dist)
                .toArray();
        try {
            best.setAccessible(true);
            best.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Static @SubscribeEvent methods go on the mod bus for IModBusEvent types, else on the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void subscribe(Class<?> type, ModContainer container) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            Class eventType = method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? container.getEventBus() : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException r) {
            throw r;
        }
        if (cause instanceof Error e) {
            throw e;
        }
        throw new IllegalStateException(cause);
    }

    // ---- registries ----

    /** RegisterEvent once per registry: blocks, then items, then the rest in the root registry's order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fireRegisterEvents() {
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, NeoForgeRegistries.ATTACHMENT_TYPES));
        BuiltInRegistries.REGISTRY.stream().filter(r -> !order.contains(r)).forEach(order::add);
        for (Registry<?> registry : order) {
            post(new RegisterEvent((ResourceKey) registry.key(), registry));
        }
    }

    private void buildCreativeTabs() {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ResourceKey<CreativeModeTab> key = BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow();
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
            post(new BuildCreativeModeTabContentsEvent(tab, key, tab.getDisplayItems()));
        }
    }

    // ---- resources ----

    private void loadLanguage() {
        // Reads only each mod's en_us.json, on either side, into the one Language instance; the
        // game's client instead layers the chosen language over en_us from every resource pack,
        // vanilla's included.
        for (Path root : modRoots) {
            forEachFile(root.resolve("assets"), "lang/en_us.json", (id, json) ->
                    json.getAsJsonObject().entrySet().forEach(e -> Language.getInstance().put(e.getKey(), e.getValue().getAsString())));
        }
    }

    /** Decodes data/<namespace>/<registry path>/<name>.json into each data-pack registry; lists the dimensions. */
    private void loadDataPacks() {
        // Reads only the mods' own data folders, once at load: no vanilla or world data packs, no
        // tags, and nothing read again when a server starts, whereas the game loads data-pack
        // registries at each server start.
        for (DataPackRegistryEvent.DataPackRegistry<?> definition : dataPackRegistries) {
            registryAccess.add(decode(definition));
        }
        for (Path root : modRoots) {
            // Keeps only each dimension's id and never decodes its JSON, and startServer makes a
            // plain level per id, unlike the game, which decodes each file into a level stem with
            // its generator.
            forEachFile(root.resolve("data"), "dimension", (id, json) -> dimensions.add(ResourceKey.create(Registries.DIMENSION, id)));
        }
    }

    private <T> Registry<T> decode(DataPackRegistryEvent.DataPackRegistry<T> definition) {
        MappedRegistry<T> registry = new MappedRegistry<>(definition.key());
        Identifier key = definition.key().identifier();
        String dir = key.getNamespace().equals("minecraft") ? key.getPath() : key.getNamespace() + "/" + key.getPath();
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registryAccess);
        for (Path root : modRoots) {
            forEachFile(root.resolve("data"), dir, (id, json) -> {
                T value = definition.codec().parse(ops, json)
                        .getOrThrow(message -> new IllegalStateException("Bad data pack entry " + id + " in " + key + ": " + message));
                Registry.register(registry, id, value);
            });
        }
        return registry;
    }

    /**
     * For each namespace folder under base, visits the JSON files under namespace/dir (or that one file), with
     * the id namespace:path-without-extension (relative to dir).
     */
    private static void forEachFile(Path base, String dir, BiConsumer<Identifier, JsonElement> visitor) {
        if (!Files.isDirectory(base)) {
            return;
        }
        try (Stream<Path> namespaces = Files.list(base)) {
            for (Path ns : namespaces.sorted().toList()) {
                Path start = ns.resolve(dir);
                if (!Files.exists(start)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(start)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        String path = Files.isDirectory(start) ? start.relativize(file).toString().replace('\\', '/') : file.getFileName().toString();
                        path = path.substring(0, path.length() - ".json".length());
                        String namespace = ns.getFileName().toString().replace("/", "");
                        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            visitor.accept(Identifier.fromNamespaceAndPath(namespace, path), JsonParser.parseReader(reader));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
