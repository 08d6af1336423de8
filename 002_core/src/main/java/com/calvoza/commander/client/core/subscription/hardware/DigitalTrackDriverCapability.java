/*
 * Keeps one track driver capability as a value: its type, whether it is switchable, and an enabled
 * flag, under a UUID. Built from a hardware capability it gets a fresh random UUID. Built from a
 * stored record it keeps that record's UUID. Only the enabled flag can change after construction.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapabilityType;

import java.util.UUID;

public class DigitalTrackDriverCapability {

	private UUID uuid;
	private TrackDriverCapabilityType type;
	private boolean switchable;
	private boolean enabled;
	
	public DigitalTrackDriverCapability(TrackDriverCapability source) {
		uuid = UUID.randomUUID();
		type = source.getType();
		switchable = source.isSwitchable();
		enabled = source.isEnabled();
	}
	
	public DigitalTrackDriverCapability(PersistentDigitalTrackDriverCapability source) {
		uuid = source.getUuid();
		type = source.getType();
		switchable = source.isSwitchable();
		enabled = source.isEnabled();
	}

	public UUID getUuid() {
		return uuid;
	}

	public TrackDriverCapabilityType getType() {
		return type;
	}

	public boolean isSwitchable() {
		return switchable;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Called when hardware settings change, to mirror the hardware's flag.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
