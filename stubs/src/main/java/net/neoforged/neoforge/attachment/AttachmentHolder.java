// Stand-in for NeoForge's AttachmentHolder: typed data attached to an object (entities extend it), saved with the types' codecs.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    /** The attached value; the type's default is created and attached on first read. */
    @SuppressWarnings("unchecked")
    public final <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public final <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    public final boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    public final boolean hasData(Supplier<? extends AttachmentType<?>> type) {
        return hasData(type.get());
    }

    /** Attaches the value and returns the previous one (or null). */
    @SuppressWarnings("unchecked")
    public final <T> T setData(AttachmentType<T> type, T value) {
        return (T) attachments.put(type, value);
    }

    public final <T> T setData(Supplier<AttachmentType<T>> type, T value) {
        return setData(type.get(), value);
    }

    /** Writes every attachment whose type has a codec, under the type's registry id. */
    public void saveAttachments(ValueOutput output) {
        attachments.forEach((type, value) -> save(output, type, value));
    }

    @SuppressWarnings("unchecked")
    private static <T> void save(ValueOutput output, AttachmentType<T> type, Object value) {
        Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
        if (type.codec() != null && id != null) {
            output.store(id.toString(), type.codec().codec(), (T) value);
        }
    }

    /** Reads back every registered attachment type with a codec that the input holds. */
    public void loadAttachments(ValueInput input) {
        for (AttachmentType<?> type : NeoForgeRegistries.ATTACHMENT_TYPES) {
            load(input, type);
        }
    }

    private <T> void load(ValueInput input, AttachmentType<T> type) {
        if (type.codec() != null) {
            input.read(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.codec().codec())
                    .ifPresent(value -> attachments.put(type, value));
        }
    }

    /** On respawn: takes over the old holder's attachments whose type copies on death (all of them when not a death). */
    public void copyAttachmentsFrom(AttachmentHolder original, boolean wasDeath) {
        original.attachments.forEach((type, value) -> {
            if (!wasDeath || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }
}
