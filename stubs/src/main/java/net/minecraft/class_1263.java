package net.minecraft;

// Stand-in for Minecraft's Inventory.
public interface class_1263 {
	class_1799 method_5438(int slot);

	void method_5447(int slot, class_1799 stack);

	void method_5431();
}
