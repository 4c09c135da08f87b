package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

// Stand-in for Fabric Loader's FabricLoader: the loader's view of the game and its mods.
public interface FabricLoader {
	static FabricLoader getInstance() {
		return FabricLoaderImpl.INSTANCE;
	}

	Path getConfigDir();

	<T> List<T> getEntrypoints(String key, Class<T> type);
}
