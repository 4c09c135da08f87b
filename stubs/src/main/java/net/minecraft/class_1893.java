/*
 * Registers only four of the game's enchantments.
 */
package net.minecraft;

// Stand-in for Minecraft's Enchantments.
public class class_1893 {
	public static final class_1887 field_9118 = register("sharpness", 5, false);
	public static final class_1887 field_9131 = register("efficiency", 5, false);
	public static final class_1887 field_9119 = register("unbreaking", 3, false);
	public static final class_1887 field_9101 = register("mending", 1, true);

	private static class_1887 register(String id, int maxLevel, boolean treasure) {
		return class_2378.method_10226(class_7923.field_41176, id, new class_1887(maxLevel, treasure));
	}
}
