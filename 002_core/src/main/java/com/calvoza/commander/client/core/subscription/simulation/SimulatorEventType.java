/*
 * Enumerates the kinds of simulator events: paired bind and unbind constants for the gateway, the
 * bus, the power supply and each digital driver kind, then decoder-controller binding, power
 * supply on, off and failure, run-control steps (tick, start, stop, suspend, resume), controller
 * addition and deletion, and emergency stop.
 */
package com.calvoza.commander.client.core.subscription.simulation;

public enum SimulatorEventType {
    
    DIGITAL_GATEWAY_BIND,
    DIGITAL_GATEWAY_UNBIND,
    
    DIGITAL_BUS_BIND,
    DIGITAL_BUS_UNBIND,
    
    DIGITAL_POWER_SUPPLY_BIND,
    DIGITAL_POWER_SUPPLY_UNBIND,
    
    DIGITAL_TRACK_DRIVER_BIND,
    DIGITAL_TRACK_DRIVER_UNBIND,
    
    DIGITAL_BACK_SIGNALING_DRIVER_BIND,
    DIGITAL_BACK_SIGNALING_DRIVER_UNBIND,
    
    DIGITAL_MOTOR_DRIVER_BIND,
    DIGITAL_MOTOR_DRIVER_UNBIND,
    
    DIGITAL_SERVO_DRIVER_BIND,
    DIGITAL_SERVO_DRIVER_UNBIND,
    
    DIGITAL_SOLENOID_DRIVER_BIND,
    DIGITAL_SOLENOID_DRIVER_UNBIND,
    
    DIGITAL_LED_DRIVER_BIND,
    DIGITAL_LED_DRIVER_UNBIND,
    
    DIGITAL_SPOT_DRIVER_BIND,
    DIGITAL_SPOT_DRIVER_UNBIND,
    
    DIGITAL_TURNTABLE_DRIVER_BIND,
    DIGITAL_TURNTABLE_DRIVER_UNBIND,
    
    
    DECODER_CONTROLLER_BOUND,
    DECODER_CONTROLLER_UNBOUND,
    
    
    POWER_SUPPLY_ON,
    POWER_SUPPLY_OFF,
    
    POWER_SUPPLY_FAILURE,
    
    TICK,
    START,
    STOP,
    SUSPEND,
    RESUME,
    
    ADD_CONTROLLER,
    DELETE_CONTROLLER,
    
    
    /**
     * Stands alone with no paired constant, unlike the bind and unbind entries above.
     */
    EMERGENCY_STOP

}
