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
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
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

public class Main {
	public static final int VIEW_RADIUS = 2;
	private static final String[] ORES = {"coal", "iron", "gold", "redstone", "diamond", "lapis", "emerald", "nether_quartz"};
	private static final String BLOCKS = "air stone granite diorite andesite grass_block dirt bedrock gravel magma_block infested_stone torch ";
	/** Each vanilla ore feature: block:vein size (1: one block in place of stone):veins a chunk:top height. */
	private static final String VANILLA_ORES = "dirt:33:10:256 gravel:33:8:256 granite:33:10:80 diorite:33:10:80 andesite:33:10:80 "
			+ "coal_ore:17:20:128 iron_ore:9:20:64 gold_ore:9:2:32 redstone_ore:8:8:16 diamond_ore:8:1:16 lapis_ore:7:1:32";
	private static final String[] SPAWN_EGGS = {"cow", "pig", "sheep", "chicken", "zombie"};

	private static final List<String> TERRAIN = Arrays.asList("air", "stone", "dirt", "grass_block", "bedrock");

	private final File gameDir;
	private final PrintStream out;
	private BlockPos consolePos = new BlockPos(8, ChunkGenerator.SURFACE + 1, 8);

	public Main(File gameDir, PrintStream out) {
		this.gameDir = gameDir;
		this.out = out;
	}

	/**
	 * The only argument read is the game folder, which defaults to the current one; Minecraft's
	 * server Main takes named options such as --nogui and --port.
	 */
	public static void main(String[] args) throws Exception {
		new Main(new File(args.length > 0 ? args[0] : "."), System.out)
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/**
	 * No eula.txt or server.properties is read or written here; Minecraft's server Main creates
	 * both and stops until the EULA is agreed to.
	 */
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
		modBus.post(new RegistryEvent.Register(EntityType.class, ForgeRegistries.ENTITIES));
		modBus.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
		modBus.post(new RegistryEvent.Register(TileEntityType.class, ForgeRegistries.TILE_ENTITIES));
		modBus.post(new RegistryEvent.Register(ContainerType.class, ForgeRegistries.CONTAINERS));
		registerTags();
		modBus.post(new FMLCommonSetupEvent());
		// A dedicated server posts FMLDedicatedServerSetupEvent, not this client event; both sides
		// run in one process here.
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
		// The world is saved only here, at stop; Minecraft's server also saves on its own every
		// 6000 ticks.
		world.save();
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		out.println("Stopped: the world is saved");
	}

	private static void registerVanilla() {
		ForgeRegistries.BLOCKS.clear();
		for (String name : (BLOCKS + String.join("_ore ", ORES) + "_ore").split(" ")) {
			// Every block is registered with stone material and no other properties; Minecraft's
			// blocks differ in material, hardness and more.
			ForgeRegistries.BLOCKS.register(new Block(Block.Properties.func_200945_a(Material.field_151576_e)).setRegistryName(name));
		}
		ForgeRegistries.ITEMS.clear();
		ForgeRegistries.ITEMS.register(Items.field_151110_aK);
		for (String entity : SPAWN_EGGS) {
			ForgeRegistries.ITEMS.register(new Item(new Item.Properties()).setRegistryName(entity + "_spawn_egg"));
		}
		ForgeRegistries.BIOMES.clear();
		for (String name : new String[] {"plains", "mountains"}) {
			Biome biome = new Biome().setRegistryName(name);
			for (String ore : (VANILLA_ORES + (name.equals("mountains") ? " infested_stone:9:7:64 emerald_ore:1:6:32" : "")).split(" ")) {
				String[] values = ore.split(":");
				BlockState state = ChunkGenerator.state(values[0]);
				biome.func_203611_a(GenerationStage.Decoration.UNDERGROUND_ORES, (values[1].equals("1")
						? Feature.field_202294_an.func_225566_b_(new ReplaceBlockConfig(ChunkGenerator.state("stone"), state))
						: Feature.field_202290_aj.func_225566_b_(new OreFeatureConfig(state, Integer.parseInt(values[1]))))
						.func_227228_a_(Placement.field_215028_n.func_227446_a_(new CountRangeConfig(Integer.parseInt(values[2]), 0, Integer.parseInt(values[3])))));
			}
			ForgeRegistries.BIOMES.register(biome);
		}
	}

	/**
	 * Tags are built in code here, limited to forge:ores, forge:ores/<name> and forge:stone;
	 * Minecraft loads block tags from data packs.
	 */
	private static void registerTags() {
		TagCollection<Block> tags = new TagCollection<>();
		List<Block> ores = new ArrayList<>();
		for (String ore : ORES) {
			ores.add(ChunkGenerator.state(ore + "_ore").func_177230_c());
			tags.put(new ResourceLocation("forge", "ores/" + ore.replace("nether_", "")), new Tag<>(Collections.singletonList(ores.get(ores.size() - 1))));
		}
		tags.put(new ResourceLocation("forge", "ores"), new Tag<>(ores));
		tags.put(new ResourceLocation("forge", "stone"), new Tag<>(Stream.of("stone", "granite", "diorite", "andesite")
				.map(id -> ChunkGenerator.state(id).func_177230_c()).collect(Collectors.toList())));
		BlockTags.func_199895_a(tags);
	}

