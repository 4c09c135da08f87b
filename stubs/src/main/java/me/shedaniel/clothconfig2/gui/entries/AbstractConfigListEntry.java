package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's AbstractConfigListEntry: one field a user reads, changes and saves.
public abstract class AbstractConfigListEntry<T> {
	private final class_2561 fieldName;
	private final class_2561[] tooltip;
	private final T defaultValue;
	private final Consumer<T> saveConsumer;
	private T value;

	protected AbstractConfigListEntry(FieldBuilder<T> builder) {
		this.fieldName = builder.fieldNameKey;
		this.tooltip = builder.tooltip;
		this.defaultValue = builder.defaultValue;
		this.saveConsumer = builder.saveConsumer;
		this.value = builder.value;
	}

	public class_2561 getFieldName() {
		return fieldName;
	}

	public class_2561[] getTooltip() {
		return tooltip;
	}

	public T getDefaultValue() {
		return defaultValue;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public void save() {
		if (saveConsumer != null) saveConsumer.accept(value);
	}
}
