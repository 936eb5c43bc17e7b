/*
 * Checks that, once the game has loaded with the mod, its data and registrations line up. It
 * counts the enchantment registry and checks which effect class each enchantment holds in its post
 * attack, tick or projectile spawned component. It also reads numeric components at set levels and
 * confirms that all nine entity effect types are registered. A second test checks that booting the
 * client gave the mod a configuration screen.
 */
package com.bribetia.omegasource.dragon_enchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.BerserkEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.EndWalkEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.HomingEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ObliterateEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.OblivionEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.PotionEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ProjectileTeleportEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.RegenerateHealthEffect;
import com.bribetia.omegasource.dragon_enchants.enchants.effect.entity.ThunderAspectEffect;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void everyEnchantmentIsInTheGameWithTheEffectsOfItsFile() {
        // Fifteen is every enchantment in the registry as loaded, so adding or removing any
        // enchantment changes this count.
        assertEquals(15, Game.SERVER.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).listElements().count());

        // Only the first effect of each component is checked. Venomous and frost heart both use
        // the generic PotionEffect.
        Map<String, Class<?>> postAttack = Map.of("obliterate", ObliterateEffect.class, "thunder_aspect", ThunderAspectEffect.class,
                "oblivion", OblivionEffect.class, "venomous", PotionEffect.class, "frost_heart", PotionEffect.class,
                "end_walker", EndWalkEffect.class);
        postAttack.forEach((name, type) -> assertInstanceOf(type, Game.enchantment(name).value()
                .getEffects(EnchantmentEffectComponents.POST_ATTACK).getFirst().effect(), name));
        Map<String, Class<?>> tick = Map.of("berserk", BerserkEffect.class, "eternal", RegenerateHealthEffect.class);
        tick.forEach((name, type) -> assertInstanceOf(type, Game.enchantment(name).value()
                .getEffects(EnchantmentEffectComponents.TICK).getFirst().effect(), name));
        Map<String, Class<?>> spawned = Map.of("homing", HomingEffect.class, "end_step", ProjectileTeleportEffect.class);
        spawned.forEach((name, type) -> assertInstanceOf(type, Game.enchantment(name).value()
                .getEffects(EnchantmentEffectComponents.PROJECTILE_SPAWNED).getFirst().effect(), name));

        // The damageReduction arguments here are the level, then 5 health out of 20.
        Enchantment stoneheart = Game.enchantment("stoneheart").value();
        // At a quarter of their health a wearer is 5/6 of the way from the threshold (1/2) to the cap (1/5).
        assertEquals(0.05F + 0.15F * 5 / 6, stoneheart.effects().get(DragonEnchantments.STONEHEART_EFFECT.get())
                .damageReduction(1, 5.0F, 20.0F), 1.0E-5F);
        // Level 3 widens the span above the 0.05 threshold value from 0.15 to 0.35: 0.05 + 0.35 *
        // 5/6 is about 0.342, against 0.175 at level 1.
        assertEquals(0.05F + 0.35F * 5 / 6, stoneheart.effects().get(DragonEnchantments.STONEHEART_EFFECT.get())
                .damageReduction(3, 5.0F, 20.0F), 1.0E-5F);
        PotionEffect venom = (PotionEffect) Game.enchantment("venomous").value()
                .getEffects(EnchantmentEffectComponents.POST_ATTACK).getFirst().effect();
        assertEquals(MobEffects.POISON, venom.effect());
        Enchantment enderference = Game.enchantment("enderference").value();
        // At level 2 the range is 40 and the angle a full 360, which is why ArmourTest finds level
        // 2 stopping endermen behind the wearer.
        assertEquals(40.0F, enderference.effects().get(DragonEnchantments.ENDERFERENCE_RANGE.get()).process(2, null, 0.0F));
        assertEquals(360.0F, enderference.effects().get(DragonEnchantments.ENDERFERENCE_ANGLE.get()).process(2, null, 0.0F));
        // Only one input at level 2 is fixed here; MeleeTest checks level 1 through the damage of
        // a critical hit.
        assertEquals(0.7F, Game.enchantment("critical_sunder").value().effects()
                .get(DragonEnchantments.CRITICAL_SUNDER_EFFECT.get()).process(2, null, 0.3F), 1.0E-6F);
        // True edge is only checked to be present; MeleeTest checks its number through the armour
        // damage it gives back.
        assertNotNull(Game.enchantment("true_edge").value().effects().get(DragonEnchantments.TRUE_EDGE_EFFECT.get()));

        // These names must match the registrations in DragonEnchantments, and the registry is the
        // only place their codecs can be reached.
        for (String type : List.of("berserk", "end_walk", "homing", "obliterate", "oblivion", "potion",
                "projectile_teleport", "regenerate_health", "thunder_aspect")) {
            assertNotNull(BuiltInRegistries.ENCHANTMENT_ENTITY_EFFECT_TYPE.getValue(DragonEnchants.id(type)), type);
        }
    }

    @Test
    void clientBootGivesTheModItsConfigScreen() {
        // Reading SERVER triggers Game's class initialisation, so the mod is loaded before ModList
        // is queried.
        assertNotNull(Game.SERVER);
        ModContainer container = ModList.get().getModContainerById(DragonEnchants.MODID).orElseThrow();
        // The second argument is the parent screen; there is none here.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);

        assertInstanceOf(ConfigurationScreen.class, screen);
        assertEquals("dragon_enchants.configuration.title", screen.getTitle().getString());
        // The name comes from the --username argument that Game passes to ModLoader.load.
        assertEquals("Tester", Minecraft.getInstance().getUser().getName());
    }
}
