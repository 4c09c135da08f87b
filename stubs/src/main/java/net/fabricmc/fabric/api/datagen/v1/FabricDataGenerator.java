package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Fabric API's FabricDataGenerator: holds the packs a mod creates.
public class FabricDataGenerator {
	public final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		Pack pack = new Pack();
		packs.add(pack);
		return pack;
	}

	public static class Pack {
	}
}
