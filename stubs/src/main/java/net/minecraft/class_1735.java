package net.minecraft;

// Stand-in for Minecraft's Slot: one place of an inventory shown in a screen.
public class class_1735 {
	public final class_1263 field_7871;
	private final int index;

	public class_1735(class_1263 inventory, int index) {
		this.field_7871 = inventory;
		this.index = index;
	}

	public class_1799 method_7677() {
		return field_7871.method_5438(index);
	}

	public void method_48931(class_1799 stack) {
		field_7871.method_5447(index, stack);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public boolean method_7674(class_1657 player) {
		return true;
	}

	/**
	 * Does nothing here; Minecraft's marks the slot dirty.
	 */
	public void method_7667(class_1657 player, class_1799 stack) {
	}
}
