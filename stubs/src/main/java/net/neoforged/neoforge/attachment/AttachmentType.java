// Stand-in for NeoForge's AttachmentType: a kind of data attached to entities, with its default, codec and death-copy rule.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final MapCodec<T> codec;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.codec = builder.codec;
        this.copyOnDeath = builder.copyOnDeath;
    }

    /**
     * Only a plain supplier default is accepted here; NeoForge also offers a builder whose default
     * is computed from the holder the data is attached to.
     */
    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public T createDefault() {
        return defaultValue.get();
    }

    /** Null when the attachment is not saved. */
    public MapCodec<T> codec() {
        return codec;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private MapCodec<T> codec;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(MapCodec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> copyOnDeath() {
            if (codec == null) {
                throw new IllegalStateException("copyOnDeath needs a serializer");
            }
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
