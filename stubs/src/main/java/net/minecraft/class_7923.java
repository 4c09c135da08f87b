package net.minecraft;

import java.util.Objects;

// Stand-in for Minecraft's Registries.
public class class_7923 {
	public static final class_7922<class_1792> field_41178 = new class_2370<>("air");
	public static final class_2378<class_1887> field_41176 = new class_2370<>(null);
	public static final class_7922<class_2248> field_41175 = new class_2370<>("air");

	static {
		// As the game's bootstrap does, the content registers itself.
		Objects.hash(class_1802.field_8162, class_1893.field_9101, class_2246.field_10124);
	}
}
