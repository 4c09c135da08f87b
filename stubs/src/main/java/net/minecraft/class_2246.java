/*
 * Anvils lack a facing property here, unlike the game's.
 */
package net.minecraft;

// Stand-in for Minecraft's Blocks: air and the three anvils.
public class class_2246 {
	public static final class_2248 field_10124 = register("air", new class_2248());
	public static final class_2248 field_10535 = register("anvil", new class_2199());
	public static final class_2248 field_10105 = register("chipped_anvil", new class_2199());
	public static final class_2248 field_10414 = register("damaged_anvil", new class_2199());

	private static class_2248 register(String id, class_2248 block) {
		return class_2378.method_10226(class_7923.field_41175, id, block);
	}
}
