// Stand-in for Bukkit's EntityResurrectEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Plain class here; Bukkit's extends EntityEvent and is Cancellable.
 */
public class EntityResurrectEvent {

    private final LivingEntity entity;
    private final EquipmentSlot hand;
    private boolean cancelled;

    public EntityResurrectEvent(LivingEntity entity, EquipmentSlot hand) {
        this.entity = entity;
        this.hand = hand;
    }

    public LivingEntity getEntity() { return entity; }
    public EquipmentSlot getHand() { return hand; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
