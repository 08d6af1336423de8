package com.calvoza.commander.client.core.subscription.schematic;

/**
 * Stored on each association. Setting it always marks the association dirty.
 */
public enum DigitalDeviceChannelAssociationType {
	TURNOUT_TO_MOTOR,
	TURNOUT_TO_SERVO,
	TURNOUT_TO_SOLENOID,
	TURNOUT_TO_DCC,
	LIGHT_SIGNAL_TO_LED,
	LIGHT_SIGNAL_TO_DCC,
	MECHANICAL_SIGNAL_TO_MOTOR,
	MECHANICAL_SIGNAL_TO_SERVO,
	MECHANICAL_SIGNAL_TO_SOLENOID,
	MECHANICAL_SIGNAL_TO_DCC;
}
