/*
 * Pairs a UUID with a DigitalGateway; getUuid satisfies StoredObject, and both values are fixed at
 * construction because no setters exist.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;

import java.util.UUID;

public class AccessoryDigitalSystem implements StoredObject {
	private UUID uuid;
	/**
	 * Stored as digitalSystem but returned by getDigitalGateway.
	 */
	private DigitalGateway digitalSystem;
	
	public AccessoryDigitalSystem(final UUID uuid, final DigitalGateway digitalSystem) {
		this.uuid = uuid;
		this.digitalSystem = digitalSystem;
	}
	
	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public DigitalGateway getDigitalGateway() {
		return this.digitalSystem;
	}

}
