// Stand-in for the game's FoodComponent (intermediary names): nutrition, saturation, can-always-eat and
// effects with their chance, with the older accessors beside the newer ones.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, List<class_4174.class_9423> comp_2495) {
    public record class_9423(class_1293 comp_2496, float comp_2497) {
    }

    public int method_19230() {
        return comp_2491;
    }

    public float method_19231() {
        return comp_2492;
    }

    public List<Pair<class_1293, Float>> method_19235() {
        return comp_2495.stream().map(entry -> Pair.of(entry.comp_2496(), entry.comp_2497())).toList();
    }
}
