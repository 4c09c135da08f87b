/*
 * Registers only these six items of the game's many.
 */
package net.minecraft;

// Stand-in for Minecraft's Items: the items the anvil and the orb are used with.
public class class_1802 {
	public static final class_1792 field_8162 = register("air", 0, null);
	public static final class_1792 field_8620 = register("iron_ingot", 0, null);
	public static final class_1792 field_8477 = register("diamond", 0, null);
	public static final class_1792 field_8403 = register("iron_pickaxe", 250, field_8620);
	public static final class_1792 field_8802 = register("diamond_sword", 1561, field_8477);
	public static final class_1792 field_8598 = register("enchanted_book", 0, null);

	private static class_1792 register(String id, int maxDamage, class_1792 material) {
		return class_2378.method_10226(class_7923.field_41178, id, new class_1792(maxDamage, material));
	}
}
