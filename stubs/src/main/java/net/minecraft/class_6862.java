package net.minecraft;

import java.util.Set;

// Stand-in for Minecraft's TagKey, holding the entries the tag's data gives it.
public record class_6862<T>(Set<T> entries) {
}
