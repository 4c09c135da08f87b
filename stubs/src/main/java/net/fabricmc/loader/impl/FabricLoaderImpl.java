package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

// Stand-in for Fabric Loader's own loader: reads every fabric.mod.json on the class path.
public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

	@Override
	public Path getConfigDir() {
		Path dir = Path.of("config").toAbsolutePath();
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (String name : values("entrypoints", key)) {
			try {
				// Fabric Loader also accepts entrypoints written as objects with an adapter or as
				// Class::member references; this stub only instantiates a plain class name through
				// its no-argument constructor.
				entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Could not create entrypoint " + name, e);
			}
		}
		return entrypoints;
	}

	/** The strings under {@code section.key} (or under {@code section} when key is null) of every mod. */
	public static List<String> values(String section, String key) {
		List<String> values = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonElement element = JsonParser.parseReader(reader).getAsJsonObject().get(section);
					if (element != null && key != null) element = ((JsonObject) element).get(key);
					if (element != null) element.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
