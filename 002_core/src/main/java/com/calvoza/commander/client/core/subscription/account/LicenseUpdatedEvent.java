package com.calvoza.commander.client.core.subscription.account;

import org.springframework.context.ApplicationEvent;

/**
 * Application event notifying a license update
 */
public class LicenseUpdatedEvent extends ApplicationEvent {

	/** Serial UID */
	private static final long serialVersionUID = -1649028022123090216L;

	/** Current license */
	private License license;

	/**
	 * Ctor
	 * 
	 * @param source
	 */
	public LicenseUpdatedEvent(Object source) {
		// With this constructor the license stays null, so getLicense() returns null for such
		// events.
		super(source);
	}

	/**
	 * Ctor with a license
	 * 
	 * @param source
	 * @param license
	 */
	public LicenseUpdatedEvent(Object source, License license) {
		super(source);
		this.license = license;
	}

	/**
	 * Getter for field 'license'
	 * 
	 * @return the license
	 */
	public License getLicense() {
		return license;
	}

}
