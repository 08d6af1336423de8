/*
 * Spring application event that reports a notification about a simulator, carrying the simulator
 * it concerns, a SimulatorNotificationType (which also fixes the severity level) and a free-form
 * text value.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

public class SimulatorNotificationEvent extends ApplicationEvent {

    private static final long serialVersionUID = 6128991317553759686L;
    
    private Simulator simulator;
    private SimulatorNotificationType notification;
    private String value;
    
    
    /**
     * Leaves simulator, notification and value null, so every getter returns null and listeners
     * must check before using them.
     */
    public SimulatorNotificationEvent(Object source) {
        super(source);
    }
    
    public SimulatorNotificationEvent(Object source, Simulator simulator, SimulatorNotificationType notification, String value) {
        super(source);
        
        this.simulator = simulator;
        this.notification = notification;
        this.value = value;
    }
    
    public Simulator getSimulator() {
        return simulator;
        
    }
    
    public SimulatorNotificationType getNotification() {
        return notification;
        
    }
    
    public String getValue() {
        
        return value;
    }

}
