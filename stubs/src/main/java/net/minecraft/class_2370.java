package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's SimpleRegistry, with an optional default id.
public class class_2370<T> implements class_7922<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final class_2960 defaultId;

	public class_2370(String defaultId) {
		this.defaultId = defaultId == null ? null : new class_2960(defaultId);
	}

	/**
	 * A repeated id replaces the entry here; the game's registry rejects duplicate ids.
	 */
	void add(class_2960 id, T entry) {
		entries.put(id, entry);
	}

	@Override
	public class_2960 method_10221(T value) {
		for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
			if (entry.getValue() == value) return entry.getKey();
		}
		return defaultId;
	}

	@Override
	public T method_10223(class_2960 id) {
		T entry = entries.get(id);
		return entry != null || defaultId == null ? entry : entries.get(defaultId);
	}
}
