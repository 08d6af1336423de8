/*
 * Spot controller device whose bind, unbind, state and settings callbacks are all empty. Its only
 * behaviour beyond the DigitalDevice base is to publish a DigitalSpotControllerUpdatedEvent when
 * internalFireDeviceUpdated is called. That event uses this controller as both the source and the
 * payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalSpotController;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalSpotController extends DigitalDevice {

	public DigitalSpotController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalSpotController source) {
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
		eventPublisher.publishEvent(new DigitalSpotControllerUpdatedEvent(this, this));
	}

}
