package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

// Stand-in for Cloth Config's DoubleListEntry.
public class DoubleListEntry extends AbstractConfigListEntry<Double> {
	public DoubleListEntry(FieldBuilder<Double> builder) {
		super(builder);
	}
}
