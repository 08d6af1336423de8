/*
 * Live device for a stored track inverter record. All four lifecycle hooks are empty, so binding,
 * unbinding, state changes and settings changes do nothing beyond what the superclass does.
 * Updates are published as DigitalTrackInverterUpdatedEvent, with this device as both source and
 * payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackInverter;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalTrackInverter extends DigitalDevice {

	public DigitalTrackInverter(
			ApplicationEventPublisher eventPublisher,
			DigitalBus bus,
			PersistentDigitalTrackInverter source) {
		
		super(eventPublisher, bus, source);
	}

	@Override
	protected void internalBound() {
		
	}

	@Override
	protected void internalUnbound() {
		
	}

	@Override
	protected void internalStateChanged() {
		
	}

	@Override
	protected void internalSettingsChanged() {
		
	}
	
	@Override
	protected void internalFireDeviceUpdated() {
		eventPublisher.publishEvent(new DigitalTrackInverterUpdatedEvent(this, this));
	}
}
