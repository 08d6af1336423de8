/*
 * Builds a full snapshot of a gateway from the subscription model. The snapshot holds identity and
 * manufacturer details, protocol family and version, the port adapter type and several state
 * flags. It also holds optional hardware, firmware and firmware-update details and collections of
 * setting and bus DTOs. The copying constructor reads scalar values directly, takes the three
 * details from the object returned by getGateway(), and converts each setting and each bus one by
 * one; each bus in turn converts its own devices. The added, updated, deleted and load events all
 * create their payload through this constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewaySetting;
import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.PortAdapterType;
import com.calvoza.dcc.core.ProtocolFamilly;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class DigitalGatewayDTO {

	private UUID uuid;

	private DigitalSystemManufacturer manufacturer;

	private String designation;

	private String model;

	private String serial;

	private ProtocolFamilly protocolFamilly;

	/**
	 * The protocol version is kept as two separate ints, high and low, rather than one combined
	 * number.
	 */
	private int protocolVersionHigh;

	private int protocolVersionLow;

	private PortAdapterType portAdapterType;

	private boolean bound;

	private boolean autoCheckUpdates;

	private boolean autoFlashUpdates;

	private boolean enabled;

	private boolean accessory;

	private boolean dirty;

	private boolean signaled;

	/**
	 * Both collections start empty, so the getters return empty lists rather than null for a
	 * gateway without settings or buses, or for an instance made with the no-argument constructor;
	 * the copying constructor appends to them.
	 */
	private Collection<DigitalGatewaySettingDTO> settings = new ArrayList<DigitalGatewaySettingDTO>();

	private Collection<DigitalBusDTO> buses = new ArrayList<DigitalBusDTO>();

	/**
	 * These three stay null unless getGateway() returns an object that holds the matching detail.
	 */
	private HardwareInformationDTO hardwareInformation = null;

	private FirmwareInformationDTO firmwareInformation = null;

	private FirmwareUpdateAdapterDTO firmwareUpdateAdapter = null;

	// CONSTRUCTOR

	public DigitalGatewayDTO() {
	}

	/**
	 * Reads each value from the gateway once, at construction; later changes to the gateway are
	 * not reflected in this DTO.
	 */
	public DigitalGatewayDTO(DigitalGateway digitalSystem) {
		this.uuid = digitalSystem.getUuid();
		this.manufacturer = digitalSystem.getManufacturer();
		this.designation = digitalSystem.getDesignation();
		this.model = digitalSystem.getModel();
		this.serial = digitalSystem.getSerial();
		this.protocolFamilly = digitalSystem.getProtocolFamilly();
		this.protocolVersionHigh = digitalSystem.getProtocolVersionHigh();
		this.protocolVersionLow = digitalSystem.getProtocolVersionLow();
		this.portAdapterType = digitalSystem.getPortAdapterType();
		this.bound = digitalSystem.isBound();
		this.autoCheckUpdates = digitalSystem.isAutoCheckUpdates();
		this.autoFlashUpdates = digitalSystem.isAutoFlashUpdates();
		this.signaled = digitalSystem.isSignaled();
		this.dirty = digitalSystem.isDirty();
		this.enabled = digitalSystem.isEnabled();
		this.accessory = digitalSystem.isAccessory();
		// When getGateway() is null the three details cannot be read and all of them stay null.
		// Otherwise each is checked and converted on its own, so any mix of present and missing
		// details can result.
		if (digitalSystem.getGateway() != null) {
			this.firmwareInformation = digitalSystem.getGateway().getFirmwareInformation() == null ? null
					: new FirmwareInformationDTO(digitalSystem.getGateway().getFirmwareInformation());
			this.hardwareInformation = digitalSystem.getGateway().getHardwareInformation() == null ? null
					: new HardwareInformationDTO(digitalSystem.getGateway().getHardwareInformation());
			this.firmwareUpdateAdapter = digitalSystem.getGateway().getFirmwareUpdateAdapter() == null ? null
					: new FirmwareUpdateAdapterDTO(digitalSystem.getGateway().getFirmwareUpdateAdapter());
		}
		// Creates one DTO per setting and per bus, in the order the gateway's collections iterate.
		// A gateway with two buses of three devices each yields two DigitalBusDTO entries, and
		// each entry keeps only the devices whose type DigitalBusDTO recognises.
		for (DigitalGatewaySetting setting : digitalSystem.getSettings()) {
			this.settings.add(new DigitalGatewaySettingDTO(setting));
		}
		for (DigitalBus bus : digitalSystem.getBuses()) {
			this.buses.add(new DigitalBusDTO(bus));
		}
	}

	// GETTER / SETTER

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public DigitalSystemManufacturer getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(DigitalSystemManufacturer manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public ProtocolFamilly getProtocolFamilly() {
		return protocolFamilly;
	}

	public void setProtocolFamilly(ProtocolFamilly protocolFamilly) {
		this.protocolFamilly = protocolFamilly;
	}

	public int getProtocolVersionHigh() {
		return protocolVersionHigh;
	}

	public void setProtocolVersionHigh(int protocolVersionHigh) {
		this.protocolVersionHigh = protocolVersionHigh;
	}

	public int getProtocolVersionLow() {
		return protocolVersionLow;
	}

	public void setProtocolVersionLow(int protocolVersionLow) {
		this.protocolVersionLow = protocolVersionLow;
	}

	public PortAdapterType getPortAdapterType() {
		return portAdapterType;
	}

	public void setPortAdapterType(PortAdapterType portAdapterType) {
		this.portAdapterType = portAdapterType;
	}

	public Collection<DigitalGatewaySettingDTO> getSettings() {
		return settings;
	}

	public void setSettings(Collection<DigitalGatewaySettingDTO> settings) {
		this.settings = settings;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	/**
	 * Returns the held collection, not a copy, so changes made through it alter this DTO; setBuses
	 * likewise stores the given collection as is.
	 */
	public Collection<DigitalBusDTO> getBuses() {
		return buses;
	}

	public void setBuses(Collection<DigitalBusDTO> buses) {
		this.buses = buses;
	}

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

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isAccessory() {
		return accessory;
	}

	public void setAccessory(boolean accessory) {
		this.accessory = accessory;
	}
	
}
