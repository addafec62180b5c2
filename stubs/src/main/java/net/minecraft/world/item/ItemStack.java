// Stand-in for Minecraft's ItemStack: an item, a count and its own copy of the item's components; no syncing.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Stack state is one mutable component map copied from the item, while Minecraft layers a patch
 * over the item's prototype that also records removed components.
 */
public final class ItemStack implements DataComponentGetter {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());
    /** {id, count, components}: components holds the saved (persistent) ones that differ from the item's own. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) {
                return DataResult.error(() -> "Item must not be minecraft:air");
            }
            Map<String, T> components = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Object> entry : stack.components.entrySet()) {
                // Written only when it differs from the item's own value, so a component removed
                // from the stack is not saved and returns on parse; Minecraft's patch saves
                // removals under a leading !.
                if (entry.getKey().codec() != null && !entry.getValue().equals(stack.item.prototype().get(entry.getKey()))) {
                    DataResult<T> value = encodeComponent(ops, entry.getKey(), entry.getValue());
                    if (value.isError()) {
                        return value;
                    }
                    components.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey())), value.getOrThrow());
                }
            }
            Map<String, T> map = new LinkedHashMap<>();
            map.put("id", ops.createString(String.valueOf(BuiltInRegistries.ITEM.getKey(stack.item))));
            map.put("count", ops.createInt(stack.count));
            if (!components.isEmpty()) {
                map.put("components", ops.createMap(components));
            }
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                Item item = map.containsKey("id") ? ops.getStringValue(map.get("id")).result()
                        .map(Identifier::tryParse).map(BuiltInRegistries.ITEM::getValue).orElse(null) : null;
                if (item == null || item == Items.AIR) {
                    return DataResult.error(() -> "Unknown or missing item id in " + map.keySet());
                }
                // Any count is accepted and a non-number becomes 1, while Minecraft's codec
                // rejects counts outside 1 to 99.
                int count = map.containsKey("count") ? ops.getNumberValue(map.get("count")).result().map(Number::intValue).orElse(1) : 1;
                ItemStack stack = new ItemStack(item, count);
                if (!map.containsKey("components")) {
                    return DataResult.success(stack);
                }
                return ops.getMap(map.get("components")).flatMap(components -> {
                    for (Map.Entry<String, T> entry : components.entrySet()) {
                        DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.tryParse(entry.getKey()));
                        if (type == null || type.codec() == null) {
                            return DataResult.error(() -> "Unknown or unsaved component " + entry.getKey());
                        }
                        DataResult<?> value = type.codec().parse(ops, entry.getValue());
                        if (value.isError()) {
                            return DataResult.error(() -> entry.getKey() + ": " + value.error().get().message());
                        }
                        stack.components.put(type, value.getOrThrow());
                    }
                    return DataResult.success(stack);
                });
            });
        }

        @SuppressWarnings("unchecked")
        private static <T, V> DataResult<T> encodeComponent(DynamicOps<T> ops, DataComponentType<V> type, Object value) {
            return type.codec().encodeStart(ops, (V) value);
        }
    };

    private final @Nullable Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new LinkedHashMap<>(item.asItem().prototype()));
    }

    private ItemStack(@Nullable Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    /** Takes up to amount items off this stack into a new stack. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    private ItemStack copyWithCount(int newCount) {
        return isEmpty() ? EMPTY : new ItemStack(item, newCount, new LinkedHashMap<>(components));
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return isEmpty() ? null : (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T remove(DataComponentType<? extends T> type) {
        return this == EMPTY ? null : (T) components.remove(type);
    }

    /** Every component value of the given type, e.g. the consumable listeners of a stack. */
    public <T> Stream<T> getAllOfType(Class<T> type) {
        return components.values().stream().filter(type::isInstance).map(type::cast);
    }

    /**
     * Shrinks even for an entity with infinite materials, which Minecraft's consume leaves
     * untouched.
     */
    public void consume(int amount, @Nullable LivingEntity entity) {
        shrink(amount);
    }

    /**
     * No check for the unbreakable component, which Minecraft's test has.
     */
    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public int getDamageValue() {
        return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage());
    }

    /**
     * Clamped only at zero; Minecraft also caps damage at the maximum.
     */
    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, damage));
    }

    /** Adds damage; at the maximum the stack breaks and loses one item. */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (!isDamageableItem() || amount <= 0) {
            return;
        }
        // No Unbreaking roll or creative exemption as in Minecraft; e.g. max 10, damage 8, amount
        // 3 gives 11, so one item is lost and damage returns to 0.
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    /**
     * Any custom name component is ignored, while Minecraft's hover name shows it first.
     */
    public Component getHoverName() {
        return getItem().getName(this);
    }

    /** The hover name in square brackets, as chat shows an item. */
    public Component getDisplayName() {
        // No rarity colour or hover event is added, as Minecraft's display name has.
        return Component.literal("[").append(getHoverName()).append("]");
    }

    /** The name line, then the lines the item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // Component tooltips such as TooltipProvider values and advanced lines are not added here,
        // unlike Minecraft's tooltip.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        return lines;
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void inventoryTick(Level level, Entity entity, @Nullable EquipmentSlot slot) {
        if (level instanceof ServerLevel serverLevel) {
            getItem().inventoryTick(this, serverLevel, entity, slot);
        }
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.item == b.item && a.components.equals(b.components);
    }
}
