/*
 * Builds the config screen through the `modmenu` entrypoints and checks three things. The screen
 * starts from the current config values, it lists its categories in order, and saving keeps the
 * edits through a reload.
 */
package io.neb.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.terraformersmc.modmenu.ModMenu;

import io.neb.config.NebConfig;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {
	@SuppressWarnings("unchecked")
	private static <T> AbstractConfigListEntry<T> entry(ClothConfigScreen screen, String label) {
		// Searches every category for the first entry whose field name reads as label and fails
		// the test when none does; the cast to the caller's type is unchecked.
		return (AbstractConfigListEntry<T>) screen.getCategorizedEntries().values().stream().flatMap(List::stream)
				.filter(entry -> entry.getFieldName().method_10851().equals(label)).findFirst().orElseThrow();
	}

	@Test
	void theScreenStartsFromTheConfigAndSavesIt() {
		// These values are set before the screen is built, so reading 0.3 back below shows the
		// screen takes its starting values from the live config.
		NebConfig.get().repairingCostNoXp = true;
		NebConfig.get().anvilbreakChanceRepairing = 0.3;
		ClothConfigScreen screen = (ClothConfigScreen) ModMenu.createConfigScreens(new class_437(class_2561.method_30163("Mods")) {
		}).get(0);
		assertEquals(List.of("General", "Full Repair (Lucky)", "Enchantment Degradation"), List.copyOf(screen.getCategorizedEntries().keySet()));
		assertEquals(0.3, entry(screen, "Anvil Break Chance").getValue());

		entry(screen, "Remove XP Cost").setValue(false);
		entry(screen, "Anvil Break Chance").setValue(0.5);
		entry(screen, "Custom Repair Items").setValue(List.of("minecraft:iron_pickaxe=minecraft:diamond"));
		screen.saveAll();
		// Reloading makes the checks see what load gives back after the save, not only the fields
		// that the save consumers set in memory.
		NebConfig.load();
		assertFalse(NebConfig.get().repairingCostNoXp);
		assertEquals(0.5, NebConfig.get().anvilbreakChanceRepairing);
		assertEquals(List.of("minecraft:iron_pickaxe=minecraft:diamond"), NebConfig.get().customRepairItems);
	}
}
