/*
 * Solenoid controller device whose bind, unbind, state and settings callbacks are all empty. Its
 * only behaviour beyond the DigitalDevice base is to publish a
 * DigitalSolenoidControllerUpdatedEvent when internalFireDeviceUpdated is called. That event
 * carries this controller as both the source and the payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalSolenoidController;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalSolenoidController extends DigitalDevice {

	public DigitalSolenoidController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalSolenoidController source) {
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
		eventPublisher.publishEvent(new DigitalSolenoidControllerUpdatedEvent(this, this));
	}

}
