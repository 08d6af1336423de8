// Stand-in for the maker's DCC library (com.calvoza.dcc.core): updates the firmware of a gateway or device.
package com.calvoza.dcc.core;

import java.util.UUID;

/**
 * Updates the firmware of a gateway or device: checks for a newer version, fetches it and flashes
 * it, reporting state and progress to its listener.
 */
public interface FirmwareUpdateAdapter {

    /**
     * Returns the identifier of the adapter.
     */
    UUID getUuid();

    /**
     * Returns the key of the updated hardware; adapters of the same hardware share it.
     */
    Object getKey();

    /**
     * Returns the name of the updated hardware.
     */
    String getDesignation();

    /**
     * Returns the state of the adapter.
     */
    FirmwareUpdateAdapterState getState();

    /**
     * Returns the progress of the running fetch or flash, in percent.
     */
    int getOperationProgress();

    /**
     * Returns the version an update would install, or null when there is none.
     */
    FirmwareInformation getUpdateVersion();

    /**
     * Returns the release note of that version, or null when there is none.
     */
    String getUpdateReleaseNote();

    /**
     * Tells whether the hardware can be flashed now.
     */
    boolean isDeviceReady();

    /**
     * Goes back to UNCHECKED.
     */
    void reset();

    /**
     * Checks for a newer version; returns false when the check could not be made.
     */
    boolean checkForUpdate();

    /**
     * Fetches the newer version; returns false when it could not be fetched.
     */
    boolean fetchVersion();

    /**
     * Flashes the fetched version; returns false when nothing was flashed.
     */
    boolean flashVersion();

    /**
     * Stops a running fetch or flash.
     */
    void terminateUpdate();

    /**
     * Takes over what the adapter it replaces knew; its state is not taken.
     */
    void loadFrom(FirmwareUpdateAdapter previous);

    /**
     * Sets the listener told about state and progress, or null for none.
     */
    void setFirmwareUpdateAdapterListener(FirmwareUpdateAdapterListener listener);
}
