// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): factory of the simulated gateways.
package com.calvoza.dcc.calvoza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayFactory;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.OptionType;
import com.calvoza.dcc.core.OptionValue;
import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.PortAdapterType;
import com.calvoza.dcc.core.ProbedPortAdapter;

/**
 * Factory of the simulated gateways. A simulated gateway answers on every network port whose host
 * is on this machine (a loopback address or localhost); no connection is made. The hardware state
 * behind a port (firmware, programming track decoder) is kept for the life of the factory, and
 * each open gives a new gateway on it.
 */
public class CalvozaGatewayFactory implements GatewayFactory {

    private final Map<String, SimulatedStation> stations = new ConcurrentHashMap<>();

    /**
     * Creates the factory.
     */
    public CalvozaGatewayFactory() {
    }

    /**
     * Returns the identification of the simulated gateway on the port, or null when the port is not
     * a network port on this machine.
     */
    @Override
    public GatewayIdentification identify(PortAdapter port) {
        SimulatedStation station = station(port);
        return station != null ? station.identification : null;
    }

    /**
     * Opens a new simulated gateway on the port, or returns null when the identification is not
     * that of a simulated gateway.
     */
    @Override
    public Gateway open(ProbedPortAdapter adapter) {
        SimulatedStation station = station(adapter.getPortAdapter());
        if (station == null || adapter.getGatewayIdentification().getManufacturer() != DigitalSystemManufacturer.CALVOZA) {
            return null;
        }
        return new SimulatedGateway(station, adapter.getPortAdapter());
    }

    private SimulatedStation station(PortAdapter port) {
        if (port.getType() != PortAdapterType.NETWORK || port.getSettings() == null) {
            return null;
        }
        for (OptionValue option : port.getSettings().getOptions()) {
            String host = option.getTextValue();
            if (option.getDescriptor().getType() == OptionType.HOST && host != null
                    && (host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]"))) {
                return stations.computeIfAbsent(host, SimulatedStation::new);
            }
        }
        return null;
    }
}
