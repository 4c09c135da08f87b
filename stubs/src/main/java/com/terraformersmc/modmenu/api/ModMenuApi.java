package com.terraformersmc.modmenu.api;

// Stand-in for ModMenu's ModMenuApi: the `modmenu` entrypoint type.
public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> null;
	}
}
