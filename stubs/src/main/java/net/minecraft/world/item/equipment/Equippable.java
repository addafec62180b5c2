// Stand-in for Minecraft's Equippable component: the slot an item is worn in and how.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Optional<ResourceKey<EquipmentAsset>> assetId,
                         boolean damageOnHurt, boolean swappable) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static final class Builder {
        private final EquipmentSlot slot;
        private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
        private boolean damageOnHurt = true;
        private boolean swappable = true;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(Holder<SoundEvent> equipSound) {
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = Optional.of(assetId);
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Builder setSwappable(boolean swappable) {
            this.swappable = swappable;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, assetId, damageOnHurt, swappable);
        }
    }
}
