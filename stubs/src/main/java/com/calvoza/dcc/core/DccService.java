// Stand-in for the maker's DCC library (com.calvoza.dcc.core): the DCC service handing out ports, gateways and decoder types.
package com.calvoza.dcc.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import com.calvoza.dcc.nmra.NmraStandardDecoder;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

/**
 * The DCC service. It keeps the registered gateway factories, offers the USB and network port
 * adapters, probes ports for gateways, hands out the gateways found, and knows the decoder types.
 * <p>
 * This machine has no USB gateway port. The network factory offers one port, on the host named by
 * the setting {@code dcc.simulator.host} (default 127.0.0.1), once the service is started.
 */
@Component("dccService")
public class DccService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DccService.class);

    private final String simulatorHost;
    private final List<GatewayFactory> gatewayFactories = new CopyOnWriteArrayList<>();
    private final List<DccServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final SimplePortAdapterFactory usbPortAdapterFactory = new SimplePortAdapterFactory();
    private final SimplePortAdapterFactory networkPortAdapterFactory = new SimplePortAdapterFactory();
    private final Map<PortAdapter, GatewayProbe> portAdapterProbes = new HashMap<>();
    private final Map<PortAdapter, Gateway> gateways = new ConcurrentHashMap<>();
    /**
     * The decoder types known. The code of a type is the decoder's version (CV7) in decimal, as a
     * decoder probe reports it.
     */
    private final List<DecoderType> decoderTypes = List.of(
            new DefaultDecoderType(NmraManufacturer.PUBLIC_DOMAIN, false, "1", "NMRA standard decoder", SocketType.NEM652, new ArrayList<>()));

    /**
     * Creates the service; the network port will be on the given host.
     */
    public DccService(@Value("${dcc.simulator.host:127.0.0.1}") String simulatorHost) {
        this.simulatorHost = simulatorHost;
    }

    /**
     * Starts the service: with network enabled, the network factory offers its port.
     */
    public void start(boolean withUsb, boolean withNetwork) {
        LOGGER.info("Starting DCC service (USB {}, network {})", withUsb, withNetwork);
        if (withNetwork && networkPortAdapterFactory.getPorts().isEmpty()) {
            List<OptionValue> options = List.of(new OptionValue(new OptionDescriptor(OptionType.HOST, OptionContent.TEXT), simulatorHost));
            networkPortAdapterFactory.add(new SimplePortAdapter(simulatorHost, new PortAdapterSettings(PortAdapterType.NETWORK, options)));
        }
    }

    /**
     * Adds a listener told when gateways are allocated and released.
     */
    public void addDccServiceListener(DccServiceListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds a factory asked to identify and open the gateways on probed ports.
     */
    public void registerGatewayFactory(GatewayFactory factory) {
        gatewayFactories.add(factory);
    }

    /**
     * Returns the known decoder type of the manufacturer and code, or null when it is unknown.
     */
    public DecoderType retrieveDecoderType(NmraManufacturer manufacturer, String manufacturerCode) {
        for (DecoderType type : decoderTypes) {
            if (type.getManufacturer() == manufacturer && type.getManufacturerCode().equals(manufacturerCode)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns a decoder of the given type, or null when the type is not a known one.
     */
    public Decoder createDecoderInstance(DecoderType type) {
        if (type == null || retrieveDecoderType(type.getManufacturer(), type.getManufacturerCode()) == null) {
            return null;
        }
        return new NmraStandardDecoder(new DefaultDecoderIdentification(type));
    }

    /**
     * Opens the gateway found on a probed port, reports the port as allocated and the gateway as
     * bound, and releases the port again when the gateway disconnects. Returns null when no factory
     * opens it.
     */
    public Gateway allocateGateway(ProbedPortAdapter adapter) {
        PortAdapter port = adapter.getPortAdapter();
        for (GatewayFactory factory : gatewayFactories) {
            Gateway gateway = factory.open(adapter);
            if (gateway != null) {
                gateways.put(port, gateway);
                gateway.addGatewayListener(new GatewayListener() {
                    @Override
                    public void onGatewayDisconnected(Gateway source) {
                        releaseGateway(port, source);
                    }

                    @Override
                    public void onGatewayStateChanged(Gateway source) {
                    }

                    @Override
                    public void onBusConnected(Gateway source, Bus bus) {
                    }

                    @Override
                    public void onBusDisconnected(Gateway source, Bus bus) {
                    }
                });
                LOGGER.info("Gateway {} allocated on port {}", adapter.getGatewayIdentification().getDesignation(), port.getDesignation());
                portAdapterFactory(port).fireAllocated(port);
                for (DccServiceListener listener : listeners) {
                    listener.onGatewayBind(gateway);
                }
                return gateway;
            }
        }
        LOGGER.warn("No gateway factory opens port {}", port.getDesignation());
        return null;
    }

    /**
     * Returns the factory of the USB port adapters.
     */
    public PortAdapterFactory getUsbPortAdapterFactory() {
        return usbPortAdapterFactory;
    }

    /**
     * Returns the factory of the network port adapters.
     */
    public PortAdapterFactory getNetworkPortAdapterFactory() {
        return networkPortAdapterFactory;
    }

    /**
     * Creates a probe of the port and adds it to the map of probes; it reports to the listener once
     * started.
     */
    public GatewayProbe createPortAdapterProbe(PortAdapter adapter, GatewayProbeListener listener) {
        GatewayProbe probe = new PortAdapterProbe(adapter, listener, gatewayFactories, gateways.containsKey(adapter));
        synchronized (portAdapterProbes) {
            portAdapterProbes.put(adapter, probe);
        }
        return probe;
    }

    /**
     * Returns the live map of probes by port; callers synchronize on it.
     */
    public Map<PortAdapter, GatewayProbe> getPortAdapterProbes() {
        return portAdapterProbes;
    }

    /**
     * Removes the probe of the port from the map of probes.
     */
    public void deletePortAdapterProbe(PortAdapter adapter, GatewayProbe probe) {
        synchronized (portAdapterProbes) {
            portAdapterProbes.remove(adapter, probe);
        }
    }

    private void releaseGateway(PortAdapter port, Gateway gateway) {
        if (gateways.remove(port, gateway)) {
            LOGGER.info("Gateway on port {} released", port.getDesignation());
            for (DccServiceListener listener : listeners) {
                listener.onGatewayUnbind(gateway);
            }
            portAdapterFactory(port).fireReleased(port);
        }
    }

    private SimplePortAdapterFactory portAdapterFactory(PortAdapter port) {
        return port.getType() == PortAdapterType.USB ? usbPortAdapterFactory : networkPortAdapterFactory;
    }
}
