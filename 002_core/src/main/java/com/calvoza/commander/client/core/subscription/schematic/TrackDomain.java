package com.calvoza.commander.client.core.subscription.schematic;

/**
 * The track domain in the schematic
 *
 */
public enum TrackDomain {
	/**
	 * Private track section
	 */
	PRIVATE,

	/**
	 * Track section for service/shunt
	 */
	SERVICE,

	/**
	 * Track section for operation on passenger and freight line
	 */
	OPERATION
}
