/*
 * Entry point of the mod: its constructor passes the mod event bus to DragonEnchantments so both
 * deferred registers are attached during loading. The id helper builds identifiers in the mod
 * namespace for the enchantment keys, and the tests use it to look up registry entries.
 */
package com.bribetia.omegasource.dragon_enchants;

import com.bribetia.omegasource.dragon_enchants.enchants.DragonEnchantments;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(DragonEnchants.MODID)
public class DragonEnchants {
    public static final String MODID = "dragon_enchants";
    public static final Logger LOGGER = LoggerFactory.getLogger(DragonEnchants.class);

    public DragonEnchants(IEventBus modEventBus) {
        DragonEnchantments.register(modEventBus);
    }

    /**
     * An id in the mod's namespace.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
