/*
 * Extends the common device channel entity with the settings of an LED output: channel type, on
 * and sub levels, and minimum and maximum on and off delays. The copying constructor lets
 * PersistentDigitalDeviceChannel take the device link and shared fields from the source, then
 * copies the LED-specific values; afterwards each value has a plain public setter.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerChannel;
import com.calvoza.dcc.core.LedControllerChannelType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * Only a lookup by :uuid is declared for this type; it matches channels of this subclass only.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_LED_CONTROLLER_CHANNEL")
@NamedQuery(name = PersistentDigitalLedControllerChannel.QN.RETRIEVE_BY_UUID,
		query = "SELECT "
				+ "item "
			+ "FROM PersistentDigitalLedControllerChannel item "
			+ "WHERE item.uuid=:uuid")
public class PersistentDigitalLedControllerChannel 
		extends PersistentDigitalDeviceChannel {
	private static final long serialVersionUID = -2069839803390640000L;

	
	public static class QN {
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalLedControllerChannel.retrieveByUuid";
	}

	
	/**
	 * Stored as the enum constant's name, up to 40 characters.
	 */
	@Column(name = "LED_CHANNEL_TYPE",
			nullable = false,
			length = 40)
	@Enumerated(EnumType.STRING)
	private LedControllerChannelType ledChannelType;
	
	/**
	 * Levels and delays are stored exactly as given; no setter checks ranges or that a minimum
	 * stays at or below its maximum, so callers must keep those rules themselves.
	 */
	@Column(name = "ON_LEVEL",
			nullable = false)
	private int onLevel;
	
	@Column(name = "SUB_LEVEL",
			nullable = false)
	private int subLevel;
	
	@Column(name = "ON_DELAY_MIN",
			nullable = false)
	private int onDelayMin;
	
	@Column(name = "ON_DELAY_MAX",
			nullable = false)
	private int onDelayMax;
	
	@Column(name = "OFF_DELAY_MIN",
			nullable = false)
	private int offDelayMin;
	
	@Column(name = "OFF_DELAY_MAX",
			nullable = false)
	private int offDelayMax;

	
	protected PersistentDigitalLedControllerChannel() {
		// JPA constructor.
	}
	

	/**
	 * super runs first so the base channel fields are in place before the LED values; source must
	 * not be null, since its getters are called directly.
	 */
	public PersistentDigitalLedControllerChannel(PersistentDigitalDevice device,
			DigitalLedControllerChannel source) {
		super(device, source);

		this.ledChannelType = source.getLedChannelType();
		this.onLevel = source.getOnLevel();
		this.subLevel = source.getSubLevel();
		this.onDelayMin = source.getOnDelayMin();
		this.onDelayMax = source.getOnDelayMax();
		this.offDelayMin = source.getOffDelayMin();
		this.offDelayMax = source.getOffDelayMax();
	}


	public LedControllerChannelType getLedChannelType() {
		return ledChannelType;
	}


	public void setLedChannelType(LedControllerChannelType ledChannelType) {
		this.ledChannelType = ledChannelType;
	}


	public int getOnLevel() {
		return onLevel;
	}


	public void setOnLevel(int onLevel) {
		this.onLevel = onLevel;
	}


	public int getSubLevel() {
		return subLevel;
	}


	public void setSubLevel(int subLevel) {
		this.subLevel = subLevel;
	}


	public int getOnDelayMin() {
		return onDelayMin;
	}


	public void setOnDelayMin(int onDelayMin) {
		this.onDelayMin = onDelayMin;
	}


	public int getOnDelayMax() {
		return onDelayMax;
	}


	public void setOnDelayMax(int onDelayMax) {
		this.onDelayMax = onDelayMax;
	}


	public int getOffDelayMin() {
		return offDelayMin;
	}


	public void setOffDelayMin(int offDelayMin) {
		this.offDelayMin = offDelayMin;
	}


	public int getOffDelayMax() {
		return offDelayMax;
	}


	public void setOffDelayMax(int offDelayMax) {
		this.offDelayMax = offDelayMax;
	}

}
