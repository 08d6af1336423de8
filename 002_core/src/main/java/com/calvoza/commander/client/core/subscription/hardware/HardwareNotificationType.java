/*
 * Enumerates notification kinds for gateways, track drivers and power supplies, each fixed to a
 * NotificationLevel. The BOUND constants map to SUCCESS and every other constant maps to ERROR, so
 * a listener can choose how to present a notification from getLevel alone.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.common.NotificationLevel;

public enum HardwareNotificationType {

    GATEWAY_ERROR(NotificationLevel.ERROR),
    GATEWAY_BOUND(NotificationLevel.SUCCESS),
    GATEWAY_NOT_BOUND(NotificationLevel.ERROR),
    TRACK_DRIVER_ERROR(NotificationLevel.ERROR),
    TRACK_DRIVER_BOUND(NotificationLevel.SUCCESS),
    TRACK_DRIVER_NOT_BOUND(NotificationLevel.ERROR),
    TRACK_DRIVER_UNAVAILABLE(NotificationLevel.ERROR),
    POWER_SUPPLY_ERROR(NotificationLevel.ERROR),
    POWER_SUPPLY_FAULT(NotificationLevel.ERROR),
    POWER_SUPPLY_BOUND(NotificationLevel.SUCCESS),
    POWER_SUPPLY_NOT_BOUND(NotificationLevel.ERROR),
    ;
    
    private NotificationLevel level = null;
    
    /**
     * Each constant passes its level here once, overwriting the null default.
     */
    private HardwareNotificationType(NotificationLevel level) {
        this.level = level;
    }
    
    public NotificationLevel getLevel() {
        return level;
    }
    
}
