package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;

// Stand-in for Cloth Config's ConfigCategory: one tab of entries.
public interface ConfigCategory {
	ConfigCategory addEntry(AbstractConfigListEntry<?> entry);
}
