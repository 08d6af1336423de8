/*
 * Holds one inventory vehicle on top of the DigitalEquipment base, always typed as VEHICLE: its
 * catalogue identity (prototype, series, paint, manufacturer, reference), hardware setup, owner,
 * location and physical figures. One constructor creates a new vehicle with a random UUID and
 * fills default speed tables. The other rebuilds a vehicle field by field from a
 * PersistentVehicle, plus speed levels and event logs loaded separately. Most setters are
 * protected and set a dirty flag, so a change made after construction can be detected. Both
 * constructors derive mass and resting forces once, and tick then sets the traction force from the
 * speed paddle.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.calvoza.commander.client.core.subscription.common.PhysicalConstants;
import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipment;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentType;
import com.calvoza.commander.client.core.subscription.hardware.Motherboard;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicle;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.core.DecoderController;
import com.calvoza.dcc.core.SpeedStepMode;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class represents a vehicle within the vehicle inventory.
 *
 */
public class Vehicle extends DigitalEquipment {

	// Vehicle type and prototype.
	private boolean prototypeDone;
	/**
	 * Read by tick through isWithMotor, so it must be non-null before tick runs.
	 */
	private VehicleType vehicleType;
	private String prototype;
	/**
	 * Each catalogue item here and below has the same three parts: a display text, a custom flag
	 * and a UUID, each with its own getter and setter.
	 */
	private boolean prototypeCustom;
	private UUID prototypeUuid;

	// Serie and paint.
	private String serie;
	private boolean serieCustom;
	private UUID serieUuid;
	private String paint;
	private boolean paintCustom;
	private UUID paintUuid;
	/**
	 * Not read by the restoring constructor, and its setter leaves the dirty flag as it is.
	 */
	private UUID activePaintUuid = null;

	// Model manufacturer and 'reference'.
	private boolean modelDone;
	private String manufacturer;
	private boolean manufacturerCustom;
	private UUID manufacturerUuid;
	private String reference;
	private boolean referenceCustom;
	private UUID referenceUuid;

	// Vehicle control and decoder management.
	private VehicleLockState lockState = VehicleLockState.OFF;
	/**
	 * The restoring constructor replaces this with the caller's list, and getEventLogs hands out
	 * that same list, so entries added through it change the vehicle directly.
	 */
	private List<VehicleEventLog> eventLogs = new ArrayList<VehicleEventLog>();

	// Motherboard and sound project.
	private String motherboardDesignation;
	private boolean motherboardCustom;
	private UUID motherboardUuid;
	private boolean motherboardDone;
	private String soundProjectDesignation;
	private boolean soundProjectCustom;
	private UUID soundProjectUuid;
	private boolean soundProjectDone;
	private boolean decoderDone;

	// Ownership and location.
	private VehicleOwnerType ownerType;
	private UUID ownerContactUuid;
	private VehicleLocationType locationType = VehicleLocationType.IN_STOCK;
	private UUID locationContactUuid = null;
	private UUID locationLayoutUuid = null;

	// Physics.
	private EnergyType energyType = null;
	/**
	 * These defaults apply only to new vehicles; the restoring constructor overwrites every
	 * physics field from the persisted form.
	 */
	private BigDecimal fullTractionPower = BigDecimal.valueOf(1240.0);
	private BigDecimal prototypeMaximumSpeed = BigDecimal.valueOf(80000.0);
	private BigDecimal emptyMass = BigDecimal.valueOf(80000.0);
	private BigDecimal maximumLoadMass = BigDecimal.valueOf(80000.0);
	/**
	 * Starting at zero load means a new vehicle's current mass equals its empty mass, 80000 with
	 * the defaults.
	 */
	private BigDecimal currentLoadMass = BigDecimal.valueOf(0);
	private Scale vehicleScale = Scale.SCALE_HO;
	private BigDecimal modelMaximumSpeed = BigDecimal.valueOf(1.0);
	private BigDecimal modelMaximumSpeedReferenceVoltage = BigDecimal.valueOf(15.0);

