// Stand-in for the dedicated server's start, doing the loaders' part too: it loads the Forge and Fabric
// mods on the class path, posts their events, opens the overworld and runs console commands from stdin.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.tags.TagCollection;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.ReplaceBlockConfig;
import net.minecraft.world.gen.placement.CountRangeConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    /** Chunks loaded around the console's position, in each direction. */
    public static final int VIEW_RADIUS = 2;
    private static final String[] ORES = {"coal", "iron", "gold", "redstone", "diamond", "lapis", "emerald", "nether_quartz"};
    private static final String[] BLOCKS = {"air", "stone", "granite", "diorite", "andesite", "grass_block", "dirt",
            "bedrock", "gravel", "magma_block", "infested_stone", "torch"};

    private static final List<String> TERRAIN = Arrays.asList("air", "stone", "dirt", "grass_block", "bedrock");

    private final File gameDir;
    private final PrintStream out;
    private BlockPos consolePos = new BlockPos(8, ChunkGenerator.SURFACE + 1, 8);

    public Main(File gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    /** Starts the server in the folder given (default: the current one), reading commands from stdin. */
    public static void main(String[] args) throws Exception {
        new Main(new File(args.length > 0 ? args[0] : "."), System.out)
                .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public File getGameDir() {
        return gameDir;
    }

    public void run(BufferedReader in) throws Exception {
        Thread.currentThread().setName("Server thread");
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.reset();
        FMLPaths.loadAbsolutePaths(gameDir.toPath());
        registerVanilla();
        loadForgeMods();
        loadFabricMods();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        modBus.post(new RegistryEvent.Register<EntityType>(EntityType.class, (IForgeRegistry) ForgeRegistries.ENTITIES));
        registerTags();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());

        ServerWorld world = new ServerWorld(new File(gameDir, "world"));
        MinecraftServer server = new MinecraftServer(world);
        registerCommands(server);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
        out.println(describe(world.loadAround(consolePos, VIEW_RADIUS)));
        out.println("Done: the overworld is open; type commands, or stop");

        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) {
                server.func_195571_aL().func_197059_a(new CommandSource(server, new Vec3d(
                        consolePos.func_177958_n() + 0.5, consolePos.func_177956_o(), consolePos.func_177952_p() + 0.5), out), line);
            }
        }
        world.save();
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        out.println("Stopped: the world is saved");
    }

    // ---- the game's own content -----------------------------------------------------------------

    private static void registerVanilla() {
        ForgeRegistries.BLOCKS.clear();
        for (String name : BLOCKS) {
            ForgeRegistries.BLOCKS.register(new Block(Block.Properties.func_200945_a(Material.field_151576_e)).setRegistryName(name));
        }
        for (String ore : ORES) {
            ForgeRegistries.BLOCKS.register(new Block(Block.Properties.func_200945_a(Material.field_151576_e)).setRegistryName(ore + "_ore"));
        }
        ForgeRegistries.BIOMES.clear();
        for (String name : new String[] {"plains", "mountains"}) {
            Biome biome = new Biome().setRegistryName(name);
            ore(biome, "dirt", 33, 10, 0, 256);
            ore(biome, "gravel", 33, 8, 0, 256);
            ore(biome, "granite", 33, 10, 0, 80);
            ore(biome, "diorite", 33, 10, 0, 80);
            ore(biome, "andesite", 33, 10, 0, 80);
            ore(biome, "coal_ore", 17, 20, 0, 128);
            ore(biome, "iron_ore", 9, 20, 0, 64);
            ore(biome, "gold_ore", 9, 2, 0, 32);
            ore(biome, "redstone_ore", 8, 8, 0, 16);
            ore(biome, "diamond_ore", 8, 1, 0, 16);
            ore(biome, "lapis_ore", 7, 1, 0, 32);
            if (name.equals("mountains")) {
                ore(biome, "infested_stone", 9, 7, 0, 64);
                biome.func_203611_a(GenerationStage.Decoration.UNDERGROUND_ORES, Feature.field_202294_an
                        .func_225566_b_(new ReplaceBlockConfig(ChunkGenerator.state("stone"), ChunkGenerator.state("emerald_ore")))
                        .func_227228_a_(Placement.field_215028_n.func_227446_a_(new CountRangeConfig(6, 4, 32))));
            }
            ForgeRegistries.BIOMES.register(biome);
        }
    }

    private static void ore(Biome biome, String block, int size, int count, int bottom, int top) {
        biome.func_203611_a(GenerationStage.Decoration.UNDERGROUND_ORES, Feature.field_202290_aj
                .func_225566_b_(new OreFeatureConfig(ChunkGenerator.state(block), size))
                .func_227228_a_(Placement.field_215028_n.func_227446_a_(new CountRangeConfig(count, bottom, top))));
    }

    /** forge:ores and forge:ores/NAME hold the ores, forge:stone the natural stones. */
    private static void registerTags() {
        TagCollection<Block> tags = new TagCollection<>();
        List<Block> ores = new ArrayList<>();
        for (String ore : ORES) {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ore + "_ore"));
            ores.add(block);
            tags.put(new ResourceLocation("forge", "ores/" + ore.replace("nether_", "")), new Tag<>(Collections.singletonList(block)));
        }
        tags.put(new ResourceLocation("forge", "ores"), new Tag<>(ores));
        tags.put(new ResourceLocation("forge", "stone"), new Tag<>(Stream.of("stone", "granite", "diorite", "andesite")
                .map(id -> ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id))).collect(Collectors.toList())));
        BlockTags.func_199895_a(tags);
    }

    // ---- the loaders --------------------------------------------------------------------------------

    /** Each mods.toml: its @Mod class of that id constructed, its jar's or folder's subscribers registered. */
    private void loadForgeMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Config toml;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(reader);
            }
            List<Class<?>> classes = classesBeside(url, "META-INF/mods.toml");
            for (Config mod : toml.<List<Config>>get("mods")) {
                String id = mod.get("modId");
                for (Class<?> type : classes) {
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(id)) {
                        type.getConstructor().newInstance();
                        out.println("Forge loaded mod " + id + " " + mod.get("version") + " (" + type.getName() + ")");
                    }
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus()
                            : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
    }

    /** Each fabric.mod.json: its main entry points constructed and initialized. */
    private void loadFabricMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject json;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                json = new JsonParser().parse(reader).getAsJsonObject();
            }
            JsonObject entrypoints = json.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has("main")) {
                for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
                    Class<?> type = Class.forName(entry.getAsString(), true, loader);
                    ((ModInitializer) type.getConstructor().newInstance()).onInitialize();
                    out.println("Fabric loaded mod " + json.get("id").getAsString() + " " + json.get("version").getAsString()
                            + " (" + type.getName() + ".onInitialize)");
                }
            }
        }
    }

    /** The classes in the jar or folder that holds the resource. */
    public static List<Class<?>> classesBeside(URL url, String resource) throws Exception {
        List<String> names = new ArrayList<>();
        if (url.getProtocol().equals("jar")) {
            ((JarURLConnection) url.openConnection()).getJarFile().stream().forEach(entry -> names.add(entry.getName()));
        } else {
            String text = url.toString();
            Path root = Paths.get(new URI(text.substring(0, text.length() - resource.length())));
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> names.add(root.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class")) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    // ---- the console's own commands --------------------------------------------------------------

    private void registerCommands(MinecraftServer server) {
        BiConsumer<CommandSource, String> tp = (source, args) -> {
            consolePos = parsePos(args.split("\\s+"), 0);
            out.println("Teleported to " + consolePos + "; " + describe(server.getOverworld().loadAround(consolePos, VIEW_RADIUS)));
        };
        server.func_195571_aL().register("tp", tp);
        server.func_195571_aL().register("setblock", (source, args) -> {
            String[] words = args.split("\\s+");
            BlockPos pos = parsePos(words, 0);
            Block block = words.length > 3 ? ForgeRegistries.BLOCKS.getValue(new ResourceLocation(words[3])) : null;
            if (block == null) {
                throw new IllegalArgumentException("unknown block " + (words.length > 3 ? words[3] : "(none)"));
            }
            if (!server.getOverworld().func_175656_a(pos, block.func_176223_P())) {
                throw new IllegalArgumentException("position " + pos + " is not loaded");
            }
            out.println("Placed " + block.getRegistryName() + " at " + pos);
        });
        server.func_195571_aL().register("tick", (source, args) -> {
            int ticks = parseInt(args.trim());
            for (int i = 0; i < ticks; i++) {
                server.getOverworld().tick();
            }
            out.println("Ran " + ticks + " ticks");
        });
    }

    /** The chunks generated, their biomes, and how many blocks of each kind besides the terrain's they hold. */
    private static String describe(List<Chunk> chunks) {
        Map<String, Integer> blocks = new TreeMap<>();
        Set<String> biomes = new TreeSet<>();
        for (Chunk chunk : chunks) {
            biomes.add(chunk.getBiome().toString());
            for (BlockState state : chunk.getBlockStates()) {
                String id = state.func_177230_c().getRegistryName().func_110623_a();
                if (!TERRAIN.contains(id)) {
                    blocks.merge(id, 1, Integer::sum);
                }
            }
        }
        return "generated " + chunks.size() + " chunks " + biomes + ", holding " + blocks;
    }

    public static BlockPos parsePos(String[] words, int from) {
        if (words.length < from + 3) {
            throw new IllegalArgumentException("expected <x> <y> <z>");
        }
        return new BlockPos(parseInt(words[from]), parseInt(words[from + 1]), parseInt(words[from + 2]));
    }

    public static int parseInt(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a whole number: " + word);
        }
    }
}
