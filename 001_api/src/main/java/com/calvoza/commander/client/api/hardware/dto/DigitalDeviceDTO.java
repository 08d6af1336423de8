/*
 * Abstract base for the device DTOs that DigitalBusDTO builds, holding the fields every device
 * kind shares: identity, hardware make and version, address, update and state flags, and optional
 * hardware, firmware and firmware-update details. The copying constructor reads these from a
 * DigitalDevice and takes the three nested details from the object returned by its getDevice(). It
 * also reduces the linked power supply to just its UUID. The other constructor only fixes the
 * device type and leaves the rest at defaults for the caller to fill through setters.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDevice;
import com.calvoza.dcc.core.DeviceType;

import java.util.UUID;

public abstract class DigitalDeviceDTO {

	private UUID uuid;

	private String hardwareManufacturer;

	private String hardwareCode;

	private String hardwareDesignation;

	private String hardwareSerial;

	/**
	 * The hardware version is held as three separate ints, major, minor and build, rather than one
	 * value; each stays 0 after the type-only constructor until set.
	 */
	private int hardwareVersionMajor;

	private int hardwareVersionMinor;

	private int hardwareVersionBuild;

	private DeviceType deviceType;

	private int address;

	/**
	 * Only the power supply's identifier is kept, not a nested DTO, so a device and its supply are
	 * linked by UUID; it stays null when the device has no supply.
	 */
	private UUID powerSupplyUuid;

	private boolean autoCheckUpdates;

	private boolean autoFlashUpdates;
	
	private boolean standAlone;

	private boolean bound;

	private boolean dirty;

	private boolean signaled;

	/**
	 * These three stay null unless the copying constructor finds both the wrapped device object
	 * and the matching detail on it.
	 */
	private HardwareInformationDTO hardwareInformation = null;

	private FirmwareInformationDTO firmwareInformation = null;

	private FirmwareUpdateAdapterDTO firmwareUpdateAdapter = null;

	// CONSTRUCTOR

	public DigitalDeviceDTO(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public DigitalDeviceDTO(DigitalDevice device) {
		this.uuid = device.getUuid();
		this.hardwareManufacturer = device.getHardwareManufacturer();
		this.hardwareCode = device.getHardwareCode();
		this.hardwareDesignation = device.getHardwareDesignation();
		this.hardwareSerial = device.getHardwareSerial();
		this.hardwareVersionMajor = device.getHardwareVersionMajor();
		this.hardwareVersionMinor = device.getHardwareVersionMinor();
		this.hardwareVersionBuild = device.getHardwareVersionBuild();
		this.deviceType = device.getDeviceType();
		this.standAlone = device.isStandAlone();
		this.address = device.getAddress();
		this.autoCheckUpdates = device.isAutoCheckUpdates();
		this.autoFlashUpdates = device.isAutoFlashUpdates();
		this.bound = device.isBound();
		this.dirty = device.isDirty();
		this.signaled = device.isSignaled();
		// When getDevice() returns null none of the three details can be read, so all three stay
		// null. When it is present, each detail is checked and converted separately, so a device
		// can, for example, carry firmware information without hardware information.
		if (device.getDevice() != null) {
			this.firmwareInformation = device.getDevice().getFirmwareInformation() == null ? null
					: new FirmwareInformationDTO(device.getDevice().getFirmwareInformation());
			this.hardwareInformation = device.getDevice().getHardwareInformation() == null ? null
					: new HardwareInformationDTO(device.getDevice().getHardwareInformation());
			this.firmwareUpdateAdapter = device.getDevice().getFirmwareUpdateAdapter() == null ? null
					: new FirmwareUpdateAdapterDTO(device.getDevice().getFirmwareUpdateAdapter());
		}
		// Reduces the power supply reference to its UUID, so none of the supply's own fields are
		// copied into the device DTO.
		if (device.getPowerSupply() != null) {
			this.powerSupplyUuid = device.getPowerSupply().getUuid();
		}
	}

	// GETTER / SETTER

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	/**
	 * Null unless the source device's wrapped object had an update adapter or a value was set
	 * here.
	 */
	public FirmwareUpdateAdapterDTO getFirmwareUpdateAdapter() {
		return firmwareUpdateAdapter;
	}

	public void setFirmwareUpdateAdapter(FirmwareUpdateAdapterDTO firmwareUpdateAdapter) {
		this.firmwareUpdateAdapter = firmwareUpdateAdapter;
	}

	public boolean isAutoCheckUpdates() {
		return autoCheckUpdates;
	}

	public void setAutoCheckUpdates(boolean autoCheckUpdates) {
		this.autoCheckUpdates = autoCheckUpdates;
	}

	public boolean isAutoFlashUpdates() {
		return autoFlashUpdates;
	}

	public void setAutoFlashUpdates(boolean autoFlashUpdates) {
		this.autoFlashUpdates = autoFlashUpdates;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public HardwareInformationDTO getHardwareInformation() {
		return hardwareInformation;
	}

	public void setHardwareInformation(HardwareInformationDTO hardwareInformation) {
		this.hardwareInformation = hardwareInformation;
	}

	public FirmwareInformationDTO getFirmwareInformation() {
		return firmwareInformation;
	}

	public void setFirmwareInformation(FirmwareInformationDTO firmwareInformation) {
		this.firmwareInformation = firmwareInformation;
	}

	public boolean isSignaled() {
		return signaled;
	}

	public void setSignaled(boolean signaled) {
		this.signaled = signaled;
	}

	public String getHardwareManufacturer() {
		return hardwareManufacturer;
	}

	public void setHardwareManufacturer(String hardwareManufacturer) {
		this.hardwareManufacturer = hardwareManufacturer;
	}

	public String getHardwareCode() {
		return hardwareCode;
	}

	public void setHardwareCode(String hardwareCode) {
		this.hardwareCode = hardwareCode;
	}

	public String getHardwareDesignation() {
		return hardwareDesignation;
	}

	public void setHardwareDesignation(String hardwareDesignation) {
		this.hardwareDesignation = hardwareDesignation;
	}

	public String getHardwareSerial() {
		return hardwareSerial;
	}

	public void setHardwareSerial(String hardwareSerial) {
		this.hardwareSerial = hardwareSerial;
	}

	public int getHardwareVersionMajor() {
		return hardwareVersionMajor;
	}

	public void setHardwareVersionMajor(int hardwareVersionMajor) {
		this.hardwareVersionMajor = hardwareVersionMajor;
	}

	public int getHardwareVersionMinor() {
		return hardwareVersionMinor;
	}

	public void setHardwareVersionMinor(int hardwareVersionMinor) {
		this.hardwareVersionMinor = hardwareVersionMinor;
	}

	public int getHardwareVersionBuild() {
		return hardwareVersionBuild;
	}

	public void setHardwareVersionBuild(int hardwareVersionBuild) {
		this.hardwareVersionBuild = hardwareVersionBuild;
	}

	public UUID getPowerSupplyUuid() {
		return powerSupplyUuid;
	}

	public void setPowerSupplyUuid(UUID powerSupplyUuid) {
		this.powerSupplyUuid = powerSupplyUuid;
	}

	public boolean isStandAlone() {
		return standAlone;
	}

	public void setStandAlone(boolean standAlone) {
		this.standAlone = standAlone;
	}
}
