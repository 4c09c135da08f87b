package net.minecraft;

// Stand-in for Minecraft's Block, with its one state.
public class class_2248 {
	private final class_2680 defaultState = new class_2680(this);

	public class_2680 method_9564() {
		return defaultState;
	}

	@Override
	public String toString() {
		return class_7923.field_41175.method_10221(this).toString();
	}
}
