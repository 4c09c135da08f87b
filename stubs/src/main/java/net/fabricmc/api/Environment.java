package net.fabricmc.api;

// Stand-in for Fabric Loader's Environment: marks a class as belonging to one side.
public @interface Environment {
	EnvType value();
}
