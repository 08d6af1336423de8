package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.ServoController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalServoController object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_SERVO_CONTROLLER")
@NamedQueries({
    @NamedQuery(name = "PersistentDigitalServoController.retrieveAll", query = "SELECT item FROM PersistentDigitalServoController item ORDER BY item.id ASC"),
    @NamedQuery(name = "PersistentDigitalServoController.retrieveByUuid", query = "SELECT item FROM PersistentDigitalServoController item WHERE item.uuid=:uuid") })
public class PersistentDigitalServoController extends PersistentDigitalDevice {

    // Constant values must match the @NamedQuery names above exactly. RETRIEVE_ALL returns rows
    // ordered by ascending id.
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentDigitalServoController.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalServoController.retrieveByUuid";
    }

    // Changing this value breaks deserialization of previously serialized instances.
    private static final long serialVersionUID = -1609856255912520268L;

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalServoController() {
        super();
    }

    /**
     * Constructor.
     * @param source the source object
     * @param bus the digital bus to which this new device should be attached
     */
    public PersistentDigitalServoController(PersistentDigitalBus bus, ServoController source) {
        // Adds no state of its own; everything persisted comes from the superclass.
        super(bus, source);
    }
}
