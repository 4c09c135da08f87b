/*
 * Fixed, not data-driven here.
 */
package net.minecraft;

import java.util.Set;

// Stand-in for Minecraft's BlockTags.
public class class_3481 {
	public static final class_6862<class_2248> field_15486 = new class_6862<>(Set.of(class_2246.field_10535, class_2246.field_10105, class_2246.field_10414));
}
