/*
 * Holds one license record: its type, validity state, expiration mode, issuing and expiration
 * dates, activation code, holder name and email, plus one boolean per module or hardware option it
 * covers. A new instance starts as an expired license of type NONE in DURATION mode, with every
 * option flag false and the text fields null. Values change only through the plain setters, which
 * store what they are given with no validation and no checks between fields.
 */
package com.calvoza.commander.client.core.subscription.licensing;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;

import java.time.ZonedDateTime;
import java.util.UUID;

public class License extends AbstractStoredObject {
	private UUID uuid;
	/**
	 * With these defaults a fresh license is not usable; only setState moves it to VALID.
	 */
	private LicenseType type = LicenseType.NONE;
	private LicenseState state = LicenseState.EXPIRED;
	private LicenseExpirationMode expirationMode = LicenseExpirationMode.DURATION;
	/**
	 * Each date comes from its own now() call, so the two defaults can differ slightly;
	 * expirationDate is not derived from issuingDate or expirationMode.
	 */
	private ZonedDateTime issuingDate = ZonedDateTime.now();
	private ZonedDateTime expirationDate = ZonedDateTime.now();
	private String activationCode;
	private String firstName;
	private String lastName;
	private String email;
	/**
	 * Option flags default to false and have no link to type, so a PREMIUM license enables nothing
	 * until the flags are set.
	 */
	private boolean withCore;
	private boolean withTrainopedia;
	private boolean withAutomation;
	private boolean withAmbiant;
	private boolean withCalvozaHardware;
	private boolean withCompatibilityHardware;

	/**
	 * Protected, so instances come only from subclasses or this package.
	 */
	protected License() {
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setType(final LicenseType value) {
		this.type = value;
	}

	public LicenseType getType() {
		return type;
	}
	
	public LicenseState getState() {
		return this.state;
	}
	
	public void setState(final LicenseState state) {
		this.state = state;
	}

	public LicenseExpirationMode getExpirationMode() {
		return expirationMode;
	}

	public void setExpirationMode(final LicenseExpirationMode value) {
		this.expirationMode = value;
	}

	public ZonedDateTime getIssuingDate() {
		return this.issuingDate;
	}

	public void setIssuingDate(final ZonedDateTime value) {
		this.issuingDate = value;
	}

	public ZonedDateTime getExpirationDate() {
		return this.expirationDate;
	}
	
	public void setExpirationDate(final ZonedDateTime value) {
		this.expirationDate = value;
	}

	public String getActivationCode() {
		return this.activationCode;
	}
	
	public void setActivationCode(final String value) {
		this.activationCode = value;
	}
	
	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(final String value) {
		this.firstName = value;
	}	
	
	public String getLastName() {
		return this.lastName;
	}	
	
	public void setLastName(final String value) {
		this.lastName = value;
	}

	public String getEmail() {
		return this.email;
	}
	
	public void setEmail(final String value) {
		this.email = value;
	}
	
	public boolean isWithCore() {
		return this.withCore;
	}

	public void setWithCore(boolean withCore) {
		this.withCore = withCore;
	}

	public boolean isWithTrainopedia() {
		return this.withTrainopedia;
	}
	
	public void setWithTrainopedia(final boolean value) {
		this.withTrainopedia = value;
	}
	
	public boolean isWithAutomation() {
		return this.withAutomation;
	}

	public void setWithAutomation(boolean withAutomation) {
		this.withAutomation = withAutomation;
	}

	public boolean isWithAmbiant() {
		return this.withAmbiant;
	}

	public void setWithAmbiant(boolean withAmbiant) {
		this.withAmbiant = withAmbiant;
	}

	public boolean isWithCalvozaHardware() {
		return this.withCalvozaHardware;
	}
	
	public void setWithCalvozaHardware(final boolean value) {
		this.withCalvozaHardware = value;
	}
	
	/**
	 * Reads withCompatibilityHardware; this accessor pair drops the "With" part that the other
	 * flag accessors keep.
	 */
	public boolean isCompatibilityHardware() {
		return this.withCompatibilityHardware;
	}

	public void setCompatibilityHardware(final boolean value) {
		this.withCompatibilityHardware = value;
	}

}
