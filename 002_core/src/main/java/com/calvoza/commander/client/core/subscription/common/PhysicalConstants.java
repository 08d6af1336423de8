package com.calvoza.commander.client.core.subscription.common;

/**
 * Holds all the physical constants used in the program.
 */
public class PhysicalConstants {

	/** The acceleration in the gravity field near earth surface */
	public static final double EARTH_ACCELERATION = 9.81f;

	/** The rolling resistance factor of the wheels */
	public static final double WHEEL_ROLLING_RESISTANCE_FACTOR = 0.0015f;

	/** The grip factor of the wheels */
	public static final double WHEEL_GRIP_FACTOR = 0.2f;

	/** The factor between 0 exerting all resistance and 1 exerting no resistance for the take off resistance drop phase. */
	public static final double WHEEL_TAKE_OFF_RESISTANCE_DROP_FACTOR = 1.0;

}
