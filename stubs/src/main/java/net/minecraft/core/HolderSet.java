// Stand-in for Minecraft's HolderSet: a list of holders, either direct or a named tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default int size() {
        return contents().size();
    }

    default Holder<T> get(int index) {
        return contents().get(index);
    }

    default Stream<Holder<T>> stream() {
        return contents().stream();
    }

    default Optional<TagKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
    }

    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public List<Holder<T>> contents() {
            // A tag that was never filled gives an empty list here, while Minecraft's
            // HolderSet.Named throws for an unbound tag.
            return contents;
        }

        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")" + contents;
        }
    }
}
