package net.minecraft;

// Stand-in for Minecraft's Identifier: "namespace:path", the namespace defaulting to minecraft.
public class class_2960 {
	private final String id;

	/**
	 * There is no character check here; Minecraft's throws on an invalid id.
	 */
	public class_2960(String id) {
		this.id = id.contains(":") ? id : "minecraft:" + id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 identifier && identifier.id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
