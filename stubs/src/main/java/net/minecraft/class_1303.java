package net.minecraft;

// Stand-in for Minecraft's ExperienceOrbEntity: Mending takes its share before the player.
public class class_1303 {
	public int field_6159;

	public class_1303(int amount) {
		this.field_6159 = amount;
	}

	public void method_5694(class_1657 player) {
		int left = method_35051(player, field_6159);
		if (left > 0) player.method_7255(left);
		field_6159 = 0;
	}

	// Each point repairs 2 durability of a damaged Mending item in the main hand.
	private int method_35051(class_1657 player, int amount) {
		// Only the main hand is checked; Minecraft picks any damaged Mending gear.
		class_1799 stack = player.method_6047();
		if (!stack.method_7986() || class_1890.method_8225(class_1893.field_9101, stack) <= 0) return amount;
		int repaired = Math.min(amount * 2, stack.method_7919());
		stack.method_7974(stack.method_7919() - repaired);
		return amount - repaired / 2;
	}
}
