package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's FieldBuilder: what an entry is built from.
public abstract class FieldBuilder<T> {
	public final class_2561 fieldNameKey;
	public T value;
	public T defaultValue;
	public class_2561[] tooltip = new class_2561[0];
	public Consumer<T> saveConsumer;

	protected FieldBuilder(class_2561 fieldNameKey, T value) {
		this.fieldNameKey = fieldNameKey;
		this.value = value;
	}
}
