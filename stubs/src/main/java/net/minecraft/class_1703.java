/*
 * Clicks only pick a stack up onto an empty cursor or shift-move it; the game's screen also
 * places, swaps and drops stacks.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ScreenHandler: slots, synced properties and the clicks on them.
public abstract class class_1703 {
	public final List<class_1735> field_7761 = new ArrayList<>();
	private final List<class_3915> properties = new ArrayList<>();
	private class_1799 cursorStack = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
	}

	protected class_1735 method_7621(class_1735 slot) {
		field_7761.add(slot);
		return slot;
	}

	protected class_3915 method_17362(class_3915 property) {
		properties.add(property);
		return property;
	}

	public class_1735 method_7611(int index) {
		return field_7761.get(index);
	}

	public class_1799 method_34255() {
		return cursorStack;
	}

	public void method_7609(class_1263 inventory) {
	}

	public abstract class_1799 method_7601(class_1657 player, int index);

	/** Takes a slot's stack onto the cursor (PICKUP) or into the player's inventory (QUICK_MOVE). */
	public void method_7593(int index, int button, class_1713 action, class_1657 player) {
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681() || !slot.method_7674(player)) return;
		if (action == class_1713.field_7794) {
			method_7601(player, index);
		} else if (cursorStack.method_7960()) {
			cursorStack = slot.method_7677();
			slot.method_48931(class_1799.field_8037);
			slot.method_7667(player, cursorStack);
		}
	}
}
