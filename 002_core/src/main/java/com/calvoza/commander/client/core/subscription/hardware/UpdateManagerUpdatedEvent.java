/*
 * Spring application event that UpdateManager's event thread publishes each time it is woken, such
 * as after adapter registration or queue changes. Wake-ups sent while the thread is not waiting
 * are lost, so several changes can yield one event.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class UpdateManagerUpdatedEvent extends ApplicationEvent {

    /**
     * Generated IUD
     */
    private static final long serialVersionUID = -2752009049845268747L;

    /**
     * UpdateManagerUpdatedEvent publisher
     */
    private UpdateManager updateManager;

    /**
     * Default constructor
     */
    public UpdateManagerUpdatedEvent(Object source) {
        // Leaves updateManager null, so getUpdateManager returns null for events built here.
        super(source);
    }

    /**
     * Full constructor
     *
     * @param updateManager
     */
    public UpdateManagerUpdatedEvent(Object source, UpdateManager updateManager) {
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
