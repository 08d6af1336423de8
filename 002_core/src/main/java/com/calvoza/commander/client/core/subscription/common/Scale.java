package com.calvoza.commander.client.core.subscription.common;

/**
 * List the standardized scales used in model railways.
 */
public enum Scale {

	/**
	 * Arguments are ratio, nominal voltage and nominal current; for example HO divides real sizes
	 * by 87, so a 20 m vehicle measures about 0.23 m.
	 */
	SCALE_Z(220, 12, 3),
	SCALE_N(160, 12, 3),
	SCALE_TT(120, 15, 3),
	SCALE_HO(87, 15, 3),
	SCALE_OO(76, 15, 3),
	SCALE_O(43, 18, 5),
	SCALE_I(32, 18, 5),
	
	;

	/** The figure that is to be divided with the actual size to get the scale size */
	private int ratio;

	/** The nominal voltage around which the motor is normally powered */
	private int nominalVoltage;

	/** The nominal current that is driven by the motor */
	private int nominalCurrent;
	
	/**
	 * Constructor.
	 * @param ratio
	 * @param nominalVoltage
	 * @param nominalCurrent
	 */
	private Scale(final int ratio, final int nominalVoltage, final int nominalCurrent) {
		this.ratio = ratio;
		this.nominalVoltage = nominalVoltage;
		this.nominalCurrent = nominalCurrent;
	}

	/**
	 * @return the ratio
	 */
	public int getRatio() {
		return ratio;
	}

	/**
	 * @return the nomivalVoltage
	 */
	public int getNomivalVoltage() {
		return nominalVoltage;
	}

	/**
	 * @return the nomivalCurrent
	 */
	public int getNomivalCurrent() {
		return nominalCurrent;
	}

}
