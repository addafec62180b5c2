// Stand-in for Minecraft's DataFixTypes: names the kind of saved data (no upgrading is done).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    SAVED_DATA_MAP_INDEX
}
