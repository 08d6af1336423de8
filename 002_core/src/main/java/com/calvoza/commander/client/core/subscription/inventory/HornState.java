/*
 * Three horn states, declared OFF, LOW, HIGH, with ordinals 0 to 2.
 */
package com.calvoza.commander.client.core.subscription.inventory;

public enum HornState {
	OFF,
	LOW,
	HIGH
}
