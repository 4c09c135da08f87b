/*
 * Adds only the two input slots and the output, none for the player's inventory, so shift-clicks
 * go through the inventory's insert instead of slot ranges.
 */
package net.minecraft;

import org.jetbrains.annotations.Nullable;

// Stand-in for Minecraft's ForgingScreenHandler: two input slots and an output slot.
public abstract class class_4861 extends class_1703 {
	protected final class_1731 field_22479 = new class_1731();
	protected final class_1263 field_22480;
	protected final class_3914 field_22481;
	protected final class_1657 field_22482;

	public class_4861(@Nullable class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
		super(type, syncId);
		this.field_22481 = context;
		this.field_22482 = playerInventory.field_7546;
		this.field_22480 = new class_1277(2) {
			@Override
			public void method_5431() {
				class_4861.this.method_7609(this);
			}
		};
		method_7621(new class_1735(field_22480, 0));
		method_7621(new class_1735(field_22480, 1));
		method_7621(new class_1735(field_22479, 0) {
			@Override
			public boolean method_7674(class_1657 player) {
				return class_4861.this.method_24927(player, method_7681());
			}

			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				class_4861.this.method_24923(player, stack);
			}
		});
	}

	protected abstract boolean method_24927(class_1657 player, boolean present);

	protected abstract void method_24923(class_1657 player, class_1799 stack);

	public abstract void method_24928();

	@Override
	public void method_7609(class_1263 inventory) {
		if (inventory == field_22480) method_24928();
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = field_7761.get(index);
		class_1799 stack = slot.method_7677();
		if (stack.method_7960()) return class_1799.field_8037;
		if (!player.method_31548().method_7394(stack)) return class_1799.field_8037;
		slot.method_48931(class_1799.field_8037);
		slot.method_7667(player, stack);
		return stack;
	}
}
