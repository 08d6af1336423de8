/*
 * Copies a HardwareInformation into seven plain fields: four strings naming the maker, product
 * code, designation and serial number, and three ints for the hardware version. The constructor
 * reads each getter once, and the setters let an instance be built field by field.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.HardwareInformation;

/**
 * Copy of the hardware identification a gateway or device reports.
 */
public class HardwareInformationDTO {

	/**
	 * The strings are copied as returned, so a missing value from the source stays null.
	 */
	private String manufacturer;
	private String code;
	private String designation;
	private String serialNumber;
	/**
	 * Hardware version, split like FirmwareInformationDTO into major, minor and build; an empty
	 * instance holds 0, 0, 0.
	 */
	private int versionMajor;
	private int versionMinor;
	private int versionBuild;

	public HardwareInformationDTO() {
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public HardwareInformationDTO(HardwareInformation source) {
		this.manufacturer = source.getManufacturer();
		this.code = source.getCode();
		this.designation = source.getDesignation();
		this.serialNumber = source.getSerialNumber();
		this.versionMajor = source.getVersionMajor();
		this.versionMinor = source.getVersionMinor();
		this.versionBuild = source.getVersionBuild();
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public int getVersionMajor() {
		return versionMajor;
	}

	public void setVersionMajor(int versionMajor) {
		this.versionMajor = versionMajor;
	}

	public int getVersionMinor() {
		return versionMinor;
	}

	public void setVersionMinor(int versionMinor) {
		this.versionMinor = versionMinor;
	}

	public int getVersionBuild() {
		return versionBuild;
	}

	public void setVersionBuild(int versionBuild) {
		this.versionBuild = versionBuild;
	}
}
