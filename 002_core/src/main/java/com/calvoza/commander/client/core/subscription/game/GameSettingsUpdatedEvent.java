package com.calvoza.commander.client.core.subscription.game;

import org.springframework.context.ApplicationEvent;

/**
 * Game settings updated event.</br>
 * 
 */
public class GameSettingsUpdatedEvent extends ApplicationEvent
{

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 41340745414973757L ;

    /**
     * Updated settings.
     */
    private GameSettings systemSettings ;

    /**
     * Constructor.
     * 
     * @param source Source object.
     */
    public GameSettingsUpdatedEvent(Object source)
    {
        // With this constructor getSystemSettings returns null, so listeners must handle a missing
        // settings object.
        super(source) ;
    }

    /**
     * Constructor.
     * 
     * @param source Source object.
     * @param systemSettings Game settings.
     */
    public GameSettingsUpdatedEvent(Object source,
                                    GameSettings systemSettings)
    {
        super(source) ;
        // The reference is stored, not copied, so listeners see the live settings, including later
        // changes.
        this.systemSettings = systemSettings ;
    }

    /**
     * @return the systemSettings
     */
    public GameSettings getSystemSettings()
    {
        return this.systemSettings ;
    }
}
