package net.minecraft;

// Stand-in for Minecraft's Item: its durability and, for tools, the material that repairs it.
public class class_1792 {
	private final int maxDamage;
	private final class_1792 material;

	public class_1792(int maxDamage, class_1792 material) {
		this.maxDamage = maxDamage;
		this.material = material;
	}

	public int method_7841() {
		return maxDamage;
	}

	public boolean method_7846() {
		return maxDamage > 0;
	}

	public boolean method_7878(class_1799 stack, class_1799 ingredient) {
		return material != null && ingredient.method_31574(material);
	}

	@Override
	public String toString() {
		// Gives the full id here; Minecraft's gives only the path.
		return class_7923.field_41178.method_10221(this).toString();
	}
}
