// Stand-in for the maker's DCC library (com.calvoza.dcc.core): probe of a port adapter.
package com.calvoza.dcc.core;

import java.util.List;

/**
 * Asks each gateway factory in turn, on its own thread, to identify the gateway on a port. A port
 * whose gateway is allocated does not answer.
 */
class PortAdapterProbe implements GatewayProbe {

    private final PortAdapter port;
    private final GatewayProbeListener listener;
    private final List<GatewayFactory> factories;
    private final boolean allocated;
    private volatile boolean stopped = false;

    PortAdapterProbe(PortAdapter port, GatewayProbeListener listener, List<GatewayFactory> factories, boolean allocated) {
        this.port = port;
        this.listener = listener;
        this.factories = factories;
        this.allocated = allocated;
    }

    @Override
    public void start() {
        Thread thread = new Thread(this::probe, "gateway-probe");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void stop() {
        stopped = true;
    }

    private void probe() {
        GatewayIdentification identification = null;
        if (!allocated) {
            for (GatewayFactory factory : factories) {
                identification = factory.identify(port);
                if (identification != null) {
                    break;
                }
            }
        }
        if (stopped) {
            return;
        }
        if (identification != null) {
            listener.onProbeSuccess(port, identification);
        } else {
            listener.onProbeFailed(port);
        }
    }
}
