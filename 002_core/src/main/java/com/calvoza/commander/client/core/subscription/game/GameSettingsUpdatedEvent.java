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
    private GameSettings gameSettings ;

    /**
     * Constructor.
     * 
     * @param source Source object.
     */
    public GameSettingsUpdatedEvent(Object source)
    {
        // With this constructor getGameSettings returns null, so listeners must handle a missing
        // settings object.
        super(source) ;
    }

    /**
     * Constructor.
     * 
     * @param source Source object.
     * @param gameSettings Game settings.
     */
    public GameSettingsUpdatedEvent(Object source,
                                    GameSettings gameSettings)
    {
        super(source) ;
        // The reference is stored, not copied, so listeners see the live settings, including later
        // changes.
        this.gameSettings = gameSettings ;
    }

    /**
     * @return the gameSettings
     */
    public GameSettings getGameSettings()
    {
        return this.gameSettings ;
    }
}
