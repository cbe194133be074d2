// Stand-in for the game's LivingEntity: an entity with status effects.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class LivingEntity extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(Level level, double x) {
        super(level, x);
    }

    public void addEffect(MobEffectInstance effect) {
        // Appends even duplicates; the game merges with an existing same-type effect.
        effects.add(effect);
    }

    public void m_7292_(MobEffectInstance effect) {
        addEffect(effect);
    }

    public List<MobEffectInstance> m_21220_() {
        return effects;
    }

    public void m_21219_() {
        effects.clear();
    }
}