	private void loadForgeMods() throws Exception {
		ClassLoader loader = Main.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			Config toml = new TomlParser().parse(url);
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
				// Every annotated class is registered, whatever its dist or modid; Forge skips
				// classes whose dist list leaves out the running side.
				if (subscriber != null) {
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus()
							: MinecraftForge.EVENT_BUS).register(type);
				}
			}
		}
	}

	private void loadFabricMods() throws Exception {
		ClassLoader loader = Main.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject json;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				json = JsonParser.parseReader(reader).getAsJsonObject();
			}
			JsonObject entrypoints = json.getAsJsonObject("entrypoints");
			// Only main entrypoints run; the Fabric loader also runs the client or server ones for
			// its side and checks each mod's dependencies.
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

	private static List<Class<?>> classesBeside(URL url, String resource) throws Exception {
		String text = url.toString();
		Path root = Paths.get(new URI(text.substring(0, text.length() - resource.length())));
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (String name : (Iterable<String>) files.map(file -> root.relativize(file).toString())::iterator) {
				if (name.endsWith(".class")) {
					classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, Main.class.getClassLoader()));
				}
			}
		}
		return classes;
	}

	private void registerCommands(MinecraftServer server) {
		// This tp moves the console position and loads chunks around it; Minecraft's tp moves
		// entities and takes targets.
		server.func_195571_aL().register("tp", (source, args) -> {
			consolePos = parsePos(args.split("\\s+"), 0);
			out.println("Teleported to " + consolePos + "; " + describe(server.getOverworld().loadAround(consolePos, VIEW_RADIUS)));
		});
		server.func_195571_aL().register("setblock", (source, args) -> {
			String[] words = args.split("\\s+");
			BlockPos pos = parsePos(words, 0);
			// Only a bare block id is read, with no state properties or mode; Minecraft's setblock
			// also takes properties and replace, keep or destroy.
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
			int ticks = Integer.parseInt(args.trim());
			for (int i = 0; i < ticks; i++) {
				server.getOverworld().tick();
			}
			out.println("Ran " + ticks + " ticks");
		});
		// Only one string key in braces is accepted as the item's tag; Minecraft reads any SNBT
		// there.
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
			ItemStack stack = new ItemStack(item, words.group(6) == null ? 1 : Integer.parseInt(words.group(6)));
			if (words.group(4) != null) {
				stack.func_196082_o().func_74778_a(words.group(4), words.group(5));
			}
			((IItemHandlerModifiable) capability(server, pos, CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, "inventory"))
					.setStackInSlot(Integer.parseInt(words.group(2)), stack);
			out.println("Replaced container." + words.group(2) + " at " + pos + " with " + stack);
		});
		server.func_195571_aL().register("energy", (source, args) -> {
			String[] words = args.split("\\s+");
			IEnergyStorage storage = capability(server, parsePos(words, 0), CapabilityEnergy.ENERGY, "energy store");
			int amount = Integer.parseInt(words.length > 3 ? words[3] : "(none)");
			out.println("Gave " + storage.receiveEnergy(amount, false) + " energy, stored " + storage.getEnergyStored());
		});
		server.func_195571_aL().register("use", (source, args) -> {
			BlockPos pos = parsePos(args.split("\\s+"), 0);
			BlockState state = server.getOverworld().func_180495_p(pos);
			if (state == null) {
				throw new IllegalArgumentException("position " + pos + " is not loaded");
			}
			Minecraft minecraft = Minecraft.func_71410_x();
			// The hit result passed is null; Minecraft hands the block the ray trace of where the
			// click landed.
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

	private static String describe(List<Chunk> chunks) {
		Map<String, Integer> blocks = new TreeMap<>();
		Set<String> biomes = new TreeSet<>();
		for (Chunk chunk : chunks) {
			biomes.add(chunk.getBiome().getRegistryName().toString());
			for (BlockState state : chunk.getBlockStates()) {
				String id = state.func_177230_c().getRegistryName().func_110623_a();
				if (!TERRAIN.contains(id)) {
					blocks.merge(id, 1, Integer::sum);
				}
			}
		}
		return "generated " + chunks.size() + " chunks " + biomes + ", holding " + blocks;
	}

	/**
	 * Only whole numbers are read; Minecraft's positions also take relative ~ and local ^
	 * coordinates.
	 */
	public static BlockPos parsePos(String[] words, int from) {
		if (words.length < from + 3) {
			throw new IllegalArgumentException("expected <x> <y> <z>");
		}
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}
}
