/*
 * Transfer object for a motherboard connection holding its UUID, wiring and signal identifier.
 * These are copied from the source or set one by one.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.MotherboardConnection;
import com.calvoza.trainopedia.common.types.ConnectionWireing;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.UUID;

public class MotherboardConnectionDTO {
	
	private UUID uuid;
	private ConnectionWireing connectionWireing;
	private SignalIdentifier signalIdentifier;
	
	public MotherboardConnectionDTO() {
		
	}

	/**
	 * The source must not be null. The three values are copied as returned, with no conversion
	 * into nested DTOs.
	 */
	public MotherboardConnectionDTO(MotherboardConnection source) {
		this.uuid = source.getUuid();
		this.connectionWireing = source.getConnectionWireing();
		this.signalIdentifier = source.getSignalIdentifier();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public ConnectionWireing getConnectionWireing() {
		return connectionWireing;
	}

	public void setConnectionWireing(ConnectionWireing connectionWireing) {
		this.connectionWireing = connectionWireing;
	}

	public SignalIdentifier getSignalIdentifier() {
		return signalIdentifier;
	}

	public void setSignalIdentifier(SignalIdentifier signalIdentifier) {
		this.signalIdentifier = signalIdentifier;
	}


}
