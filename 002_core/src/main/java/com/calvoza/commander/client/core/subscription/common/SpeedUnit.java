package com.calvoza.commander.client.core.subscription.common;

/**
 * The unit used to represent speeds.
 */
public enum SpeedUnit {

	/**
	 * Only two units exist, so a switch over them needs just these two branches.
	 */
	KILOMETERS_PER_HOUR,
	MILES_PER_HOUR,

}
