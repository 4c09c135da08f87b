package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

// Stand-in for Cloth Config's StringListListEntry.
public class StringListListEntry extends AbstractConfigListEntry<List<String>> {
	public StringListListEntry(FieldBuilder<List<String>> builder) {
		super(builder);
	}
}
