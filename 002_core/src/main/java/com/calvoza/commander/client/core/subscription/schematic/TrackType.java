package com.calvoza.commander.client.core.subscription.schematic;

/**
 * This enumeration describe the different type of tracks
 *
 */
public enum TrackType {

	/**
	 * A double track
	 */
	DOUBLE(TrackDomain.OPERATION),

	/**
	 * A single track
	 */
	SINGLE(TrackDomain.OPERATION),

	/**
	 * A station
	 */
	STATION(TrackDomain.OPERATION),

	/**
	 * A service track
	 */
	SERVICE(TrackDomain.SERVICE),

	/**
	 * A private track
	 */
	PRIVATE(TrackDomain.PRIVATE);

	private TrackDomain trackDomain;

	/**
	 * DOUBLE, SINGLE and STATION all map to OPERATION, so the domain alone cannot tell them apart.
	 */
	private TrackType(TrackDomain trackDomain) {
		this.trackDomain = trackDomain;
	}

	/**
	 * {@return the associated track domain}
	 */
	public TrackDomain getTrackDomain() {
		return this.trackDomain;
	}

}
