// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

/**
 * An enchantment as a data file describes it: its definition and its effect components.
 */
public record Enchantment(Component description, EnchantmentDefinition definition, DataComponentMap effects) {
    private static final Codec<DataComponentMap> EFFECTS_CODEC = json -> {
        Map<DataComponentType<?>, Object> effects = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            DataComponentType<?> type = BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
            if (type == null) throw new IllegalArgumentException("Unknown effect component " + entry.getKey());
            effects.put(type, type.codec().parse(entry.getValue()));
        }
        return new DataComponentMap(effects);
    };

    public static final Codec<Enchantment> DIRECT_CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        // The description is a plain string made literal, and no exclusive_set is read; the game
        // takes any text component and keeps an exclusive set.
        return new Enchantment(Component.literal(Codec.STRING.fieldOf("description").decode(object)),
                EnchantmentDefinition.MAP_CODEC.decode(object),
                EFFECTS_CODEC.optionalFieldOf("effects", DataComponentMap.EMPTY).decode(object));
    };

    public boolean matchingSlot(EquipmentSlot slot) {
        return definition.slots().stream().anyMatch(group -> group.test(slot));
    }

    public <T> List<T> getEffects(DataComponentType<List<T>> type) {
        return effects.getOrDefault(type, List.of());
    }

    /** Applies the post-attack effects whose enchanted role is forTarget, each to the entity its affected role names. */
    public void doPostAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, EnchantmentTarget forTarget,
                             Entity victim, DamageSource source) {
        for (TargetedConditionalEffect<EnchantmentEntityEffect> effect : getEffects(EnchantmentEffectComponents.POST_ATTACK)) {
            // No requirements are tested; the game applies a post-attack effect only when its loot
            // conditions hold.
            if (effect.enchanted() != forTarget) continue;
            Entity affected = switch (effect.affected()) {
                case ATTACKER -> source.getEntity();
                case DAMAGING_ENTITY -> source.getDirectEntity();
                case VICTIM -> victim;
            };
            if (affected != null) effect.effect().apply(level, enchantmentLevel, item, affected, affected.position());
        }
    }

    public void tick(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity) {
        applyEffects(getEffects(EnchantmentEffectComponents.TICK), level, enchantmentLevel, item, entity);
    }

    public void onProjectileSpawned(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity projectile) {
        applyEffects(getEffects(EnchantmentEffectComponents.PROJECTILE_SPAWNED), level, enchantmentLevel, item, projectile);
    }

    private static void applyEffects(List<ConditionalEffect<EnchantmentEntityEffect>> effects, ServerLevel level,
                                     int enchantmentLevel, EnchantedItemInUse item, Entity entity) {
        // Every effect applies here; the game first checks each effect's requirements.
        for (ConditionalEffect<EnchantmentEntityEffect> effect : effects) {
            effect.effect().apply(level, enchantmentLevel, item, entity, entity.position());
        }
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public static final Codec<Cost> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("base").forGetter(Cost::base),
                Codec.INT.fieldOf("per_level_above_first").forGetter(Cost::perLevelAboveFirst)
        ).apply(instance, Cost::new));
    }

    /**
     * No primary_items field here, unlike the game's definition.
     */
    public record EnchantmentDefinition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost,
                                        Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {
        /** Supported items are read as an item tag, "#namespace:path". */
        private static final Codec<HolderSet<Item>> ITEM_TAG_CODEC = json -> {
            String tag = json.getAsString();
            // Only an item tag is accepted; the game also takes a single item id or a list.
            if (!tag.startsWith("#")) throw new IllegalArgumentException("Not an item tag: " + tag);
            return new HolderSet.Named<>(TagKey.create(Registries.ITEM, Identifier.parse(tag.substring(1))));
        };

        public static final MapCodec<EnchantmentDefinition> MAP_CODEC = json -> new EnchantmentDefinition(
                ITEM_TAG_CODEC.fieldOf("supported_items").decode(json),
                Codec.INT.fieldOf("weight").decode(json),
                Codec.INT.fieldOf("max_level").decode(json),
                Cost.CODEC.fieldOf("min_cost").decode(json),
                Cost.CODEC.fieldOf("max_cost").decode(json),
                Codec.INT.fieldOf("anvil_cost").decode(json),
                EquipmentSlotGroup.CODEC.listOf().fieldOf("slots").decode(json));
    }
}
