/*
 * Exercises the mixed-in anvil through the slot clicks a player makes. Each test works in a fresh
 * non-client world with an anvil block. It sets a config value, puts a tool and a material in, and
 * takes the output. The checks cover level cost, material use, custom repair materials, chances
 * tied to Unbreaking, Mending and level, enchantment loss and damage to the anvil. The config is
 * one shared object, so open() resets it before each test, while customRepairItems is set once and
 * is never reset.
 */
package io.neb.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.neb.config.NebConfig;
import io.neb.util.AnvilExtensions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3914;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A player using the mixed-in anvil; chances are 0 unless a test sets one to 1. */
class AnvilMixinTest {
	private static final class_1792 SWORD = class_1802.field_8802, PICKAXE = class_1802.field_8403;
	private static final class_1792 IRON = class_1802.field_8620, DIAMOND = class_1802.field_8477;
	private static final class_1887 SHARPNESS = class_1893.field_9118, UNBREAKING = class_1893.field_9119, MENDING = class_1893.field_9101;
	private static final class_2338 POS = new class_2338(0, 64, 0);
	private class_1937 world;
	private class_1657 player;
	private class_1706 anvil;

	@BeforeAll
	static void customRepairItems() {
		// Read once per game session, at the first repair.
		NebConfig.get().customRepairItems = List.of("minecraft:diamond_sword=minecraft:iron_ingot", "minecraft:iron_pickaxe=repair_reimagined:empty");
	}

	@BeforeEach
	void open() throws IllegalAccessException {
		NebConfig config = NebConfig.get();
		// Zeroes every public double field, so any chance added to NebConfig also starts at 0 here
		// without being named.
		for (Field field : NebConfig.class.getFields()) {
			if (field.getType() == double.class) field.setDouble(config, 0);
		}
		config.repairingCostNoXp = true;
		config.treasureEnchantsAreExcluded = true;
		// A fresh mutable list for each test, because one of the tests adds to it.
		config.enchantExcludedList = new ArrayList<>();
		open(false);
	}

	private void open(boolean client) {
		world = new class_1937(client);
		world.method_8652(POS, class_2246.field_10535.method_9564(), 3);
		player = new class_1657(world, 1);
		anvil = new class_1706(0, player.method_31548(), class_3914.method_17392(world, POS));
	}

	private static class_1799 stack(class_1792 item, int count, int damage, Map<class_1887, Integer> enchantments) {
		class_1799 stack = new class_1799(item, count);
		stack.method_7974(damage);
		class_1890.method_8214(enchantments, stack);
		return stack;
	}

	private static class_1799 sword(int damage, Map<class_1887, Integer> enchantments) {
		return stack(SWORD, 1, damage, enchantments);
	}

	/** Puts both inputs in, with four iron ingots as the second by default, and gives the output. */
	private class_1799 put(class_1799 first, class_1799... second) {
		anvil.method_7611(0).method_48931(first);
		// Setting slot 1 replaces what was left there, so materialLeft() counts down from a fresh
		// stack of 4 after each put.
		anvil.method_7611(1).method_48931(second.length > 0 ? second[0] : stack(IRON, 4, 0, Map.of()));
		return anvil.method_7611(2).method_7677();
	}

	/** Clicks the output and gives the stack that was in it: the one the player receives. */
	private class_1799 take(class_1713 click) {
		class_1799 output = anvil.method_7611(2).method_7677();
		anvil.method_7593(2, 0, click, player);
		return output;
	}

	private int materialLeft() {
		return anvil.method_7611(1).method_7677().method_7947();
	}

	@Test
	void repairsAndRenamesAreFreeWithTheSwitchOn() {
		class_1799 expensive = sword(1000, Map.of());
		// With method_7927 at 50, the same sword gives no output once the switch is off, as the
		// next test checks.
		expensive.method_7927(50);
		class_1799 output = put(expensive);
		AnvilExtensions extensions = (AnvilExtensions) anvil;
		assertEquals(0, extensions.neb$getLevelCost().method_17407());
		assertTrue(extensions.neb$isRepairingCached());
		assertEquals(0, output.method_7928());
		assertSame(output, take(class_1713.field_7790));
		assertSame(output, anvil.method_34255());
		assertEquals(0, player.field_7520);

		put(stack(PICKAXE, 1, 200, Map.of()), stack(PICKAXE, 1, 200, Map.of()));
		assertEquals(0, extensions.neb$getLevelCost().method_17407());
		assertFalse(take(class_1713.field_7794).method_7960());

		put(stack(PICKAXE, 1, 0, Map.of()), class_1799.field_8037);
		anvil.method_7625("Pick");
		assertEquals(0, extensions.neb$getLevelCost().method_17407());
		assertEquals("Pick", take(class_1713.field_7794).method_7964().method_10851());
		assertEquals(0, player.field_7520);
	}

