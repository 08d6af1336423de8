/*
 * Logical solenoid channel of type SOLENOID_DRIVER that holds no settings of its own. It is built
 * either from a persisted channel record or from a hardware SolenoidChannel. Its bind callbacks
 * only store or drop a typed reference to the bound hardware channel.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalSolenoidControllerChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.SolenoidChannel;

import java.util.UUID;

public class DigitalSolenoidControllerChannel extends DigitalDeviceChannel {

	// Hardware side set
	private SolenoidChannel solenoidChannel = null;

	// ---------------------------------------------------------------------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public DigitalSolenoidControllerChannel(DigitalDevice device, PersistentDigitalSolenoidControllerChannel source) {
		super(device, DeviceChannelType.SOLENOID_DRIVER, source);
	}

	public DigitalSolenoidControllerChannel(DigitalDevice device, SolenoidChannel source) {
		// Each call makes a new random UUID; only the address comes from the hardware channel.
		super(device, DeviceChannelType.SOLENOID_DRIVER, UUID.randomUUID(), source.getAddress());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------
	// DigitalDeviceChannel callbacks
	// ---------------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void internalBound() {
		// The cast throws ClassCastException if the bound hardware channel is not a
		// SolenoidChannel.
		this.solenoidChannel = (SolenoidChannel)getHardwareChannel();
	}

	@Override
	protected void internalUnbound() {
		// The reference is cleared on unbind, so it is null whenever no hardware channel is bound.
		this.solenoidChannel = null;
	}

}
