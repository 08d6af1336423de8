package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.configuration.ElectricalParameter;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.PowerSupplySensor;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal JPA (database) representation of a DigitalPowerSupply object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_POWER_SUPPLY")
@NamedQueries({
    @NamedQuery(name = "PersistentDigitalPowerSupply.retrieveAll", query = "SELECT item FROM PersistentDigitalPowerSupply item ORDER BY item.id ASC"),
    @NamedQuery(name = "PersistentDigitalPowerSupply.retrieveByUuid", query = "SELECT item FROM PersistentDigitalPowerSupply item WHERE item.uuid=:uuid") })
public class PersistentDigitalPowerSupply extends PersistentDigitalDevice {

    // Constant values must match the @NamedQuery names above exactly. RETRIEVE_ALL returns rows
    // ordered by ascending id.
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentDigitalPowerSupply.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalPowerSupply.retrieveByUuid";
    }

    private static final long serialVersionUID = -6520237016684244416L;

    // The sensor's powerSupply field owns the foreign key, so a sensor is linked only through its
    // back reference to this object. Cascade ALL persists and removes sensors together with this
    // power supply.
    @OneToMany(mappedBy = "powerSupply", cascade = CascadeType.ALL)
    private List<PersistentDigitalPowerSupplySensor> sensors = new ArrayList<>();

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalPowerSupply() {
        super();
    }

    /**
     * Constructor.
     * @param source the source object
     * @param bus the digital bus to which this new device should be attached
     */
    public PersistentDigitalPowerSupply(PersistentDigitalBus bus, PowerSupply source) {
        super(bus, source);
        // Only the presence of each source sensor is recorded, as one row per electrical
        // parameter. Voltage is added before current, and a missing sensor adds nothing.
        PowerSupplySensor sensor = source.getVoltageSensor();
        if (sensor != null) sensors.add(new PersistentDigitalPowerSupplySensor(this, ElectricalParameter.VOLTAGE));
        sensor = source.getCurrentSensor();
        if (sensor != null) sensors.add(new PersistentDigitalPowerSupplySensor(this, ElectricalParameter.CURRENT));
    }

    /**
     * Returns the list of sensors attached to this power supply.
     * @return the list of sensors attached to this power supply
     */
    public List<PersistentDigitalPowerSupplySensor> getSensors() {
        return sensors;
    }

    /**
     * Adds a sensor to this power supply.
     * @param item the sensor to add
     */
    protected void addSensor(PersistentDigitalPowerSupplySensor item) {
        this.sensors.add(item);
    }

    /**
     * Removes a sensor from this power supply.
     * @param item the sensor to remove
     */
    protected void removeSensor(PersistentDigitalPowerSupplySensor item) {
        this.sensors.remove(item);
    }

    /**
     * Returns a reference to the sensor corresponding to the passed target value.
     * @param value the target value
     * @return the sensor corresponding to the passed target value
     */
    public PersistentDigitalPowerSupplySensor getSensor(ElectricalParameter value) {
        // Returns the first sensor with a matching parameter, or null when none exists, for
        // example when the source had no current sensor.
        for (PersistentDigitalPowerSupplySensor item : sensors) {
            if (item.getTargetValue() == value) return item;
        }
        return null;
    }
}
