// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): what a simulated gateway keeps across reconnections.
package com.calvoza.dcc.calvoza;

import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.FirmwareInformation;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.ProtocolFamilly;

/**
 * The simulated hardware behind one port: its identification, the firmware it runs, the decoder
 * on its programming track and the settings of its bus devices. Each connection opens a new
 * gateway on it.
 */
final class SimulatedStation {

    /**
     * The firmware the hardware runs before any update.
     */
    static final FirmwareInformation INITIAL_FIRMWARE = new FirmwareInformation(1, 0, 0);

    /**
     * The newest firmware shipped with this library.
     */
    static final FirmwareInformation LATEST_FIRMWARE = new FirmwareInformation(1, 1, 0);

    final GatewayIdentification identification;
    final SimulatedDecoder decoder = new SimulatedDecoder();
    volatile FirmwareInformation firmware = INITIAL_FIRMWARE;
    private SimulatedBus bus;

    /**
     * The bus of a new connection; its devices keep the settings they had on the last one.
     */
    synchronized SimulatedBus connect(SimulatedGateway gateway) {
        SimulatedBus previous = bus;
        bus = new SimulatedBus(gateway);
        if (previous != null) {
            bus.takeOver(previous);
        }
        return bus;
    }

    SimulatedStation(String host) {
        this.identification = new GatewayIdentification(DigitalSystemManufacturer.CALVOZA, "Simulated gateway", "SIM-1",
                "SIM-" + host, ProtocolFamilly.NATIVE, 1, 0, true, true, true);
    }
}
