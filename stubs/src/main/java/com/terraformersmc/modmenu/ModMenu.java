package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

// Stand-in for ModMenu itself: its mods list opens the config screens of the `modmenu` entrypoints.
public class ModMenu {
	public static List<class_437> createConfigScreens(class_437 parent) {
		return FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).stream()
				.<class_437>map(api -> api.getModConfigScreenFactory().create(parent)).toList();
	}
}
