package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's StringListBuilder.
public class StringListBuilder extends FieldBuilder<List<String>> {
	public StringListBuilder(class_2561 fieldNameKey, List<String> value) {
		super(fieldNameKey, value);
	}

	public StringListBuilder setDefaultValue(List<String> defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public StringListBuilder setTooltip(class_2561... tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public StringListBuilder setSaveConsumer(Consumer<List<String>> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public StringListListEntry build() {
		return new StringListListEntry(this);
	}
}
