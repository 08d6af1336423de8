/*
 * Carries a vehicle's inventory data from the core Vehicle entity to API clients, adding its own
 * fields to those DigitalEquipmentDTO holds. The copying constructor hands the source to the
 * superclass, then copies each section, from details through motherboard, sound project, decoder
 * and history to the energy type, field by field with no conversion or defaulting, so a null in
 * the source stays null here. Many attributes come as a name, a custom flag and a UUID, and each
 * section has a done flag; the class stores all of these as independent values and never checks
 * them against each other.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.hardware.dto.DigitalEquipmentDTO;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleLocationType;
import com.calvoza.commander.client.core.subscription.inventory.VehicleOwnerType;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import java.util.UUID;

/**
 * The superclass fills its own fields in its constructor, so the copy below covers only the fields
 * declared in this class.
 */
public class VehicleDTO
		extends DigitalEquipmentDTO {
	
	// Details
	
	private boolean prototypeDone;
	/**
	 * Null when the object comes from the empty constructor or when the source has no vehicle
	 * type.
	 */
	private VehicleType vehicleType;
	/**
	 * Read by the shared-vehicle load event to order its list, so a change to this value changes
	 * where the vehicle appears there.
	 */
	private String prototype;
	/**
	 * This custom flag and the UUID after it are copied separately from the name; nothing here
	 * clears the UUID when the flag is set or fills in the name from the UUID.
	 */
	private boolean prototypeCustom;
	private UUID prototypeUuid;
	private String serie;
	private boolean serieCustom;
	private UUID serieUuid;
	private String paint;
	private boolean paintCustom;
	/**
	 * paintUuid and activePaintUuid come from two separate source getters; neither is derived from
	 * the other here, so they may differ and either may be null.
	 */
	private UUID paintUuid;
	private UUID activePaintUuid;
	private boolean modelDone;
	private String manufacturer;
	private boolean manufacturerCustom;
	private UUID manufacturerUuid;
	private String reference;
	private boolean referenceCustom;
	private UUID referenceUuid;

	// Motherboard
	
	private boolean motherboardDone;
	/**
	 * The motherboard designation, custom flag and UUID follow the same three-part pattern as the
	 * detail fields and are just as unchecked.
	 */
	private String motherboardDesignation;
	private boolean motherboardCustom;
	private UUID motherboardUuid;
	
	// Sound project
	
	private boolean soundProjectDone;
	/**
	 * The sound project uses the same designation, custom flag and UUID pattern, copied one to
	 * one.
	 */
	private String soundProjectDesignation;
	private boolean soundProjectCustom;
	private UUID soundProjectUuid;

	// Decoder
	
	private boolean decoderDone;

	// History
	
	private VehicleOwnerType ownerType;
	/**
	 * The owner and location types are enums. The contact and layout UUIDs beside them are copied
	 * as given, with no check that they fit the chosen type.
	 */
	private UUID ownerContactUuid;
	private VehicleLocationType locationType;
	private UUID locationContactUuid;
	private UUID locationLayoutUuid;

	// Internal
	
	private EnergyType energyType;
	
	/**
	 * Leaves every reference field null and every boolean false, including the done flags, until
	 * the setters fill them.
	 */
	public VehicleDTO() {
		// empty
	}

	public VehicleDTO(Vehicle source) {
		// Java requires the superclass call to come first; it copies the equipment-level fields
		// before this class's own sections are filled.
		super(source);
		// Details
		this.prototypeDone = source.isPrototypeDone();
		this.vehicleType = source.getVehicleType();
		this.prototype = source.getPrototype();
		this.prototypeCustom = source.isPrototypeCustom();
		this.prototypeUuid = source.getPrototypeUuid();
		this.serie = source.getSerie();
		this.serieCustom = source.isSerieCustom();
		this.serieUuid = source.getSerieUuid();
		this.paint = source.getPaint();
		this.paintCustom = source.isPaintCustom();
		this.paintUuid = source.getPaintUuid();
		this.activePaintUuid = source.getActivePaintUuid();
		this.modelDone = source.isModelDone();
		this.manufacturer = source.getManufacturer();
		this.manufacturerCustom = source.isManufacturerCustom();
		this.manufacturerUuid = source.getManufacturerUuid();
		this.reference = source.getReference();
		this.referenceCustom = source.isReferenceCustom();
		this.referenceUuid = source.getReferenceUuid();
		// Motherboard
		this.motherboardDone = source.isMotherboardDone();
		this.motherboardDesignation = source.getMotherboardDesignation();
		this.motherboardCustom = source.isMotherboardCustom();
		this.motherboardUuid = source.getMotherboardUuid();
		// Sound project
		this.soundProjectDone = source.isSoundProjectDone();
		this.soundProjectDesignation = source.getSoundProjectDesignation();
		this.soundProjectCustom = source.isSoundProjectCustom();
		this.soundProjectUuid = source.getSoundProjectUuid();
		// Decoder
		this.decoderDone = source.isDecoderDone();
		// History
		this.ownerType = source.getOwnerType();
		this.ownerContactUuid = source.getOwnerContactUuid();
		this.locationType = source.getLocationType();
		this.locationContactUuid = source.getLocationContactUuid();
		this.locationLayoutUuid = source.getLocationLayoutUuid();
		// Internal
		this.energyType = source.getEnergyType();
	}

	/**
	 * The accessors below read and write fields directly, with no validation and no copying;
	 * boolean properties use the JavaBean is prefix.
	 */
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public VehicleOwnerType getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(VehicleOwnerType ownerType) {
		this.ownerType = ownerType;
	}

	public UUID getOwnerContactUuid() {
		return ownerContactUuid;
	}

	public void setOwnerContactUuid(UUID ownerContactUuid) {
		this.ownerContactUuid = ownerContactUuid;
	}

	public VehicleLocationType getLocationType() {
		return locationType;
	}

	public void setLocationType(VehicleLocationType locationType) {
		this.locationType = locationType;
	}

	public UUID getLocationContactUuid() {
		return locationContactUuid;
	}

	public void setLocationContactUuid(UUID locationContactUuid) {
		this.locationContactUuid = locationContactUuid;
	}

	public UUID getLocationLayoutUuid() {
		return locationLayoutUuid;
	}

	public void setLocationLayoutUuid(UUID locationLayoutUuid) {
		this.locationLayoutUuid = locationLayoutUuid;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public UUID getManufacturerUuid() {
		return manufacturerUuid;
	}

	public void setManufacturerUuid(UUID manufacturerUuid) {
		this.manufacturerUuid = manufacturerUuid;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public UUID getSerieUuid() {
		return serieUuid;
	}

	public void setSerieUuid(UUID serieUuid) {
		this.serieUuid = serieUuid;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public UUID getReferenceUuid() {
		return referenceUuid;
	}

	public void setReferenceUuid(UUID referenceUuid) {
		this.referenceUuid = referenceUuid;
	}

	public UUID getPrototypeUuid() {
		return prototypeUuid;
	}

	public void setPrototypeUuid(UUID prototypeUuid) {
		this.prototypeUuid = prototypeUuid;
	}

	public UUID getPaintUuid() {
		return paintUuid;
	}

	public void setPaintUuid(UUID paintUuid) {
		this.paintUuid = paintUuid;
	}

	public EnergyType getEnergyType() {
		return energyType;
	}

	public void setEnergyType(EnergyType energyType) {
		this.energyType = energyType;
	}

	/**
	 * Returned as stored, possibly null. Callers that compare it must handle null, as the
	 * shared-vehicle sort does with nulls-last ordering.
	 */
	public String getPrototype() {
		return prototype;
	}

	public void setPrototype(String prototype) {
		this.prototype = prototype;
	}

	public boolean isPrototypeCustom() {
		return prototypeCustom;
	}

	public void setPrototypeCustom(boolean prototypeCustom) {
		this.prototypeCustom = prototypeCustom;
	}

	public boolean isSerieCustom() {
		return serieCustom;
	}

	public void setSerieCustom(boolean serieCustom) {
		this.serieCustom = serieCustom;
	}

	public String getPaint() {
		return paint;
	}

	public void setPaint(String paint) {
		this.paint = paint;
	}

	public boolean isPaintCustom() {
		return paintCustom;
	}

	public void setPaintCustom(boolean paintCustom) {
		this.paintCustom = paintCustom;
	}

	public boolean isManufacturerCustom() {
		return manufacturerCustom;
	}

	public void setManufacturerCustom(boolean manufacturerCustom) {
		this.manufacturerCustom = manufacturerCustom;
	}

	public boolean isReferenceCustom() {
		return referenceCustom;
	}

	public void setReferenceCustom(boolean referenceCustom) {
		this.referenceCustom = referenceCustom;
	}

	/**
	 * Separate from getPaintUuid; setting one leaves the other unchanged.
	 */
	public UUID getActivePaintUuid() {
		return activePaintUuid;
	}

	public void setActivePaintUuid(UUID activePaintUuid) {
		this.activePaintUuid = activePaintUuid;
	}

	public boolean isPrototypeDone() {
		return prototypeDone;
	}

	public void setPrototypeDone(boolean prototypeDone) {
		this.prototypeDone = prototypeDone;
	}

	public boolean isModelDone() {
		return modelDone;
	}

	public void setModelDone(boolean modelDone) {
		this.modelDone = modelDone;
	}

	public boolean isDecoderDone() {
		return decoderDone;
	}

	public void setDecoderDone(boolean decoderDone) {
		this.decoderDone = decoderDone;
	}

	/**
	 * The done flags are plain values; nothing in this class sets them from whether the section's
	 * other fields hold data.
	 */
	public boolean isMotherboardDone() {
		return motherboardDone;
	}

	public void setMotherboardDone(boolean motherboardDone) {
		this.motherboardDone = motherboardDone;
	}

	public String getMotherboardDesignation() {
		return motherboardDesignation;
	}

	public void setMotherboardDesignation(String motherboardDesignation) {
		this.motherboardDesignation = motherboardDesignation;
	}

	public boolean isMotherboardCustom() {
		return motherboardCustom;
	}

	public void setMotherboardCustom(boolean motherboardCustom) {
		this.motherboardCustom = motherboardCustom;
	}

	public UUID getMotherboardUuid() {
		return motherboardUuid;
	}

	public void setMotherboardUuid(UUID motherboardUuid) {
		this.motherboardUuid = motherboardUuid;
	}

	public boolean isSoundProjectDone() {
		return soundProjectDone;
	}

	public void setSoundProjectDone(boolean soundProjectDone) {
		this.soundProjectDone = soundProjectDone;
	}

	public String getSoundProjectDesignation() {
		return soundProjectDesignation;
	}

	public void setSoundProjectDesignation(String soundProjectDesignation) {
		this.soundProjectDesignation = soundProjectDesignation;
	}

	public boolean isSoundProjectCustom() {
		return soundProjectCustom;
	}

	public void setSoundProjectCustom(boolean soundProjectCustom) {
		this.soundProjectCustom = soundProjectCustom;
	}

	/**
	 * A motherboard or sound project UUID can be set independently of its designation; the pair is
	 * not kept in step.
	 */
	public UUID getSoundProjectUuid() {
		return soundProjectUuid;
	}

	public void setSoundProjectUuid(UUID soundProjectUuid) {
		this.soundProjectUuid = soundProjectUuid;
	}

}
