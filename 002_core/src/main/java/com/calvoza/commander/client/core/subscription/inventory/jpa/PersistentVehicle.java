/*
 * Maps one inventory vehicle to the INVENTORY_VEHICLE table as a digital equipment entry of type
 * VEHICLE. It holds identification, model details, ownership, location, physical data, an event
 * log collection and two speed level collections. The value constructor fixes the vehicle type and
 * prototype and sets the owner to MYSELF; for motorised types it fills both speed level lists
 * through buildSpeedSteps, and setVehicleType runs the same fill. Speed levels and event logs are
 * child rows that own the VEHICLE_ID foreign key, and every cascade operation on the vehicle
 * reaches them. Mutators are protected, but the collection getters hand out the live lists.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentType;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipment;
import com.calvoza.commander.client.core.subscription.inventory.VehicleLocationType;
import com.calvoza.commander.client.core.subscription.inventory.VehicleOwnerType;
import com.calvoza.dcc.core.SpeedStepMode;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.hibernate.annotations.Where;

/**
 * Persistent implementation of the stored vehicle object.
 *
 */
@Entity
@Cacheable
@Table(name = "INVENTORY_VEHICLE")
@NamedQueries({
    // Sorts on LOWER(prototype), so letter case does not affect the order: "Alpha", "beta" and
    // "Gamma" come back in that order.
    @NamedQuery(name=PersistentVehicle.QN.RETRIEVE_ALL,
            query="SELECT item FROM PersistentVehicle item ORDER BY LOWER(item.prototype) ASC"),
    @NamedQuery(name=PersistentVehicle.QN.RETRIEVE_BY_UUID,
            query="SELECT item FROM PersistentVehicle item WHERE item.uuid=:uuid")
})
@SuppressWarnings("PMD.TooManyMethods")
public class PersistentVehicle extends PersistentDigitalEquipment implements Serializable {
    
    private static final long serialVersionUID = 3934871272797952758L;
    
