package com.calvoza.commander.client.core.subscription.simulation;

/**
 * Event types that can be published to simulator controller.
 */
public enum ControllerEventType {

    /** Graceful shutdown request. */
    GRACEFULL_SHUTDOWN,

    /** Start processing. */
    START,

    /** Stop processing. */
    STOP,

    /** Suspend processing. */
    SUSPEND,

    /** Resume processing. */
    RESUME,

    /** Simulation tick event. */
    TICK,

    /** Add leading vehicle. */
    ADD_LEADING_VEHICLE,

    /** Add trailing vehicle. */
    ADD_TRAILING_VEHICLE,

    /** Remove vehicle. */
    REMOVE_VEHICLE,

    /** Emergency stop. */
    EMERGENCY_STOP,

    /** Direction switch. */
    DIRECTION_SWITCH,

    /** Horn paddle. */
    HORN_PADDLE,

    /** Speed paddle. */
    SPEED_PADDLE,

    /** Sound level. */
    SOUND_LEVEL,

    /** Vehicle function switch. */
    VEHICLE_FUNCTION_SWITCH,

    /** Toggle action key. */
    TOGGLE_ACTION_KEY;
}
