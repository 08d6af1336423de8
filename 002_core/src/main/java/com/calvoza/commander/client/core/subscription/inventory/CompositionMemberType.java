/*
 * The kind of a composition member, either ENGINE or TRAIL.
 */
package com.calvoza.commander.client.core.subscription.inventory;

public enum CompositionMemberType {
	ENGINE,
	TRAIL
}
