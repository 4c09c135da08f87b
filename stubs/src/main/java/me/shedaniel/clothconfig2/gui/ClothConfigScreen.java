package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_437;

// Stand-in for Cloth Config's ClothConfigScreen: the categories with their entries, and saving.
public class ClothConfigScreen extends class_437 {
	public final class_437 parent;
	private final Map<String, List<AbstractConfigListEntry<?>>> categorizedEntries;
	private final Runnable savingRunnable;

	public ClothConfigScreen(class_437 parent, class_2561 title, Map<String, List<AbstractConfigListEntry<?>>> categorizedEntries, Runnable savingRunnable) {
		super(title);
		this.parent = parent;
		this.categorizedEntries = categorizedEntries;
		this.savingRunnable = savingRunnable;
	}

	public Map<String, List<AbstractConfigListEntry<?>>> getCategorizedEntries() {
		return categorizedEntries;
	}

	public void saveAll() {
		categorizedEntries.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::save));
		savingRunnable.run();
	}
}
