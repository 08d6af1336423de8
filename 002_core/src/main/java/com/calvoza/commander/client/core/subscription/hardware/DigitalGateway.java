/*
 * Gateway configuration loaded from a persistent record, with buses attached at runtime. match
 * compares a probed port adapter against the stored identity and returns -1 or a score, so a
 * caller can pick the best candidate. bind attaches a live Gateway and publishes GATEWAY_BOUND,
 * and unbind first unbinds every bus, then clears the link and publishes GATEWAY_NOT_BOUND. The
 * auto-update setters mark the object dirty.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGatewaySetting;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.OptionValue;
import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.PortAdapterType;
import com.calvoza.dcc.core.ProbedPortAdapter;
import com.calvoza.dcc.core.ProtocolFamilly;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalGateway implements StoredObject {

    /**
     * Used only by bind and unbind to announce binding changes.
     */
    private ApplicationEventPublisher eventPublisher;

    private UUID uuid;
    private boolean enabled;
    private DigitalSystemManufacturer manufacturer;
    private String designation;
    private String model;
    private String serial;
    private ProtocolFamilly protocolFamilly;
    private int protocolVersionHigh;
    private int protocolVersionLow;
    private PortAdapterType portAdapterType;
    private boolean autoCheckUpdates;
    private boolean autoFlashUpdates;
    private boolean traction;
    private boolean accessory;
    private boolean dirty;
    private boolean signaled;

    private List<DigitalGatewaySetting> settings;
    private List<DigitalBus> buses;

    /**
     * Live connection, null while unbound; transient, and isBound is derived from it.
     */
    private transient Gateway gateway;

    /**
     * Buses are not taken from the record and start empty, and dirty and signaled start false;
     * settings are cleared before being filled from the record.
     */
    public DigitalGateway(final ApplicationEventPublisher eventPublisher, final PersistentDigitalGateway source) {
        autoCheckUpdates = true;
        autoFlashUpdates = false;
        traction = false;
        accessory = false;
        dirty = false;
        signaled = false;
        settings = new ArrayList<>();
        buses = new ArrayList<>();

        this.eventPublisher = eventPublisher;
        uuid = source.getUuid();
        enabled = source.isEnabled();
        manufacturer = source.getManufacturer();
        designation = source.getDesignation();
        model = source.getModel();
        serial = source.getSerial();
        protocolFamilly = source.getProtocolFamilly();
        protocolVersionHigh = source.getProtocolVersionHigh();
        protocolVersionLow = source.getProtocolVersionLow();
        portAdapterType = source.getPortAdapterType();
        autoCheckUpdates = source.isAutoCheckUpdates();
        autoFlashUpdates = source.isAutoFlashUpdates();
        traction = source.isTraction();
        accessory = source.isAccessory();

        settings.clear();
        for (PersistentDigitalGatewaySetting item : source.getSettings()) {
            settings.add(new DigitalGatewaySetting(item));
        }
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DigitalSystemManufacturer getManufacturer() {
        return manufacturer;
    }

    public String getDesignation() {
        return designation;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

    public ProtocolFamilly getProtocolFamilly() {
        return protocolFamilly;
    }

    public int getProtocolVersionHigh() {
        return protocolVersionHigh;
    }

    public int getProtocolVersionLow() {
        return protocolVersionLow;
    }

    public PortAdapterType getPortAdapterType() {
        return portAdapterType;
    }

    public boolean isAutoCheckUpdates() {
        return autoCheckUpdates;
    }

    /**
     * Marks dirty, as does setAutoFlashUpdates; setSignaled and setBuses do not.
     */
    protected void setAutoCheckUpdates(final boolean value) {
        this.autoCheckUpdates = value;
        this.dirty = true;
    }

    public boolean isAutoFlashUpdates() {
        return autoFlashUpdates;
    }

    protected void setAutoFlashUpdates(final boolean value) {
        this.autoFlashUpdates = value;
        this.dirty = true;
    }

    public boolean isTraction() {
        return traction;
    }

    public boolean isAccessory() {
        return accessory;
    }

    public boolean isDirty() {
        return dirty;
    }

    protected void setDirty(final boolean value) {
        this.dirty = value;
    }

    public boolean isSignaled() {
        return signaled;
    }

    protected void setSignaled(final boolean value) {
        this.signaled = value;
    }

    public List<DigitalGatewaySetting> getSettings() {
        return settings;
    }

    /**
     * Returns the live list, so callers changing it change this gateway's buses.
     */
    public List<DigitalBus> getBuses() {
        return buses;
    }

    protected void setBuses(final List<DigitalBus> buses) {
        this.buses = buses;
    }

    public void addBus(final DigitalBus item) {
        buses.add(item);
    }

    public void removeBus(final DigitalBus item) {
        buses.remove(item);
    }

    /**
     * Returns the first POWER_SUPPLY device in bus order, or null when there is none; the cast
     * expects every such device to be a DigitalPowerSupply.
     */
    public DigitalPowerSupply getPowerSupply() {
        for (DigitalBus bus : buses) {
            for (DigitalDevice device : bus.getDevices()) {
                if (device.getDeviceType() == DeviceType.POWER_SUPPLY) {
                    return (DigitalPowerSupply) device;
                }
            }
        }

        return null;
    }

    // figure out if the probed port is matching this gateway -- returns -1 when incompatible, otherwise a match score
    public int match(final ProbedPortAdapter adapter) {
        PortAdapter port = adapter.getPortAdapter();
        GatewayIdentification identification = adapter.getGatewayIdentification();

        // A mismatch of port type, manufacturer or protocol family rejects outright before any
        // scoring.
        if (port.getType() != portAdapterType) {
            return -1;
        }

        if (identification.getManufacturer() != manufacturer) {
            return -1;
        }

        if (identification.getProtocolFamilly() != protocolFamilly) {
            return -1;
        }

        // One point each for matching high version, low version, model and designation, and one
        // for each matching port option; e.g. both versions and model match, designation differs
        // and one of two options matches gives 4.
        int score = 0;

        if (identification.getProtocolVersionHigh() == protocolVersionHigh) {
            score++;
        }

        if (identification.getProtocolVersionLow() == protocolVersionLow) {
            score++;
        }

        if (identification.getModel().equals(model)) {
            score++;
        }

        if (identification.getDesignation().equals(designation)) {
            score++;
        }

        // For each probed option, only the first stored setting of the same type is compared;
        // options with no stored setting add nothing.
        for (OptionValue item : port.getSettings().getOptions()) {
            DigitalGatewaySetting otherItem = null;

            for (DigitalGatewaySetting oi : settings) {
                if (oi.getOptionType() == item.getDescriptor().getType()) {
                    otherItem = oi;
                    break;
                }
            }

            if (otherItem != null) {
                if (otherItem.getOptionValue().equals(item.getTextValue())) {
                    score++;
                }
            }
        }

        // With a stored serial, an equal serial multiplies the score by ten (4 becomes 40) and a
        // different one gives 0, not -1; with no stored serial the score stays as is.
        if (serial != null) {
            if (identification.getSerial().equals(serial)) {
                score *= 10;
            } else {
                score = 0;
            }
        }

        return score;
    }

    /**
     * Binds only while unbound; a second bind is ignored and publishes nothing.
     */
    public void bind(final Gateway gateway) {
        if (this.gateway == null) {
            this.gateway = gateway;
            eventPublisher.publishEvent(new HardwareNotificationEvent(this, this, HardwareNotificationType.GATEWAY_BOUND, designation));
        }
    }

    /**
     * Buses are unbound before the link is cleared; nothing happens when already unbound.
     */
    public void unbind() {
        if (gateway != null) {
            for (DigitalBus bus : buses) {
                bus.unbind();
            }

            gateway = null;
            eventPublisher.publishEvent(new HardwareNotificationEvent(this, this, HardwareNotificationType.GATEWAY_NOT_BOUND, designation));
        }
    }

    public boolean isBound() {
        return (gateway != null);
    }

    public Gateway getGateway() {
        return gateway;
    }

}
