// Stand-in for Minecraft's AttributeInstance: a base value and modifiers, applied as the game
// applies them (additions, then multiples of that sum, then each total multiplier).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public void m_22118_(AttributeModifier modifier) {
        modifiers.put(modifier.m_22209_(), modifier);
    }

    public double m_22135_() {
        double added = base + sum(AttributeModifier.Operation.ADDITION);
        double value = added + added * sum(AttributeModifier.Operation.MULTIPLY_BASE);
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0 + modifier.m_22218_();
            }
        }
        return value;
    }

    private double sum(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.m_22217_() == operation).mapToDouble(AttributeModifier::m_22218_).sum();
    }
}
