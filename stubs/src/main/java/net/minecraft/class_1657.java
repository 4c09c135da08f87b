/*
 * Added experience only grows a counter here; the game also turns it into levels.
 */
package net.minecraft;

// Stand-in for Minecraft's PlayerEntity: levels, experience, abilities, inventory and a seeded random.
public class class_1657 {
	public int field_7520;
	public int field_7495;
	private final class_1937 world;
	private final class_5819 random;
	private final class_1656 abilities = new class_1656();
	private final class_1661 inventory = new class_1661(this);

	public class_1657(class_1937 world, long seed) {
		this.world = world;
		this.random = class_5819.method_43049(seed);
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_5819 method_6051() {
		return random;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1799 method_6047() {
		return inventory.method_7391();
	}

	public void method_7316(int levels) {
		field_7520 = Math.max(0, field_7520 + levels);
	}

	public void method_7255(int experience) {
		field_7495 += experience;
	}
}
