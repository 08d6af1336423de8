/*
 * Finds gateways on USB and network ports by running probes on them, then hands each identified
 * port to hardwareService. The constructor subscribes to both port factories, seeds the free-port
 * list and publishes an added event. start() launches a background thread that wakes every second
 * and picks the next free port in turn. If that port's type is enabled and dccService's shared
 * probe map has no probe for it, the thread starts one. Probe callbacks remove the finished probe,
 * and updateState() derives RUNNING or STOPPED from whether that shared map is empty.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.GatewayProbe;
import com.calvoza.dcc.core.GatewayProbeListener;
import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.PortAdapterFactory;
import com.calvoza.dcc.core.PortAdapterFactoryListener;
import com.calvoza.dcc.core.PortAdapterType;
import com.calvoza.dcc.core.ProbedPortAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalGatewayScanner implements GatewayProbeListener, PortAdapterFactoryListener
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DigitalGatewayScanner.class);

    private ApplicationEventPublisher eventPublisher;
    private DccService dccService;
    private HardwareService hardwareService;
    private boolean withUsb = false;
    private boolean withNetwork = false;
    /**
     * Stays PENDING until start() or updateState() first runs.
     */
    private DigitalGatewayScannerState state = DigitalGatewayScannerState.PENDING;
    /**
     * Filled only by onPortAdapterAdded; its monitor also guards freePortAdapters and
     * probedPortAdapters in the factory callbacks.
     */
    private Set<PortAdapter> portAdapters = new HashSet<PortAdapter>();
    /**
     * Ports not currently allocated, cycled through by probingLoop(); may hold duplicates only if
     * a factory reports the same port twice.
     */
    private List<PortAdapter> freePortAdapters = new ArrayList<PortAdapter>();
    private Map<PortAdapter, ProbedPortAdapter> probedPortAdapters = new HashMap<PortAdapter, ProbedPortAdapter>();
    /**
     * Loop flag for probingLoop(); stop() clears it, and the thread exits after its current sleep.
     */
    private boolean started = false;
    private Thread probingThread = null;

    public DigitalGatewayScanner(ApplicationEventPublisher eventPublisher, DccService dccService, HardwareService hardwareService)
    {
        this.eventPublisher = eventPublisher;
        this.dccService = dccService;
        this.hardwareService = hardwareService;

        PortAdapterFactory usbFactory = dccService.getUsbPortAdapterFactory();
        PortAdapterFactory networkFactory = dccService.getNetworkPortAdapterFactory();

        usbFactory.addPortAdapterFactoryListener(this);
        networkFactory.addPortAdapterFactoryListener(this);

        // Ports existing at construction go only into the free list, not portAdapters, so the
        // enable toggles don't probe them directly; only the probing loop reaches them.
        for (PortAdapter item : usbFactory.getPorts())
        {
            freePortAdapters.add(item);
        }

        for (PortAdapter item : networkFactory.getPorts())
        {
            freePortAdapters.add(item);
        }

        // Published last, so listeners see a fully built scanner.
        eventPublisher.publishEvent(new DigitalGatewayScannerAddedEvent(this, this));
    }

    public boolean isUsbScanEnabled()
    {
        return withUsb;
    }

    /**
     * No-op when the value is unchanged. Enabling starts a probe at once for each USB adapter in
     * portAdapters. Disabling stops and deletes every USB probe in dccService's map, including
     * ones this scanner did not start.
     */
    public void setUsbScanEnabled(boolean value)
    {
        if (value == withUsb)
        {
            return;
        }

        withUsb = value;

        if (withUsb)
        {
            synchronized (portAdapters)
            {
                for (PortAdapter item : portAdapters)
                {
                    if (item.getType() == PortAdapterType.USB)
                    {
                        GatewayProbe probe = dccService.createPortAdapterProbe(item, this);
                        probe.start();
                    }
                }
            }
        }
        else
        {
            // Keys are gathered first and deleted in a second loop, so nothing is deleted while
            // the key set is being iterated.
            Collection<PortAdapter> toRemove = new ArrayList<PortAdapter>();
            Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

            synchronized (probes)
            {
                for (PortAdapter item : probes.keySet())
                {
                    if (item.getType() == PortAdapterType.USB)
                    {
                        toRemove.add(item);
                    }
                }

                for (PortAdapter item : toRemove)
                {
                    GatewayProbe probe = probes.get(item);
                    // A key may map to null; deletePortAdapterProbe is still called with the null
                    // probe.
                    if (probe != null)
                    {
                        probe.stop();
                    }

                    dccService.deletePortAdapterProbe(item, probe);
                }
            }
        }

        // Runs on both branches, so an updated event is published for every real change.
        updateState();
    }

    public boolean isNetworkScanEnabled()
    {
        return withNetwork;
    }

    /**
     * Same steps as setUsbScanEnabled, but for NETWORK adapters.
     */
    public void setNetworkScanEnabled(boolean value)
    {
        if (value == withNetwork)
        {
            return;
        }

        withNetwork = value;

        if (withNetwork)
        {
            synchronized (portAdapters)
            {
                for (PortAdapter item : portAdapters)
                {
                    if (item.getType() == PortAdapterType.NETWORK)
                    {
                        GatewayProbe probe = dccService.createPortAdapterProbe(item, this);
                        probe.start();
                    }
                }
            }
        }
        else
        {
            Collection<PortAdapter> toRemove = new ArrayList<PortAdapter>();
            Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

            synchronized (probes)
            {
                for (PortAdapter item : probes.keySet())
                {
                    if (item.getType() == PortAdapterType.NETWORK)
                    {
                        toRemove.add(item);
                    }
                }

                for (PortAdapter item : toRemove)
                {
                    GatewayProbe probe = probes.get(item);
                    if (probe != null)
                    {
                        probe.stop();
                    }

                    dccService.deletePortAdapterProbe(item, probe);
                }
            }
        }

        updateState();
    }

    public DigitalGatewayScannerState getState()
    {
        return state;
    }

    /**
     * A start() while already RUNNING does nothing. The thread is created only when started is
     * false, so a start() after stop() makes a fresh thread. A start() after updateState()
     * reported STOPPED only republishes RUNNING and reuses the live loop.
     */
    public void start()
    {
        if (state != DigitalGatewayScannerState.RUNNING)
        {
            state = DigitalGatewayScannerState.RUNNING;
            eventPublisher.publishEvent(new DigitalGatewayScannerUpdatedEvent(this, this));

            if (!started)
            {
                started = true;

                probingThread = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        probingLoop();
                    }
                });

                probingThread.start();
            }
        }
    }

    /**
     * Acts while the state is RUNNING or the loop is started. It stops and clears every probe in
     * dccService's map, not only those this scanner started, so updateState() then reports STOPPED.
     */
    public void stop()
    {
        if (state == DigitalGatewayScannerState.RUNNING || started)
        {
            started = false;
            // Interrupting wakes the loop from its one-second sleep so it sees started == false
            // promptly.
            probingThread.interrupt();

            Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

            synchronized (probes)
            {
                for (GatewayProbe probe : probes.values())
                {
                    probe.stop();
                }

                probes.clear();
            }

            updateState();
        }
    }

    /**
     * Probes at most one port per second in round robin. With 3 free ports, index goes 0, 1, 2,
     * then 3 >= 3 resets it to 0. If the list shrinks to 1 while index is 2, it also resets to 0.
     * An interrupt only cuts the sleep short. Any exception is logged and the loop carries on.
     */
    private void probingLoop()
    {
        LOGGER.info("Entering gateway probing loop");

        int index = 0;

        while (started)
        {
            try
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }

                if (!freePortAdapters.isEmpty())
                {
                    if (index >= freePortAdapters.size())
                    {
                        index = 0;
                    }

                    PortAdapter adapter = freePortAdapters.get(index);
                    ++index;

                    Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

                    // Cheap pre-check without the lock; tryToProbe() checks again while holding
                    // the map's monitor.
                    if (!probes.containsKey(adapter))
                    {
                        tryToProbe(adapter);
                    }
                }
            }
            catch (Exception e)
            {
                LOGGER.error("Failed to probe gateway : {}", e.getMessage());
            }
        }

        LOGGER.info("Leaving gateway probing loop");
    }

    /**
     * Gates the probe on the port's type flag, so types other than USB and NETWORK are never
     * probed. It re-checks the map under its monitor so two probes are never started for one port
     * from here. updateState() runs even when no probe was started.
     */
    private void tryToProbe(PortAdapter adapter)
    {
        boolean doProbe = false;

        switch (adapter.getType())
        {
            case USB:
                doProbe = withUsb;
                break;

            case NETWORK:
                doProbe = withNetwork;
                break;

            default:
                break;
        }

        if (!doProbe)
        {
            return;
        }

        Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

        synchronized (probes)
        {
            if (!probes.containsKey(adapter))
            {
                GatewayProbe probe = dccService.createPortAdapterProbe(adapter, this);
                probe.start();
            }
        }

        updateState();
    }

    /**
     * Stops and deletes the port's probe if it has one, then recomputes state; called before the
     * port is dropped from the lists.
     */
    private void cancelProbes(PortAdapter adapter)
    {
        Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

        synchronized (probes)
        {
            GatewayProbe probe = probes.get(adapter);
            if (probe != null)
            {
                probe.stop();
                dccService.deletePortAdapterProbe(adapter, probe);
            }
        }

        updateState();
    }

    /**
     * Counts every probe in dccService's shared map, not only this scanner's. So after the last
     * probe ends it reports STOPPED even though the loop is still running and will start more. It
     * publishes an event on every call, changed or not.
     */
    private void updateState()
    {
        Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

        synchronized (probes)
        {
            if (probes.isEmpty())
            {
                state = DigitalGatewayScannerState.STOPPED;
            }
            else
            {
                state = DigitalGatewayScannerState.RUNNING;
            }
        }

        eventPublisher.publishEvent(new DigitalGatewayScannerUpdatedEvent(this, this));
    }

    /**
     * New ports are not probed here; the loop reaches them on a later pass.
     */
    @Override
    public void onPortAdapterAdded(PortAdapterFactory factory, PortAdapter adapter)
    {
        synchronized (portAdapters)
        {
            portAdapters.add(adapter);
            freePortAdapters.add(adapter);
        }
    }

    /**
     * Closing a port changes none of the scanner's lists.
     */
    @Override
    public void onPortAdapterClosed(PortAdapterFactory factory, PortAdapter adapter)
    {
    }

    @Override
    public void onPortAdapterRemoved(PortAdapterFactory factory, PortAdapter adapter)
    {
        // The probe is cancelled before the port leaves the lists, so no probe outlives its port's
        // entry.
        cancelProbes(adapter);

        synchronized (portAdapters)
        {
            portAdapters.remove(adapter);
            freePortAdapters.remove(adapter);
            probedPortAdapters.remove(adapter);
        }
    }

    /**
     * An allocated port leaves the free list so the loop won't probe a port in use; it stays in
     * portAdapters.
     */
    @Override
    public void onPortAdapterAllocated(PortAdapterFactory factory, PortAdapter adapter)
    {
        synchronized (portAdapters)
        {
            freePortAdapters.remove(adapter);
        }
    }

    @Override
    public void onPortAdapterReleased(PortAdapterFactory factory, PortAdapter adapter)
    {
        synchronized (portAdapters)
        {
            // The contains check stops a repeated release from giving the port two turns per
            // cycle.
            if (!freePortAdapters.contains(adapter))
            {
                freePortAdapters.add(adapter);
            }
        }
    }

    /**
     * Registers the identified port as a gateway, then stops and deletes its probe so the probe
     * map reflects only ports still being probed.
     */
    @Override
    public void onProbeSuccess(PortAdapter portAdapter, GatewayIdentification identification)
    {
        LOGGER.debug("Gateway {} identified on port {}",
                identification.getDesignation(),
                portAdapter.getDesignation());

        hardwareService.createGateway(new ProbedPortAdapter(portAdapter, identification));

        Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

        synchronized (probes)
        {
            GatewayProbe probe = probes.get(portAdapter);
            if (probe != null)
            {
                probe.stop();
                dccService.deletePortAdapterProbe(portAdapter, probe);
            }
        }

        updateState();
    }

    /**
     * Deleting the failed probe lets the loop try the port again when its turn comes round.
     */
    @Override
    public void onProbeFailed(PortAdapter portAdapter)
    {
        LOGGER.debug("Probing failed on port {}",
                portAdapter.getDesignation());

        Map<PortAdapter, GatewayProbe> probes = dccService.getPortAdapterProbes();

        synchronized (probes)
        {
            GatewayProbe probe = probes.get(portAdapter);
            if (probe != null)
            {
                probe.stop();
                dccService.deletePortAdapterProbe(portAdapter, probe);
            }
        }

        updateState();
    }
}
