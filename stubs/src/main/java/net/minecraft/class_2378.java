package net.minecraft;

// Stand-in for Minecraft's Registry: entries by id and ids by entry.
public interface class_2378<T> {
	class_2960 method_10221(T value);

	T method_10223(class_2960 id);

	static <V, T extends V> T method_10226(class_2378<V> registry, String id, T entry) {
		((class_2370<V>) registry).add(new class_2960(id), entry);
		return entry;
	}
}
