/*
 * Mod entry point: on initialization it loads the shared NebConfig settings, then logs that the
 * mod has loaded.
 */
package io.neb;

import io.neb.config.NebConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Repair_reimagined implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("repair_reimagined");

	@Override
	public void onInitialize() {
		NebConfig.load();
		LOGGER.info("Repair Reimagined loaded.");
	}
}
