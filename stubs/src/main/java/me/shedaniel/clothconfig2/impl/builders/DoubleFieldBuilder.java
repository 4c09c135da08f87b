package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's DoubleFieldBuilder.
public class DoubleFieldBuilder extends FieldBuilder<Double> {
	public DoubleFieldBuilder(class_2561 fieldNameKey, double value) {
		super(fieldNameKey, value);
	}

	public DoubleFieldBuilder setDefaultValue(double defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public DoubleFieldBuilder setTooltip(class_2561... tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public DoubleFieldBuilder setSaveConsumer(Consumer<Double> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public DoubleListEntry build() {
		return new DoubleListEntry(this);
	}
}
