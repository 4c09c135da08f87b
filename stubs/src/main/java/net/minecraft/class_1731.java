package net.minecraft;

// Stand-in for Minecraft's CraftingResultInventory: the single output stack of a screen.
public class class_1731 extends class_1277 {
	public class_1731() {
		super(1);
	}
}
