package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.SolenoidController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalSolenoidController object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_SOLENOID_CONTROLLER")
@NamedQueries({
    @NamedQuery(name = "PersistentDigitalSolenoidController.retrieveAll", query = "SELECT item FROM PersistentDigitalSolenoidController item ORDER BY item.id ASC"),
    @NamedQuery(name = "PersistentDigitalSolenoidController.retrieveByUuid", query = "SELECT item FROM PersistentDigitalSolenoidController item WHERE item.uuid=:uuid") })
public class PersistentDigitalSolenoidController extends PersistentDigitalDevice {

    // Constant values must match the @NamedQuery names above exactly. RETRIEVE_ALL returns rows
    // ordered by ascending id.
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentDigitalSolenoidController.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalSolenoidController.retrieveByUuid";
    }

    // Changing this value breaks deserialization of previously serialized instances.
    private static final long serialVersionUID = -987379400800165539L;

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalSolenoidController() {
        super();
    }

    /**
     * Constructor.
     * @param source the source object
     * @param bus the digital bus to which this new device should be attached
     */
    public PersistentDigitalSolenoidController(PersistentDigitalBus bus, SolenoidController source) {
        // Adds no state of its own; everything persisted comes from the superclass.
        super(bus, source);
    }
}
