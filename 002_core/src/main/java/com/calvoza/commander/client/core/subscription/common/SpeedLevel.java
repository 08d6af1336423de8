package com.calvoza.commander.client.core.subscription.common;

/**
 * A speed level with its raw value and its displayed value.
 */
public class SpeedLevel {

	/** The raw value used by the system to deal with speed */
	private int rawLevel;

	/** The value displayed to the user. It may be null if no value is displayed to the user or if the user shall not be aware of the speed */
	private Integer displayLevel;

	/**
	 * Constructor.
	 * @param rawLevel
	 * @param displayLevel
	 */
	public SpeedLevel(final int rawLevel, final Integer displayLevel) {
		super();
		this.rawLevel = rawLevel;
		// displayLevel may be null when nothing is shown to the user, while rawLevel is always
		// set, so logic needing a value must read rawLevel.
		this.displayLevel = displayLevel;
	}

	/**
	 * @return the rawLevel
	 */
	public int getRawLevel() {
		return rawLevel;
	}

	/**
	 * @return the displayLevel
	 */
	public Integer getDisplayLevel() {
		return displayLevel;
	}

}