	@Test
	void plainCostsAndLimitWithTheSwitchOff() {
		NebConfig.get().repairingCostNoXp = false;
		put(sword(1000, Map.of()));
		// With no levels the player cannot pay 3, so the take leaves the sword in its input; with
		// 30 levels the take goes through and costs 3.
		assertEquals(3, ((AnvilExtensions) anvil).neb$getLevelCost().method_17407());
		take(class_1713.field_7790);
		assertFalse(anvil.method_7611(0).method_7677().method_7960());
		player.field_7520 = 30;
		take(class_1713.field_7790);
		assertEquals(27, player.field_7520);

		class_1799 expensive = sword(1000, Map.of());
		expensive.method_7927(50);
		assertTrue(put(expensive).method_7960());
	}

	@Test
	void oneMaterialUnitPerRepair() {
		NebConfig.get().defaultItemConsumedWhenRepairing = 1;
		// One material unit restores 1561 / 4 = 390 points, rounded down, so the damage falls from
		// 1561 to 1171 and one of the 4 ingots is used.
		assertEquals(1561 - 390, put(sword(1561, Map.of())).method_7919());
		take(class_1713.field_7794);
		assertEquals(3, materialLeft());
	}

	@Test
	void customRepairItemsReplaceOrRemoveTheMaterial() {
		// Iron is now the sword's material, so diamonds give no output while iron does; the
		// pickaxe, mapped to repair_reimagined:empty, gets no repair from iron at all.
		assertTrue(put(sword(1000, Map.of()), stack(DIAMOND, 4, 0, Map.of())).method_7960());
		assertFalse(put(sword(1000, Map.of())).method_7960());
		assertTrue(put(stack(PICKAXE, 1, 100, Map.of())).method_7960());
	}

	@Test
	void fullRepairChanceFollowsUnbreaking() {
		NebConfig.get().chanceFullyRepairWithUnbreakingII = 1;
		put(sword(1000, Map.of(UNBREAKING, 2)));
		// Unbreaking II is fully repaired, while Unbreaking III gets the plain 390-point repair,
		// so in this test the chance applies to level II only.
		assertEquals(0, take(class_1713.field_7794).method_7919());
		put(sword(1000, Map.of(UNBREAKING, 3)));
		assertEquals(1000 - 390, take(class_1713.field_7794).method_7919());
	}

	@Test
	void halvingFollowsMendingAndLevelFromTheUnrepairedInput() {
		player.field_7520 = 30;
		NebConfig.get().durabilityHalvedWithMendingLevel30 = 1;
		put(sword(1001, Map.of(MENDING, 1)));
		// Halving uses the unrepaired input: 1561 - 1001 = 560 left, halved to 280, so the damage
		// is 1561 - 280 = 1281. Without Mending the sword gets the plain repair.
		assertEquals(1561 - 280, take(class_1713.field_7794).method_7919());
		put(sword(1001, Map.of()));
		assertEquals(1001 - 390, take(class_1713.field_7794).method_7919());
		// A destroyed item is still taken by either click: the inputs are used up.
		for (class_1713 click : List.of(class_1713.field_7790, class_1713.field_7794)) {
			// Damage 1560 leaves 1 point, which halves to 0.
			put(sword(1560, Map.of(MENDING, 1)));
			assertTrue(take(click).method_7960());
			assertTrue(anvil.method_34255().method_7960());
			assertTrue(anvil.method_7611(0).method_7677().method_7960());
			assertEquals(3, materialLeft());
		}
	}

	@Test
	void aShiftClickIntoAFullInventoryLeavesTheOutputAsItWas() {
		NebConfig.get().chanceFullyRepairInOneTry = 1;
		NebConfig.get().defaultEnchantmentLoss = 1;
		// Every main inventory slot holds a full iron stack, so the field_7794 take has nowhere to
		// put the output.
		Collections.fill(player.method_31548().field_7547, stack(IRON, 64, 0, Map.of()));
		put(sword(1000, Map.of(SHARPNESS, 3)));
		take(class_1713.field_7794);
		class_1799 output = anvil.method_7611(2).method_7677();
		// The failed take leaves the previewed 390-point repair and Sharpness III, so neither the
		// full repair nor the enchantment loss was kept.
		assertEquals(1000 - 390, output.method_7919());
		assertEquals(Map.of(SHARPNESS, 3), class_1890.method_8222(output));
		assertFalse(anvil.method_7611(0).method_7677().method_7960());
	}

