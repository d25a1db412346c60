/*
 * Registers a Fabric mod entry point whose initialization currently does nothing.
 */
package pers.xanadu.offlinemultiplayer;

import net.fabricmc.api.ModInitializer;

public class FabricMain implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
