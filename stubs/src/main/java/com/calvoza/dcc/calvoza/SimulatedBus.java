// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the bus of the simulated gateway.
package com.calvoza.dcc.calvoza;

import java.util.List;

import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.BusListener;
import com.calvoza.dcc.core.BusType;
import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.Gateway;

/**
 * The one bus of a simulated gateway: a power supply, a track driver it feeds, and LED, motor and
 * servo controllers. Devices are reported power supply first.
 */
final class SimulatedBus implements Bus {

    static final int ADDRESS = 0;
    static final int POWER_SUPPLY_ADDRESS = 1;

    private final SimulatedGateway gateway;
    private final List<Device> devices;
    private final Listeners<BusListener> listeners = new Listeners<>();

    SimulatedBus(SimulatedGateway gateway) {
        this.gateway = gateway;
        this.devices = List.of(
                new SimulatedPowerSupply(this, POWER_SUPPLY_ADDRESS),
                new SimulatedTrackDriver(this, 2, gateway.getStation().decoder),
                new SimulatedLedController(this, 3),
                new SimulatedMotorController(this, 4),
                new SimulatedServoController(this, 5));
    }

    /**
     * Its devices take over the settings of the devices of an earlier connection's bus.
     */
    void takeOver(SimulatedBus previous) {
        for (int i = 0; i < devices.size(); i++) {
            ((SimulatedDevice) devices.get(i)).takeOver((SimulatedDevice) previous.devices.get(i));
        }
    }

    @Override
    public BusType getBusType() {
        return BusType.INTERNAL;
    }

    @Override
    public int getAddress() {
        return ADDRESS;
    }

    @Override
    public Gateway getGateway() {
        return gateway;
    }

    @Override
    public void addBusListener(BusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void enumerateDevices() {
        for (Device device : devices) {
            listeners.fire(listener -> listener.onDeviceConnected(this, device));
        }
    }
}