	@Test
	void nothingIsRolledOnTheClient() {
		open(true);
		NebConfig.get().chanceFullyRepairInOneTry = 1;
		for (class_1713 click : class_1713.values()) {
			put(sword(1000, Map.of()));
			// Although the full-repair chance is 1, every click type on the client gets only the
			// plain repair.
			assertEquals(1000 - 390, take(click).method_7919());
		}
	}

	@Test
	void oneEnchantmentLosesOneLevelPerTakeByEitherClick() {
		NebConfig.get().defaultEnchantmentLoss = 1;
		for (class_1713 click : class_1713.values()) {
			put(sword(1000, Map.of(SHARPNESS, 3)));
			assertEquals(Map.of(SHARPNESS, 2), class_1890.method_8222(take(click)));
		}
	}

	@Test
	void degradationSkipsTreasureAndExcludedEnchantments() {
		NebConfig config = NebConfig.get();
		config.defaultEnchantmentLossWithMending = 1;
		config.enchantExcludedList.add("minecraft:sharpness");
		put(sword(1000, Map.of(MENDING, 1, SHARPNESS, 1)));
		// Sharpness is on the excluded list and Mending is excluded as treasure, so both keep
		// their levels.
		assertEquals(2, class_1890.method_8222(take(class_1713.field_7794)).size());
		config.treasureEnchantsAreExcluded = false;
		put(sword(1000, Map.of(MENDING, 1, SHARPNESS, 1)));
		// With treasure no longer excluded, Mending loses its only level and is removed.
		assertEquals(Map.of(SHARPNESS, 1), class_1890.method_8222(take(class_1713.field_7794)));
	}

	@Test
	void materialUseDependsOnTheOutcome() {
		NebConfig config = NebConfig.get();
		config.chanceFullyRepairInOneTry = 1;
		// Each outcome is counted against 4 fresh ingots. A full repair uses none, a halving uses
		// one, and the level-30 Mending chance uses one. A plain repair, with every consume chance
		// at 0, uses none.
		put(sword(1000, Map.of()));
		take(class_1713.field_7794);
		assertEquals(4, materialLeft());

		config.chanceFullyRepairInOneTry = 0;
		config.durabilityHalvedChance = 1;
		put(sword(1000, Map.of()));
		take(class_1713.field_7794);
		assertEquals(3, materialLeft());

		config.durabilityHalvedChance = 0;
		config.withMendingConsumeChanceLevel30 = 1;
		player.field_7520 = 30;
		put(sword(1000, Map.of(MENDING, 1)));
		take(class_1713.field_7794);
		assertEquals(3, materialLeft());
		put(sword(1000, Map.of()));
		take(class_1713.field_7794);
		assertEquals(4, materialLeft());
	}

	@Test
	void aRepairDamagesTheAnvilByTheConfiguredChance() {
		NebConfig.get().anvilbreakChanceRepairing = 1;
		// Each repair at chance 1 moves the block one step, to field_10105, then field_10414, then
		// field_10124.
		for (class_2248 next : List.of(class_2246.field_10105, class_2246.field_10414, class_2246.field_10124)) {
			put(sword(1000, Map.of()));
			take(class_1713.field_7794);
			assertSame(next, world.method_8320(POS).method_26204());
		}
	}

	@Test
	void otherUsesKeepTheGameChanceAndCreativePlayersNeverDamageIt() {
		NebConfig.get().anvilbreakChanceRepairing = 1;
		player.field_7520 = 30;
		// An enchanted book is no repair: it costs levels, and the first draw of seed 1 (0.73) misses 0.12.
		put(stack(PICKAXE, 1, 0, Map.of()), stack(class_1802.field_8598, 1, 0, Map.of(SHARPNESS, 1)));
		take(class_1713.field_7794);
		// The book combine costs 1 of the 30 levels, and the game's own chance leaves the block as
		// it was even though anvilbreakChanceRepairing is 1.
		assertEquals(29, player.field_7520);
		assertSame(class_2246.field_10535, world.method_8320(POS).method_26204());

		player.method_31549().field_7477 = true;
		put(sword(1000, Map.of()));
		take(class_1713.field_7794);
		assertSame(class_2246.field_10535, world.method_8320(POS).method_26204());
	}
}
