package io.neb.mixin;

import io.neb.config.NebConfig;
import io.neb.util.AnvilExtensions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3914;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_4861;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces anvil repair costs with chance-based outcomes: a possible full repair, halved
 * durability, enchantment downgrade and probabilistic material use.
 */
@Mixin(class_1706.class)
public abstract class AnvilMixin extends class_4861 implements AnvilExtensions {

    @Shadow private int field_7776;
    @Shadow private final class_3915 field_7770;
    @Shadow private String field_7774;

    /**
     * Synced to the client as a screen property so canTakeOutput agrees on whether this is a
     * repair.
     */
    @Unique private final class_3915 isRepairing = class_3915.method_17403();
    /**
     * Set by runRepairLogic and read later in the same take by redirectMaterialConsumption, so
     * they must be reset after each take.
     */
    @Unique private boolean durabilityHalvedEvent = false;
    @Unique private boolean fullRepairEvent = false;

    /**
     * Set during quick-move so the onTakeOutput hook does not run the repair logic a second time.
     */
    @Unique private boolean isShiftClicking = false;

    @Unique private static Map<class_1792, List<class_1792>> customRepairMap = null;

    /**
     * Never called at runtime by the mixin; it exists only so the class compiles against the
     * superclass constructor.
     */
    public AnvilMixin(@Nullable class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId, playerInventory, context);
        this.field_7770 = class_3915.method_17403();
    }


    @Inject(method = "<init>(ILnet/minecraft/entity/player/PlayerInventory;Lnet/minecraft/screen/ScreenHandlerContext;)V", at = @At("RETURN"))
    private void addRepairProperty(int syncId, class_1661 inventory, class_3914 context, CallbackInfo ci) {
        this.method_17362(isRepairing);
    }

    @Inject(method = "canTakeOutput", at = @At("HEAD"), cancellable = true)
    private void allowFreeTake(class_1657 player, boolean present, CallbackInfoReturnable<Boolean> cir) {
        // A non-empty rename text also counts as free when the switch is on.
        boolean isRenaming = (this.field_7774 != null && !this.field_7774.isEmpty());
        if (NebConfig.get().repairingCostNoXp && (this.isRepairing.method_17407() == 1 || isRenaming)) {
            cir.setReturnValue(true);
        }
    }

    @Override
    public boolean neb$isRepairingCached() {
        return this.isRepairing.method_17407() == 1;
    }

    @Override
    public boolean neb$isRepairingLive() {
        return isRepairingCheck();
    }

    @Override
    public class_3915 neb$getLevelCost() {
        return this.field_7770;
    }

    @Override
    public class_1735 neb$invokeAddSlot(class_1735 pSlot) {
        return this.method_7621(pSlot);
    }

    @Override
    public void neb$onTakeOutput(class_1657 pPlayer, class_1799 pStack) {
        this.method_24923(pPlayer, pStack);
    }

    @Unique
    private boolean isRepairingCheck() {
        class_1799 input1 = this.field_22480.method_5438(0);
        class_1799 input2 = this.field_22480.method_5438(1);
        // A positive repair item usage count means vanilla already found a material repair.
        if (this.field_7776 > 0) return true;
        return !input1.method_7960() && !input2.method_7960()
                && input1.method_7909() == input2.method_7909() && input1.method_7963();
    }

    /**
     * Caps the material count seen by the repair loop at 1, so one repair uses at most one unit.
     */
    @Redirect(method = "updateResult", at = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;getCount()I"), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;isOf(Lnet/minecraft/item/Item;)Z")))
    private int limitRepairLoop(class_1799 stack) {
        if (NebConfig.get().repairingCostNoXp && stack == this.field_22480.method_5438(1)) return Math.min(stack.method_7947(), 1);
        return stack.method_7947();
    }

    @Unique
    private void reloadCustomRepairMap() {
        // Built once per game session; changes to customRepairItems need a restart to take effect.
        if (customRepairMap != null) return; // 已缓存则不重新读取

        customRepairMap = new HashMap<>();
        for (String entry : NebConfig.get().customRepairItems) {
            String[] parts = entry.split("=");
            if (parts.length != 2) continue;

            class_1792 target = class_7923.field_41178.method_10223(new class_2960(parts[0].trim()));
            class_1792 ingredient = class_7923.field_41178.method_10223(new class_2960(parts[1].trim()));

            // The empty marker maps to null, which redirectCanRepair reads as "never repairable";
            // it overrides ingredients added earlier for that target.
            if (parts[1].trim().equals("repair_reimagined:empty")) {
                customRepairMap.put(target, null);
            } else {
                customRepairMap.computeIfAbsent(target, k -> new ArrayList<>()).add(ingredient);
            }
        }
    }

    @Redirect(method = "updateResult", at = @At(value = "INVOKE", target = "Lnet/minecraft/item/Item;canRepair(Lnet/minecraft/item/ItemStack;Lnet/minecraft/item/ItemStack;)Z"))
    private boolean redirectCanRepair(class_1792 item, class_1799 stack, class_1799 ingredient) {
        reloadCustomRepairMap();

        class_1792 targetItem = stack.method_7909();

        // A configured target ignores the vanilla repair ingredient entirely, even if the list is
        // empty.
        if (customRepairMap.containsKey(targetItem)) {

            List<class_1792> allowedIngredients = customRepairMap.get(targetItem);

            if (allowedIngredients == null || allowedIngredients.isEmpty()) {
                return false;
            }

            for (class_1792 allowed : allowedIngredients) {
                if (ingredient.method_7909() == allowed) {
                    return true;
                }
            }

            return false;
        }

        return item.method_7878(stack, ingredient);
    }

    @Inject(method = "updateResult", at = @At("TAIL"))
    private void updateRepairState(CallbackInfo ci) {
        boolean validRepair = isRepairingCheck();
        // Published every update so client and server agree before the output is taken.
        this.isRepairing.method_17404(validRepair ? 1 : 0);

        boolean isRenaming = (this.field_7774 != null && !this.field_7774.isEmpty());

        if (NebConfig.get().repairingCostNoXp) {
            if (validRepair || isRenaming) {
                this.field_7770.method_17404(0);
                if (validRepair) {
                    class_1799 outputStack = this.field_22479.method_5438(0);
                    // Zero repair cost keeps later anvil uses from becoming more expensive.
                    if (!outputStack.method_7960()) outputStack.method_7927(0);
                }
            }
        }
    }

    /**
     * Lifts the "too expensive" limit of 40 for repairs and renames so the result is never
     * blocked.
     */
    @ModifyConstant(method = "updateResult", constant = @Constant(intValue = 40))
    private int modifyLimit(int original) {
        boolean isRenaming = (this.field_7774 != null && !this.field_7774.isEmpty());
        if (NebConfig.get().repairingCostNoXp && (isRepairingCheck() || isRenaming)) return Integer.MAX_VALUE;
        return original;
    }


    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        this.isShiftClicking = true;
        class_1799 unrolled = null;
        try {
            if (index == 2) {
                class_1799 resultStack = this.field_22479.method_5438(0);
                // Only the server rolls the dice; the client would otherwise draw different random
                // results.
                if (!resultStack.method_7960() && !player.method_37908().field_9236) {
                    unrolled = resultStack.method_7972();
                    runRepairLogic(player, resultStack);
                    if (!resultStack.method_7960()) {
                        // Skipped when the item was destroyed by the durability roll.
                        runEnchantmentDegradeLogic(player, resultStack);
                    } else {
                        // The destroyed item is still taken, so the inputs are used up as on a click.
                        this.method_24923(player, resultStack);
                    }
                }
            }
            class_1799 taken = super.method_7601(player, index);
            // A full inventory takes nothing, so the output goes back to how it was before the rolls.
            if (unrolled != null && taken.method_7960() && !this.field_22479.method_5438(0).method_7960()) {
                this.field_22479.method_5447(0, unrolled);
            }
            return taken;
        } finally {
            this.isShiftClicking = false;

            // Cleared here because the fields must not leak into the next take.
            if (index == 2) {
                this.durabilityHalvedEvent = false;
                this.fullRepairEvent = false;
            }
        }
    }

    @Inject(method = "onTakeOutput", at = @At("HEAD"))
    private void handleNormalClickLogic(class_1657 player, class_1799 resultStack, CallbackInfo ci) {
        if (this.isShiftClicking) return;

        if (!player.method_37908().field_9236) {
            runRepairLogic(player, resultStack);
            if (!resultStack.method_7960()) runEnchantmentDegradeLogic(player, resultStack);
        }
    }

    /**
     * Either full repair or halving may happen, never both, because a full repair returns early.
     */
    @Unique
    private void runRepairLogic(class_1657 player, class_1799 resultStack) {
        // Reset first so a stale flag cannot alter material consumption for this take.
        this.durabilityHalvedEvent = false;
        this.fullRepairEvent = false;

        if (!NebConfig.get().repairingCostNoXp) return;
        if (!isRepairingCheck()) return;
        if (!resultStack.method_7963()) return;

        // 1. 根据耐久附魔等级决定一次修满的概率
        int unbreakingLevel = class_1890.method_8225(class_1893.field_9119, resultStack);
        float fullRepairChance;

        if (unbreakingLevel >= 3) fullRepairChance = (float) NebConfig.get().chanceFullyRepairWithUnbreakingIII;
        else if (unbreakingLevel == 2) fullRepairChance = (float) NebConfig.get().chanceFullyRepairWithUnbreakingII;
        else if (unbreakingLevel == 1) fullRepairChance = (float) NebConfig.get().chanceFullyRepairWithUnbreakingI;
        else fullRepairChance = (float) NebConfig.get().chanceFullyRepairInOneTry;

        // Clamping makes configured values outside [0, 1] behave as never or always.
        fullRepairChance = class_3532.method_15363(fullRepairChance, 0.0F, 1.0F);

        // 2. 一次修满判定
        if (player.method_6051().method_43057() < fullRepairChance) {
            this.fullRepairEvent = true;
            resultStack.method_7974(0);
            return;
        }

        // 3. 耐久减半判定
        boolean hasMending = class_1890.method_8225(class_1893.field_9101, resultStack) > 0;
        int level = player.field_7520;
        float failChance;

        if (hasMending) {
            failChance = (float) NebConfig.get().durabilityHalvedChanceWithMending;
            // Level thresholds override the base chance; for example level 40 without Mending uses
            // 0.085 rather than 0.125.
            if (level >= 50) failChance = (float) NebConfig.get().durabilityHalvedWithMendingLevel50;
            else if (level >= 30) failChance = (float) NebConfig.get().durabilityHalvedWithMendingLevel30;
        } else {
            failChance = (float) NebConfig.get().durabilityHalvedChance;
            if (level >= 50) failChance = (float) NebConfig.get().durabilityHalvedWithoutMendingLevel50;
            else if (level >= 30) failChance = (float) NebConfig.get().durabilityHalvedWithoutMendingLevel30;
        }

        failChance = class_3532.method_15363(failChance, 0.0F, 1.0F);

        if (player.method_6051().method_43057() < failChance) {
            this.durabilityHalvedEvent = true;
            class_1799 inputStack = this.field_22480.method_5438(0);
            int maxDamage = resultStack.method_7936();
            // Computed from the unrepaired input, so the halving ignores the repair just applied;
            // input with 40 of 100 durability left ends at 20.
            int currentDurability = maxDamage - inputStack.method_7919();
            int newDurability = currentDurability / 2;
            // 剩余耐久不足时物品直接损毁
            if (newDurability < 1) resultStack.method_7939(0);
            else resultStack.method_7974(maxDamage - newDurability);
        }
    }

    @Unique
    private void runEnchantmentDegradeLogic(class_1657 player, class_1799 stack) {
        if (!NebConfig.get().repairingCostNoXp) return;
        if (!isRepairingCheck()) return;

        Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
        List<class_1887> candidates = new ArrayList<>();
        for (class_1887 enchant : enchantments.keySet()) {
            if (NebConfig.get().treasureEnchantsAreExcluded && enchant.method_8193()) continue;
            String enchantId = class_7923.field_41176.method_10221(enchant).toString();
            if (NebConfig.get().enchantExcludedList.contains(enchantId)) continue;
            candidates.add(enchant);
        }

        if (candidates.isEmpty()) return;

        // Exactly one eligible enchantment is picked at random and can drop by one level per take.
        class_1887 targetEnchant = candidates.get(player.method_6051().method_43048(candidates.size()));
        int currentLevel = enchantments.get(targetEnchant);

        boolean hasMending = class_1890.method_8225(class_1893.field_9101, stack) > 0;
        int playerLevel = player.field_7520;

        double baseLossChance;
        double preventChance;

        if (hasMending) {
            baseLossChance = NebConfig.get().defaultEnchantmentLossWithMending;
            if (playerLevel >= 75) preventChance = NebConfig.get().level75LossEnchantmentChanceWithMending;
            else if (playerLevel >= 50) preventChance = NebConfig.get().level50LossEnchantmentChanceWithMending;
            else if (playerLevel >= 30) preventChance = NebConfig.get().level30LossEnchantmentChanceWithMending;
            else if (playerLevel >= 20) preventChance = NebConfig.get().level20LossEnchantmentChanceWithMending;
            else preventChance = 0.0;
        } else {
            baseLossChance = NebConfig.get().defaultEnchantmentLoss;
            if (playerLevel >= 50) preventChance = NebConfig.get().level50LossEnchantmentChanceWithoutMending;
            else if (playerLevel >= 30) preventChance = NebConfig.get().level30LossEnchantmentChanceWithoutMending;
            else if (playerLevel >= 20) preventChance = NebConfig.get().level20LossEnchantmentChanceWithoutMending;
            else preventChance = 0.0;
        }

        // Example: no Mending at level 30 gives 0.35 × (1 − 0.18) = 0.287.
        double finalRisk = baseLossChance * (1.0 - preventChance);
        finalRisk = class_3532.method_15350(finalRisk, 0.0, 1.0);

        if (player.method_6051().method_43057() < finalRisk) {
            if (currentLevel > 1) enchantments.put(targetEnchant, currentLevel - 1);
            else enchantments.remove(targetEnchant);
            class_1890.method_8214(enchantments, stack);
        }
    }

    @Redirect(method = "onTakeOutput", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerEntity;addExperienceLevels(I)V"))
    private void preventXpDrain(class_1657 player, int amount) {
        boolean isRenaming = (this.field_7774 != null && !this.field_7774.isEmpty());
        // Cost is still taken for combining or enchant transfers that are not repairs or renames.
        if (this.isRepairing.method_17407() == 1 || isRenaming) {
            if (NebConfig.get().repairingCostNoXp) return;
        }
        player.method_7316(amount);
    }

    @Redirect(method = "onTakeOutput", at = @At(value = "INVOKE", target = "Lnet/minecraft/screen/ScreenHandlerContext;run(Ljava/util/function/BiConsumer;)V"))
    private void redirectContextRun(class_3914 context, BiConsumer<class_1937, Object> originalLambda, class_1657 player, class_1799 stack) {
        context.method_17393((world, pos) -> {
            class_2680 blockState = world.method_8320(pos);
            float breakChance = class_3532.method_15363((float) NebConfig.get().anvilbreakChanceRepairing, 0.0F, 1.0F);

            // Repairs use the configured break chance; other anvil uses keep 0.12.
            float chanceToUse = this.isRepairing.method_17407() == 1 ? breakChance : 0.12F;

            // Creative players never damage the anvil.
            if (!player.method_31549().field_7477 && blockState.method_26164(class_3481.field_15486) && player.method_6051().method_43057() < chanceToUse) {
                class_2680 blockState2 = class_2199.method_9346(blockState);
                // Null means the anvil was already at its last damage stage, so it is destroyed.
                if (blockState2 == null) {
                    world.method_8650(pos, false);
                    world.method_20290(1029, pos, 0);
                } else {
                    world.method_8652(pos, blockState2, 2);
                    world.method_20290(1030, pos, 0);
                }
            } else {
                world.method_20290(1030, pos, 0);
            }
        });
    }

    @Redirect(method = "onTakeOutput", at = @At(value = "INVOKE", target = "Lnet/minecraft/item/ItemStack;decrement(I)V"))
    private void redirectMaterialConsumption(class_1799 stack, int amount, class_1657 player, class_1799 resultStack) {

        // 一次修满时按概率消耗材料
        if (this.fullRepairEvent) {
            float consumeChance = (float) NebConfig.get().chanceFullyRepairItemConsumeChance;
            if (player.method_6051().method_43057() < consumeChance) {
                stack.method_7934(amount);
            }
            return;
        }

        // 耐久减半时必定消耗材料
        if (this.durabilityHalvedEvent) {
            stack.method_7934(amount);
            return;
        }

        // With the switch off, the material is used as the plain anvil uses it.
        if (!NebConfig.get().repairingCostNoXp) {
            stack.method_7934(amount);
            return;
        }

        // 普通修复：按修补附魔和玩家等级决定消耗概率
        boolean hasMending = class_1890.method_8225(class_1893.field_9101, resultStack) > 0;
        int level = player.field_7520;
        float consumeChance;

        // With Mending below level 20, the base reduced chance applies; thresholds are checked
        // highest first.
        if (hasMending) {
            consumeChance = (float) NebConfig.get().mendingReduceMaterialConsumptionChanceWhenRepairing;
            if (level >= 75) consumeChance = (float) NebConfig.get().withMendingConsumeChanceLevel75;
            else if (level >= 50) consumeChance = (float) NebConfig.get().withMendingConsumeChanceLevel50;
            else if (level >= 30) consumeChance = (float) NebConfig.get().withMendingConsumeChanceLevel30;
            else if (level >= 20) consumeChance = (float) NebConfig.get().withMendingConsumeChanceLevel20;
        } else {
            consumeChance = (float) NebConfig.get().defaultItemConsumedWhenRepairing;
            if (level >= 75) consumeChance = (float) NebConfig.get().defaultConsumeChanceWithoutMendingLevel75;
            else if (level >= 50) consumeChance = (float) NebConfig.get().defaultConsumeChanceWithoutMendingLevel50;
            else if (level >= 30) consumeChance = (float) NebConfig.get().defaultConsumeChanceWithoutMendingLevel30;
            else if (level >= 20) consumeChance = (float) NebConfig.get().defaultConsumeChanceWithoutMendingLevel20;
        }

        consumeChance = class_3532.method_15363(consumeChance, 0.0F, 1.0F);

        if (player.method_6051().method_43057() < consumeChance) {
            stack.method_7934(amount);
        }
    }
}
