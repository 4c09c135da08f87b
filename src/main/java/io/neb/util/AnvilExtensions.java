/*
 * Declares methods an implementing class must provide: two boolean repair checks (cached and
 * live), a class_3915 level-cost getter, a slot-adding call and an output callback.
 */
package io.neb.util;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3915;

public interface AnvilExtensions {
    boolean neb$isRepairingCached();

    boolean neb$isRepairingLive();

    class_3915 neb$getLevelCost();

    class_1735 neb$invokeAddSlot(class_1735 pSlot);

    void neb$onTakeOutput(class_1657 pPlayer, class_1799 pStack);

}
