package com.calvoza.commander.client.core.subscription.simulation;

/**
 * Supported controller action keys.
 */
public enum SimulatorControllerActionKey {
	
	/** Trigger front red light */
	FRONT_RED_LIGHT,

	/** Trigger front white light */
	FRONT_WHITE_LIGHT,

	/** Trigger front third light */
	FRONT_THIRD_LIGHT,

	/** Trigger front cab light */
	FRONT_CAB_LIGHT,
	
	/** Trigger front uncoupler */
	FRONT_UNCOUPLER,

	/** Trigger rear red light */
	BACK_RED_LIGHT,

	/** Trigger rear white light */
	BACK_WHITE_LIGHT,

	/** Trigger rear third light */
	BACK_THIRD_LIGHT,

	/** Trigger rear cab light */
	BACK_CAB_LIGHT,

	/** Trigger rear uncoupler */
	BACK_UNCOUPLER,

	/** Trigger main engine state */
	MAIN_ENGINE,

	/** Trigger main brake state */
	MAIN_BRAKE,

	/** Trigger roof fan state */
	ROOF_FAN,
	
	/** Trigger roof smoke state */
	ROOF_SMOKE,

	/** Mute/unmute train */
	MUTE,

	/** Trigger whistle horn noise */
	WHISTLE;
}
