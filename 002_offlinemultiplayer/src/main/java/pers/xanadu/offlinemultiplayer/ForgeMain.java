/*
 * Declares the Forge mod class, identified through the shared mod id constant.
 */
package pers.xanadu.offlinemultiplayer;

import net.minecraftforge.fml.common.Mod;

@Mod(Utils.mod_id)
public class ForgeMain {
}
