// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a channel of a servo controller.
package com.calvoza.dcc.core;

/**
 * A channel of a servo controller. Setters change the settings; applySettings sends them.
 */
public interface ServoControllerChannel extends DeviceChannel {

    /**
     * Returns the kind of servo driven.
     */
    ServoControllerChannelType getServoChannelType();

    /**
     * Sets the kind of servo driven.
     */
    void setServoChannelType(ServoControllerChannelType type);

    /**
     * Returns the angle range of the servo, in degrees.
     */
    int getAngleRange();

    /**
     * Sets the angle range of the servo, in degrees.
     */
    void setAngleRange(int v);

    /**
     * Returns the pulse width of the lowest angle, in microseconds.
     */
    int getMinPulse();

    /**
     * Sets the pulse width of the lowest angle, in microseconds.
     */
    void setMinPulse(int v);

    /**
     * Returns the pulse width of the highest angle, in microseconds.
     */
    int getMaxPulse();

    /**
     * Sets the pulse width of the highest angle, in microseconds.
     */
    void setMaxPulse(int v);

    /**
     * Returns whether the servo is powered.
     */
    ServoPowerState getServoPowerState();

    /**
     * Returns the angle the servo was last sent to.
     */
    int getExpectedAngle();

    /**
     * Returns the lowest angle the servo may go to.
     */
    int getMinAngle();

    /**
     * Sets the lowest angle the servo may go to.
     */
    void setMinAngle(int v);

    /**
     * Returns the highest angle the servo may go to.
     */
    int getMaxAngle();

    /**
     * Sets the highest angle the servo may go to.
     */
    void setMaxAngle(int v);

    /**
     * Returns the motion profile going forward.
     */
    ServoMotionType getForwardMotionType();

    /**
     * Sets the motion profile going forward.
     */
    void setForwardMotionType(ServoMotionType t);

    /**
     * Returns the speed going forward, in percent.
     */
    int getForwardMotionSpeed();

    /**
     * Sets the speed going forward, in percent.
     */
    void setForwardMotionSpeed(int v);

    /**
     * Returns the motion profile going backward.
     */
    ServoMotionType getBackwardMotionType();

    /**
     * Sets the motion profile going backward.
     */
    void setBackwardMotionType(ServoMotionType t);

    /**
     * Returns the speed going backward, in percent.
     */
    int getBackwardMotionSpeed();

    /**
     * Sets the speed going backward, in percent.
     */
    void setBackwardMotionSpeed(int v);

    /**
     * Sends the settings to the hardware.
     */
    void applySettings();

    /**
     * Moves the servo to the given angle, kept within the lowest and highest angles.
     */
    void moveTo(int angle);
}
