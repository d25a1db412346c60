/*
 * Static handlers for the /lods server command; each reads its arguments back from the
 * ServerCommand.Context under the names registered in AdLods.registerCommands. Deposit management
 * goes through the Generator from AdLods: listing, adding, removing and reloading. Generation asks
 * a found Deposit to place itself in a chunk or at the sender's position. Strip and dress work
 * through the Stripper for the sender's world. Results go to the sender as chat messages, except
 * the generated-deposit list, which goes to the mod log. Handlers that take a deposit name look it
 * up first and reply with a not-found message instead of acting.
 */
package com.dranonor.minecraft.mods.adlods;

import com.dranonor.common.CommonString;
import com.dranonor.common.IntBounds;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.data.ServerCommand;
import com.dranonor.minecraft.mods.adlods.ore.Deposit;
import com.dranonor.minecraft.mods.adlods.ore.DepositGenResult;
import com.dranonor.minecraft.mods.adlods.ore.Stripper;
import com.dranonor.minecraft.mods.adlods.world.WorldData;

import java.io.File;
import java.nio.file.Path;
import java.util.StringJoiner;

import net.minecraft.command.arguments.BlockPosArgument;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

import org.apache.logging.log4j.Logger;

/**
 * Has no fields; all state lives in the generator, the world data and the Stripper.
 */
public final class Commands
{
    //##################################################################
    // Generation
    //##################################################################
    public static void listDeposits (ServerCommand.Context context)
    {
        // With no deposits loaded the joiner yields an empty string, so the sender receives a
        // blank message.
        StringJoiner joiner = new StringJoiner (", ");
        for (Deposit deposit : AdLods.getGenerator ().getDeposits ())
            joiner.add (deposit.getName ());
        context.sendMessage (joiner . toString ());
    }
    
    public static void listGenerated (ServerCommand.Context context)
    {
        Logger logger = AdLods.getInstance ().getLogger ();
        logger.info ("Deposits: {");
        // Reads the sender's world data and logs one tab-indented line per result; only the
        // confirmation reaches the sender.
        for (DepositGenResult result : WorldData.getData (context.getWorld ()).getGeneratedDeposits ().values ())
            logger.info ("\t" + result);
        logger.info ("}");
        context.sendMessage ("List of generated deposits was written to the log");
    }
    
    //------------------------------------------------------------------
    public static void addDeposit (ServerCommand.Context context)
    {
        Path baseDir = AdLods.getGenerator ().getConfigsDir ();
        String name = getDepositName (context);
        
        File configFile = UnitConfig.buildPath (baseDir, name).toFile ();
        // First refusal: a config file already exists at the path built from the name inside the
        // configs directory.
        if (configFile.isFile ())
        {
            context.sendMessage ("Config file <" + configFile.getName () + "> already exists!");
            return;
        }
        
        // Second refusal: a deposit with this name is already loaded from another file, and that
        // file's name is reported.
        Deposit deposit = AdLods.getGenerator ().findDepositBy (name);
        if (deposit != null)
        {
            String fileName = deposit.getConfig ().getConfigFile ().getName ();
            context.sendMessage ("Deposit with this name already defined in: " + fileName);
            return;
        }
        
        // These values were already range-checked at parse time against the Rarity, Size and
        // Altitude bounds.
        int rarity = context.getArgument ("rarity", int.class);
        Deposit.Size size = Deposit.Size.from (context.getArgument ("size", IntBounds.class));
        Deposit.Altitude altitude = Deposit.Altitude.from (context.getArgument ("altitude", IntBounds.class));
        
        // The config is created before validity is known; an invalid deposit only triggers a
        // warning and is still passed to addDeposit, whose boolean result decides whether the last
        // message is sent.
        deposit = AdLods.getGenerator ().createDeposit (baseDir, name, size, altitude, rarity);
        context.sendMessage ("Deposit config created");
        
        if (! deposit.isValid ())
            context.sendMessage ("Deposit is not valid! Check its parameters");
        
        if (AdLods.getGenerator ().addDeposit (deposit))
            context.sendMessage ("Deposit definition successfully added");
    }
    
    
    public static void removeDeposit (ServerCommand.Context context)
    {
        Path baseDir = AdLods.getGenerator ().getConfigsDir ();
        String name = getDepositName (context);
        
        // The path built from the name is the default; if a loaded deposit is found, its own
        // config file replaces it.
        File configFile = UnitConfig.buildPath (baseDir, name).toFile ();
        Deposit deposit = AdLods.getGenerator ().findDepositBy (name);
        if (deposit != null)
        {
            if (AdLods.getGenerator ().removeDeposit (deposit))
                context.sendMessage ("Deposit definition removed");
            configFile = deposit.getConfig ().getConfigFile ();
        }
        
        // The chosen file is deleted even when removeDeposit returned false. With no loaded
        // deposit and no file, delete returns false and the sender gets no message.
        if (configFile.delete ())
            context.sendMessage ("Deposit config removed");
    }
    
    //------------------------------------------------------------------
    public static void generateDeposit (ServerCommand.Context context)
    {
        BlockPos startPos = context.getBlockPos ();
        // Block to chunk coordinates: a block at x 37 lies in chunk 2, and a block at x -1 lies in
        // chunk -1.
        ChunkPos chunkPos = new ChunkPos (startPos);
        generateDepositAt (context, chunkPos);
    }
    
