/*
 * Carries one LED controller channel's settings as a plain bean: the channel type, an on level
 * with its maximum, an optional sub level with its maximum, min/max bounds for random on and off
 * delays, and the channel's current state. The copying constructor takes these from a
 * DigitalLedControllerChannel once the parent constructor has filled the shared channel fields.
 * The no-argument constructor leaves every field at its Java default so the setters can fill it.
 * No setter checks ranges, so a level above its maximum, or a minimum above its maximum, is stored
 * as given.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerChannel;
import com.calvoza.dcc.core.LedControllerChannelState;
import com.calvoza.dcc.core.LedControllerChannelType;

public class DigitalLedControllerChannelDTO extends DigitalControllerChannelDTO {

    private LedControllerChannelType ledChannelType;

    /**
     * Upper bound paired with onLevel; both are copied as given, so the DTO keeps whatever
     * relation between them the source channel had.
     */
    private int onLevelMax;
    private int onLevel;
    /**
     * The sub level values are carried whatever the flag says; subLevelMax and subLevel hold the
     * source's numbers even when subLevelEnabled is false.
     */
    private boolean subLevelEnabled;
    private int subLevelMax;
    private int subLevel;

    /**
     * The on and off delay groups each pair an enable flag with a min and a max, and the min and
     * max are copied whether or not the flag is set.
     */
    private boolean randomOnDelayEnabled;
    private int onDelayMin;
    private int onDelayMax;

    private boolean randomOffDelayEnabled;
    private int offDelayMin;
    private int offDelayMax;

    private LedControllerChannelState ledChannelState;

    public DigitalLedControllerChannelDTO() {
        super();
    }

    /**
     * super(src) runs first and fills the shared channel fields; the LED fields follow. Primitives
     * are copied by value, while the two enum fields hold references to the same constants as the
     * source.
     */
    public DigitalLedControllerChannelDTO(DigitalLedControllerChannel src) {
        super(src);
        this.ledChannelType = src.getLedChannelType();
        this.onLevelMax = src.getOnLevelMax();
        this.onLevel = src.getOnLevel();
        this.subLevelEnabled = src.isSubLevelEnabled();
        this.subLevelMax = src.getSubLevelMax();
        this.subLevel = src.getSubLevel();
        this.randomOnDelayEnabled = src.isRandomOnDelayEnabled();
        this.onDelayMin = src.getOnDelayMin();
        this.onDelayMax = src.getOnDelayMax();
        this.randomOffDelayEnabled = src.isRandomOffDelayEnabled();
        this.offDelayMin = src.getOffDelayMin();
        this.offDelayMax = src.getOffDelayMax();
        // The source exposes this value through getChannelState, not through a getter named after
        // ledChannelState.
        this.ledChannelState = src.getChannelState();
    }

    public LedControllerChannelType getLedChannelType() {
        return ledChannelType;
    }

    public void setLedChannelType(LedControllerChannelType ledChannelType) {
        this.ledChannelType = ledChannelType;
    }

    public int getOnLevelMax() {
        return onLevelMax;
    }

    public void setOnLevelMax(int onLevelMax) {
        this.onLevelMax = onLevelMax;
    }

    public int getOnLevel() {
        return onLevel;
    }

    public void setOnLevel(int onLevel) {
        this.onLevel = onLevel;
    }

    public boolean isSubLevelEnabled() {
        return subLevelEnabled;
    }

    public void setSubLevelEnabled(boolean subLevelEnabled) {
        this.subLevelEnabled = subLevelEnabled;
    }

    public int getSubLevelMax() {
        return subLevelMax;
    }

    public void setSubLevelMax(int subLevelMax) {
        this.subLevelMax = subLevelMax;
    }

    public int getSubLevel() {
        return subLevel;
    }

    public void setSubLevel(int subLevel) {
        this.subLevel = subLevel;
    }

    public boolean isRandomOnDelayEnabled() {
        return randomOnDelayEnabled;
    }

    public void setRandomOnDelayEnabled(boolean randomOnDelayEnabled) {
        this.randomOnDelayEnabled = randomOnDelayEnabled;
    }

    public int getOnDelayMin() {
        return onDelayMin;
    }

    public void setOnDelayMin(int onDelayMin) {
        this.onDelayMin = onDelayMin;
    }

    public int getOnDelayMax() {
        return onDelayMax;
    }

    public void setOnDelayMax(int onDelayMax) {
        this.onDelayMax = onDelayMax;
    }

    public boolean isRandomOffDelayEnabled() {
        return randomOffDelayEnabled;
    }

    public void setRandomOffDelayEnabled(boolean randomOffDelayEnabled) {
        this.randomOffDelayEnabled = randomOffDelayEnabled;
    }

    public int getOffDelayMin() {
        return offDelayMin;
    }

    public void setOffDelayMin(int offDelayMin) {
        this.offDelayMin = offDelayMin;
    }

    public int getOffDelayMax() {
        return offDelayMax;
    }

    public void setOffDelayMax(int offDelayMax) {
        this.offDelayMax = offDelayMax;
    }

    public LedControllerChannelState getLedChannelState() {
        return ledChannelState;
    }

    public void setLedChannelState(LedControllerChannelState ledChannelState) {
        this.ledChannelState = ledChannelState;
    }
}
