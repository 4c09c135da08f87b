/*
 * Runs the mod outside the game, calling the `main` and then the `client` entrypoints. One player
 * then repairs an enchanted diamond sword on an anvil, picks up an experience orb while holding a
 * damaged Mending pickaxe, and opens the config screens through ModMenu. The state is printed
 * before and after each step. The outcomes follow the loaded config and the player's draws, so the
 * printed results change with the config.
 */
package io.neb.example;

import com.terraformersmc.modmenu.ModMenu;

import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3914;
import net.minecraft.class_437;

/**
 * Does the host's part: starts the mod as the game does, then has a player use it.
 */
public class Example {
	public static void main(String[] args) {
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

		// false makes this the non-client world, the side where AnvilMixinTest shows that the
		// chances are rolled.
		class_1937 world = new class_1937(false);
		class_2338 pos = new class_2338(0, 64, 0);
		world.method_8652(pos, class_2246.field_10535.method_9564(), 3);
		// The second argument seeds the player's draws, as 1 does in AnvilMixinTest.
		class_1657 player = new class_1657(world, 42);
		player.field_7520 = 30;
		class_1799 sword = new class_1799(class_1802.field_8802, 1);
		// Damage 1200 on a sword with 1561 durability leaves 361, so the first line prints
		// durability 361/1561.
		sword.method_7974(1200);
		class_1890.method_8214(Map.of(class_1893.field_9118, 3, class_1893.field_9119, 2), sword);
		class_1799 diamonds = new class_1799(class_1802.field_8477, 3);

		System.out.println("Anvil, a level-30 player repairs a diamond sword with a diamond:");
		print("before", sword, diamonds, player, world.method_8320(pos));
		class_1706 anvil = new class_1706(0, player.method_31548(), class_3914.method_17392(world, pos));
		anvil.method_7611(0).method_48931(sword);
		anvil.method_7611(1).method_48931(diamonds);
		// The field_7790 click on the output slot moves the result to the cursor, which is why the
		// after line prints method_34255 and not slot 2.
		anvil.method_7593(2, 0, class_1713.field_7790, player);
		print("after", anvil.method_34255(), anvil.method_7611(1).method_7677(), player, world.method_8320(pos));

		class_1799 pickaxe = new class_1799(class_1802.field_8403, 1);
		pickaxe.method_7974(100);
		class_1890.method_8214(Map.of(class_1893.field_9101, 1), pickaxe);
		player.method_31548().field_7547.set(player.method_31548().field_7545, pickaxe);
		System.out.println("Experience orb of 20, picked up holding a damaged Mending iron pickaxe:");
		System.out.printf("  before: damage %d, experience %d%n", pickaxe.method_7919(), player.field_7495);
		// Whether the orb repairs the pickaxe or only adds experience depends on
		// disableMendingXpRepairing, as ExperienceOrbMixinTest shows.
		new class_1303(20).method_5694(player);
		System.out.printf("  after: damage %d, experience %d%n", pickaxe.method_7919(), player.field_7495);

		System.out.println("Config screen, opened from ModMenu:");
		class_437 mods = new class_437(class_2561.method_30163("Mods")) {
		};
		// Each screen is cast to ClothConfigScreen so that its entries can be counted per
		// category, so every `modmenu` screen must be one.
		for (class_437 screen : ModMenu.createConfigScreens(mods)) {
			((ClothConfigScreen) screen).getCategorizedEntries().forEach((category, entries) ->
					System.out.printf("  %s: %d entries%n", category, entries.size()));
		}
	}

	private static void print(String when, class_1799 tool, class_1799 material, class_1657 player, Object anvil) {
		// Durability is method_7936 less the method_7919 damage; an emptied stack prints as
		// destroyed instead.
		String durability = tool.method_7960() ? "destroyed" : (tool.method_7936() - tool.method_7919()) + "/" + tool.method_7936();
		System.out.printf("  %s: durability %s, enchantments %s, material %s, levels %d, anvil %s%n",
				when, durability, class_1890.method_8222(tool), material, player.field_7520, anvil);
	}
}
