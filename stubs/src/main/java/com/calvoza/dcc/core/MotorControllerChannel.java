// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a channel of a motor controller.
package com.calvoza.dcc.core;

/**
 * A channel of a motor controller, moving its motor forward, backward or not at all.
 */
public interface MotorControllerChannel extends DeviceChannel {

    /**
     * Returns how the channel moves its load.
     */
    MotorChannelType getMotorChannelType();

    /**
     * Returns the motion profile going forward.
     */
    MotorMotionType getForwardMotionType();

    /**
     * Returns the speed going forward, in percent.
     */
    int getForwardMotionSpeed();

    /**
     * Returns the motion profile going backward.
     */
    MotorMotionType getBackwardMotionType();

    /**
     * Returns the speed going backward, in percent.
     */
    int getBackwardMotionSpeed();

    /**
     * Stops the motor.
     */
    void idle();

    /**
     * Moves the motor forward.
     */
    void moveForward();

    /**
     * Moves the motor backward.
     */
    void moveBackward();

    /**
     * Sends the settings to the hardware.
     */
    void applySettings();
}
