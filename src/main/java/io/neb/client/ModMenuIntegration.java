/*
 * Builds the Mod Menu configuration screen for the mod with Cloth Config, exposing fields of the
 * shared NebConfig object for editing. The factory lambda builds a fresh screen on each opening
 * and seeds every entry from the current NebConfig.get() values. Each entry's save consumer writes
 * its edited value back into that same object. Entries are grouped into three tabs: general repair
 * settings, full repair chances and enchantment degradation. Once the entries have been applied,
 * the saving runnable persists the object through NebConfig.save, so edits reach disk only when
 * the user saves the screen.
 */
package io.neb.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.neb.config.NebConfig;

import java.util.Collections;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Restricted to the client environment, since the class exists only to build a GUI screen.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda receives the screen to return to and runs again on every opening, so each
        // entry reads NebConfig.get() at that moment; values saved earlier show up the next time
        // the screen opens, with no stale copy held by the factory.
        return parent -> {
            // setParentScreen makes Cloth Config go back to the calling screen when this one is
            // closed or saved.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_30163("Repair Reimagined Config"));

            // One entry builder creates the entries for all three categories below.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();
            // getOrCreateCategory returns an existing category when the title matches, so each
            // distinct title here gets its own tab, shown in the order the categories are created.
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));

            // --- General Settings ---

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Remove XP Cost"), NebConfig.get().repairingCostNoXp)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_30163("If enabled, repairing items in an anvil costs 0 XP levels."))
                    .setSaveConsumer(v -> NebConfig.get().repairingCostNoXp = v)
                    .build());

            // The initial value comes from the config, and setDefaultValue only sets what the
            // field's reset button restores. No minimum or maximum is set, so the field accepts
            // any double, including values outside the 0.0 - 1.0 range its tooltip describes.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Anvil Break Chance"), NebConfig.get().anvilbreakChanceRepairing)
                    .setDefaultValue(0.075)
                    .setTooltip(class_2561.method_30163("The chance (0.0 - 1.0) an anvil takes damage when repairing."))
                    .setSaveConsumer(v -> NebConfig.get().anvilbreakChanceRepairing = v)
                    .build());

            // As with every entry here, the save consumer only assigns the field in memory;
            // nothing is written to disk until the saving runnable calls NebConfig.save.
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Disable Mending XP Repair"), NebConfig.get().disableMendingXpRepairing)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_30163("If enabled, Mending items will NOT be repaired by XP orbs."))
                    .setSaveConsumer(v -> NebConfig.get().disableMendingXpRepairing = v)
                    .build());

            // The global consume chance, the level-specific chances and the Mending chances are
            // all separate fields. This screen only edits them and does not choose which one
            // applies to a repair.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Base Material Consume Chance"), NebConfig.get().defaultItemConsumedWhenRepairing)
                    .setDefaultValue(0.875)
                    .setTooltip(class_2561.method_30163("The global chance (0.0 - 1.0) to CONSUME the repair material."))
                    .setSaveConsumer(v -> NebConfig.get().defaultItemConsumedWhenRepairing = v)
                    .build());

            // --- Level Specific Material Consumption (No Mending) ---

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Consume Chance Lvl 20 (No Mending)"), NebConfig.get().defaultConsumeChanceWithoutMendingLevel20)
                    .setDefaultValue(0.7)
                    .setSaveConsumer(v -> NebConfig.get().defaultConsumeChanceWithoutMendingLevel20 = v)
                    .build());

            // The four no-Mending consume chances cover levels 20, 30, 50 and 75, with defaults
            // falling from 0.7 to 0.325. The screen does not enforce that falling order, so a user
            // can enter a higher chance for a higher level.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Consume Chance Lvl 30 (No Mending)"), NebConfig.get().defaultConsumeChanceWithoutMendingLevel30)
                    .setDefaultValue(0.645)
                    .setSaveConsumer(v -> NebConfig.get().defaultConsumeChanceWithoutMendingLevel30 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Consume Chance Lvl 50 (No Mending)"), NebConfig.get().defaultConsumeChanceWithoutMendingLevel50)
                    .setDefaultValue(0.483)
                    .setSaveConsumer(v -> NebConfig.get().defaultConsumeChanceWithoutMendingLevel50 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Consume Chance Lvl 75 (No Mending)"), NebConfig.get().defaultConsumeChanceWithoutMendingLevel75)
                    .setDefaultValue(0.325)
                    .setSaveConsumer(v -> NebConfig.get().defaultConsumeChanceWithoutMendingLevel75 = v)
                    .build());

            // --- Mending Material Consumption ---

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Base Mending Consume Chance"), NebConfig.get().mendingReduceMaterialConsumptionChanceWhenRepairing)
                    .setDefaultValue(0.4)
                    .setTooltip(class_2561.method_30163("Overrides consumption chance if Mending is present."))
                    .setSaveConsumer(v -> NebConfig.get().mendingReduceMaterialConsumptionChanceWhenRepairing = v)
                    .build());

            // The Mending counterparts of the level chances have lower defaults, from 0.3 down to
            // 0.04, than the no-Mending set. Each is its own field, not computed from the base
            // Mending chance above, so changing the base leaves them as they are.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Mending Consume Chance Lvl 20"), NebConfig.get().withMendingConsumeChanceLevel20)
                    .setDefaultValue(0.3)
                    .setSaveConsumer(v -> NebConfig.get().withMendingConsumeChanceLevel20 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Mending Consume Chance Lvl 30"), NebConfig.get().withMendingConsumeChanceLevel30)
                    .setDefaultValue(0.2)
                    .setSaveConsumer(v -> NebConfig.get().withMendingConsumeChanceLevel30 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Mending Consume Chance Lvl 50"), NebConfig.get().withMendingConsumeChanceLevel50)
                    .setDefaultValue(0.1)
                    .setSaveConsumer(v -> NebConfig.get().withMendingConsumeChanceLevel50 = v)
                    .build());

            // Same pattern as the other level fields: the value is read at build time, reset
            // restores the value passed to setDefaultValue, and the save consumer assigns it back.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Mending Consume Chance Lvl 75"), NebConfig.get().withMendingConsumeChanceLevel75)
                    .setDefaultValue(0.04)
                    .setSaveConsumer(v -> NebConfig.get().withMendingConsumeChanceLevel75 = v)
                    .build());

            // --- Custom Repair & Durability Logic ---

            general.addEntry(entryBuilder.startStrList(class_2561.method_30163("Custom Repair Items"), NebConfig.get().customRepairItems)
                    .setDefaultValue(Collections.emptyList())
                    .setTooltip(class_2561.method_30163("Format: item_id=repair_material_id. Use repair_reimagined:empty to remove repair."))
                    .setSaveConsumer(v -> NebConfig.get().customRepairItems = v)
                    .build());

            // Durability halving has a base chance plus overrides for levels 30 and 50 only;
            // unlike the consume chances above, there are no level 20 or 75 fields.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance"), NebConfig.get().durabilityHalvedChance)
                    .setDefaultValue(0.125)
                    .setTooltip(class_2561.method_30163("Chance (0.0 - 1.0) that a repair FAILS, halving durability."))
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedChance = v)
                    .build());

            // Level fields for durability halving have no tooltip, so the base entry's tooltip is
            // the only description of the 0.0 - 1.0 range in this group.
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance Lvl 30"), NebConfig.get().durabilityHalvedWithoutMendingLevel30)
                    .setDefaultValue(0.085)
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedWithoutMendingLevel30 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance Lvl 50"), NebConfig.get().durabilityHalvedWithoutMendingLevel50)
                    .setDefaultValue(0.065)
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedWithoutMendingLevel50 = v)
                    .build());

            // --- Durability Halved (Mending present) ---

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance (Mending)"), NebConfig.get().durabilityHalvedChanceWithMending)
                    .setDefaultValue(0.075)
                    .setTooltip(class_2561.method_30163("Chance (0.0 - 1.0) that a repair FAILS if the item has Mending."))
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedChanceWithMending = v)
                    .build());

            // The Mending durability-halving set mirrors the plain one: a base chance followed by
            // level 30 and 50 fields, with lower defaults in each case (0.055 against 0.085 at
            // level 30).
            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance Mending Lvl 30"), NebConfig.get().durabilityHalvedWithMendingLevel30)
                    .setDefaultValue(0.055)
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedWithMendingLevel30 = v)
                    .build());

            general.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Durability Halved Chance Mending Lvl 50"), NebConfig.get().durabilityHalvedWithMendingLevel50)
                    .setDefaultValue(0.035)
                    .setSaveConsumer(v -> NebConfig.get().durabilityHalvedWithMendingLevel50 = v)
                    .build());

            // --- Full Repair Settings ---

            ConfigCategory fullRepair = builder.getOrCreateCategory(class_2561.method_30163("Full Repair (Lucky)"));

            fullRepair.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Base Full Repair Chance"), NebConfig.get().chanceFullyRepairInOneTry)
                    .setDefaultValue(0.1)
                    .setTooltip(class_2561.method_30163("Chance to fully repair the item in one go."))
                    .setSaveConsumer(v -> NebConfig.get().chanceFullyRepairInOneTry = v)
                    .build());

            fullRepair.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Full Repair Chance (Unbreaking I)"), NebConfig.get().chanceFullyRepairWithUnbreakingI)
                    .setDefaultValue(0.12)
                    .setSaveConsumer(v -> NebConfig.get().chanceFullyRepairWithUnbreakingI = v)
                    .build());

            // Defaults rise with the Unbreaking level, 0.12, 0.15 and 0.19, above the 0.1 base;
            // the screen does not check that order.
            fullRepair.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Full Repair Chance (Unbreaking II)"), NebConfig.get().chanceFullyRepairWithUnbreakingII)
                    .setDefaultValue(0.15)
                    .setSaveConsumer(v -> NebConfig.get().chanceFullyRepairWithUnbreakingII = v)
                    .build());

            fullRepair.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Full Repair Chance (Unbreaking III)"), NebConfig.get().chanceFullyRepairWithUnbreakingIII)
                    .setDefaultValue(0.19)
                    .setSaveConsumer(v -> NebConfig.get().chanceFullyRepairWithUnbreakingIII = v)
                    .build());

            // The material consume chance for the full-repair case is kept apart from the general
            // consume chances in the first tab, so the two are tuned independently.
            fullRepair.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Full Repair Material Consume Chance"), NebConfig.get().chanceFullyRepairItemConsumeChance)
                    .setDefaultValue(0.35)
                    .setTooltip(class_2561.method_30163("Chance to consume the material if a Full Repair happens."))
                    .setSaveConsumer(v -> NebConfig.get().chanceFullyRepairItemConsumeChance = v)
                    .build());

            // --- Enchantment Loss ---

            ConfigCategory enchantLoss = builder.getOrCreateCategory(class_2561.method_30163("Enchantment Degradation"));

            // The Enchantment Degradation tab opens with a treasure-exclusion toggle and an ID
            // exclusion list, followed by two sets of chances split by whether Mending is present.
            enchantLoss.addEntry(entryBuilder.startBooleanToggle(class_2561.method_30163("Exclude Treasure Enchants"), NebConfig.get().treasureEnchantsAreExcluded)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> NebConfig.get().treasureEnchantsAreExcluded = v)
                    .build());

            // The string list is saved exactly as typed; this screen does not check entries
            // against enchantment IDs, and reset clears it to an empty list.
            enchantLoss.addEntry(entryBuilder.startStrList(class_2561.method_30163("Excluded Enchantment List"), NebConfig.get().enchantExcludedList)
                    .setDefaultValue(Collections.emptyList())
                    .setTooltip(class_2561.method_30163("List of enchantment IDs to exclude (e.g. minecraft:sharpness)."))
                    .setSaveConsumer(v -> NebConfig.get().enchantExcludedList = v)
                    .build());

            // -- Enchantment Loss Chance (No Mending) --

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Base Enchant Loss Chance"), NebConfig.get().defaultEnchantmentLoss)
                    .setDefaultValue(0.1)
                    .setSaveConsumer(v -> NebConfig.get().defaultEnchantmentLoss = v)
                    .build());

            // The no-Mending set covers levels 20, 30 and 50 only, while the Mending set below
            // also has a level 75 field.
            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 20 (No Mending)"), NebConfig.get().level20LossEnchantmentChanceWithoutMending)
                    .setDefaultValue(0.3)
                    .setSaveConsumer(v -> NebConfig.get().level20LossEnchantmentChanceWithoutMending = v)
                    .build());

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 30 (No Mending)"), NebConfig.get().level30LossEnchantmentChanceWithoutMending)
                    .setDefaultValue(0.45)
                    .setSaveConsumer(v -> NebConfig.get().level30LossEnchantmentChanceWithoutMending = v)
                    .build());

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 50 (No Mending)"), NebConfig.get().level50LossEnchantmentChanceWithoutMending)
                    .setDefaultValue(0.6)
                    .setSaveConsumer(v -> NebConfig.get().level50LossEnchantmentChanceWithoutMending = v)
                    .build());

            // -- Enchantment Loss Chance (Mending) --

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Base Enchant Loss Chance (Mending)"), NebConfig.get().defaultEnchantmentLossWithMending)
                    .setDefaultValue(0.2)
                    .setSaveConsumer(v -> NebConfig.get().defaultEnchantmentLossWithMending = v)
                    .build());

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 20 (Mending)"), NebConfig.get().level20LossEnchantmentChanceWithMending)
                    .setDefaultValue(0.45)
                    .setSaveConsumer(v -> NebConfig.get().level20LossEnchantmentChanceWithMending = v)
                    .build());

            // Mending defaults sit above their no-Mending counterparts at each level, for example
            // 0.6 against 0.45 at level 30.
            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 30 (Mending)"), NebConfig.get().level30LossEnchantmentChanceWithMending)
                    .setDefaultValue(0.6)
                    .setSaveConsumer(v -> NebConfig.get().level30LossEnchantmentChanceWithMending = v)
                    .build());

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 50 (Mending)"), NebConfig.get().level50LossEnchantmentChanceWithMending)
                    .setDefaultValue(0.8)
                    .setSaveConsumer(v -> NebConfig.get().level50LossEnchantmentChanceWithMending = v)
                    .build());

            enchantLoss.addEntry(entryBuilder.startDoubleField(class_2561.method_30163("Prevent Loss Lvl 75 (Mending)"), NebConfig.get().level75LossEnchantmentChanceWithMending)
                    .setDefaultValue(0.96)
                    .setSaveConsumer(v -> NebConfig.get().level75LossEnchantmentChanceWithMending = v)
                    .build());

            // Cloth Config runs this after the entries' save consumers have updated
            // NebConfig.get(), so NebConfig.save writes the edited values. Without it, edits would
            // stay in memory and never be persisted.
            builder.setSavingRunnable(NebConfig::save);
            // build() produces the screen that Mod Menu shows; all categories, entries and the
            // saving runnable must be set before this call.
            return builder.build();
        };
    }
}
