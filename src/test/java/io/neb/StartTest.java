/*
 * Starts the mod the way the loader does, by running every `main` entrypoint, and checks what that
 * start does with the config file. The test rewrites the file between starts and then reads
 * NebConfig.get(). A missing file gets the defaults written to it. A partial file keeps the keys
 * it gives and defaults the rest. An empty or broken file gives the defaults again.
 */
package io.neb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.neb.config.NebConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class StartTest {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("repair_reimagined.json");

	private static void start() {
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
	}

	@Test
	void startReadsOrWritesTheConfig() throws Exception {
		Files.deleteIfExists(FILE);
		start();
		// The default file holds keys this test never sets, and the check depends on the exact
		// spacing of the written JSON.
		assertTrue(Files.readString(FILE).contains("\"anvilbreakChanceRepairing\": 0.075"));

		Files.writeString(FILE, "{\"repairingCostNoXp\": false, \"durabilityHalvedChance\": 0.5}");
		start();
		assertFalse(NebConfig.get().repairingCostNoXp);
		assertEquals(0.5, NebConfig.get().durabilityHalvedChance);
		// anvilbreakChanceRepairing is absent from the file, so it keeps its default.
		assertEquals(0.075, NebConfig.get().anvilbreakChanceRepairing);

		Files.writeString(FILE, "");
		// Coming after the partial file, this shows that an empty file brings back the defaults
		// instead of keeping false and 0.5.
		start();
		assertTrue(NebConfig.get().repairingCostNoXp);
		assertEquals(0.125, NebConfig.get().durabilityHalvedChance);

		// A syntax error or a wrongly typed value falls back to the defaults.
		for (String broken : List.of("{\"repairingCostNoXp\": false,", "{\"durabilityHalvedChance\": \"half\"}")) {
			Files.writeString(FILE, broken);
			start();
			assertTrue(NebConfig.get().repairingCostNoXp);
			assertEquals(0.125, NebConfig.get().durabilityHalvedChance);
		}
	}

	@Test
	void clientAndDatagenEntrypointsRun() {
		List<ClientModInitializer> clients = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
		assertEquals(1, clients.size());
		clients.forEach(ClientModInitializer::onInitializeClient);

		// The generator only records the packs created on it, so the last check counts the packs
		// the single datagen entrypoint made.
		FabricDataGenerator generator = new FabricDataGenerator();
		List<DataGeneratorEntrypoint> datagen = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
		assertEquals(1, datagen.size());
		datagen.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
		assertEquals(1, generator.packs.size());
	}
}
