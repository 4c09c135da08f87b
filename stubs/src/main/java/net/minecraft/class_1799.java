/*
 * Keeps enchantments in a map rather than NBT. Without a custom name, its name is the item's
 * registry id, not its translated name.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's ItemStack: an item with a count, damage, repair cost, name and enchantments.
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private int count;
	private int damage;
	private int repairCost;
	private class_2561 customName;
	Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return item == null || item == class_1802.field_8162 || count <= 0;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public int method_7936() {
		return method_7909().method_7841();
	}

	public boolean method_7963() {
		return !method_7960() && method_7909().method_7846();
	}

	public boolean method_7986() {
		return method_7963() && damage > 0;
	}

	public int method_7919() {
		return damage;
	}

	public void method_7974(int damage) {
		this.damage = Math.max(0, damage);
	}

	public int method_7928() {
		return repairCost;
	}

	public void method_7927(int repairCost) {
		this.repairCost = repairCost;
	}

	public class_2561 method_7964() {
		return customName != null ? customName : class_2561.method_30163(method_7909().toString());
	}

	public boolean method_7938() {
		return customName != null;
	}

	public void method_7977(class_2561 name) {
		customName = name;
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.damage = damage;
		copy.repairCost = repairCost;
		copy.customName = customName;
		copy.enchantments = new LinkedHashMap<>(enchantments);
		return copy;
	}

	@Override
	public String toString() {
		return count + " " + method_7909();
	}
}
