// Stand-in for Minecraft's Language: the loaded en_us translations that translatable components resolve through.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();

    /**
     * Only two entries exist here, while the game loads its whole language file and has no put
     * method.
     */
    private final Map<String, String> entries = new HashMap<>(Map.of("chat.type.text", "<%s> %s", "gui.done", "Done"));

    public static Language getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        entries.put(key, value);
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }
}
