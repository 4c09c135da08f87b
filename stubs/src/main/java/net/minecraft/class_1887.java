/*
 * Holds only maximum level and treasure flag.
 */
package net.minecraft;

// Stand-in for Minecraft's Enchantment.
public class class_1887 {
	private final int maxLevel;
	private final boolean treasure;

	public class_1887(int maxLevel, boolean treasure) {
		this.maxLevel = maxLevel;
		this.treasure = treasure;
	}

	public int method_8183() {
		return maxLevel;
	}

	public boolean method_8193() {
		return treasure;
	}

	@Override
	public String toString() {
		return class_7923.field_41176.method_10221(this).toString();
	}
}
