// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Boots the game as FML does for its mods: finds each mod on the class path by its META-INF/neoforge.mods.toml,
 * constructs its @Mod classes, registers its @EventBusSubscriber classes, fills the registries through RegisterEvent,
 * reads its enchantments and damage-type tags, and in the client dist makes the Minecraft instance and posts
 * FMLClientSetupEvent.
 */
public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private static MinecraftServer server;

    /** Boots once in the dist given; later calls give the same server. */
    public static synchronized MinecraftServer load(Dist dist, String... args) {
        if (server == null) {
            try {
                server = boot(dist, List.of(args));
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load the mods", e);
            }
        }
        return server;
    }

    private static MinecraftServer boot(Dist dist, List<String> args) throws IOException, ReflectiveOperationException {
        BuiltInRegistries.bootStrap();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Path> roots = new ArrayList<>();
        List<ModContainer> containers = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
            Path root = root(url);
            roots.add(root);
            List<Class<?>> classes = classes(root, loader);
            for (String modId : modIds(Files.readString(root.resolve(MODS_TOML)))) {
                ModContainer container = new ModContainer(modId, BusBuilder.builder().markerType(IModBusEvent.class).build());
                ModList.get().add(container);
                containers.add(container);
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist)) {
                        construct(type, container, dist);
                    }
                }
                for (Class<?> type : classes) {
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                        (takesModBusEvents(type) ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
                    }
                }
            }
        }
        for (Registry<?> registry : BuiltInRegistries.registries()) {
            for (ModContainer container : containers) {
                container.getEventBus().post(new RegisterEvent(registry.key(), registry));
            }
        }

        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        DamageTypes.bootstrap(damageTypes);
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        // Only enchantments and damage-type tags are read here, and only from the mods' own data
        // folders, into registries made for this boot. The game instead loads every data registry
        // and tag from all datapacks, vanilla ones included.
        for (Path root : roots) {
            readData(root, "enchantment", (id, json) -> Registry.registerForHolder(enchantments,
                    ResourceKey.create(Registries.ENCHANTMENT, id), Enchantment.DIRECT_CODEC.parse(json)));
            readData(root, "tags/damage_type", (id, json) -> {
                TagKey<DamageType> tag = TagKey.create(Registries.DAMAGE_TYPE, id);
                for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
                    damageTypes.get(Identifier.parse(value.getAsString()))
                            .orElseThrow(() -> new IllegalArgumentException("Unknown damage type " + value))
                            .bindTags(List.of(tag));
                }
            });
        }
        Map<ResourceKey<?>, Registry<?>> data = Map.of(Registries.DAMAGE_TYPE, damageTypes, Registries.ENCHANTMENT, enchantments);
        MinecraftServer booted = new MinecraftServer(new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                // Only the two registries above can be looked up, and any other key throws. The
                // game's RegistryAccess holds every registry.
                Registry<?> registry = data.get(key);
                if (registry == null) throw new IllegalStateException("Missing registry " + key);
                return (Registry<E>) registry;
            }
        });

        if (dist == Dist.CLIENT) {
            int name = args.indexOf("--username");
            new Minecraft(new User(name >= 0 && name + 1 < args.size() ? args.get(name + 1) : "Dev"));
            for (ModContainer container : containers) {
                container.getEventBus().post(new FMLClientSetupEvent());
            }
        }
        return booted;
    }

    /** The folder or jar that holds the mods file. */
    private static Path root(URL url) throws IOException {
        String location = url.toString();
        if (location.startsWith("jar:")) {
            URI jar = URI.create(location.substring("jar:".length(), location.indexOf("!/")));
            return FileSystems.newFileSystem(Path.of(jar)).getPath("/");
        }
        return Path.of(URI.create(location)).getParent().getParent();
    }

    /** The modIds of the [[mods]] tables. */
    private static List<String> modIds(String toml) {
        List<String> modIds = new ArrayList<>();
        String table = "";
        for (String line : toml.lines().map(String::strip).toList()) {
            if (line.startsWith("[")) table = line;
            Matcher modId = MOD_ID.matcher(line);
            // Only a line of the exact form modId = "..." under a [[mods]] header counts.
            // Single-quoted values and a comment after the value are missed, though a TOML parser
            // accepts both.
            if (table.equals("[[mods]]") && modId.matches()) modIds.add(modId.group(1));
        }
        return modIds;
    }

    private static List<Class<?>> classes(Path root, ClassLoader loader) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                name = name.substring(0, name.length() - ".class".length());
                if (!name.contains("-")) classes.add(Class.forName(name, false, loader));
            }
        }
        return classes;
    }

    /** Hands the constructor the mod bus, the container and the dist, as its parameters ask. */
    private static void construct(Class<?> type, ModContainer container, Dist dist) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(parameter -> {
            if (parameter == IEventBus.class) return container.getEventBus();
            if (parameter == ModContainer.class) return container;
            if (parameter == Dist.class) return dist;
            throw new IllegalArgumentException(type + " asks for a " + parameter + " in its constructor");
        }).toArray();
        constructor.setAccessible(true);
        constructor.newInstance(args);
    }

    private static boolean takesModBusEvents(Class<?> type) {
        return Arrays.stream(type.getDeclaredMethods()).filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                .anyMatch(method -> IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]));
    }

    /** Reads data/<namespace>/<folder>/**.json; a file that does not decode stops the boot with its name and the reason. */
    private static void readData(Path root, String folder, BiConsumer<Identifier, JsonElement> reader) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(folder);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        Identifier id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""),
                                path.substring(0, path.length() - ".json".length()));
                        try {
                            reader.accept(id, JsonParser.parseString(Files.readString(file)));
                        } catch (RuntimeException e) {
                            throw new IllegalStateException("Could not load " + data.relativize(file) + ": " + e.getMessage(), e);
                        }
                    }
                }
            }
        }
    }
}
