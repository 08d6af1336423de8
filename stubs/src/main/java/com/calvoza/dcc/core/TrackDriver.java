// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a track driver device.
package com.calvoza.dcc.core;

import java.util.List;
import java.util.Set;

/**
 * A track driver: sends DCC to the main track (operation mode) or to the programming track
 * (service mode), drives decoders through decoder controllers and reads and writes the
 * configuration variables of the decoder on the programming track.
 */
public interface TrackDriver extends Device {

    /**
     * Adds a listener told when the mode or the programmer state changes.
     */
    void addTrackDriverListener(TrackDriverListener listener);

    /**
     * Enables the switchable capabilities in the set and disables the others.
     */
    void setEnabledCapabilities(Set<TrackDriverCapabilityType> capabilities);

    /**
     * Returns the capabilities of the driver.
     */
    List<TrackDriverCapability> getCapabilities();

    /**
     * Keeps the programmer powered outside service mode.
     */
    void lockProgrammer();

    /**
     * Lets the programmer follow the mode again.
     */
    void unlockProgrammer();

    /**
     * Switches the output off.
     */
    void enterOffMode();

    /**
     * Sends DCC to the main track.
     */
    void enterOperationMode();

    /**
     * Sends DCC to the programming track.
     */
    void enterServiceMode();

    /**
     * Returns the current mode.
     */
    TrackDriverDccState getTrackDriverDccState();

    /**
     * Returns whether the RailCom cutout is sent.
     */
    TrackDriverRailcomState getTrackDriverRailcomState();

    /**
     * Returns the state of the programmer.
     */
    ProgrammerState getProgrammerState();

    /**
     * Returns the sensor of the DCC bandwidth, or null when there is none.
     */
    TrackDriverSensor getDccBandwidthSensor();

    /**
     * Returns the sensor of the RailCom bandwidth, or null when there is none.
     */
    TrackDriverSensor getRailcomBandwidthSensor();

    /**
     * Returns the sensor of the RailCom quality, or null when there is none.
     */
    TrackDriverSensor getRailcomQualitySensor();

    /**
     * Returns a controller driving the decoder at the given address, or null when none can be had.
     */
    DecoderController allocateDecoderController(Address address, SpeedStepMode speedStepMode, boolean railcom);

    /**
     * Gives a controller back.
     */
    void releaseDecoderController(DecoderController controller);

    /**
     * Reads a configuration variable; in service mode the address is not used.
     */
    Integer readConfigurationVariable(Address address, ConfigurationVariableIdentification identification) throws ProgrammerException;

    /**
     * Writes a configuration variable; in service mode the address is not used.
     */
    void writeConfigurationVariable(Address address, ConfigurationVariableIdentification identification, Integer value) throws ProgrammerException;
}
