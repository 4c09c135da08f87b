package net.minecraft;

// Stand-in for Minecraft's DefaultedRegistry: unknown ids give the default entry.
public interface class_7922<T> extends class_2378<T> {
}
