/*
 * Each added enchantment level costs one here. The game weighs it by the enchantment's rarity,
 * halves it for books and drops enchantments the item cannot take or that conflict.
 */
package net.minecraft;

import java.util.Map;

// Stand-in for Minecraft's AnvilScreenHandler: repairs, combines and renames, charging levels.
public class class_1706 extends class_4861 {
	private int field_7776;
	private String field_7774;
	private final class_3915 field_7770;

	public class_1706(int syncId, class_1661 inventory, class_3914 context) {
		super(null, syncId, inventory, context);
		this.field_7770 = class_3915.method_17403();
		this.method_17362(this.field_7770);
	}

	@Override
	public void method_24928() {
		class_1799 first = field_22480.method_5438(0);
		field_7770.method_17404(1);
		if (first.method_7960()) {
			clearOutput();
			return;
		}
		field_7776 = 0;
		class_1799 result = first.method_7972();
		class_1799 second = field_22480.method_5438(1);
		int work = 0;
		int renaming = 0;
		int baseCost = first.method_7928() + (second.method_7960() ? 0 : second.method_7928());
		if (!second.method_7960()) {
			boolean book = second.method_31574(class_1802.field_8598);
			if (result.method_7963() && result.method_7909().method_7878(first, second)) {
				// Each material unit restores a quarter of the durability.
				int step = Math.min(result.method_7919(), result.method_7936() / 4);
				if (step <= 0) {
					clearOutput();
					return;
				}
				int used;
				for (used = 0; step > 0 && used < second.method_7947(); used++) {
					result.method_7974(result.method_7919() - step);
					work++;
					step = Math.min(result.method_7919(), result.method_7936() / 4);
				}
				field_7776 = used;
			} else {
				if (!book && (!result.method_31574(second.method_7909()) || !result.method_7963())) {
					clearOutput();
					return;
				}
				if (result.method_7963() && !book) {
					// Two of the same item: their durabilities add up, with a 12% bonus.
					int max = result.method_7936();
					int left = (max - first.method_7919()) + (max - second.method_7919()) + max * 12 / 100;
					int damage = Math.max(max - left, 0);
					if (damage < result.method_7919()) {
						result.method_7974(damage);
						work += 2;
					}
				}
				Map<class_1887, Integer> enchantments = class_1890.method_8222(result);
				for (Map.Entry<class_1887, Integer> added : class_1890.method_8222(second).entrySet()) {
					int have = enchantments.getOrDefault(added.getKey(), 0);
					int level = have == added.getValue() ? have + 1 : Math.max(have, added.getValue());
					level = Math.min(level, added.getKey().method_8183());
					enchantments.put(added.getKey(), level);
					work += level;
				}
				class_1890.method_8214(enchantments, result);
			}
		}
		// A blank name leaves a custom name in place here; the game removes it and charges one
		// level for that.
		if (field_7774 != null && !field_7774.isBlank() && !field_7774.equals(result.method_7964().method_10851())) {
			renaming = 1;
			work++;
			result.method_7977(class_2561.method_30163(field_7774));
		}
		field_7770.method_17404(baseCost + work);
		if (work <= 0) result = class_1799.field_8037;
		// "Too Expensive!"
		if (field_7770.method_17407() >= 40 && !field_22482.method_31549().field_7477) result = class_1799.field_8037;
		if (!result.method_7960()) {
			int repairCost = Math.max(result.method_7928(), second.method_7960() ? 0 : second.method_7928());
			if (renaming != work) repairCost = repairCost * 2 + 1;
			result.method_7927(repairCost);
		}
		field_22479.method_5447(0, result);
	}

	private void clearOutput() {
		field_22479.method_5447(0, class_1799.field_8037);
		field_7770.method_17404(0);
	}

	public boolean method_7625(String newItemName) {
		field_7774 = newItemName;
		method_24928();
		return true;
	}

	@Override
	protected boolean method_24927(class_1657 player, boolean present) {
		return (player.method_31549().field_7477 || player.field_7520 >= field_7770.method_17407()) && field_7770.method_17407() > 0;
	}

	@Override
	protected void method_24923(class_1657 player, class_1799 stack) {
		if (!player.method_31549().field_7477) player.method_7316(-field_7770.method_17407());
		field_22480.method_5447(0, class_1799.field_8037);
		class_1799 material = field_22480.method_5438(1);
		if (field_7776 > 0 && material.method_7947() > field_7776) {
			material.method_7934(field_7776);
			field_22480.method_5447(1, material);
		} else {
			field_22480.method_5447(1, class_1799.field_8037);
		}
		field_7770.method_17404(0);
		field_22481.method_17393((world, pos) -> {
			class_2680 state = world.method_8320(pos);
			if (!player.method_31549().field_7477 && state.method_26164(class_3481.field_15486) && player.method_6051().method_43057() < 0.12F) {
				class_2680 damaged = class_2199.method_9346(state);
				if (damaged == null) {
					world.method_8650(pos, false);
					world.method_20290(1029, pos, 0);
				} else {
					world.method_8652(pos, damaged, 2);
					world.method_20290(1030, pos, 0);
				}
			} else {
				world.method_20290(1030, pos, 0);
			}
		});
	}
}
