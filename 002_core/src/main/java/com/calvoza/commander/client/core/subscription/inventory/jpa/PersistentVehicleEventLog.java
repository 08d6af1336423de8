package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.calvoza.commander.client.core.subscription.common.EventLogCategory;
import com.calvoza.commander.client.core.subscription.common.jpa.PersistentEventLog;
import com.calvoza.commander.client.core.subscription.inventory.VehicleEventLogType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.time.ZonedDateTime;

/**
 * A vehicle event log.
 *
 */
@Entity
@Cacheable
@Table(name = "INVENTORY_VEHICLE_EVENT_LOG")
@NamedQuery(name = PersistentVehicleEventLog.QN.RETRIEVE_BY_UUID,
        query = "SELECT item FROM PersistentVehicleEventLog item WHERE item.uuid=:uuid")
public class PersistentVehicleEventLog extends PersistentEventLog {
    
    private static final long serialVersionUID = 4078879922605730478L;
    
    /**
     * Query names recognized by the manager.
     */
    public static class QN {
        public static final String RETRIEVE_BY_UUID = "PersistentVehicleEventLog.retrieveByUuid";
    }
   
    
    /**
     * Owning side of the vehicle relation. This field writes VEHICLE_ID and must be non-null
     * before persisting. The constructor does not add the entry to the vehicle's eventLogs list;
     * addEventLog does that.
     */
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "VEHICLE_ID", nullable = false)
    private PersistentVehicle vehicle;
    
    /**
     * Stored by constant name, so renaming a VehicleEventLogType constant leaves existing rows
     * unreadable.
     */
    @Column(name = "EVENT_TYPE", nullable = false, length = 40)
    @Enumerated(EnumType.STRING)
    private VehicleEventLogType type;
    
    /**
     * Cold constructor.
     */
    public PersistentVehicleEventLog() { }
    
    /**
     * Constructor.
     * @param timestamp the log entry timestamp
     * @param type the type of vehicle log
     * @param vehicle the vehicle associated to this log entry
     */
    public PersistentVehicleEventLog(final ZonedDateTime timestamp, final VehicleEventLogType type, final PersistentVehicle vehicle) {
        // The category is always VEHICLE for entries of this class.
        super(timestamp, EventLogCategory.VEHICLE);
        
        this.type = type;
        this.vehicle = vehicle;
    }
    
    /**
     * @return the vehicle associated to this log entry
     */
    public PersistentVehicle getVehicle() {
        return vehicle;
    }
    
    /**
     * @return the type of vehicle log entry
     */
    public VehicleEventLogType getType() {
        return type;
    }
}
