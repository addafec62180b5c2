// Stand-in for the game's KeyMapping: a named key with a default GLFW code; presses queue up until consumed.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    /** Mappings registered through RegisterKeyMappingsEvent, by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    /** Stand-in helper: presses the key with this GLFW code once for every registered mapping bound to it. */
    public static void click(int glfwKey) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key == glfwKey) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public record Category() {
        public static final Category GAMEPLAY = new Category();
    }
}
