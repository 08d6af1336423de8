// Stand-in for the maker's DCC library (com.calvoza.dcc.core): identifies the decoder on a programming track.
package com.calvoza.dcc.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

/**
 * Identifies the decoder on the programming track of a track driver. On its own thread it puts the
 * driver in service mode, reads the manufacturer id (CV8), the version (CV7) and the address
 * variables (CV29, CV1, CV17, CV18), switches the driver off and tells the listener the outcome
 * (unless stopped):
 * a decoder whose CV8 names a known manufacturer is identified as that manufacturer's NMRA
 * standard decoder whose code is its version in decimal.
 * The library knows no maker-specific adapter, so the adapters given are not used.
 */
public class DecoderProbe {

    private static final Logger LOGGER = LoggerFactory.getLogger(DecoderProbe.class);

    private static final ConfigurationVariableIdentification CV7 = StandardConfigurationVariable.MANUFACTURER_VERSION.identifier();
    private static final ConfigurationVariableIdentification CV8 = StandardConfigurationVariable.MANUFACTURER_ID.identifier();
    private static final StandardConfigurationVariable[] ADDRESS_VARIABLES = {StandardConfigurationVariable.CONFIGURATION,
        StandardConfigurationVariable.PRIMARY_ADDRESS, StandardConfigurationVariable.EXTENDED_ADDRESS_HIGH,
        StandardConfigurationVariable.EXTENDED_ADDRESS_LOW};

    private final DecoderProbeListener listener;
    private final TrackDriver trackDriver;
    private final Map<ConfigurationVariableIdentification, Integer> values = new LinkedHashMap<>();
    private final Set<ConfigurationVariableIdentification> validVariables = new HashSet<>();
    private volatile boolean running = false;

    /**
     * Creates a probe of the decoder on the programming track of the driver.
     */
    public DecoderProbe(DecoderProbeListener listener, Collection<DecoderProbeAdapter> adapters, TrackDriver trackDriver) {
        this.listener = listener;
        this.trackDriver = trackDriver;
    }

    /**
     * Starts the probe; the outcome is reported from the probe's thread.
     */
    public void start() {
        running = true;
        Thread thread = new Thread(this::probe, "decoder-probe");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the probe; nothing is reported afterwards.
     */
    public void stop() {
        running = false;
    }

    /**
     * Returns the variables the probe tried to read, in the order it read them.
     */
    public Collection<ConfigurationVariableIdentification> getCheckedVariables() {
        synchronized (values) {
            return new ArrayList<>(values.keySet());
        }
    }

    /**
     * Returns the value read from a variable, or null when it was not read.
     */
    public Integer getVariableValue(ConfigurationVariableIdentification identification) {
        synchronized (values) {
            return values.get(identification);
        }
    }

    /**
     * Returns the variables read successfully.
     */
    public Set<ConfigurationVariableIdentification> getValidVariables() {
        synchronized (values) {
            return new HashSet<>(validVariables);
        }
    }

    private void probe() {
        Integer manufacturerId = null;
        Integer version = null;
        try {
            trackDriver.enterServiceMode();
            for (int count = 10; count > 0 && trackDriver.getTrackDriverDccState() != TrackDriverDccState.SERVICE; count--) {
                Thread.sleep(100L);
            }
            manufacturerId = read(CV8);
            version = running ? read(CV7) : null;
            for (StandardConfigurationVariable variable : ADDRESS_VARIABLES) {
                if (running) {
                    read(variable.identifier());
                }
            }
        } catch (InterruptedException e) {
            LOGGER.warn("Decoder probe interrupted");
        } finally {
            // A stopped probe leaves the mode to whoever stopped it, who may have started another.
            if (running) {
                trackDriver.enterOffMode();
            }
        }
        if (!running) {
            return;
        }
        running = false;
        NmraManufacturer manufacturer = manufacturerId != null ? NmraManufacturer.fromCode(manufacturerId) : null;
        if (manufacturer != null && version != null) {
            DecoderType type = new DefaultDecoderType(manufacturer, false, String.valueOf(version), "NMRA standard decoder",
                    SocketType.UNKNOWN, new ArrayList<>());
            listener.onProbeSuccess(this, new DefaultDecoderIdentification(type));
        } else {
            listener.onProbeFailed(this);
        }
    }

    private Integer read(ConfigurationVariableIdentification variable) {
        Integer value = null;
        try {
            value = trackDriver.readConfigurationVariable(null, variable);
        } catch (ProgrammerException e) {
            LOGGER.debug("Probe failed to read {}: {}", variable, e.getMessage());
        }
        synchronized (values) {
            values.put(variable, value);
            if (value != null) {
                validVariables.add(variable);
            }
        }
        return value;
    }
}
