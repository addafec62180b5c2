// Stand-in for NeoForge's ModConfigSpec: typed options read from and written to a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final List<Section> sections;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, List<Section> sections) {
        this.values = values;
        this.sections = sections;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Reads the file (creating it when missing); every missing or invalid value is reset to its
     * default, and the file is written back with comments when anything was corrected.
     */
    public synchronized void load(Path file) {
        // Here the spec opens, checks and saves its own file, and no ModConfigEvent is fired; in
        // NeoForge, FML's config tracker loads the file, hands it to the spec for correction and
        // posts the loading events.
        try {
            Files.createDirectories(file.getParent());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        boolean existed = Files.exists(file);
        CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        cfg.load();
        boolean changed = !existed;
        for (Section section : sections) {
            if (section.comment != null && !section.comment.equals(cfg.getComment(section.path))) {
                cfg.setComment(section.path, section.comment);
                changed = true;
            }
        }
        for (ConfigValue<?> value : values) {
            if (value.convert(cfg.get(value.path)) == null) {
                cfg.set(value.path, value.defaultValue);
                changed = true;
            }
            if (value.comment != null && !value.comment.equals(cfg.getComment(value.path))) {
                cfg.setComment(value.path, value.comment);
                changed = true;
            }
        }
        if (config != null) {
            config.close();
        }
        config = cfg;
        if (changed) {
            cfg.save();
        }
    }

    private record Section(List<String> path, String comment) {
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<Section> sections = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String path) {
            currentPath.add(path);
            sections.add(new Section(List.copyOf(currentPath), comment));
            comment = null;
            return this;
        }

        public Builder pop() {
            currentPath.removeLast();
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return add(path, defaultValue, raw -> type.isInstance(raw) ? raw : null);
        }

        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, defaultValue, raw -> raw instanceof Number n && n.longValue() == n.doubleValue()
                    && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null);
        }

        public ConfigValue<Double> defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                    ? n.doubleValue() : null);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, defaultValue, raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator)
                    ? List.copyOf(list) : null);
        }

        private <T> ConfigValue<T> add(String path, T defaultValue, Function<Object, Object> converter) {
            List<String> full = new ArrayList<>(currentPath);
            full.add(path);
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(full), defaultValue, comment, converter);
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), List.copyOf(sections));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, Object> converter;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Function<Object, Object> converter) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.converter = converter;
        }

        Object convert(Object raw) {
            return raw == null ? null : converter.apply(raw);
        }

        public List<String> getPath() {
            return path;
        }

        /** The value as currently loaded from the file; throws before the config is loaded, as the loader does. */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            Object value = convert(spec.config.get(path));
            return value == null ? defaultValue : (T) value;
        }

        /** Changes the loaded value (in memory). */
        public void set(T value) {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded: " + String.join(".", path));
            }
            spec.config.set(path, value);
        }
    }
}
