/*
 * Client-only entry point: the constructor registers NeoForge's generic configuration screen as
 * this mod's config screen, and the client setup listener logs a greeting and the local user's
 * name.
 */
package com.bribetia.omegasource.dragon_enchants;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "dragon_enchants", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "dragon_enchants", value = Dist.CLIENT)
public class DragonEnchantsClient {
    public DragonEnchantsClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        DragonEnchants.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Calling Minecraft.getInstance() is only valid here because this class is loaded on the
        // client distribution alone.
        DragonEnchants.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
