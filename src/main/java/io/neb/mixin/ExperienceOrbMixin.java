package io.neb.mixin;

import io.neb.config.NebConfig;

import net.minecraft.class_1303;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stops Mending from using experience orbs while the config switch is on.
 */
@Mixin(class_1303.class)
public class ExperienceOrbMixin {

    // 核心原理：拦截 repairPlayerGears 方法
    // 当 NebConfig.disableMendingXpRepairing 为 true 时，直接把所有经验原样返回

    @Inject(method = "repairPlayerGears", at = @At("HEAD"), cancellable = true)
    private void onRepairPlayerGears(class_1657 player, int amount, CallbackInfoReturnable<Integer> cir) {
        // Returning the full amount means the orb keeps all its experience for the player.
        if (NebConfig.get().disableMendingXpRepairing) {
            // 直接返回 amount（全部剩余），表示没有消耗经验来修复装备
            cir.setReturnValue(amount);
        }
    }
}