    public static void generateDepositAt (ServerCommand.Context context)
    {
        // These are chunk coordinates, not block coordinates; chunkX 2 covers blocks x 32 to 47.
        int x = context.getArgument ("chunkX", int.class);
        int z = context.getArgument ("chunkZ", int.class);
        ChunkPos chunkPos = new ChunkPos (x, z);
        
        generateDepositAt (context, chunkPos);
    }
    
    //------------------------------------------------------------------
    static void generateDepositAt (ServerCommand.Context context, ChunkPos chunkPos)
    {
        String name = getDepositName (context);
        
        Deposit deposit = AdLods.getGenerator ().findDepositBy (name);
        if (deposit != null)
        {
            // Generation runs only when func_217354_b passes for the chunk coordinates; otherwise
            // the sender gets the text of BlockPosArgument.field_197278_b.
            if (context.getWorld ().func_217354_b (chunkPos.field_77276_a, chunkPos.field_77275_b))
            {
                DepositGenResult result = deposit.generateAt (context.getWorld (), chunkPos);
                context.sendMessage (result.toString ());
            }
            else context.sendMessage (BlockPosArgument.field_197278_b.toString ());
        }
        else context.sendMessage (depositNotFoundMsg (name));
    }
    
    public static void testDeposit (ServerCommand.Context context)
    {
        String name = getDepositName (context);
        
        Deposit deposit = AdLods.getGenerator ().findDepositBy (name);
        if (deposit != null)
        {
            // Unlike gen, this uses the exact block position and the amount argument, and calls
            // generateAt with its flag set to true.
            BlockPos startPos = context.getBlockPos ();
            int amount = context.getArgument ("amount", int.class);
            DepositGenResult result = deposit.generateAt (context.getWorld (), startPos, amount, true);
            context.sendMessage (result.toString ());
        }
        else context.sendMessage (depositNotFoundMsg (name));
    }
    
    //------------------------------------------------------------------
    public static void reloadConfigs (ServerCommand.Context context)
    {
        // The same two reloads in the same order as AdLods.updateReloadedTags, but without its
        // side check.
        AdLods.getGenerator ().loadDeposits ();
        AdLods.getController ().loadOres ();
        context.sendMessage ("Configs reloaded");
    }
    
    //##################################################################
    // Erasing : Special
    //##################################################################
    public static void stripChunk (ServerCommand.Context context)
    {
        ChunkPos centerPos = new ChunkPos (context.getBlockPos ());
        
        Stripper stripper = Stripper.getFor (context.getWorld ());
        // The generator's isOreBlock is passed as the block test for the chunk holding the sender.
        stripper.stripChunk (context.getWorld (), centerPos, AdLods.getGenerator () :: isOreBlock);
        
        context.sendMessage ("Chunk at " + centerPos + " stripped");
    }
    
    //------------------------------------------------------------------
    public static void stripChunksAround (ServerCommand.Context context)
    {
        ChunkPos centerPos = new ChunkPos (context.getBlockPos ());
        
        Stripper stripper = Stripper.getFor (context.getWorld ());
        // Same block test as stripChunk, applied to the area around the sender's chunk instead of
        // that one chunk.
        stripper.stripChunksAround (context.getWorld (), centerPos, AdLods.getGenerator () :: isOreBlock);
        
        context.sendMessage ("Chunks around " + centerPos + " stripped");
    }
    
    //##################################################################
    // Dressing : Special
    //##################################################################
    public static void dressChunk (ServerCommand.Context context)
    {
        ChunkPos centerPos = new ChunkPos (context.getBlockPos ());
        
        Stripper stripper = Stripper.getFor (context.getWorld ());
        // Dressing takes no block test; the Stripper decides on its own what to restore.
        stripper.dressChunk (context.getWorld (), centerPos);
        
        context.sendMessage ("Chunk at " + centerPos + " dressed");
    }
    
    //------------------------------------------------------------------
    public static void dressChunksAround (ServerCommand.Context context)
    {
        ChunkPos centerPos = new ChunkPos (context.getBlockPos ());
        
        Stripper stripper = Stripper.getFor (context.getWorld ());
        stripper.dressChunksAround (context.getWorld (), centerPos);
        
        context.sendMessage ("Chunks around " + centerPos + " dressed");
    }
    
    //------------------------------------------------------------------
    public static void dressAllChunks (ServerCommand.Context context)
    {
        Stripper stripper = Stripper.getFor (context.getWorld ());
        // Not tied to the sender's position; every chunk the Stripper holds for this world is
        // dressed.
        stripper.dressAllChunks (context.getWorld ());
        
        context.sendMessage ("All stripped chunks dressed");
    }
    
    
    //##################################################################
    // Helpers
    //##################################################################
    static String getDepositName (ServerCommand.Context context)
    {
        // The key must match the deposit argument name declared in AdLods.registerCommands.
        return context.getArgument ("deposit", String.class);
    }
    
    //------------------------------------------------------------------
    static String depositNotFoundMsg (String name)
    {
        // The name is quoted, so an empty or blank name is still visible in the reply.
        return "Deposit with name " + CommonString.quoted (name) + " not found! Use </lods list> command.";
    }
}
