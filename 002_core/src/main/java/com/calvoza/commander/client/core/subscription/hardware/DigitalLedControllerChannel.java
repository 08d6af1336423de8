/*
 * Logical LED driver channel that keeps its settings locally and forwards them to a hardware
 * LedControllerChannel while bound. Built from a persisted record, it restores only the type,
 * levels and delays. Built from a hardware channel, it also copies supported types, maxima and
 * enable flags, under a new random UUID. Setters for editable settings mark the channel dirty.
 * applySettings, switchOn and switchOff act only while internalBound() has set ledChannel.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalLedControllerChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.LedControllerChannel;
import com.calvoza.dcc.core.LedControllerChannelState;
import com.calvoza.dcc.core.LedControllerChannelType;

import java.util.EnumSet;
import java.util.UUID;

public class DigitalLedControllerChannel extends DigitalDeviceChannel
{
    /**
     * Capabilities and maxima below are filled only from a hardware source; a persisted source
     * leaves them empty or zero.
     */
    private EnumSet<LedControllerChannelType> supportedTypes;
    private LedControllerChannelState channelState;
    private LedControllerChannelType ledChannelType;
    private int onLevelMax;
    private int onLevel;
    private boolean subLevelEnabled;
    private int subLevelMax;
    private int subLevel;
    private boolean randomOnDelayEnabled;
    private int onDelayMin;
    private int onDelayMax;
    private boolean randomOffDelayEnabled;
    private int offDelayMin;
    private int offDelayMax;

    /**
     * Set by internalBound() and cleared by internalUnbound(); null means every hardware action is
     * skipped.
     */
    private LedControllerChannel ledChannel;

    public DigitalLedControllerChannel(DigitalDevice device, PersistentDigitalLedControllerChannel source)
    {
        super(device, DeviceChannelType.LED_DRIVER, source);

        // Defaults go in first so fields the record lacks stay defined: empty supported types,
        // zero maxima and both random flags false.
        supportedTypes = EnumSet.noneOf(LedControllerChannelType.class);
        channelState = LedControllerChannelState.OFF;
        ledChannelType = LedControllerChannelType.INCANDESCENT;
        onLevelMax = 0;
        onLevel = 0;
        subLevelEnabled = false;
        subLevelMax = 0;
        subLevel = 0;
        randomOnDelayEnabled = false;
        onDelayMin = 0;
        onDelayMax = 0;
        randomOffDelayEnabled = false;
        offDelayMin = 0;
        offDelayMax = 0;

        ledChannel = null;

        // The persisted values override the defaults above; channelState stays OFF whatever the
        // hardware was doing.
        this.ledChannelType = source.getLedChannelType();
        this.onLevel = source.getOnLevel();
        this.subLevel = source.getSubLevel();
        this.onDelayMin = source.getOnDelayMin();
        this.onDelayMax = source.getOnDelayMax();
        this.offDelayMin = source.getOffDelayMin();
        this.offDelayMax = source.getOffDelayMax();
    }

    public DigitalLedControllerChannel(DigitalDevice device, LedControllerChannel source)
    {
        // Each call mints a new UUID, so a channel created this way has no link to an earlier
        // persisted one at the same address.
        super(device, DeviceChannelType.LED_DRIVER, UUID.randomUUID(), source.getAddress());

        supportedTypes = EnumSet.noneOf(LedControllerChannelType.class);
        channelState = LedControllerChannelState.OFF;
        ledChannelType = LedControllerChannelType.INCANDESCENT;
        onLevelMax = 0;
        onLevel = 0;
        subLevelEnabled = false;
        subLevelMax = 0;
        subLevel = 0;
        randomOnDelayEnabled = false;
        onDelayMin = 0;
        onDelayMax = 0;
        randomOffDelayEnabled = false;
        offDelayMin = 0;
        offDelayMax = 0;
        ledChannel = null;

        // Unlike the persisted constructor, this also takes capabilities, maxima and enable flags
        // straight from the hardware.
        this.supportedTypes = source.getSupportedTypes();
        this.ledChannelType = source.getLedChannelType();
        this.onLevel = source.getOnLevel();
        this.onLevelMax = source.getOnLevelMax();
        this.subLevelEnabled = source.isSubLevelEnabled();
        this.subLevelMax = source.getSubLevelMax();
        this.subLevel = source.getSubLevel();
        this.randomOnDelayEnabled = source.isRandomOnDelayEnabled();
        this.onDelayMin = source.getOnDelayMin();
        this.onDelayMax = source.getOnDelayMax();
        this.randomOffDelayEnabled = source.isRandomOffDelayEnabled();
        this.offDelayMin = source.getOffDelayMin();
        this.offDelayMax = source.getOffDelayMax();
    }

    public LedControllerChannelState getChannelState()
    {
        return channelState;
    }

    /**
     * Runtime state only: it does not mark the channel dirty and does not reach the hardware.
     */
    public void setLedChannelState(LedControllerChannelState value)
    {
        channelState = value;
    }

    public EnumSet<LedControllerChannelType> getSupportedTypes()
    {
        return supportedTypes;
    }

    public LedControllerChannelType getLedChannelType()
    {
        return ledChannelType;
    }

    /**
     * Each settings setter only stores the value and marks the channel dirty; hardware sees it
     * after applySettings().
     */
    public void setLedChannelType(LedControllerChannelType value)
    {
        this.ledChannelType = value;
        this.setDirty(true);
    }

    public int getOnLevelMax()
    {
        return onLevelMax;
    }

    public int getOnLevel()
    {
        return onLevel;
    }

    public void setOnLevel(int value)
    {
        this.onLevel = value;
        this.setDirty(true);
    }

    public boolean isSubLevelEnabled()
    {
        return subLevelEnabled;
    }

    public int getSubLevelMax()
    {
        return subLevelMax;
    }

    public int getSubLevel()
    {
        return subLevel;
    }

    public void setSubLevel(int value)
    {
        this.subLevel = value;
        this.setDirty(true);
    }

    public boolean isRandomOnDelayEnabled()
    {
        return randomOnDelayEnabled;
    }

    public void setRandomOnDelayEnabled(boolean value)
    {
        this.randomOnDelayEnabled = value;
        this.setDirty(true);
    }

    public int getOnDelayMin()
    {
        return onDelayMin;
    }

    public void setOnDelayMin(int value)
    {
        this.onDelayMin = value;
        this.setDirty(true);
    }

    public int getOnDelayMax()
    {
        return onDelayMax;
    }

    public void setOnDelayMax(int value)
    {
        this.onDelayMax = value;
        this.setDirty(true);
    }

    public boolean isRandomOffDelayEnabled()
    {
        return randomOffDelayEnabled;
    }

    public void setRandomOffDelayEnabled(boolean value)
    {
        this.randomOffDelayEnabled = value;
        this.setDirty(true);
    }

    public int getOffDelayMin()
    {
        return offDelayMin;
    }

    public void setOffDelayMin(int value)
    {
        this.offDelayMin = value;
        this.setDirty(true);
    }

    public int getOffDelayMax()
    {
        return offDelayMax;
    }

    public void setOffDelayMax(int value)
    {
        this.offDelayMax = value;
        this.setDirty(true);
    }

    /**
     * Only the channel type and on-level are pushed, then committed with applySettings().
     * Sub-level and delay values stay local. When unbound it does nothing.
     */
    public void applySettings()
    {
        if (ledChannel != null)
        {
            ledChannel.setLedChannelType(ledChannelType);
            ledChannel.setOnLevel(onLevel);
            ledChannel.applySettings();
        }
    }

    /**
     * Unbound, neither the state nor the hardware changes and no event fires. Bound, the state is
     * updated before the hardware call, and an update is published afterwards.
     */
    public void switchOff()
    {
        if (ledChannel != null)
        {
            this.channelState = LedControllerChannelState.OFF;
            ledChannel.switchOff();
            fireDeviceUpdated();
        }
    }

    /**
     * Mirrors switchOff() with state ON; nothing happens when unbound.
     */
    public void switchOn()
    {
        if (ledChannel != null)
        {
            this.channelState = LedControllerChannelState.ON;
            ledChannel.switchOn();
            fireDeviceUpdated();
        }
    }

    @Override
    protected void internalBound()
    {
        // The cast assumes the bound hardware channel is an LED controller channel, as LED_DRIVER
        // channels are.
        ledChannel = (LedControllerChannel) getHardwareChannel();
    }

    @Override
    protected void internalUnbound()
    {
        ledChannel = null;
    }
}
