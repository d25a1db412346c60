/*
 * Entry point of the mod: Forge builds this class, which creates one ore Generator and one
 * VanillaGen, stores itself in a static slot so other code such as Commands can reach both, and
 * hooks them into the lifecycle of its ForgeMod base. At common init every registered biome is
 * handed to the generator. On tag reload, the server side reloads deposit definitions and then
 * vanilla ore settings. registerCommands builds the /lods command tree, whose handlers live in
 * Commands. The static getters depend on the constructor having run, because they read the single
 * stored instance.
 */
package com.dranonor.minecraft.mods.adlods;

import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.core.ForgeMod;
import com.dranonor.minecraft.forge.data.ServerCommand;
import com.dranonor.minecraft.mods.adlods.ore.Deposit;
import com.dranonor.minecraft.mods.adlods.ore.Generator;
import com.dranonor.minecraft.mods.adlods.vanilla.VanillaGen;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.thread.EffectiveSide;
import net.minecraftforge.registries.ForgeRegistries;

@Mod (AdLods.ID)
public class AdLods extends ForgeMod
{
    //******************************************************************
    public static final String ID = "adlods";
    
    public static final String NAME = "Large Ore Deposits";
    
    
    //******************************************************************
    private static AdLods instance;
    // Null until Forge has constructed the mod, so getInstance returns null before that and
    // getGenerator and getController throw a NullPointerException.
    public static AdLods    getInstance ()
    {
        return instance;
    }
    public static Generator getGenerator ()
    {
        return getInstance ().generator;
    }
    // Returns the VanillaGen; Commands.reloadConfigs uses it to reload ore settings after
    // deposits.
    public static VanillaGen getController ()
    {
        return getInstance ().controller;
    }
    
    //------------------------------------------------------------------
    private final Generator  generator;
    private final VanillaGen controller;
    
    public AdLods ()
    {
        // The instance is stored before the two helpers are built, so getInstance already works
        // while they are constructed, although generator and controller are still null at that
        // moment.
        instance = this;
        generator = new Generator (this);
        controller = new VanillaGen (this);
    }
    
    
    //##################################################################
    // ForgeMod : Identification
    //##################################################################
    @Override
    public String getId ()
    {
        return "adlods";
    }
    
    
    //##################################################################
    // ForgeMod : Initialization
    //##################################################################
    @Override
    public void commonInit ()
    {
        // Runs addToBiome once for each biome present in the Forge biome registry when common init
        // happens.
        ForgeRegistries.BIOMES.forEach (generator :: addToBiome);
    }
    
    // Nothing is needed after common init; this hook, the config and server-start hooks, and the
    // registration hooks below are all left empty.
    @Override
    public void commonPostInit ()
    {
    }
    
    //------------------------------------------------------------------
    @Override
    public void commonConfigInit (ForgeMod.ConfigValueBuilder value)
    {
    }
    
    @Override
    public void clientConfigInit (ForgeMod.ConfigValueBuilder value)
    {
    }
    
    @Override
    protected void serverStarting (MinecraftServer server)
    {
    }
    
    
    //##################################################################
    // ForgeMod : Configuration
    //##################################################################
    @Override
    public void updateReloadedTags ()
    {
        // Only the logical server reloads; the client side skips both calls. Deposits load before
        // ores, the same order the reload command uses.
        if (EffectiveSide.get ().isServer ())
        {
            // Generator.loadDeposits rereads the deposit definitions, which Commands later looks
            // up by name.
            generator.loadDeposits ();
            controller.loadOres ();
        }
    }
    
    
    //##################################################################
    // ForgeMod : Registers
    //##################################################################
    @Override
    public void registerBlocks ()
    {
    }
    
    @Override
    public void registerItems ()
    {
    }
    
    @Override
    public void registerEntities ()
    {
    }
    
    @Override
    public void registerTiles ()
    {
    }
    
    
    //##################################################################
    // ForgeMod : Commands
    //##################################################################
    @Override
    public void registerCommands (ServerCommand command)
    {
        // Argument key that Commands.getDepositName reads back, so the two strings must change
        // together.
        final String deposit = "deposit";
        
        // The root that the mod's own messages tell users to type.
        command.setRoot ("lods");
        // The op-level requirement is set on the root, before any task is declared.
        command.requires (ServerCommand.OpLevel.NORMAL);
        
        // Each handler is bound to its own trailing literal under list: one sends deposit names to
        // the sender, the other writes generated deposits to the log.
        command.task ("list")
               .executes (Commands :: listDeposits, "deposits")
               .executes (Commands :: listGenerated, "generated");
        
        // Argument names must match the keys Commands.addDeposit passes to getArgument; the bounds
        // reject out-of-range values before the handler runs.
        command.task ("add")
               .executes (Commands :: addDeposit
                   , ServerCommand.Arg.string (deposit)
                   , ServerCommand.Arg.integer ("rarity", Deposit.Rarity.BOUNDS)
                   , ServerCommand.Arg.bounds ("size", Deposit.Size.BOUNDS)
                   , ServerCommand.Arg.bounds ("altitude", Deposit.Altitude.BOUNDS));
        
        command.task ("remove")
               .executes (Commands :: removeDeposit
                   , ServerCommand.Arg.string (deposit));
        
        // Two variants: the deposit name alone uses the sender's chunk, while adding chunkX and
        // chunkZ targets any chunk within the full int range.
        command.task ("gen")
               .executes (Commands :: generateDeposit
                   , ServerCommand.Arg.string (deposit))
               .executes (Commands :: generateDepositAt
                   , ServerCommand.Arg.string (deposit)
                   , ServerCommand.Arg.integer ("chunkX", IntBounds.INTEGER)
                   , ServerCommand.Arg.integer ("chunkZ", IntBounds.INTEGER));
        
        // amount shares the Size bounds, so a test cannot request more than a deposit size allows.
        command.task ("test")
               .executes (Commands :: testDeposit
                   , ServerCommand.Arg.string (deposit)
                   , ServerCommand.Arg.integer ("amount", Deposit.Size.BOUNDS));
        
        command.task ("reload")
               .executes (Commands :: reloadConfigs);
        
        command.task ("strip")
               .executes (Commands :: stripChunk, "chunk")
               .executes (Commands :: stripChunksAround, "around");
        
        command.task ("dress")
               .executes (Commands :: dressChunk, "chunk")
               .executes (Commands :: dressChunksAround, "around")
               .executes (Commands :: dressAllChunks, "all");
        
        // Called once, after every task has been declared on the builder.
        command.register ();
    }
}