	// Dirty state.
	private boolean dirty = false;

	// Equipment for holding decoder controller. May be null.
	private DecoderController decoderController = null;

	// Current physical state of the vehicle.
	private long currentMass = 0;
	/**
	 * Whole-number values derived from the BigDecimal masses in the constructors; there is no mass
	 * setter, so only traction changes afterwards, in tick.
	 */
	private long currentRollingResistance = 0;
	private long currentTractionForce = 0;
	private long currentViscosityResultingForce = 0;
	private long currentWheelToRailGripingForce = 0;

	// Speed paddle accessories.
	private SpeedStepMode speedStepMode = SpeedStepMode.NMRA_DCC_128;
	/**
	 * Filled by buildSpeedSteps for new vehicles only; the restoring constructor keeps whatever
	 * lists it is given.
	 */
	private List<VehicleSpeedLevel> lowPrecisionSpeedLevels = new ArrayList<VehicleSpeedLevel>();
	private List<VehicleSpeedLevel> highPrecisionSpeedLevels = new ArrayList<VehicleSpeedLevel>();

	// Horn management.
	private FunctionKey hornLowStateFunctionKey = null;
	private FunctionKey hornHighStateFunctionKey = null;
	private boolean hornCommandEnabled = false;
	private HornState hornState = HornState.OFF;

	/**
	 * Constructor used for creating a new vehicle.
	 *
	 * @param vehicleType
	 * @param prototype
	 */
	public Vehicle(
		VehicleType vehicleType,
		String prototype,
		DigitalEquipmentDecoder decoder,
		Motherboard motherboard,
		VehicleOwnerType ownerType,
		UUID ownerContactUuid
		) {
		// A new vehicle always gets a fresh random identity, while the restoring constructor
		// reuses the stored one.
		super(UUID.randomUUID(), DigitalEquipmentType.VEHICLE, decoder, motherboard);
		this.vehicleType = vehicleType;
		// Completion flags start false; the motherboard and sound project flags keep their field
		// default of false.
		this.prototypeDone = false;
		this.modelDone = false;
		this.decoderDone = false;
		this.prototype = prototype;
		this.ownerType = ownerType;
		this.ownerContactUuid = ownerContactUuid;
		this.locationType = VehicleLocationType.IN_STOCK;
		this.locationContactUuid = null;
		this.locationLayoutUuid = null;
		this.speedStepMode = SpeedStepMode.NMRA_DCC_128;

		// Build speed precision steps.
		this.buildSpeedSteps();

		// Initial physical state (gravity, rolling resistance and wheel to rail friction factors).
		this.currentMass = this.emptyMass.longValue() + this.currentLoadMass.longValue();
		// The cast to long truncates the floating-point product toward zero.
		this.currentRollingResistance = (long) (this.currentMass * PhysicalConstants.EARTH_ACCELERATION * PhysicalConstants.WHEEL_ROLLING_RESISTANCE_FACTOR);
		this.currentTractionForce = 0;
		// With traction at zero, the resulting force starts equal to rolling resistance alone.
		this.currentViscosityResultingForce = this.currentRollingResistance;
		this.currentWheelToRailGripingForce = (long) (this.currentMass * PhysicalConstants.EARTH_ACCELERATION * PhysicalConstants.WHEEL_GRIP_FACTOR);
	}

