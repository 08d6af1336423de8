package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

/**
 * The Class SimulatorAddedEvent.
 */
public class SimulatorAddedEvent extends ApplicationEvent {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 6917618718319389971L;

    /** The simulator. */
    private Simulator simulator;

    /**
     * Instantiates a new simulator added event.
     *
     * @param source the source
     */
    public SimulatorAddedEvent(Object source) {
        // This constructor leaves simulator unset, so getSimulator returns null for events created
        // this way.
        super(source);
    }

    /**
     * Instantiates a new simulator added event.
     *
     * @param source the source
     * @param simulator the simulator
     */
    public SimulatorAddedEvent(Object source, Simulator simulator) {
        super(source);
        // SimulationService uses this constructor, passing itself as the source.
        this.simulator = simulator;
    }

    /**
     * Gets the simulator.
     *
     * @return the simulator
     */
    public Simulator getSimulator() {
        return simulator;
    }
}
