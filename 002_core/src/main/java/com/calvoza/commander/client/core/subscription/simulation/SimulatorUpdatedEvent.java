/*
 * Spring application event announcing that a simulator changed and carrying that simulator to
 * listeners; the one-argument constructor leaves it null, so getSimulator then returns null.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

public class SimulatorUpdatedEvent extends ApplicationEvent {
    
    private static final long serialVersionUID = -8739386525350995671L;
    
    private Simulator simulator;
    
    
    public SimulatorUpdatedEvent(Object source) {
        super(source);
    }
    
    public SimulatorUpdatedEvent(Object source, Simulator simulator) {
        super(source);
        
        this.simulator = simulator;
    }
    
    public Simulator getSimulator() {
        return simulator;
        
    }
    
}