	/**
	 * Constructor used for restoring an existing vehicle from its persisted form.
	 *
	 * @param persistentVehicle
	 * @param decoder
	 * @param motherboard
	 */
	public Vehicle(
		PersistentVehicle persistentVehicle,
		DigitalEquipmentDecoder decoder,
		Motherboard motherboard,
		List<VehicleSpeedLevel> lowPrecisionSpeedLevels,
		List<VehicleSpeedLevel> highPrecisionSpeedLevels,
		List<VehicleEventLog> eventLogs
		) {
		// Reuses the persisted UUID, so the restored object keeps the identity it was saved with.
		super(persistentVehicle.getUuid(), DigitalEquipmentType.VEHICLE, decoder, motherboard);
		this.vehicleType = persistentVehicle.getVehicleType();
		this.prototypeDone = persistentVehicle.isPrototypeDone();
		this.prototype = persistentVehicle.getPrototype();
		this.prototypeCustom = persistentVehicle.isPrototypeCustom();
		this.prototypeUuid = persistentVehicle.getPrototypeUuid();
		this.serie = persistentVehicle.getSerie();
		this.serieCustom = persistentVehicle.isSerieCustom();
		this.serieUuid = persistentVehicle.getSerieUuid();
		this.paint = persistentVehicle.getPaint();
		this.paintCustom = persistentVehicle.isPaintCustom();
		this.paintUuid = persistentVehicle.getPaintUuid();
		this.modelDone = persistentVehicle.isModelDone();
		this.manufacturer = persistentVehicle.getManufacturer();
		this.manufacturerCustom = persistentVehicle.isManufacturerCustom();
		this.manufacturerUuid = persistentVehicle.getManufacturerUuid();
		this.reference = persistentVehicle.getReference();
		this.referenceCustom = persistentVehicle.isReferenceCustom();
		this.referenceUuid = persistentVehicle.getReferenceUuid();
		this.motherboardDone = persistentVehicle.isMotherboardDone();
		this.motherboardDesignation = persistentVehicle.getMotherboardDesignation();
		this.motherboardCustom = persistentVehicle.isMotherboardCustom();
		this.motherboardUuid = persistentVehicle.getMotherboardUuid();
		this.soundProjectDone = persistentVehicle.isSoundProjectDone();
		this.soundProjectDesignation = persistentVehicle.getSoundProjectDesignation();
		this.soundProjectCustom = persistentVehicle.isSoundProjectustom();
		this.soundProjectUuid = persistentVehicle.getSoundProjectUuid();
		this.decoderDone = persistentVehicle.isDecoderDone();
		this.ownerType = persistentVehicle.getOwnerType();
		this.ownerContactUuid = persistentVehicle.getOwnerContactUuid();
		this.locationType = persistentVehicle.getLocationType();
		this.locationContactUuid = persistentVehicle.getLocationContactUuid();
		this.locationLayoutUuid = persistentVehicle.getLocationLayoutUuid();
		this.speedStepMode = persistentVehicle.getSpeedStepMode();
		// Lists are stored by reference and not passed through buildSpeedSteps, so an empty list
		// stays empty and later changes by the caller show through.
		this.lowPrecisionSpeedLevels = lowPrecisionSpeedLevels;
		this.highPrecisionSpeedLevels = highPrecisionSpeedLevels;
		// Lock state, active paint, decoder controller and horn fields are not restored and keep
		// their defaults, and dirty stays false after restoring.
		this.eventLogs = eventLogs;

		// Physics.
		this.energyType = persistentVehicle.getEnergyType();
		this.fullTractionPower = persistentVehicle.getFullTractionPower();
		this.prototypeMaximumSpeed = persistentVehicle.getPrototypeMaximumSpeed();
		this.emptyMass = persistentVehicle.getEmptyMass();
		this.maximumLoadMass = persistentVehicle.getMaximumLoadMass();
		this.currentLoadMass = persistentVehicle.getCurrentLoadMass();
		this.vehicleScale = persistentVehicle.getVehicleScale();
		this.modelMaximumSpeed = persistentVehicle.getModelMaximumSpeed();
		this.modelMaximumSpeedReferenceVoltage = persistentVehicle.getModelMaximumSpeedReferenceVoltage();

		// Physic properties.
		this.currentMass = this.emptyMass.longValue() + this.currentLoadMass.longValue();
		this.currentRollingResistance = (long) (this.currentMass * PhysicalConstants.EARTH_ACCELERATION * PhysicalConstants.WHEEL_ROLLING_RESISTANCE_FACTOR);
		this.currentTractionForce = 0;
		this.currentViscosityResultingForce = this.currentRollingResistance;
		this.currentWheelToRailGripingForce = (long) (this.currentMass * PhysicalConstants.EARTH_ACCELERATION * PhysicalConstants.WHEEL_GRIP_FACTOR);
	}

