package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

// Stand-in for Cloth Config's BooleanListEntry.
public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
	public BooleanListEntry(FieldBuilder<Boolean> builder) {
		super(builder);
	}
}
