/*
 * Defines a configurable ore deposit and places it in the world. The constructor reads altitude,
 * size, dimensions, biomes, rarity, indicator, replaceable blocks and weighted ores from a
 * UnitConfig, using the constructor arguments as defaults, then saves the config. Chunk generation
 * enters through generateAt(world, chunkPos), which picks a random start and amount and passes
 * them to generateAt(world, startPos, amount, testing). That method switches on the pattern to
 * generateDefault or generateVanilla, records the result in WorldData and logs it. Both generators
 * convert a block only when isValidPosition and canBeReplaced pass and replaceWithOre succeeds,
 * and the testing flag loosens those checks.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.CommonCollect;
import com.dranonor.common.CommonMath;
import com.dranonor.common.CommonPath;
import com.dranonor.common.CommonString;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.ForgeDranonor;
import com.dranonor.minecraft.forge.blocks.BlockStatesSet;
import com.dranonor.minecraft.forge.configs.IHaveConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.GameBounds;
import com.dranonor.minecraft.forge.math.Percentage;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.Biomes;
import com.dranonor.minecraft.forge.world.ChunkBounds;
import com.dranonor.minecraft.forge.world.Dimensions;
import com.dranonor.minecraft.forge.world.GameWorld;
import com.dranonor.minecraft.mods.adlods.AdLods;
import com.dranonor.minecraft.mods.adlods.world.WorldData;

import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraft.world.gen.placement.NoPlacementConfig;
import net.minecraft.world.gen.placement.Placement;

public class Deposit implements IHaveConfig {

    /**
     * Placement that yields exactly the position it is given, so a feature using it runs once at
     * that position.
     */
    public static final Placement<NoPlacementConfig> PLACEMENT = new Placement<NoPlacementConfig>(NoPlacementConfig::func_214735_a) {

        @Override
        public Stream<BlockPos> func_212848_a_(IWorld worldIn, ChunkGenerator<? extends GenerationSettings> generatorIn,
                                               Random random, NoPlacementConfig configIn, BlockPos pos) {
            return Stream.of(pos);
        }
    };

    /**
     * Vein shape selectors: generateAt sends VANILLA to generateVanilla and any other value to
     * generateDefault.
     */
    public static enum Patterns {
        DEFAULT,
        VANILLA
    }

    protected final UnitConfig config;
    /**
     * Read from config with a default of true; isValid reports false when it is off.
     */
    protected final boolean enabled;
    protected final String name;
    protected final Altitude altitude;
    protected final Size size;
    protected final CommonCollect.BlackWhiteList<Biome> biomes;
    protected final CommonCollect.BlackWhiteList<DimensionType> dimensions;
    protected final Set<BlockState> replaceableBlocks;
    protected final CommonCollect.WeightedList<Ore> ores;
    /**
     * Chunks per deposit as read from the config; chance is derived from it once, in the
     * constructor.
     */
    protected final int rarity;
    /**
     * One in rarity: for example, rarity 1000 gives 1/1000, the 0.1% per chunk described in the
     * config help text.
     */
    protected final Percentage chance;
    protected final Patterns pattern = Patterns.DEFAULT;
    /**
     * Built from the same config category; generateAt(world, chunkPos) asks it to mark a deposit
     * only when the placed size reaches the minimum size.
     */
    protected final Indicator indicator;

    /**
     * Names the deposit after the config file name without its path; a null config yields the
     * literal name "null", and the remaining reads still receive the null config.
     */
    public Deposit(UnitConfig config, Size size, Altitude altitude, int rarity, String[] ores, String[] replaceableBlocks) {
        this(
                config != null ? CommonPath.getFileNameOnly(config.getConfigFile().toPath()) : "null",
                config,
                size,
                altitude,
                rarity,
                ores,
                replaceableBlocks
        );
    }

    public Deposit(String name, UnitConfig config,
                   Size size,
                   Altitude altitude,
                   int rarity,
                   String[] ores,
                   String[] replaceableBlocks) {
        // Every setting below is read under this one config category.
        final String category = getClassCategory();
        this.config = config;
        this.name = name;

        // The altitude argument is only the default; the value read from config is the one kept,
        // with Altitude.BOUNDS passed as its limits.
        this.altitude = Altitude.from(UnitConfig.getIntBounds(
                config,
                category,
                "Altitude",
                altitude,
                Altitude.BOUNDS,
                "Defines the altitude limits which this deposit can be generated at."));

        this.enabled = UnitConfig.readConfigEnabled(config, true);

        this.size = Size.from(UnitConfig.getIntBounds(
                config,
                category,
                "Size",
                size,
                Size.BOUNDS,
                "Defines the size limits (in blocks) of this deposit."));

        this.dimensions = Dimensions.from(config,
                category,
                "Defines the dimensions which this deposit can be generated in.");

        this.biomes = Biomes.from(config, category, "Defines the biomes which this deposit can be generated in.");

        // The rarity argument is the default; Rarity.BOUNDS of 1 to 256000 is passed as the
        // allowed range.
        this.rarity = UnitConfig.getInt(config,
                category,
                "rarity",
                rarity,
                Rarity.BOUNDS,
                "Defines the rarity (in chunks) of this deposit.\n"
                + "Higher values give more rare deposit spawning.\n"
                + "Example: value of 1000, means that 1 deposit can be spawned per 1000 chunks,\n"
                + " that gives us 1 / 1000 * 100% = 0.1% chance of spawing per chunk.");

        this.chance = Percentage.from(1, this.rarity);

        this.indicator = new Indicator(config, category);

        // Config strings are turned into block states; isValid fails if none result.
        this.replaceableBlocks = BlockStatesSet.parseFrom(UnitConfig.getStrArray(config,
                category,
                "replaceableBlocks",
                replaceableBlocks,
                "Defines the blocks that can be replaced with ore."));

        // parseOresFrom drops entries that fail to parse or whose ore does not exist, so the list
        // may be shorter than the config array.
        this.ores = parseOresFrom(UnitConfig.getStrArray(config,
                category,
                "ores",
                ores,
                "Defines the ores and their weights for this deposit.\n"
                + "Syntax: oreId [, weight]\n"
                + "For example, the definition:\n"
                + "     #forge:ores/gold, 1\n"
                + "     #forge:ores/iron, 5\n"
                + " means that gold and iron will be in the proportion 1 to 5."));

        // Called last, after every setting above has been read.
        saveConfig();
    }

    /**
     * Builds a weighted ore list from "oreId [, weight]" lines. Each entry is trimmed and split on
     * commas; the weight defaults to 1 and any text after a second comma is ignored. An empty id
     * or a weight that is not an integer is logged as an error and skipped, while a well-formed
     * ore whose exists() is false is skipped silently. Example: " #forge:ores/iron, 5 " gives id
     * #forge:ores/iron with weight 5, "#forge:ores/gold" gives weight 1, and "#forge:ores/gold, x"
     * is logged and dropped.
     */
    public static CommonCollect.WeightedList<Ore> parseOresFrom(String[] array) {
        CommonCollect.WeightedList<Ore> ores = new CommonCollect.WeightedList<>();
        for (String str : array) {
            str = str.trim();
            if (!str.isEmpty()) {
                String[] parts = str.split(",");
                UnitId id = UnitId.from(parts[0].trim());
                int proportion = 1;
                boolean error = id.isEmpty();
                if (parts.length > 1) {
                    try {
                        proportion = Integer.parseInt(parts[1].trim());
                    } catch (Exception e) {
                        error = true;
                    }
                }
                if (!error) {
                    Ore ore = new Ore(id, proportion);
                    if (ore.exists()) {
                        ores.add(ore);
                    }
                } else {
                    AdLods.getInstance().getLogger().error("Unable to parse ore from " + CommonString.quoted(str));
                }
            }
        }
        return ores;
    }

    /**
     * In testing mode air also counts as replaceable, so a test deposit can be placed in open
     * space; otherwise only the configured replaceable states qualify.
     */
    public boolean canBeReplaced(IWorld world, BlockPos pos, boolean testing) {
        if (testing && GameWorld.isAirBlock(world, pos)) {
            return true;
        }
        BlockState replaceable = world.func_180495_p(pos);
        return replaceableBlocks.contains(replaceable);
    }

    /**
     * Shared position check for both generators. A position outside the game height is rejected in
     * both modes. In testing mode the altitude range is applied around the start instead: y must
     * be within half its length of startPos, so a length of 40 allows 20 blocks either way. In
     * normal mode y must lie inside the range itself. The cascading check applies in both modes,
     * and the biome filter applies only outside testing.
     */
    public boolean isValidPosition(IWorld world, BlockPos pos, BlockPos startPos, boolean testing) {
        if (!GameBounds.HEIGHT.getIntBounds().encloses(pos.func_177956_o())) {
            return false;
        }
        if (testing) {
            if (Math.abs(pos.func_177956_o() - startPos.func_177956_o()) > altitude.length().intValue() / 2) {
                return false;
            }
        } else {
            if (!altitude.encloses(pos.func_177956_o())) {
                return false;
            }
        }
        if (canCauseCascadingWorldGen(world, pos)) {
            return false;
        }
        if (!testing && !inAllowedBiome(world, pos)) {
            return false;
        }
        return true;
    }

    /**
     * True whenever world.func_175667_e reports false for the position; isValidPosition rejects
     * such positions in both modes.
     */
    protected boolean canCauseCascadingWorldGen(IWorld world, BlockPos pos) {
        return !world.func_175667_e(pos);
    }

    /**
     * Picks a random column inside the chunk bounds, a random y from the altitude range and a
     * random amount from the size range, then generates without testing. The indicator is placed
     * only if the placed count reaches size.min; for example, with size 10..40, a vein that placed
     * only 7 blocks gets no indicator.
     */
    public DepositGenResult generateAt(IWorld world, ChunkPos chunkPos) {
        final ChunkBounds chunkBounds = ChunkBounds.from(chunkPos);
        final BlockPos startPos = new BlockPos(
                chunkBounds.getX().randomBetween(),
                altitude.randomBetween(),
                chunkBounds.getZ().randomBetween());

        int amount = size.randomBetween();
        DepositGenResult result = generateAt(world, startPos, amount, false);
        if (result.size >= size.min.intValue()) {
            indicator.placeFor(world, result);
        }

        return result;
    }

    /**
     * Outside testing, a disallowed dimension returns a zero-size result without storing it in
     * WorldData. Otherwise the pattern's generator runs, and every result, including a zero count,
     * is added to the world data and logged.
     */
    public DepositGenResult generateAt(IWorld world, BlockPos startPos, int amount, boolean testing) {
        if (!testing && !inAllowedDimension(world)) {
            AdLods.getInstance().getLogger().info("Not in allowable dimension for " + getName() + " deposit");
            return new DepositGenResult(getName(), startPos, 0);
        }

        DepositGenResult result;
        switch (pattern) {
            case VANILLA:
                result = generateVanilla(world, startPos, amount, testing);
                break;
            default:
                result = generateDefault(world, startPos, amount, testing);
                break;
        }

        // The result is stored against the World reached through this IWorld's dimension.
        World dataworld = world.func_201675_m().getWorld();
        WorldData.getData(dataworld).addDepositGenResult(result);
        AdLods.getInstance().getLogger().debug(result);
        ForgeDranonor.debugMsg(result.toString());
        return result;
    }

    /**
     * Runs a Vein from startPos with this deposit's rules plugged in. isValidPath accepts
     * positions that pass isValidPosition and already hold ore, isValidBlock accepts positions
     * that pass isValidPosition and canBeReplaced, and replacement goes through replaceWithOre.
     * The returned count is the Vein's own count.
     */
    protected DepositGenResult generateDefault(IWorld world, BlockPos startPos, int amount, boolean testing) {
        int count = new Vein(world, startPos, amount) {

            @Override
            public boolean replaceWithOre(BlockPos pos) {
                return Deposit.this.replaceWithOre(this.world, pos);
            }

            protected boolean isValidPath(BlockPos pos) {
                return Deposit.this.isValidPosition(this.world, pos, this.startPos, testing)
                        && Deposit.this.isOreBlock(this.world, pos);
            }

            protected boolean isValidBlock(BlockPos pos) {
                return Deposit.this.isValidPosition(this.world, pos, this.startPos, testing)
                        && Deposit.this.canBeReplaced(this.world, pos, testing);
            }
        }.generate().getCount();

        return new DepositGenResult(getName(), startPos, count);
    }

    /**
     * Generates the deposit as a vanilla-like ellipsoid ore vein.
     */
    protected DepositGenResult generateVanilla(IWorld world, BlockPos startPos, int amount, boolean testing) {
        int count = 0;
        // The vein follows a straight segment in a random direction. Its midpoint is startPos
        // offset by 8 in x and z, and each end lies amount/8 blocks from that midpoint, using sin
        // for x and cos for z. With amount 16 the ends are 2 blocks either side.
        final float angle = CommonMath.Random.getFloat() * (float) Math.PI;
        final double x1 = startPos.func_177958_n() + 8 + MathHelper.func_76126_a(angle) * amount / 8.0F;
        final double x2 = startPos.func_177958_n() + 8 - MathHelper.func_76126_a(angle) * amount / 8.0F;
        final double z1 = startPos.func_177952_p() + 8 + MathHelper.func_76134_b(angle) * amount / 8.0F;
        final double z2 = startPos.func_177952_p() + 8 - MathHelper.func_76134_b(angle) * amount / 8.0F;
        // Each end gets its own vertical offset from CommonMath.Random.between(-2, 2), so the
        // segment can tilt.
        final double y1 = startPos.func_177956_o() + CommonMath.Random.between(-2, 2);
        final double y2 = startPos.func_177956_o() + CommonMath.Random.between(-2, 2);

        // One blob per step: its centre moves from the first end toward the second as progress
        // rises from 0.
        for (int step = 0; step < amount; ++step) {
            float progress = (float) step / amount;
            double px = x1 + (x2 - x1) * progress;
            double py = y1 + (y2 - y1) * progress;
            double pz = z1 + (z2 - z1) * progress;
            // Random spread scaled by amount/16. The sin(π·progress) term makes blobs widest
            // midway: with spread 1, a blob at progress 0.5 is 3 blocks wide and one at progress 0
            // is 2.
            double spread = CommonMath.Random.getDouble() * amount / 16.0D;
            double widthXZ = (MathHelper.func_76126_a((float) Math.PI * progress) + 1.0F)
                    * spread + 1.0D;
            double widthY = (MathHelper.func_76126_a((float) Math.PI * progress) + 1.0F)
                    * spread + 1.0D;
            // Integer bounding box of the blob, found by flooring; a centre of 5.2 with width 3
            // covers x from 3 to 6.
            int minX = MathHelper.func_76128_c(px - widthXZ / 2.0D);
            int maxX = MathHelper.func_76128_c(px + widthXZ / 2.0D);
            int minY = MathHelper.func_76128_c(py - widthY / 2.0D);
            int maxY = MathHelper.func_76128_c(py + widthY / 2.0D);
            int minZ = MathHelper.func_76128_c(pz - widthXZ / 2.0D);
            int maxZ = MathHelper.func_76128_c(pz + widthXZ / 2.0D);

            out:
            for (int x = minX; x <= maxX; ++x) {
                // Block centres are tested against an ellipsoid normalised by the half-widths; the
                // x and x+y partial sums skip whole rows before the inner loops run.
                double dx = (x + 0.5D - px) / (widthXZ / 2.0D);
                if (dx * dx < 1.0D) {
                    for (int y = minY; y <= maxY; ++y) {
                        double dy = (y + 0.5D - py) / (widthY / 2.0D);
                        if (dx * dx + dy * dy < 1.0D) {
                            for (int z = minZ; z <= maxZ; ++z) {
                                double dz = (z + 0.5D - pz) / (widthXZ / 2.0D);
                                // Once amount blocks are placed, the labelled break leaves this
                                // blob, and the same check stops every later step before it places
                                // anything, so count never exceeds amount.
                                if (count >= amount) {
                                    break out;
                                }
                                if (dx * dx + dy * dy + dz * dz < 1.0D) {
                                    BlockPos pos = new BlockPos(x, y, z);
                                    // A block revisited by an overlapping blob is counted again
                                    // only if its new ore state is itself in replaceableBlocks.
                                    if (isValidPosition(world, pos, startPos, testing)
                                            && canBeReplaced(world, pos, testing)
                                            && replaceWithOre(world, pos)) {
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return new DepositGenResult(getName(), startPos, count);
    }

    /**
     * Draws one ore by weight for each block, so a gold/iron list weighted 1 to 5 mixes both in
     * one vein. Returns false when no ore is drawn, its id matches no state, or the world's set
     * call returns false.
     */
    protected boolean replaceWithOre(IWorld world, BlockPos pos) {
        Ore ore = ores.getRandom();
        if (ore != null) {
            final BlockState state = ore.getId().getFirstMatchedState();
            return state != null && world.func_180501_a(pos, state, 18);
        }
        return false;
    }

    /**
     * Checks the block against every state of every configured ore, then falls back to
     * GameWorld.isOreBlock, so ore from other sources also counts.
     */
    public boolean isOreBlock(IWorld world, BlockPos pos) {
        BlockState blockState = world.func_180495_p(pos);
        for (Ore ore : ores.getElements()) {
            Set<BlockState> set = ore.getId().getAllMatchedBlockStates();
            if (set != null && set.contains(blockState)) {
                return true;
            }
        }
        return GameWorld.isOreBlock(world, pos);
    }

    /**
     * An empty list allows every dimension; otherwise the black/white list decides, using the
     * world's dimension type.
     */
    public boolean inAllowedDimension(IWorld world) {
        return dimensions.isEmpty() || dimensions.isAllowed(world.func_201675_m().func_186058_p());
    }

    /**
     * An empty list allows every biome; otherwise the black/white list decides, using the biome at
     * pos.
     */
    public boolean inAllowedBiome(IWorld world, BlockPos pos) {
        return biomes.isEmpty() || biomes.isAllowed(world.func_226691_t_(pos));
    }

    /**
     * A deposit is usable only if it is enabled, has at least one ore and one replaceable block, a
     * non-zero chance and a positive minimum size.
     */
    public boolean isValid() {
        return enabled && !ores.isEmpty() && !replaceableBlocks.isEmpty() && CommonMath.notZero(getChance().getValue())
                && size.min.intValue() > 0;
    }

    public Percentage getChance() {
        return chance;
    }

    public UnitConfig getConfig() {
        return config;
    }

    public String getName() {
        return name;
    }

    // -------- classes ------------------------------

    public static class Size extends IntBounds {

        /**
         * Allowed range for configured sizes: 1 to 8000 blocks.
         */
        public static final IntBounds BOUNDS = IntBounds.from(1, 8000);
        public static final Size ZERO = new Size(0, 0);

        public static Size from(IntBounds bounds) {
            return new Size(bounds.getMin(), bounds.getMax());
        }

        public Size(Integer bound1, Integer bound2) {
            super(bound1, bound2);
        }
    }

    public static class Altitude extends IntBounds {

        /**
         * Altitude limits are the game height range, the same range that isValidPosition checks
         * first.
         */
        public static final IntBounds BOUNDS = GameBounds.HEIGHT.getIntBounds();
        public static final Altitude ZERO = new Altitude(0, 0);

        public static Altitude from(IntBounds bounds) {
            return new Altitude(bounds.getMin(), bounds.getMax());
        }

        public Altitude(Integer bound1, Integer bound2) {
            super(bound1, bound2);
        }
    }

    public static class Rarity extends IntBounds {

        /**
         * Allowed range for rarity; a rarity of 1 gives a chance of 1 in 1 per chunk.
         */
        public static final IntBounds BOUNDS = IntBounds.from(1, 256000);

        public Rarity(Integer bound1, Integer bound2) {
            super(bound1, bound2);
        }
    }
}
