package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's World: block states by position, on the server or a client.
public class class_1937 {
	public final boolean field_9236;
	private final Map<class_2338, class_2680> states = new HashMap<>();

	public class_1937(boolean isClient) {
		this.field_9236 = isClient;
	}

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/**
	 * Flags are ignored here; Minecraft uses them to choose updates.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		states.put(pos, state);
		return true;
	}

	public boolean method_8650(class_2338 pos, boolean move) {
		return method_8652(pos, class_2246.field_10124.method_9564(), 3);
	}

	// Plays a world event's sound and particles to the players near it; no one is near here.
	public void method_20290(int event, class_2338 pos, int data) {
	}
}
