/*
 * Lists the simulator notification kinds, each bound to a NotificationLevel when declared: the
 * five lifecycle notices (ready, started, stopped, suspended, resumed) are INFORMATION, and all
 * five failure kinds are ERROR.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import com.calvoza.commander.client.core.subscription.common.NotificationLevel;

public enum SimulatorNotificationType {
    
    SIMULATOR_READY(NotificationLevel.INFORMATION),
    SIMULATOR_STARTED(NotificationLevel.INFORMATION),
    SIMULATOR_STOPPED(NotificationLevel.INFORMATION),
    SIMULATOR_SUSPENDED(NotificationLevel.INFORMATION),
    SIMULATOR_RESUMED(NotificationLevel.INFORMATION),
    SYSTEM_FAILURE(NotificationLevel.ERROR),
    UNKNOWN_ERROR(NotificationLevel.ERROR),
    VEHICLE_NOT_FOUND(NotificationLevel.ERROR),
    VEHICLE_SPEED_MAPPING_ERROR(NotificationLevel.ERROR),
    DECODER_NOT_BOUND(NotificationLevel.ERROR);
    
    /**
     * The null initializer is always replaced by the constructor, and every constant passes a
     * level, so getLevel never returns null.
     */
    private NotificationLevel level = null;
    
    private SimulatorNotificationType(NotificationLevel level) {
        this.level = level;
    }
    
    public NotificationLevel getLevel() {
        return level;
    }
    
}
