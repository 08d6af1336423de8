package com.calvoza.commander.client.core.subscription.schematic;

/**
 * The Enum MarkerType.
 */
public enum MarkerType {

	/** The section. */
	SECTION,
	
	/** The service limit. */
	SERVICE_LIMIT,
	
	/** The whistle. */
	WHISTLE
	
}
