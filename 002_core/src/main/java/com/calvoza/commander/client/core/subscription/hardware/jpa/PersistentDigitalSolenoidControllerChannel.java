package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidControllerChannel;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalSolenoidControllerChannel object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_SOLENOID_CONTROLLER_CHANNEL")
@NamedQuery(name = "PersistentDigitalSolenoidControllerChannel.retrieveByUuid", query = "SELECT item FROM PersistentDigitalSolenoidControllerChannel item WHERE item.uuid=:uuid")
public class PersistentDigitalSolenoidControllerChannel extends PersistentDigitalDeviceChannel {

    public static class QN {
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalSolenoidControllerChannel.retrieveByUuid";
    }

    private static final long serialVersionUID = 2201775304565288300L;

    /**
     * Constructor.
     */
    protected PersistentDigitalSolenoidControllerChannel() {
        // JPA requires this no-argument constructor, so it must stay at least protected.
        super();
    }

    /**
     * Constructor.
     * @param device the device to which this channel is attached
     * @param source the source Digital Solenoid Controller Channel
     */
    public PersistentDigitalSolenoidControllerChannel(PersistentDigitalDevice device, DigitalSolenoidControllerChannel source) {
        // Adds no columns; all persisted state comes from the superclass, initialised from the
        // source.
        super(device, source);
    }

}
