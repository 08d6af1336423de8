package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.SpotController;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalSpotController object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_SPOT_CONTROLLER")
@NamedQueries({
    @NamedQuery(name = "PersistentDigitalSpotController.retrieveAll", query = "SELECT item FROM PersistentDigitalSpotController item ORDER BY item.id ASC"),
    @NamedQuery(name = "PersistentDigitalSpotController.retrieveByUuid", query = "SELECT item FROM PersistentDigitalSpotController item WHERE item.uuid=:uuid") })
public class PersistentDigitalSpotController extends PersistentDigitalDevice {

    // Constant values must match the @NamedQuery names above exactly. RETRIEVE_ALL returns rows
    // ordered by ascending id.
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentDigitalSpotController.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalSpotController.retrieveByUuid";
    }

    // Changing this value breaks deserialization of previously serialized instances.
    private static final long serialVersionUID = 6453414930539856354L;

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalSpotController() {
        super();
    }

    /**
     * Constructor.
     * @param source the source object
     * @param bus the digital bus to which this new device should be attached
     */
    public PersistentDigitalSpotController(PersistentDigitalBus bus, SpotController source) {
        // Adds no state of its own; everything persisted comes from the superclass.
        super(bus, source);
    }
}
