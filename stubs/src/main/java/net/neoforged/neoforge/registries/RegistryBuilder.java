// Stand-in for NeoForge's RegistryBuilder: options of a new registry (none are acted on here).
package net.neoforged.neoforge.registries;

public class RegistryBuilder<T> {
    public RegistryBuilder<T> maxId(int maxId) {
        return this;
    }
}