    /**
     * Query names recognized by the manager.
     */
    public static class QN {
        public static final String RETRIEVE_ALL = "PersistentVehicle.retrieveAll";
        /**
         * Callers must bind the :uuid parameter. The uuid attribute it filters on is not declared
         * in this class, so it comes from the superclass mapping.
         */
        public static final String RETRIEVE_BY_UUID = "PersistentVehicle.retrieveByUuid";
    }
    
    
    // Identification: Vehicle type
    @Column(name = "VEHICLE_TYPE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private VehicleType vehicleType;
    
    // Identification: Prototype
    @Column(name = "PROTOTYPE_DONE", nullable = false)
    private boolean prototypeDone = false;
    
    // The column is non-nullable and holds up to 100 characters. The cold constructor leaves the
    // field null, so an instance built that way needs a prototype before it is flushed.
    @Column(name = "PROTOTYPE", nullable = false, length = 100)
    private String prototype;
    
    // Each identification item is stored as free text, a custom flag and an optional UUID. Nothing
    // in this class ties the three together, and each setter changes only its own field.
    @Column(name = "PROTOTYPE_CUSTOM", nullable = false)
    private boolean prototypeCustom;
    
    @Column(name = "PROTOTYPE_UUID", nullable = true)
    private UUID prototypeUuid;
    
    // Identification: Series
    @Column(name = "SERIE", nullable = true, length = 50)
    private String serie;
        
    // The series text is nullable, while its custom flag is a non-nullable primitive that defaults
    // to false.
    @Column(name = "SERIE_CUSTOM", nullable = false)
    private boolean serieCustom;
    
    @Column(name = "SERIE_UUID", nullable = true)
    private UUID serieUuid;
    
    // Identification: Paint
    @Column(name = "PAINT", nullable = true, length = 50)
    private String paint;
    
    @Column(name = "PAINT_CUSTOM", nullable = false)
    private boolean paintCustom;
    
    @Column(name = "PAINT_UUID", nullable = true)
    private UUID paintUuid;
    
    // Model identification: Manufacturer
    @Column(name = "MODEL_DONE", nullable = false)
    private boolean modelDone = false;
    
    // Manufacturer and reference follow the same text, flag and UUID layout as the identification
    // items, and their text columns are nullable.
    @Column(name = "MANUFACTURER", nullable = true, length = 50)
    private String manufacturer;
    
    @Column(name = "MANUFACTURER_CUSTOM", nullable = false)
    private boolean manufacturerCustom;
    
    @Column(name = "MANUFACTURER_UUID", nullable = true)
    private UUID manufacturerUuid;
    
    // Model identification: Manufacturer reference
    @Column(name = "REFERENCE", nullable = true, length = 50)
    private String reference;
    
    @Column(name = "REFERENCE_CUSTOM", nullable = false)
    private boolean referenceCustom;
    
    @Column(name = "REFERENCE_UUID", nullable = true)
    private UUID referenceUuid;
    
    // Model details: Motherboard
    @Column(name = "MOTHERBOARD_DONE", nullable = false)
    private boolean motherboardDone = false;
    
    // Motherboard and sound project use a designation string of up to 50 characters, plus a custom
    // flag and an optional UUID.
    @Column(name = "MOTHERBOARD_DESIGNATION", nullable = true, length = 50)
    private String motherboardDesignation;
    
    @Column(name = "MOTHERBOARD_CUSTOM", nullable = false)
    private boolean motherboardCustom;
    
    @Column(name = "MOTHERBOARD_UUID", nullable = true)
    private UUID motherboardUuid;
    
    // Model details: Sound project
    @Column(name = "SOUND_PROJECT_DONE", nullable = false)
    private boolean soundProjectDone = false;
    
    @Column(name = "SOUND_PROJECT_DESIGNATION", nullable = true, length = 50)
    private String soundProjectDesignation;
    
    @Column(name = "SOUND_PROJECT_CUSTOM", nullable = false)
    private boolean soundProjectCustom;
    
    @Column(name = "SOUND_PROJECT_UUID", nullable = true)
    private UUID soundProjectUuid;
    
    // Log
    @OneToMany(mappedBy = "vehicle", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private List<PersistentVehicleEventLog> eventLogs = new ArrayList<>();
    
    
    // Decoder configuration
    @Column(name = "DECODER_DONE", nullable = false)
    private boolean decoderDone = false;
    
    
    // Owner
    @Column(name = "OWNER_TYPE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private VehicleOwnerType ownerType;
    
    // The value constructor sets this to null together with the MYSELF owner type, and only
    // setOwnerContactUuid changes it afterwards.
    @Column(name = "OWNER_CONTACT_UUID", nullable = true)
    private UUID ownerContactUuid;
    
    // Location
    @Column(name = "LOCATION_TYPE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private VehicleLocationType locationType = VehicleLocationType.IN_STOCK;
    
    // A new vehicle starts IN_STOCK with neither a location contact nor a layout. The three
    // location setters are independent, so changing the type does not clear either UUID.
    @Column(name = "LOCATION_CONTACT_UUID", nullable = true)
    private UUID locationContactUuid = null;
    
    @Column(name = "LOCATION_LAYOUT_UUID", nullable = true)
    private UUID locationLayoutUuid = null;
    
    // Speed steps
    @Column(name = "SPEED_STEP_MODE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private SpeedStepMode speedStepMode = SpeedStepMode.NMRA_DCC_128;
    
    // Both speed level collections map the same child table through the same vehicle column. The
    // @Where clause on SPEED_STEP_MODE splits them, so this one loads only 28-step rows, and
    // @OrderBy returns them by ascending stepSpeed. A level whose mode does not match the list it
    // was added to is still saved, but it reappears in the other list on reload.
    @OneToMany(mappedBy = "vehicle", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @Where(clause = "SPEED_STEP_MODE = 'NMRA_DCC_28'")
    @OrderBy("stepSpeed")
    private List<PersistentVehicleSpeedLevel> lowResolutionSpeedLevels = new ArrayList<>();

    // This collection reads the same table filtered to NMRA_DCC_128 rows. buildSpeedSteps fills it
    // with 128 entries, steps 0 to 127.
    @OneToMany(mappedBy = "vehicle", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @Where(clause = "SPEED_STEP_MODE = 'NMRA_DCC_128'")
    @OrderBy("stepSpeed")
    private List<PersistentVehicleSpeedLevel> highResolutionSpeedLevels = new ArrayList<>();
    
    // Energy and motor
    @Column(name = "ENERGY_TYPE", length = 20)
    @Enumerated(EnumType.STRING)
    private EnergyType energyType = null;
    
    // BigDecimal.valueOf(double) goes through Double.toString, so the default keeps the double's
    // digits. Precision 10 with scale 4 allows six integer digits and four decimals, so the
    // largest value the column holds is 999999.9999.
    @Column(name = "FULL_TRACTION_POWER", precision = 10, scale = 4, nullable = false)
    private BigDecimal fullTractionPower = BigDecimal.valueOf(1240.0);
    
    // Technical specifications
    @Column(name = "PROTOTYPE_MAXIMUM_SPEED", precision = 10, scale = 4, nullable = false)
    private BigDecimal prototypeMaximumSpeed = BigDecimal.valueOf(33.333335876464844);
            
    // The default 80000.0 has five integer digits and fits the precision 10, scale 4 column,
    // whereas 1000000 or more would not fit.
    @Column(name = "EMPTY_MASS", precision = 10, scale = 4, nullable = false)
    private BigDecimal emptyMass = BigDecimal.valueOf(80000.0);
    
    // Both load masses start at zero, and no code in this class relates the current load to the
    // maximum.
    @Column(name = "MAXIMUM_LOAD_MASS", precision = 10, scale = 4, nullable = false)
    private BigDecimal maximumLoadMass = BigDecimal.valueOf(0);
    
    @Column(name = "CURRENT_LOAD_MASS", precision = 10, scale = 4, nullable = false)
    private BigDecimal currentLoadMass = BigDecimal.valueOf(0);
    
    // Model specifications
    @Column(name = "VEHICLE_SCALE", length = 40, nullable = false)
    @Enumerated(EnumType.STRING)
    private Scale vehicleScale = Scale.SCALE_HO;

    // This value is paired with modelMaximumSpeedReferenceVoltage below. They default to 1.0 and
    // 15.0 and share the precision 10, scale 4 column format.
    @Column(name = "MODEL_MAXIMUM_SPEED", precision = 10, scale = 4, nullable = false)
    private BigDecimal modelMaximumSpeed = BigDecimal.valueOf(1.0);
    
    @Column(name = "MODEL_MAXIMUM_SPEED_REFERENCE_VOLTAGE", precision = 10, scale = 4, nullable = false)
    private BigDecimal modelMaximumSpeedReferenceVoltage = BigDecimal.valueOf(15.0);

   
    /**
     * Cold constructor.
     */
    public PersistentVehicle() {
        // Default constructor
    }
    
    /**
     * Construct an instance of the class.
     * @param uuid the vehicle UUID
     * @param vehicleType the vehicle type
     * @param prototype the vehicle prototype
     */
    public PersistentVehicle(final UUID uuid, final VehicleType vehicleType, final String prototype) {
        // The superclass receives the VEHICLE equipment type, and its two trailing arguments are
        // left null.
        super(uuid, DigitalEquipmentType.VEHICLE, null, null);
        
        this.vehicleType = vehicleType;
        this.prototype = prototype;
        
        // ownerType has no setter and is private, so apart from JPA loading this constructor is
        // the only place that sets it. Instances from the cold constructor keep it null until
        // loaded.
        ownerType = VehicleOwnerType.MYSELF;
        ownerContactUuid = null;
                
        // vehicleType must not be null, because isWithMotor is called on it directly and would
        // throw a NullPointerException. Non-motorised types get no speed levels, so both lists
        // stay empty.
        if (vehicleType.isWithMotor())
            buildSpeedSteps();
    }

    ///////////////////////////////////
    /// Getters and setters
    ///////////////////////////////////
    
    public boolean isPrototypeDone() {
        return prototypeDone;
    }
    
    // Every done flag (prototype, model, motherboard, sound project, decoder) starts false and
    // changes only through its protected setter. The class never derives these flags from other
    // fields.
    protected void setPrototypeDone(final boolean value) {
        prototypeDone = value;
    }   
    
    public VehicleType getVehicleType() {
        return vehicleType;
    }
    
    protected void setVehicleType(final VehicleType value) {
        vehicleType = value;
        
        // buildSpeedSteps only fills empty lists, so calling this on a vehicle that already has
        // levels adds none. Switching to a non-motorised type leaves any existing levels in place.
        if (vehicleType.isWithMotor())
            buildSpeedSteps();
    }
    
    public String getPrototype() {
        return prototype;
    }
    
    protected void setPrototype(final String value) {
        prototype = value;
    }
    
    public boolean isPrototypeCustom() {
        return prototypeCustom;
    }
    
    protected void setPrototypeCustom(final boolean value) {
        prototypeCustom = value;
    }
    
    public UUID getPrototypeUuid() {
        return prototypeUuid;
    }
    
    protected void setPrototypeUuid(final UUID value) {
        prototypeUuid = value;
    }
    
    public String getSerie() {
        return serie;
    }
    
    protected void setSerie(final String value) {
        serie = value;
    }
    
    public boolean isSerieCustom() {
        return serieCustom;
    }
    
    protected void setSerieCustom(final boolean value) {
        serieCustom = value;
    }
    
    public UUID getSerieUuid() {
        return serieUuid;
    }
    
    protected void setSerieUuid(final UUID value) {
        serieUuid = value;
    }
    
    public String getPaint() {
        return paint;
    }
    
    protected void setPaint(final String value) {
        paint = value;
    }
    
    public boolean isPaintCustom() {
        return paintCustom;
    }
    
    protected void setPaintCustom(final boolean value) {
        paintCustom = value;
    }
    
    public UUID getPaintUuid() {
        return paintUuid;
    }
    
    protected void setPaintUuid(final UUID value) {
        paintUuid = value;
    }
    
    public boolean isModelDone() {
        return modelDone;
    }
    
    protected void setModelDone(final boolean value) {
        modelDone = value;
    }   
    
    public String getManufacturer() {
        return manufacturer;
    }
    
    protected void setManufacturer(final String value) {
        manufacturer = value;
    }
    
    public boolean isManufacturerCustom() {
        return manufacturerCustom;
    }
    
    protected void setManufacturerCustom(final boolean value) {
        manufacturerCustom = value;
    }
    
    public UUID getManufacturerUuid() {
        return manufacturerUuid;
    }
    
    protected void setManufacturerUuid(final UUID value) {
        manufacturerUuid = value;
    }
    
    public String getReference() {
        return reference;
    }
    
    protected void setReference(final String value) {
        reference = value;
    }
    
    public boolean isReferenceCustom() {
        return referenceCustom;
    }
    
    protected void setReferenceCustom(final boolean value) {
        referenceCustom = value;
    }
    
    public UUID getReferenceUuid() {
        return referenceUuid;
    }
    
    protected void setReferenceUuid(final UUID value) {
        referenceUuid = value;
    }
    
    public boolean isMotherboardDone() {
        return motherboardDone;
    }
    
    protected void setMotherboardDone(final boolean value) {
        motherboardDone = value;
    }   
    
    public String getMotherboardDesignation() {
        return motherboardDesignation;
    }
    
    protected void setMotherboardDesignation(final String value) {
        motherboardDesignation = value;
    }
    
    public boolean isMotherboardCustom() {
        return motherboardCustom;
    }
    
    protected void setMotherboardCustom(final boolean value) {
        motherboardCustom = value;
    }
    
    public UUID getMotherboardUuid() {
        return motherboardUuid;
    }
    
    protected void setMotherboardUuid(final UUID value) {
        motherboardUuid = value;
    }
    
    public boolean isSoundProjectDone() {
        return soundProjectDone;
    }
    
    protected void setSoundProjectDone(final boolean value) {
        soundProjectDone = value;
    }   
    
    public String getSoundProjectDesignation() {
        return soundProjectDesignation;
    }
    
    protected void setSoundProjectDesignation(final String value) {
        soundProjectDesignation = value;
    }
    
    public boolean isSoundProjectustom() {
        return soundProjectCustom;
    }
    
    protected void setSoundProjectCustom(final boolean value) {
        soundProjectCustom = value;
    }
    
    public UUID getSoundProjectUuid() {
        return soundProjectUuid;
    }
    
    protected void setSoundProjectUuid(final UUID value) {
        soundProjectUuid = value;
    }
    
    public boolean isDecoderDone() {
        return decoderDone;
    }
    
    protected void setDecoderDone(final boolean value) {
        decoderDone = value;
    }   
    
    // This returns the live mapped list, so changes made by callers go straight into the entity
    // state.
    public List<PersistentVehicleEventLog> getEventLogs() {
        return eventLogs;
    }
    
    // This only updates the in-memory list. Because the collection is mappedBy, the foreign key
    // comes from the log's own vehicle field, so the item must have been constructed with this
    // vehicle. Cascade ALL then persists it along with the vehicle.
    protected void addEventLog(final PersistentVehicleEventLog item) {
        eventLogs.add(item);
    }
    
    // This removes the first entry equal to the item from the list. The mapping declares cascade
    // ALL but no orphanRemoval, so dropping an entry from the collection does not by itself delete
    // its stored row.
    protected void removeEventLog(final PersistentVehicleEventLog item) {
        eventLogs.remove(item);
    }
    
    public VehicleOwnerType getOwnerType() {
        return ownerType;
    }
    
    public UUID getOwnerContactUuid() {
        return ownerContactUuid;
    }
    
    protected void setOwnerContactUuid(final UUID value) {
        ownerContactUuid = value;
    }
    
    public VehicleLocationType getLocationType() {
        return locationType;
    }
    
    protected void setLocationType(final VehicleLocationType value) {
        locationType = value;
    }

    public UUID getLocationContactUuid() {
        return locationContactUuid;
    }

    protected void setLocationContactUuid(final UUID value) {
        locationContactUuid = value;
    }
    
    public UUID getLocationLayoutUuid() {
        return locationLayoutUuid;
    }

    protected void setLocationLayoutUuid(final UUID value) {
        locationLayoutUuid = value;
    }
    
    public SpeedStepMode getSpeedStepMode() {
        return speedStepMode;
    }
    
    // This changes only the stored mode; both speed level lists are kept and neither is rebuilt or
    // cleared.
    protected void setSpeedStepMode(final SpeedStepMode value) {
        speedStepMode = value;
    }
    
    // This returns the live list of NMRA_DCC_28 levels, ordered by stepSpeed when loaded.
    public List<PersistentVehicleSpeedLevel> getLowPrecisionSpeedLevels() {
        return lowResolutionSpeedLevels;
    }
    
    public List<PersistentVehicleSpeedLevel> getHighPrecisionSpeedLevels() {
        return highResolutionSpeedLevels;
    }
    
    public EnergyType getEnergyType() {
        return energyType;
    }
    
    // ENERGY_TYPE is the one enum column here without nullable = false, and the field defaults to
    // null.
    protected void setEnergyType(final EnergyType value) {
        energyType = value;
    }  
    
    public BigDecimal getFullTractionPower() {
        return fullTractionPower;
    }
    
    protected void setFullTractionPower(final BigDecimal value) {
        fullTractionPower = value; 
    }
    
    public BigDecimal getPrototypeMaximumSpeed() {
        return prototypeMaximumSpeed;
    }
    
    protected void setPrototypeMaximumSpeed(final BigDecimal value) {
        prototypeMaximumSpeed = value;
    }
    
    public BigDecimal getEmptyMass() {
        return emptyMass;
    }
    
    protected void setEmptyMass(final BigDecimal value) {
        emptyMass = value;
    }
    
    public BigDecimal getMaximumLoadMass() {
        return maximumLoadMass;
    }
    
    protected void setMaximumLoadMass(final BigDecimal value) {
        maximumLoadMass = value;
    }
    
    public BigDecimal getCurrentLoadMass() {
        return currentLoadMass;
    }
    
    protected void setCurrentLoadMass(final BigDecimal value) {
        currentLoadMass = value; 
    }
    
    // The scale defaults to SCALE_HO and is stored as the enum constant name in a column of up to
    // 40 characters.
    public Scale getVehicleScale() {
        return vehicleScale;
    }
    
    protected void setVehicleScale(Scale value) {
        vehicleScale = value;
    }
    
    public BigDecimal getModelMaximumSpeed() {
        return modelMaximumSpeed;
    }
    
    protected void setModelMaximumSpeed(final BigDecimal value) {
        modelMaximumSpeed = value;
    }
    
    public BigDecimal getModelMaximumSpeedReferenceVoltage() {
        return modelMaximumSpeedReferenceVoltage;
    }
    
    protected void setModelMaximumSpeedReferenceVoltage(final BigDecimal value) {
        modelMaximumSpeedReferenceVoltage = value;
    }
    
    /**
     * Build the speed steps for this vehicle.
     */
    private void buildSpeedSteps() {
        // Each list is filled only when it is empty, so running this from both the constructor and
        // setVehicleType never duplicates steps. This list receives 28 entries for steps 0 to 27,
        // each with a fresh random UUID, NMRA_DCC_28 mode and a null display speed.
        if (lowResolutionSpeedLevels.isEmpty())
            for (int step = 0; step < 28; step++)
                lowResolutionSpeedLevels.add(new PersistentVehicleSpeedLevel(
                        this, SpeedStepMode.NMRA_DCC_28, step, null));
        
        // The 128-step list is filled the same way, with steps 0 to 127 in NMRA_DCC_128 mode. If
        // one list is already populated and the other is empty, only the empty one is filled.
        if (highResolutionSpeedLevels.isEmpty())
            for (int step = 0; step < 128; step++)
                highResolutionSpeedLevels.add(new PersistentVehicleSpeedLevel(
                        this, SpeedStepMode.NMRA_DCC_128, step, null));        
    }
}
