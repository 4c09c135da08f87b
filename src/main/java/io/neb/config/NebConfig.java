package io.neb.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds every tunable chance and switch; values are probabilities compared against a uniform draw
 * in [0, 1), and the mixins clamp most of them to that range before use.
 */
public class NebConfig {
    /**
     * Resolved once when the class loads, so the path is fixed for the life of the game.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("repair_reimagined.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static NebConfig INSTANCE;

    /**
     * Master switch: when false, the anvil mixin falls back to vanilla cost, limit, consumption
     * and experience behaviour.
     */
    public boolean repairingCostNoXp = true;
    public double anvilbreakChanceRepairing = 0.075;

    public boolean disableMendingXpRepairing = true;
    public double defaultItemConsumedWhenRepairing = 0.875;
    public double mendingReduceMaterialConsumptionChanceWhenRepairing = 0.4;
    public double durabilityHalvedChance = 0.125;
    public double durabilityHalvedChanceWithMending = 0.075;

    // 单次修复直接修满的概率（按耐久附魔等级）
    public double chanceFullyRepairInOneTry = 0.10;
    public double chanceFullyRepairWithUnbreakingI = 0.12;
    public double chanceFullyRepairWithUnbreakingII = 0.15;
    public double chanceFullyRepairWithUnbreakingIII = 0.19;
    // 修满时消耗材料的概率
    public double chanceFullyRepairItemConsumeChance = 0.35;

    public boolean treasureEnchantsAreExcluded = true;
    /**
     * Entries are compared against registry ids as strings, so they must use the full
     * "namespace:path" form.
     */
    public List<String> enchantExcludedList = new ArrayList<>();

    /**
     * Each entry is "target=ingredient" with item ids; an ingredient of repair_reimagined:empty
     * makes the target unrepairable.
     */
    public List<String> customRepairItems = new ArrayList<>();

    // 修复时魔咒降级的基础概率
    public double defaultEnchantmentLoss = 0.35;
    public double defaultEnchantmentLossWithMending = 0.2;
    // 以下为各玩家等级下免除魔咒降级的概率
    public double level20LossEnchantmentChanceWithoutMending = 0.25;
    public double level30LossEnchantmentChanceWithoutMending = 0.18;
    public double level50LossEnchantmentChanceWithoutMending = 0.12;

    public double level20LossEnchantmentChanceWithMending = 0.15;
    public double level30LossEnchantmentChanceWithMending = 0.10;
    public double level50LossEnchantmentChanceWithMending = 0.06;
    public double level75LossEnchantmentChanceWithMending = 0.03;

    // 各玩家等级下消耗材料的概率
    public double defaultConsumeChanceWithoutMendingLevel20 = 0.7;
    public double defaultConsumeChanceWithoutMendingLevel30 = 0.645;
    public double defaultConsumeChanceWithoutMendingLevel50 = 0.483;
    public double defaultConsumeChanceWithoutMendingLevel75 = 0.325;

    public double withMendingConsumeChanceLevel20 = 0.3;
    public double withMendingConsumeChanceLevel30 = 0.2;
    public double withMendingConsumeChanceLevel50 = 0.1;
    public double withMendingConsumeChanceLevel75 = 0.04;

    // 各玩家等级下耐久减半的概率
    public double durabilityHalvedWithoutMendingLevel30 = 0.085;
    public double durabilityHalvedWithoutMendingLevel50 = 0.065;

    public double durabilityHalvedWithMendingLevel30 = 0.055;
    public double durabilityHalvedWithMendingLevel50 = 0.035;

    /**
     * Loads lazily on first access; later edits to the file are not picked up without calling
     * load.
     */
    public static NebConfig get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson returns null for an empty file, which the check below replaces with
                // defaults; fields absent from the file keep their declared defaults.
                INSTANCE = GSON.fromJson(reader, NebConfig.class);
            } catch (IOException | JsonParseException | NumberFormatException e) {
                e.printStackTrace();
                INSTANCE = new NebConfig();
            }
            if (INSTANCE == null) INSTANCE = new NebConfig();
        } else {
            // A missing file is created with defaults so users have a template to edit.
            INSTANCE = new NebConfig();
            save();
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(INSTANCE, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
