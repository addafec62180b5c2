// Stand-in for Minecraft's (ranged) Attribute: a default value and the bounds values are kept within.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        // Clamps as the game's RangedAttribute does; the game's plain Attribute returns the value
        // unchanged.
        return Double.isNaN(value) ? minValue : Math.clamp(value, minValue, maxValue);
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
