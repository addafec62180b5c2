// Stand-in for Minecraft's Equippable component: the slot an item is worn in.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Keeps only the slot; each builder setter ignores its argument, unlike Minecraft's, which stores
 * sound, asset and swap settings.
 */
public record Equippable(EquipmentSlot slot) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final EquipmentSlot slot;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            return this;
        }

        public Builder setSwappable(boolean swappable) {
            return this;
        }

        public Equippable build() {
            return new Equippable(slot);
        }
    }
}
