package com.calvoza.commander.client.core.subscription.account;

/**
 * Merged entitlements for one major version. The constructor is protected, so instances are
 * created within the package or by subclasses. versionMajor has no setter.
 */
public class License {

	/**
	 * Current major version for license checking
	 */
	private static final int VERSION_MAJOR = 1;

	/** State */
	private LicenseState state = LicenseState.EXPIRED;
	/** Designation of the licensee */
	private String designation = "muCommander";
	/** Major version covered by the license */
	private int versionMajor = VERSION_MAJOR;
	/** True if license allows using the core services */
	private boolean withCore = true;
	/** True if license allows using automation */
	private boolean withAutomation = false;
	/** True if license allows using ambiant */
	private boolean withAmbiant = false;
	/** True if license allows using XpressNet */
	private boolean withXpressNet = false;
	/** True if license allows using LocoNet */
	private boolean withLocoNet = false;

	/**
	 * Ctor
	 */
	protected License() {
	}

	/**
	 * Getter for field 'state'
	 * 
	 * @return the state
	 */
	public LicenseState getState() {
		return state;
	}

	/**
	 * Setter for field 'state'
	 * 
	 * @param state the state to set
	 */
	public void setState(LicenseState state) {
		this.state = state;
	}

	/**
	 * Getter for field 'designation'
	 * 
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}

	/**
	 * Setter for field 'designation'
	 * 
	 * @param designation the designation to set
	 */
	public void setDesignation(String designation) {
		this.designation = designation;
	}

	/**
	 * Getter for field 'versionMajor'
	 * 
	 * @return the versionMajor
	 */
	public int getVersionMajor() {
		return versionMajor;
	}

	/**
	 * Getter for field 'withCore'
	 * 
	 * @return the withCore
	 */
	public boolean isWithCore() {
		return withCore;
	}

	/**
	 * Setter for field 'withCore'
	 * 
	 * @param withCore the withCore to set
	 */
	public void setWithCore(boolean withCore) {
		this.withCore = withCore;
	}

	/**
	 * Getter for field 'withAutomation'
	 * 
	 * @return the withAutomation
	 */
	public boolean isWithAutomation() {
		return withAutomation;
	}

	/**
	 * Setter for field 'withAutomation'
	 * 
	 * @param withAutomation the withAutomation to set
	 */
	public void setWithAutomation(boolean withAutomation) {
		this.withAutomation = withAutomation;
	}

	/**
	 * Getter for field 'withAmbiant'
	 * 
	 * @return the withAmbiant
	 */
	public boolean isWithAmbiant() {
		return withAmbiant;
	}

	/**
	 * Setter for field 'withAmbiant'
	 * 
	 * @param withAmbiant the withAmbiant to set
	 */
	public void setWithAmbiant(boolean withAmbiant) {
		this.withAmbiant = withAmbiant;
	}

	/**
	 * Getter for field 'withXpressNet'
	 * 
	 * @return the withXpressNet
	 */
	public boolean isWithXpressNet() {
		return withXpressNet;
	}

	/**
	 * Setter for field 'withXpressNet'
	 * 
	 * @param withXpressNet the withXpressNet to set
	 */
	public void setWithXpressNet(boolean withXpressNet) {
		this.withXpressNet = withXpressNet;
	}

	/**
	 * Getter for field 'withLocoNet'
	 * 
	 * @return the withLocoNet
	 */
	public boolean isWithLocoNet() {
		return withLocoNet;
	}

	/**
	 * Setter for field 'withLocoNet'
	 * 
	 * @param withLocoNet the withLocoNet to set
	 */
	public void setWithLocoNet(boolean withLocoNet) {
		this.withLocoNet = withLocoNet;
	}
}
