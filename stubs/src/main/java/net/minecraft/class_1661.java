/*
 * Insertion fills only empty slots; the game also merges matching stacks.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Minecraft's PlayerInventory: 36 stacks, the selected one in the main hand.
public class class_1661 {
	public final class_1657 field_7546;
	public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
	public int field_7545;

	public class_1661(class_1657 player) {
		this.field_7546 = player;
	}

	public class_1799 method_7391() {
		return field_7547.get(field_7545);
	}

	public boolean method_7394(class_1799 stack) {
		for (int i = 0; i < field_7547.size(); i++) {
			if (field_7547.get(i).method_7960()) {
				field_7547.set(i, stack);
				return true;
			}
		}
		return false;
	}
}
