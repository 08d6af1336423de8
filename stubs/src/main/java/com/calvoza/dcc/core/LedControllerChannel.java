// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a channel of a LED controller.
package com.calvoza.dcc.core;

import java.util.EnumSet;

/**
 * A channel of a LED controller. Setters change the settings; applySettings sends them.
 */
public interface LedControllerChannel extends DeviceChannel {

    /**
     * Returns the kinds of light the channel can drive.
     */
    EnumSet<LedControllerChannelType> getSupportedTypes();

    /**
     * Returns the kind of light driven.
     */
    LedControllerChannelType getLedChannelType();

    /**
     * Sets the kind of light driven.
     */
    void setLedChannelType(LedControllerChannelType type);

    /**
     * Returns the level of the lit channel.
     */
    int getOnLevel();

    /**
     * Sets the level of the lit channel.
     */
    void setOnLevel(int level);

    /**
     * Returns the highest on level.
     */
    int getOnLevelMax();

    /**
     * Tells whether the channel glows at a sub level while off.
     */
    boolean isSubLevelEnabled();

    /**
     * Returns the highest sub level.
     */
    int getSubLevelMax();

    /**
     * Returns the sub level.
     */
    int getSubLevel();

    /**
     * Tells whether switching on is delayed at random.
     */
    boolean isRandomOnDelayEnabled();

    /**
     * Returns the shortest on delay, in milliseconds.
     */
    int getOnDelayMin();

    /**
     * Returns the longest on delay, in milliseconds.
     */
    int getOnDelayMax();

    /**
     * Tells whether switching off is delayed at random.
     */
    boolean isRandomOffDelayEnabled();

    /**
     * Returns the shortest off delay, in milliseconds.
     */
    int getOffDelayMin();

    /**
     * Returns the longest off delay, in milliseconds.
     */
    int getOffDelayMax();

    /**
     * Sends the settings to the hardware.
     */
    void applySettings();

    /**
     * Lights the channel.
     */
    void switchOn();

    /**
     * Darkens the channel.
     */
    void switchOff();
}
