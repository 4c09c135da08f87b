/*
 * Checks the Mending pickup of a 10-point orb by a pickaxe with 6 damage. With
 * disableMendingXpRepairing on, the damage stays and all 10 points are gained. With it off, 3
 * points repair the 6 damage and 7 remain.
 */
package io.neb.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.neb.config.NebConfig;

import java.util.Map;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.junit.jupiter.api.Test;

class ExperienceOrbMixinTest {
	@Test
	void mendingTakesExperienceOnlyWithTheSwitchOff() {
		// The switch lives in the shared config, so the loop leaves it false afterwards.
		for (boolean disabled : new boolean[] {true, false}) {
			NebConfig.get().disableMendingXpRepairing = disabled;
			class_1657 player = new class_1657(new class_1937(false), 1);
			class_1799 tool = new class_1799(class_1802.field_8403, 1);
			tool.method_7974(6);
			class_1890.method_8214(Map.of(class_1893.field_9101, 1), tool);
			player.method_31548().field_7547.set(0, tool);
			new class_1303(10).method_5694(player);
			assertEquals(disabled ? 6 : 0, tool.method_7919());
			assertEquals(disabled ? 10 : 7, player.field_7495);
		}
	}
}
