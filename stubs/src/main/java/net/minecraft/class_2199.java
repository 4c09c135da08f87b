package net.minecraft;

import org.jetbrains.annotations.Nullable;

// Stand-in for Minecraft's AnvilBlock: each fall or use damages it one stage further.
public class class_2199 extends class_2248 {
	@Nullable
	public static class_2680 method_9346(class_2680 fallingState) {
		if (fallingState.method_26204() == class_2246.field_10535) return class_2246.field_10105.method_9564();
		if (fallingState.method_26204() == class_2246.field_10105) return class_2246.field_10414.method_9564();
		return null;
	}
}