	public boolean isPrototypeDone() {
		return this.prototypeDone;
	}

	/**
	 * Like most setters here, it marks the vehicle dirty even when the new value equals the old
	 * one.
	 */
	protected void setPrototypeDone(boolean prototypeDone) {
		this.prototypeDone = prototypeDone;
		this.dirty = true;
	}

	public VehicleType getVehicleType() {
		return this.vehicleType;
	}

	protected void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
		this.dirty = true;
	}

	public String getPrototype() {
		return this.prototype;
	}

	protected void setPrototype(String prototype) {
		this.prototype = prototype;
		this.dirty = true;
	}

	public boolean isPrototypeCustom() {
		return this.prototypeCustom;
	}

	protected void setPrototypeCustom(boolean prototypeCustom) {
		this.prototypeCustom = prototypeCustom;
		this.dirty = true;
	}

	public UUID getPrototypeUuid() {
		return this.prototypeUuid;
	}

	protected void setPrototypeUuid(UUID prototypeUuid) {
		this.prototypeUuid = prototypeUuid;
		this.dirty = true;
	}

	public String getSerie() {
		return this.serie;
	}

	protected void setSerie(String serie) {
		this.serie = serie;
		this.dirty = true;
	}

	public boolean isSerieCustom() {
		return this.serieCustom;
	}

	protected void setSerieCustom(boolean serieCustom) {
		this.serieCustom = serieCustom;
		this.dirty = true;
	}

	public UUID getSerieUuid() {
		return this.serieUuid;
	}

	protected void setSerieUuid(UUID serieUuid) {
		this.serieUuid = serieUuid;
		this.dirty = true;
	}

	public String getPaint() {
		return this.paint;
	}

	protected void setPaint(String paint) {
		this.paint = paint;
		this.dirty = true;
	}

	public boolean isPaintCustom() {
		return this.paintCustom;
	}

	protected void setPaintCustom(boolean paintCustom) {
		this.paintCustom = paintCustom;
		this.dirty = true;
	}

	public UUID getPaintUuid() {
		return this.paintUuid;
	}

	protected void setPaintUuid(UUID paintUuid) {
		this.paintUuid = paintUuid;
		this.dirty = true;
	}

	public UUID getActivePaintUuid() {
		return this.activePaintUuid;
	}

	protected void setActivePaintUuid(UUID activePaintUuid) {
		this.activePaintUuid = activePaintUuid;
	}

	public boolean isModelDone() {
		return this.modelDone;
	}

	protected void setModelDone(boolean modelDone) {
		this.modelDone = modelDone;
		this.dirty = true;
	}

	public String getManufacturer() {
		return this.manufacturer;
	}

	protected void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
		this.dirty = true;
	}

	public boolean isManufacturerCustom() {
		return this.manufacturerCustom;
	}

	protected void setManufacturerCustom(boolean manufacturerCustom) {
		this.manufacturerCustom = manufacturerCustom;
		this.dirty = true;
	}

	public UUID getManufacturerUuid() {
		return this.manufacturerUuid;
	}

	protected void setManufacturerUuid(UUID manufacturerUuid) {
		this.manufacturerUuid = manufacturerUuid;
		this.dirty = true;
	}

	public String getReference() {
		return this.reference;
	}

	protected void setReference(String reference) {
		this.reference = reference;
		this.dirty = true;
	}

	public boolean isReferenceCustom() {
		return this.referenceCustom;
	}

	protected void setReferenceCustom(boolean referenceCustom) {
		this.referenceCustom = referenceCustom;
		this.dirty = true;
	}

	public UUID getReferenceUuid() {
		return this.referenceUuid;
	}

	protected void setReferenceUuid(UUID referenceUuid) {
		this.referenceUuid = referenceUuid;
		this.dirty = true;
	}

	public String getMotherboardDesignation() {
		return this.motherboardDesignation;
	}

	/**
	 * The motherboard and sound project setters are public, unlike the other catalogue setters,
	 * yet they mark the vehicle dirty in the same way.
	 */
	public void setMotherboardDesignation(String motherboardDesignation) {
		this.motherboardDesignation = motherboardDesignation;
		this.dirty = true;
	}

	public boolean isMotherboardCustom() {
		return this.motherboardCustom;
	}

	public void setMotherboardCustom(boolean motherboardCustom) {
		this.motherboardCustom = motherboardCustom;
		this.dirty = true;
	}

	public UUID getMotherboardUuid() {
		return this.motherboardUuid;
	}

	public void setMotherboardUuid(UUID motherboardUuid) {
		this.motherboardUuid = motherboardUuid;
		this.dirty = true;
	}

	public boolean isMotherboardDone() {
		return this.motherboardDone;
	}

	public void setMotherboardDone(boolean motherboardDone) {
		this.motherboardDone = motherboardDone;
		this.dirty = true;
	}

	public String getSoundProjectDesignation() {
		return this.soundProjectDesignation;
	}

	public void setSoundProjectDesignation(String soundProjectDesignation) {
		this.soundProjectDesignation = soundProjectDesignation;
		this.dirty = true;
	}

	public boolean isSoundProjectCustom() {
		return this.soundProjectCustom;
	}

	public void setSoundProjectCustom(boolean soundProjectCustom) {
		this.soundProjectCustom = soundProjectCustom;
		this.dirty = true;
	}

	public UUID getSoundProjectUuid() {
		return this.soundProjectUuid;
	}

	public void setSoundProjectUuid(UUID soundProjectUuid) {
		this.soundProjectUuid = soundProjectUuid;
		this.dirty = true;
	}

	public boolean isSoundProjectDone() {
		return this.soundProjectDone;
	}

	public void setSoundProjectDone(boolean soundProjectDone) {
		this.soundProjectDone = soundProjectDone;
		this.dirty = true;
	}

	public boolean isDecoderDone() {
		return this.decoderDone;
	}

	protected void setDecoderDone(boolean decoderDone) {
		this.decoderDone = decoderDone;
		this.dirty = true;
	}

	public List<VehicleEventLog> getEventLogs() {
		return this.eventLogs;
	}

	/**
	 * The owner fields have no setters, so ownership stays as given to a constructor.
	 */
	public VehicleOwnerType getOwnerType() {
		return this.ownerType;
	}

	public UUID getOwnerContactUuid() {
		return this.ownerContactUuid;
	}

	public VehicleLocationType getLocationType() {
		return this.locationType;
	}

	/**
	 * Each location setter changes one field only, so moving a vehicle takes separate calls for
	 * the type and for its contact or layout UUID.
	 */
	protected void setLocationType(VehicleLocationType locationType) {
		this.locationType = locationType;
		this.dirty = true;
	}

	public UUID getLocationContactUuid() {
		return this.locationContactUuid;
	}

	protected void setLocationContactUuid(UUID locationContactUuid) {
		this.locationContactUuid = locationContactUuid;
		this.dirty = true;
	}

	public UUID getLocationLayoutUuid() {
		return this.locationLayoutUuid;
	}

	protected void setLocationLayoutUuid(UUID locationLayoutUuid) {
		this.locationLayoutUuid = locationLayoutUuid;
		this.dirty = true;
	}

	/**
	 * No setter: the mode is NMRA_DCC_128 for a new vehicle, or the persisted value after
	 * restoring.
	 */
	public SpeedStepMode getSpeedStepMode() {
		return this.speedStepMode;
	}

	/**
	 * Returns the live list rather than a copy, so edits by callers change this vehicle's speed
	 * table.
	 */
	public List<VehicleSpeedLevel> getLowPrecisionSpeedLevels() {
		return this.lowPrecisionSpeedLevels;
	}

	public List<VehicleSpeedLevel> getHighPrecisionSpeedLevels() {
		return this.highPrecisionSpeedLevels;
	}

	public EnergyType getEnergyType() {
		return this.energyType;
	}

	/**
	 * Does not set the dirty flag, unlike the catalogue setters.
	 */
	protected void setEnergyType(EnergyType energyType) {
		this.energyType = energyType;
	}

	public BigDecimal getFullTractionPower() {
		return this.fullTractionPower;
	}

	public BigDecimal getPrototypeMaximumSpeed() {
		return this.prototypeMaximumSpeed;
	}

	public BigDecimal getEmptyMass() {
		return this.emptyMass;
	}

	public BigDecimal getMaximumLoadMass() {
		return this.maximumLoadMass;
	}

	public BigDecimal getCurrentLoadMass() {
		return this.currentLoadMass;
	}

	public Scale getVehicleScale() {
		return this.vehicleScale;
	}

	public BigDecimal getModelMaximumSpeed() {
		return this.modelMaximumSpeed;
	}

	public BigDecimal getModelMaximumSpeedReferenceVoltage() {
		return this.modelMaximumSpeedReferenceVoltage;
	}

	/**
	 * True once any marking setter has run since construction; only setDirty can clear it again.
	 */
	public boolean isDirty() {
		return this.dirty;
	}

	protected void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public DecoderController getDecoderController() {
		return this.decoderController;
	}

	/**
	 * Neither persisted nor marked dirty; the field may be null, so callers must check it before
	 * use.
	 */
	public void setDecoderController(DecoderController decoderController) {
		this.decoderController = decoderController;
	}

	/**
	 * Updates the vehicle physical state for a simulation step.
	 *
	 * @param currentSpeedPaddle
	 * @param currentSpeed
	 */
	public void tick(int currentSpeedPaddle, double currentSpeed) {

		// Calculate current traction force function of speed step.
		if (currentSpeedPaddle == 0) {
			// A paddle at zero cuts traction at once, whatever the vehicle type.
			this.currentTractionForce = 0;
		}
		else if (currentSpeedPaddle > 0) {

			// If vehicle is not Pusher / Puller.
			if (!this.vehicleType.isWithMotor()) {
				// Vehicle types that report no motor never produce traction, whatever the paddle
				// value.
				this.currentTractionForce = 0;
			}
			else {
				// TODO: Calculate traction current force based on current
				// speed step.
			}

		}
		else {
			// Negative paddle values are treated the same as zero.
			this.currentTractionForce = 0;
		}
	}

	/**
	 * Fixed at construction, for example 80000 for a new vehicle with default masses.
	 */
	public long getCurrentMass() {
		return this.currentMass;
	}

	public long getCurrentRollingResistance() {
		return this.currentRollingResistance;
	}

	public long getCurrentTractionForce() {
		return this.currentTractionForce;
	}

	/**
	 * Build speed steps.
	 */
	private void buildSpeedSteps() {
		// The emptiness check leaves a table alone if it already holds levels.
		if (this.lowPrecisionSpeedLevels.isEmpty()) {
			// The inclusive bound gives steps 0 to 28, so 29 levels tagged with the 28-step mode,
			// each with a new random UUID and no display speed.
			for (int stepSpeed = 0; stepSpeed <= 28; stepSpeed++) {
				this.lowPrecisionSpeedLevels.add(new VehicleSpeedLevel(UUID.randomUUID(), SpeedStepMode.NMRA_DCC_28, stepSpeed, null));
			}
		}
		if (this.highPrecisionSpeedLevels.isEmpty()) {
			// Steps 0 to 126 inclusive give 127 levels, tagged with the 128-step mode that new
			// vehicles use.
			for (int stepSpeed = 0; stepSpeed <= 126; stepSpeed++) {
				this.highPrecisionSpeedLevels.add(new VehicleSpeedLevel(UUID.randomUUID(), SpeedStepMode.NMRA_DCC_128, stepSpeed, null));
			}
		}
	}
}
