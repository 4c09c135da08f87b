package net.minecraft;

// Stand-in for Minecraft's SlotActionType: a normal click and a shift-click.
public enum class_1713 {
	/**
	 * Minecraft defines five more actions.
	 */
	field_7790,
	field_7794
}
