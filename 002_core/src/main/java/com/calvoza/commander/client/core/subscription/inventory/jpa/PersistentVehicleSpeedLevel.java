/*
 * Maps one speed step of a vehicle to the INVENTORY_VEHICLE_SPEED_LEVEL table, recording its step
 * mode, step index and an optional display speed. PersistentVehicle creates these in bulk and
 * keeps them in two collections that are told apart only by this entity's SPEED_STEP_MODE column,
 * so the mode given at construction decides which list a row reappears in after loading. The row
 * owns the VEHICLE_ID foreign key; the mode has no setter, while step speed and display speed have
 * protected setters.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.SpeedStepMode;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

/**
 * A persistent vehicle speed level.
 *
 */
@Entity
@Cacheable
@Table(name = "INVENTORY_VEHICLE_SPEED_LEVEL")
public class PersistentVehicleSpeedLevel extends AbstractStoredObject implements StoredObject, Serializable {
    
    private static final long serialVersionUID = 2162295013849380358L;
    
    /**
     * The database assigns this on insert (IDENTITY), so it stays 0 on a new instance until the
     * row is written.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name="ID")
    private long id;
    
    /**
     * The value constructor generates this randomly, and the cold constructor leaves it null until
     * JPA fills it from the row.
     */
    @Column(name="UUID", unique=true, nullable=false)
    private UUID uuid;
    
    /**
     * JPA maintains this as an optimistic lock counter, so an update from a stale copy fails
     * instead of overwriting newer data.
     */
    @Version
    @Column(name="VERSION")
    private long version = 0;
    
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "VEHICLE_ID", nullable = false)
    private PersistentVehicle vehicle;

    @Column(name = "SPEED_STEP_MODE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private SpeedStepMode speedStepMode;

    @Column(name = "STEP_SPEED", nullable = false)
    private int stepSpeed;

    /**
     * Every level built by buildSpeedSteps starts with a null display speed until setDisplaySpeed
     * is called.
     */
    @Column(name = "DISPLAY_SPEED", nullable = true)
    private Integer displaySpeed = null;

    /**
     * Cold constructor.
     */
    public PersistentVehicleSpeedLevel() { }
    
    /**
     * Construct a speed level.
     * @param vehicle the vehicle object to which this speed level is attached
     * @param spedStepMode the speed step mode
     * @param stepSpeed the step speed
     * @param displaySpeed the display speed
     */
    public PersistentVehicleSpeedLevel(final PersistentVehicle vehicle,
            final SpeedStepMode spedStepMode, final int stepSpeed, final Integer displaySpeed) {
        
        uuid = UUID.randomUUID();
        this.vehicle = vehicle; 
        speedStepMode = spedStepMode;
        this.stepSpeed = stepSpeed;
        this.displaySpeed = displaySpeed;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }
    
    public PersistentVehicle getVehicle() {
        return vehicle;
    }

    public SpeedStepMode getStepMode() {
        return speedStepMode;
    }

    public int getStepSpeed() {
        return stepSpeed;
    }
    
    protected void setStepSpeed(final int value) {
        stepSpeed = value;
    }

    public Integer getDisplaySpeed() {
        return displaySpeed;
    }
    
    protected void setDisplaySpeed(final Integer value) {
        displaySpeed = value;
    }   
}
