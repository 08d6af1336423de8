/*
 * Splits a FirmwareInformation version into three ints, major, minor and build, copied by the
 * constructor or set one by one.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.FirmwareInformation;

/**
 * Copy of a firmware version: the one a gateway or device runs, or the one an update offers.
 */
public class FirmwareInformationDTO {

	/**
	 * The parts stay separate, for example version 2.5.17 is held as 2, 5 and 17, and no combined
	 * string is built here; an empty instance holds 0, 0, 0.
	 */
	private int versionMajor;
	private int versionMinor;
	private int versionBuild;

	public FirmwareInformationDTO() {
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public FirmwareInformationDTO(FirmwareInformation source) {
		this.versionMajor = source.getVersionMajor();
		this.versionMinor = source.getVersionMinor();
		this.versionBuild = source.getVersionBuild();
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
