// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): firmware update adapter of the simulated gateway.
package com.calvoza.dcc.calvoza;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.core.FirmwareInformation;
import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.FirmwareUpdateAdapterListener;
import com.calvoza.dcc.core.FirmwareUpdateAdapterState;

/**
 * Updates the firmware of a simulated gateway to the newest firmware shipped with this library. An
 * update is available while the station runs an older one. Fetching and flashing each go from 0 to
 * 100 percent in one second; once flashed, the station runs the new firmware and the gateway
 * restarts, dropping its connection.
 */
final class SimulatedFirmwareUpdateAdapter implements FirmwareUpdateAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedFirmwareUpdateAdapter.class);

    private final SimulatedGateway gateway;
    private volatile UUID uuid = UUID.randomUUID();
    private volatile FirmwareUpdateAdapterState state = FirmwareUpdateAdapterState.UNCHECKED;
    private volatile int operationProgress = 0;
    private volatile FirmwareInformation fetchedVersion = null;
    private volatile boolean terminated = false;
    private volatile FirmwareUpdateAdapterListener listener = null;

    SimulatedFirmwareUpdateAdapter(SimulatedGateway gateway) {
        this.gateway = gateway;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    /**
     * The serial number of the gateway.
     */
    @Override
    public Object getKey() {
        return gateway.getIdentification().getSerial();
    }

    @Override
    public String getDesignation() {
        return gateway.getIdentification().getDesignation();
    }

    @Override
    public FirmwareUpdateAdapterState getState() {
        return state;
    }

    @Override
    public int getOperationProgress() {
        return operationProgress;
    }

    @Override
    public FirmwareInformation getUpdateVersion() {
        switch (state) {
        case UPDATE_AVAILABLE:
        case FETCHING:
        case FLASHING:
            return SimulatedStation.LATEST_FIRMWARE;
        default:
            return null;
        }
    }

    @Override
    public String getUpdateReleaseNote() {
        FirmwareInformation version = getUpdateVersion();
        return version != null ? "Firmware " + version + " replaces " + gateway.getFirmwareInformation() : null;
    }

    @Override
    public boolean isDeviceReady() {
        return gateway.isConnected();
    }

    @Override
    public void reset() {
        setState(FirmwareUpdateAdapterState.UNCHECKED, 0);
    }

    @Override
    public boolean checkForUpdate() {
        if (!gateway.isConnected()) {
            return false;
        }
        boolean older = gateway.getFirmwareInformation().compareTo(SimulatedStation.LATEST_FIRMWARE) < 0;
        setState(older ? FirmwareUpdateAdapterState.UPDATE_AVAILABLE : FirmwareUpdateAdapterState.NO_UPDATE_AVAILABLE, 0);
        return true;
    }

    @Override
    public boolean fetchVersion() {
        if (state != FirmwareUpdateAdapterState.UPDATE_AVAILABLE || !progress(FirmwareUpdateAdapterState.FETCHING)) {
            return false;
        }
        fetchedVersion = SimulatedStation.LATEST_FIRMWARE;
        setState(FirmwareUpdateAdapterState.UPDATE_AVAILABLE, 100);
        return true;
    }

    @Override
    public boolean flashVersion() {
        FirmwareInformation version = fetchedVersion;
        if (version == null || state != FirmwareUpdateAdapterState.UPDATE_AVAILABLE || !progress(FirmwareUpdateAdapterState.FLASHING)) {
            return false;
        }
        gateway.getStation().firmware = version;
        fetchedVersion = null;
        setState(FirmwareUpdateAdapterState.NO_UPDATE_AVAILABLE, 100);
        LOGGER.info("Gateway {} flashed with firmware {}, restarting", getKey(), version);
        gateway.disconnect();
        return true;
    }

    private boolean progress(FirmwareUpdateAdapterState running) {
        terminated = false;
        for (int percent = 0; percent < 100; percent += 10) {
            if (terminated || !gateway.isConnected()) {
                setState(FirmwareUpdateAdapterState.UNCHECKED, 0);
                return false;
            }
            setState(running, percent);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                setState(FirmwareUpdateAdapterState.UNCHECKED, 0);
                return false;
            }
        }
        return true;
    }

    @Override
    public void terminateUpdate() {
        terminated = true;
    }

    /**
     * Keeps the identifier of the adapter replaced, so that it is still found under it.
     */
    @Override
    public void loadFrom(FirmwareUpdateAdapter previous) {
        this.uuid = previous.getUuid();
    }

    @Override
    public void setFirmwareUpdateAdapterListener(FirmwareUpdateAdapterListener listener) {
        this.listener = listener;
    }

    private void setState(FirmwareUpdateAdapterState newState, int progress) {
        state = newState;
        operationProgress = progress;
        FirmwareUpdateAdapterListener current = listener;
        if (current != null) {
            current.onFirmareUpdateAdapterStateChanged(this);
        }
    }
}
