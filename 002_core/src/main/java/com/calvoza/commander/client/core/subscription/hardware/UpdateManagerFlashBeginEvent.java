/*
 * Spring application event that UpdateManager publishes when its state switches to running, just
 * before it starts flashing queued adapters. The full constructor carries the manager, so
 * listeners can read its state and adapter lists.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class UpdateManagerFlashBeginEvent extends ApplicationEvent {

    /** Generated IUD */
    private static final long serialVersionUID = -2752009049845268747L;

    /**
     * UpdateManagerFlashBeginEvent publisher
     */
    private UpdateManager updateManager;

    /**
     * Default constructor
     */
    public UpdateManagerFlashBeginEvent(Object source) {
        // Leaves updateManager null, so getUpdateManager returns null for events built here.
        super(source);
    }

    /**
     * Full constructor
     *
     * @param updateManager
     */
    public UpdateManagerFlashBeginEvent(Object source, UpdateManager updateManager) {
        super(source);
        this.updateManager = updateManager;
    }

    /**
     * Getter
     *
     * @return the updateManager
     */
    public UpdateManager getUpdateManager() {
        return updateManager;
    }

}
