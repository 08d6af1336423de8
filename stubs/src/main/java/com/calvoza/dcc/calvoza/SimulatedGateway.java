// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated gateway.
package com.calvoza.dcc.calvoza;

import com.calvoza.dcc.core.FirmwareInformation;
import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.GatewayListener;
import com.calvoza.dcc.core.HardwareInformation;
import com.calvoza.dcc.core.PortAdapter;

/**
 * A connection to a simulated station: one bus, a firmware update adapter, and listeners told when
 * the connection drops (after a firmware flash).
 */
final class SimulatedGateway implements Gateway {

    private final SimulatedStation station;
    private final PortAdapter portAdapter;
    private final HardwareInformation hardwareInformation;
    private final SimulatedFirmwareUpdateAdapter firmwareUpdateAdapter;
    private final SimulatedBus bus;
    private final Listeners<GatewayListener> listeners = new Listeners<>();
    private volatile boolean connected = true;

    SimulatedGateway(SimulatedStation station, PortAdapter portAdapter) {
        this.station = station;
        this.portAdapter = portAdapter;
        GatewayIdentification identification = station.identification;
        this.hardwareInformation = new HardwareInformation(identification.getManufacturer().name(), "SIM-GW",
                identification.getDesignation(), identification.getSerial(), 1, 0, 0);
        this.firmwareUpdateAdapter = new SimulatedFirmwareUpdateAdapter(this);
        this.bus = station.connect(this);
    }

    SimulatedStation getStation() {
        return station;
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * Drops the connection and tells the listeners.
     */
    void disconnect() {
        connected = false;
        listeners.fire(listener -> listener.onGatewayDisconnected(this));
    }

    @Override
    public GatewayIdentification getIdentification() {
        return station.identification;
    }

    @Override
    public PortAdapter getPortAdapter() {
        return portAdapter;
    }

    @Override
    public HardwareInformation getHardwareInformation() {
        return hardwareInformation;
    }

    @Override
    public FirmwareInformation getFirmwareInformation() {
        return station.firmware;
    }

    @Override
    public FirmwareUpdateAdapter getFirmwareUpdateAdapter() {
        return firmwareUpdateAdapter;
    }

    @Override
    public void addGatewayListener(GatewayListener listener) {
        listeners.add(listener);
    }

    @Override
    public void enumerateBuses() {
        listeners.fire(listener -> listener.onBusConnected(this, bus));
    }
}
