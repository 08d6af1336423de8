/*
 * Copies one DigitalTrackDriverCapability: its UUID, capability type and two flags. The
 * no-argument constructor leaves both flags false and the references null.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapabilityType;

import java.util.UUID;

/**
 * Copy of one track driver capability. Requests only use the type and the enabled flag.
 */
public class DigitalTrackDriverCapabilityDTO {

	private UUID uuid;
	private TrackDriverCapabilityType type;
	/**
	 * Taken from source.isSwitchable().
	 */
	private boolean switchable;
	/**
	 * The setters change each flag on its own, without looking at the other, so this class holds
	 * any combination of switchable and enabled.
	 */
	private boolean enabled;

	public DigitalTrackDriverCapabilityDTO() {
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public DigitalTrackDriverCapabilityDTO(DigitalTrackDriverCapability source) {
		this.uuid = source.getUuid();
		this.type = source.getType();
		this.switchable = source.isSwitchable();
		this.enabled = source.isEnabled();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public TrackDriverCapabilityType getType() {
		return type;
	}

	public void setType(TrackDriverCapabilityType type) {
		this.type = type;
	}

	public boolean isSwitchable() {
		return switchable;
	}

	public void setSwitchable(boolean switchable) {
		this.switchable = switchable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
