// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, body yaw, and hurt as
// Forge drives it (attack event, invulnerable time, damage event, knockback event).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(Level level, double maxHealth, double movementSpeed) {
        super(level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(maxHealth));
        attributes.put(Attributes.f_22279_, new AttributeInstance(movementSpeed));
        health = (float) maxHealth;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public boolean m_6084_() {
        return health > 0.0F;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        // Unlike the game, which during invulnerable time still deals the part of a hit above the
        // last one, this stub refuses such a hit outright, and it also skips armor, absorption and
        // LivingHurtEvent.
        if (!m_6084_() || (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_273918_))) {
            return false;
        }
        f_19802_ = 20;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return false;
        }
        health = Math.max(0.0F, health - damage.getAmount());
        Entity attacker = source.m_7640_();
        if (attacker != null) {
            m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        return true;
    }

    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        // Unlike the game, this knockback event carries no strength to change, knockback
        // resistance is ignored, and no upward push is added on the ground.
        if (MinecraftForge.EVENT_BUS.post(new LivingKnockBackEvent(this)) || length < 1.0e-5) {
            return;
        }
        Vec3 old = m_20184_();
        m_20334_(old.f_82479_ / 2 - x / length * strength, old.f_82480_, old.f_82481_ / 2 - z / length * strength);
    }
}
