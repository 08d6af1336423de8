/*
 * Mirrors a gateway's identification, meaning manufacturer, naming, serial, protocol family and
 * version, plus a supported flag, as a plain transfer object. The second constructor copies each
 * value from the source. The no-argument constructor leaves strings and enums null, the version
 * parts at 0 and supported false, for the setters to fill in.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.ProtocolFamilly;

public class GatewayIdentificationDTO {
	private DigitalSystemManufacturer manufacturer;
	private String designation;
	private String model;
	private String serial;
	private ProtocolFamilly protocolFamilly;
	/**
	 * The protocol version is held as two separate ints, a high part and a low part. They are
	 * copied independently and never combined in this class.
	 */
	private int protocolVersionHigh;
	private int protocolVersionLow;

	/**
	 * Copied as given from the source's isSupported. This class does not derive it from the other
	 * fields.
	 */
	private boolean supported;

	public GatewayIdentificationDTO() {
	}

	/**
	 * The source must not be null. No nested objects are built, so each field holds the value
	 * returned by the matching getter.
	 */
	public GatewayIdentificationDTO(GatewayIdentification source) {
		this.manufacturer = source.getManufacturer();
		this.designation = source.getDesignation();
		this.model = source.getModel();
		this.serial = source.getSerial();
		this.protocolFamilly = source.getProtocolFamilly();
		this.protocolVersionHigh = source.getProtocolVersionHigh();
		this.protocolVersionLow = source.getProtocolVersionLow();

		this.supported = source.isSupported();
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

	public boolean isSupported() {
		return supported;
	}

	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

}
