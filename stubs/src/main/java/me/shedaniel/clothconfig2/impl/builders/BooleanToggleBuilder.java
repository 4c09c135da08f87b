package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's BooleanToggleBuilder.
public class BooleanToggleBuilder extends FieldBuilder<Boolean> {
	public BooleanToggleBuilder(class_2561 fieldNameKey, boolean value) {
		super(fieldNameKey, value);
	}

	public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public BooleanToggleBuilder setTooltip(class_2561... tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public BooleanListEntry build() {
		return new BooleanListEntry(this);
	}
}
