package net.minecraft;

// Stand-in for Minecraft's Text.
public interface class_2561 {
	String method_10851();

	static class_2561 method_30163(String string) {
		return () -> string;
	}
}
