package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapabilityType;
import com.calvoza.dcc.core.TrackDriverParameter;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The JPA (database) representation of a DigitalTrackDriver object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_DRIVER")
@NamedQueries({
    @NamedQuery(name = "PersistentDigitalTrackDriver.retrieveAll", query = "SELECT item FROM PersistentDigitalTrackDriver item ORDER BY item.id ASC"),
    @NamedQuery(name = "PersistentDigitalTrackDriver.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackDriver item WHERE item.uuid=:uuid") })
public class PersistentDigitalTrackDriver extends PersistentDigitalDevice {

    // Constant values must match the @NamedQuery names above exactly. RETRIEVE_ALL returns rows
    // ordered by ascending id.
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentDigitalTrackDriver.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackDriver.retrieveByUuid";
    }

    private static final long serialVersionUID = 4188059405296093774L;

    // The constructor does not fill this list, so a new track driver starts with no sensors. The
    // default fetch type leaves this list lazily loaded.
    @OneToMany(mappedBy = "trackDriver", cascade = CascadeType.ALL)
    private List<PersistentDigitalTrackDriverSensor> sensors = new ArrayList<>();

    // Loaded eagerly with the track driver, unlike sensors. Cascade ALL persists each capability
    // with it.
    @OneToMany(mappedBy = "trackDriver", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private List<PersistentDigitalTrackDriverCapability> capabilities = new ArrayList<>();

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalTrackDriver() {
        super();
    }

    /**
     * Constructor.
     * @param source the source Track Driver
     * @param bus the digital bus to which this new device should be attached
     */
    public PersistentDigitalTrackDriver(PersistentDigitalBus bus, TrackDriver source) {
        super(bus, source);
        // Creates one capability row per source capability, in source order. Each row points back
        // here, so its foreign key is written.
        for (TrackDriverCapability item : source.getCapabilities()) {
            capabilities.add(new PersistentDigitalTrackDriverCapability(this, item));
        }
    }

    /**
     * Returns the list of capabilities attached to this track driver.
     * @return the list of capabilities attached to this track driver
     */
    public List<PersistentDigitalTrackDriverCapability> getCapabilities() {
        return capabilities;
    }

    /**
     * Sets a capability to this track driver.
     * @param type the capability to set
     * @param enabled if true, activates the capability
     */
    public void setCapability(TrackDriverCapabilityType type, boolean enabled) {
        // Only the first capability of the given type is changed. If none exists, the call does
        // nothing and adds no capability.
        for (PersistentDigitalTrackDriverCapability item : capabilities) {
            if (item.getType() == type) {
                item.setEnabled(enabled);
                return;
            }
        }
    }

    /**
     * Returns the list of sensors attached to this track driver.
     * @return the list of sensors attached to this track driver
     */
    public List<PersistentDigitalTrackDriverSensor> getSensors() {
        return sensors;
    }

    /**
     * Returns a reference to the sensor corresponding to the passed target value.
     * @param value the target value
     * @return the sensor corresponding to the passed target value
     */
    public PersistentDigitalTrackDriverSensor getSensor(TrackDriverParameter value) {
        // Returns the first matching sensor, or null when none is stored for that parameter.
        for (PersistentDigitalTrackDriverSensor item : sensors) {
            if (item.getTargetValue() == value) return item;
        }
        return null;
    }

}
