// Stand-in for the dedicated server's start, doing the loaders' part too: it loads the Forge and Fabric
// mods on the class path, posts their events, opens the overworld and runs console commands from stdin.
package net.minecraft.server;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.matrix.MatrixStack;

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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.tags.TagCollection;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Hand;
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
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    /** Chunks loaded around the console's position, in each direction. */
    public static final int VIEW_RADIUS = 2;
    private static final String[] ORES = {"coal", "iron", "gold", "redstone", "diamond", "lapis", "emerald", "nether_quartz"};
    private static final String[] BLOCKS = {"air", "stone", "granite", "diorite", "andesite", "grass_block", "dirt",
            "bedrock", "gravel", "magma_block", "infested_stone", "torch"};
    private static final String[] SPAWN_EGGS = {"cow", "pig", "sheep", "chicken", "zombie"};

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
        ModList.get().getAllScanData().clear();
        registerVanilla();
        loadForgeMods();
        loadFabricMods();

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        modBus.post(new RegistryEvent.Register<EntityType>(EntityType.class, (IForgeRegistry) ForgeRegistries.ENTITIES));
        modBus.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register(TileEntityType.class, ForgeRegistries.TILE_ENTITIES));
        modBus.post(new RegistryEvent.Register(ContainerType.class, ForgeRegistries.CONTAINERS));
        registerTags();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        ForgeRegistries.ITEMS.getValues().stream().map(Item::func_77640_w).filter(Objects::nonNull).distinct().forEach(group -> out.println(
                "Creative tab " + group.func_200300_c() + ": icon " + group.func_78016_d() + ", search bar " + group.hasSearchBar()));

        ServerWorld world = new ServerWorld(new File(gameDir, "world"));
        MinecraftServer server = new MinecraftServer(world);
        new Minecraft(out, new PlayerEntity(world));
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
        ForgeRegistries.ITEMS.clear();
        ForgeRegistries.ITEMS.register(Items.field_151110_aK);
        for (String entity : SPAWN_EGGS) {
            ForgeRegistries.ITEMS.register(new Item(new Item.Properties()).setRegistryName(entity + "_spawn_egg"));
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
            ModList.get().getAllScanData().add(new ModFileScanData(classes));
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
        Pattern replaceItem = Pattern.compile("block (\\S+ \\S+ \\S+) container\\.(\\S+) ([^{ ]+)(?:\\{(\\w+):\"(.*)\"})?(?: (\\S+))?");
        server.func_195571_aL().register("replaceitem", (source, args) -> {
            Matcher words = replaceItem.matcher(args.trim());
            if (!words.matches()) {
                throw new IllegalArgumentException("expected block <x> <y> <z> container.<slot> <item id>[{<key>:\"<text>\"}] [count]");
            }
            BlockPos pos = parsePos(words.group(1).split(" "), 0);
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words.group(3)));
            if (item == null) {
                throw new IllegalArgumentException("unknown item " + words.group(3));
            }
            ItemStack stack = new ItemStack(item, words.group(6) == null ? 1 : parseInt(words.group(6)));
            if (words.group(4) != null) {
                stack.func_196082_o().func_74778_a(words.group(4), words.group(5));
            }
            ((IItemHandlerModifiable) capability(server, pos, CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, "inventory"))
                    .setStackInSlot(parseInt(words.group(2)), stack);
            out.println("Replaced container." + words.group(2) + " at " + pos + " with " + stack);
        });
        server.func_195571_aL().register("energy", (source, args) -> {
            String[] words = args.split("\\s+");
            IEnergyStorage storage = capability(server, parsePos(words, 0), CapabilityEnergy.ENERGY, "energy store");
            int amount = parseInt(words.length > 3 ? words[3] : "(none)");
            out.println("Gave " + storage.receiveEnergy(amount, false) + " energy, stored " + storage.getEnergyStored());
        });
        server.func_195571_aL().register("use", (source, args) -> {
            BlockPos pos = parsePos(args.split("\\s+"), 0);
            BlockState state = server.getOverworld().func_180495_p(pos);
            if (state == null) {
                throw new IllegalArgumentException("position " + pos + " is not loaded");
            }
            Minecraft minecraft = Minecraft.func_71410_x();
            out.println("Used " + state + " at " + pos + ": " + state.func_177230_c().func_225533_a_(state, server.getOverworld(), pos,
                    minecraft.field_71439_g, Hand.MAIN_HAND, null));
            Screen screen = minecraft.field_71462_r;
            if (screen != null) {
                screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
                screen.func_231046_a_(256, 0, 0);
                out.println(minecraft.field_71462_r == null ? "Escape closed the screen" : "Escape left the screen open");
            }
        });
    }

    private static <T> T capability(MinecraftServer server, BlockPos pos, Capability<T> capability, String what) {
        TileEntity tile = server.getOverworld().func_175625_s(pos);
        AtomicReference<T> found = new AtomicReference<>();
        if (tile != null) {
            tile.getCapability(capability, null).ifPresent(found::set);
        }
        if (found.get() == null) {
            throw new IllegalArgumentException("no " + what + " at " + pos);
        }
        return found.get();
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
