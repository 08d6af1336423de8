package com.calvoza.commander.client.core.subscription.simulation;

/**
 * The Class ControllerEvent.
 */
public class ControllerEvent {

    /** Event type. */
    private ControllerEventType type;

    /**
     * Instantiates a new controller event.
     *
     * @param type the type
     */
    protected ControllerEvent(ControllerEventType type) {
        // The constructor is protected, so only subclasses or classes in this package can create
        // events.
        this.type = type;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public ControllerEventType getType() {
        return type;
    }
}
