// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type has and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) {
        this.values = Map.copyOf(values);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return values.containsKey(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        }
        return value;
    }

    public @Nullable AttributeInstance createInstance(Holder<Attribute> attribute) {
        // The instance starts with no modifiers and no dirty-tracking callback, whereas the game's
        // instance notifies its map when modifiers change.
        return hasAttribute(attribute) ? new AttributeInstance(attribute, values.get(attribute)) : null;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }
    }
}
