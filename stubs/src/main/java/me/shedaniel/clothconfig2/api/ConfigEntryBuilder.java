package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringListBuilder;

import net.minecraft.class_2561;

// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builder of each kind of field.
public interface ConfigEntryBuilder {
	static ConfigEntryBuilder create() {
		return new ConfigEntryBuilder() {
		};
	}

	default BooleanToggleBuilder startBooleanToggle(class_2561 fieldNameKey, boolean value) {
		return new BooleanToggleBuilder(fieldNameKey, value);
	}

	default DoubleFieldBuilder startDoubleField(class_2561 fieldNameKey, double value) {
		return new DoubleFieldBuilder(fieldNameKey, value);
	}

	default StringListBuilder startStrList(class_2561 fieldNameKey, List<String> value) {
		return new StringListBuilder(fieldNameKey, value);
	}
}
