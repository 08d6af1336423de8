// Stand-in for the maker's DCC library (com.calvoza.dcc.core): drives one decoder.
package com.calvoza.dcc.core;

import java.util.EnumSet;

import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionGroup;
import com.calvoza.dcc.configuration.FunctionKey;

/**
 * Drives one multifunction decoder through a track driver: direction, speed and functions.
 */
public interface DecoderController {

    /**
     * Returns the speed step mode the decoder is driven with.
     */
    SpeedStepMode getSpeedStepMode();

    /**
     * Returns the speed step sent last.
     */
    int getSpeed();

    /**
     * Returns the direction sent last.
     */
    Direction getDirection();

    /**
     * Returns the functions switched on.
     */
    EnumSet<FunctionKey> getEnabledFunctions();

    /**
     * Returns the track driver that allocated this controller.
     */
    TrackDriver getTrackDriver();

    /**
     * Switches off the functions of the given groups.
     */
    void reset(EnumSet<FunctionGroup> groups);

    /**
     * Detaches the controller from its user.
     */
    void unbind();

    /**
     * Stops the decoder at once.
     */
    void emergencyStop();

    /**
     * Switches a function on or off.
     */
    void setFunctionState(FunctionKey key, boolean state);

    /**
     * Sends a direction and a speed step.
     */
    void setDirectionAndSpeed(Direction direction, int speed);
}
