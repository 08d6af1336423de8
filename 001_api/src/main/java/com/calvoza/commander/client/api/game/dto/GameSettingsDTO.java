/*
 * Holds a flat, mutable snapshot of game settings. The copy constructor reads every value out of a
 * GameSettings once; after that the fields change only through the setters and never write back to
 * the source. The no-argument constructor plus setters let a serializer build an instance from
 * defaults (null UUIDs, false flags, zero version) and fill it field by field. The load and update
 * event DTOs each wrap one of these as their payload.
 */
package com.calvoza.commander.client.api.game.dto;

import com.calvoza.commander.client.core.subscription.game.GameSettings;

import java.util.UUID;

public class GameSettingsDTO
{
	private UUID uuid;
	private UUID currentLayoutUuid;
	/**
	 * The four setup flags are independent booleans here; nothing in this class keeps setupDone
	 * consistent with the layout, interface and vehicle flags.
	 */
	private boolean setupDone;
	private boolean setupLayoutDone;
	private boolean setupInterfaceDone;
	private boolean setupVehicleDone;
	/**
	 * Plain int copied from the source; an instance built with the empty constructor reports 0
	 * until setLastVersion is called.
	 */
	private int lastVersion;
	private boolean automaticUpdate;
	private boolean automaticAddress;
	private boolean automaticOptimization;
	private boolean automaticContribution;
	private boolean showConnectionInstruction;
	private boolean usbScanEnabled;
	private boolean networkScanEnabled;

	/**
	 * Leaves every field at its Java default so a deserializer can fill it through the setters.
	 */
	public GameSettingsDTO()
	{
		//Noop
	}
	
	/**
	 * Copies all fourteen values at construction, so later changes to the source are not reflected
	 * here; a null source throws NullPointerException on the first getter call.
	 */
	public GameSettingsDTO(GameSettings source)
	{
		uuid = source.getUuid();
		currentLayoutUuid = source.getCurrentLayoutUuid();
		setupDone = source.isSetupDone();
		setupLayoutDone = source.isSetupLayoutDone();
		setupInterfaceDone = source.isSetupInterfaceDone();
		setupVehicleDone = source.isSetupVehicleDone();
		lastVersion = source.getLastVersion();
		automaticUpdate = source.isAutomaticUpdate();
		automaticAddress = source.isAutomaticAddress();
		automaticOptimization = source.isAutomaticOptimization();
		automaticContribution = source.isAutomaticContribution();
		showConnectionInstruction = source.isShowConnectionInstruction();
		usbScanEnabled = source.isUsbScanEnabled();
		networkScanEnabled = source.isNetworkScanEnabled();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getCurrentLayoutUuid() {
		return currentLayoutUuid;
	}

	public void setCurrentLayoutUuid(UUID currentLayoutUuid) {
		this.currentLayoutUuid = currentLayoutUuid;
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public void setSetupDone(boolean setupDone) {
		this.setupDone = setupDone;
	}

	public boolean isSetupLayoutDone() {
		return setupLayoutDone;
	}

	public void setSetupLayoutDone(boolean value) {
		this.setupLayoutDone = value;
	}

	public boolean isSetupInterfaceDone() {
		return setupInterfaceDone;
	}

	public void setSetupInterfaceDone(boolean value) {
		this.setupInterfaceDone = value;
	}

	public boolean isSetupVehicleDone() {
		return setupVehicleDone;
	}

	public void setSetupVehicleDone(boolean value) {
		this.setupVehicleDone = value;
	}

	public int getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(int lastVersion) {
		this.lastVersion = lastVersion;
	}

	public boolean isAutomaticUpdate() {
		return automaticUpdate;
	}

	public void setAutomaticUpdate(boolean automaticUpdate) {
		this.automaticUpdate = automaticUpdate;
	}

	public boolean isAutomaticAddress() {
		return automaticAddress;
	}

	public void setAutomaticAddress(boolean automaticAddress) {
		this.automaticAddress = automaticAddress;
	}

	public boolean isAutomaticOptimization() {
		return automaticOptimization;
	}

	public void setAutomaticOptimization(boolean automaticOptimization) {
		this.automaticOptimization = automaticOptimization;
	}

	public boolean isAutomaticContribution() {
		return automaticContribution;
	}

	public void setAutomaticContribution(boolean automaticContribution) {
		this.automaticContribution = automaticContribution;
	}

	public boolean isShowConnectionInstruction() {
		return showConnectionInstruction;
	}

	public void setShowConnectionInstruction(boolean showConnectionInstruction) {
		this.showConnectionInstruction = showConnectionInstruction;
	}

	public boolean isUsbScanEnabled() {
		return usbScanEnabled;
	}

	public void setUsbScanEnabled(boolean usbScanEnabled) {
		this.usbScanEnabled = usbScanEnabled;
	}

	public boolean isNetworkScanEnabled() {
		return networkScanEnabled;
	}

	public void setNetworkScanEnabled(boolean networkScanEnabled) {
		this.networkScanEnabled = networkScanEnabled;
	}
}
