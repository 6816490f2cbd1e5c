/*
 * Base for event bosses: the constructor reads health and spawn location from the config section
 * bosses.<metaId>, and spawn creates the living entity there with buffs, fixed health and a
 * metadata tag. Subclasses supply the entity type, the metaId and the list of abilities.
 */
package com.nordedor.boss;

import com.nordedor.NordedorBossfight;
import com.nordedor.boss.abilities.IAbility;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class Boss {
    /**
     * Здоровье босса
     */
    private int health;

    /**
     * Тип сущности босса
     */
    private EntityType type;

    /**
     * Мета ключ босса
     */
    private String metaId;

    /**
     * Локация спавна босса
     */
    private Location location;

    public Boss(EntityType type, String metaId) {
        // For metaId "ravager" this reads bosses.ravager.health and bosses.ravager.location.world,
        // x, y and z; the location uses whole block coordinates.
        this.health = NordedorBossfight.getInstance().getConfig().getInt("bosses." + metaId + ".health");
        this.type = type;
        this.metaId = metaId;
        this.location = new Location(Bukkit.getWorld(NordedorBossfight.getInstance().getConfig().getString("bosses." + metaId + ".location.world")),
                NordedorBossfight.getInstance().getConfig().getInt("bosses." + metaId + ".location.x"),
                NordedorBossfight.getInstance().getConfig().getInt("bosses." + metaId + ".location.y"),
                NordedorBossfight.getInstance().getConfig().getInt("bosses." + metaId + ".location.z")
        );
    }

    /**
     * Спавн сущности
     */
    public void spawn() {
        // The cast requires the configured type to be a living entity.
        LivingEntity boss = (LivingEntity) location.getWorld().spawnEntity(location, type);

        PotionEffectType[] potions = new PotionEffectType[]{PotionEffectType.FIRE_RESISTANCE, PotionEffectType.SPEED};

        // A duration of 15000 ticks is 750 seconds, and amplifier 2 is level III.
        Arrays.stream(potions).forEach(potion -> boss.addPotionEffect(new PotionEffect(potion, 15000, 2)));
        // Amplifiers are zero based, so a config value of 3 gives level III.
        boss.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 15000, NordedorBossfight.getInstance().getConfig().getInt("bossStrength") - 1));
        boss.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 15000, NordedorBossfight.getInstance().getConfig().getInt("bossResistance") - 1));

        // Max health is set before health because Bukkit rejects a health value above the current
        // maximum.
        boss.setMaxHealth(health);
        boss.setHealth(health);
        boss.setRemoveWhenFarAway(false);
        // This key lets the plugin find and remove the boss later, since spawn keeps no reference
        // to the entity.
        boss.setMetadata(metaId, new FixedMetadataValue(NordedorBossfight.getInstance(), true));
        boss.setCustomNameVisible(false);
        boss.setAI(true);
        boss.setGlowing(true);
    }

    public int getHealth() {
        return health;
    }

    public Location getLocation() {
        return location;
    }

    public EntityType getType() {
        return type;
    }

    public String getMetaId() {
        return metaId;
    }

    /**
     * Возвращает список способностей босса
     */
    public abstract List<IAbility> getAbilities();

}
