/*
 * Holds the mod's identifying metadata as static string constants.
 */
package pers.xanadu.offlinemultiplayer;

/**
 * The mod id must remain a compile-time constant because ForgeMain's annotation reads it.
 */
public class Utils {
    /**
     * id
     */
    public static final String mod_id = "offline_multiplayer";

    /**
     * 名称
     */
    public static final String mod_name = "OfflineMultiplayer";

    /**
     * 版本
     */
    public static final String version = "1.0";

    /**
     * 适用版本
     */
    public static final String versions_allowed = "[1.16.4,1.16.5]";
}
