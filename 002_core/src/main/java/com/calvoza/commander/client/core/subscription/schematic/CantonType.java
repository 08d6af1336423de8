package com.calvoza.commander.client.core.subscription.schematic;

/**
 * Each value is fixed by the matching CantonDefinition subclass constructor.
 */
public enum CantonType {
	BEGIN,
	STRAIGHT,
	BLOCK;
}
