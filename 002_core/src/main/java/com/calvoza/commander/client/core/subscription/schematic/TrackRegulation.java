package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.common.CountryCode;

/**
 * The track section regulation in the schematic
 *
 */
public enum TrackRegulation {

	/**
	 * Double track in France (BAL)
	 */
	FR_DOUBLE_BAL(CountryCode.FR, TrackType.DOUBLE),

	/**
	 * Single track in France (BAPR)
	 */
	FR_SINGLE_BAPR(CountryCode.FR, TrackType.SINGLE),

	/**
	 * Single track in France (BM)
	 */
	FR_SINGLE_BM(CountryCode.FR, TrackType.SINGLE),

	/**
	 * Service/shunting track in France
	 */
	FR_SERVICE(CountryCode.FR, TrackType.SERVICE),

	/**
	 * Private track in France
	 */
	FR_PRIVATE(CountryCode.FR, TrackType.PRIVATE);

	/**
	 * @see #getCountryCode()
	 */
	private CountryCode countryCode;

	/**
	 * @see #getTrackType()
	 */
	private TrackType trackType;

	/**
	 * Each regulation fixes a country and a track type, and the type gives the domain.
	 * FR_SINGLE_BAPR and FR_SINGLE_BM both map to SINGLE, so the track type cannot identify the
	 * regulation.
	 */
	private TrackRegulation(CountryCode countryCode, TrackType trackType) {
		this.countryCode = countryCode;
		this.trackType = trackType;
	}

	/**
	 * {@return the country code}
	 */
	public CountryCode getCountryCode() {
		return this.countryCode;
	}

	/**
	 * {@return the track type}
	 */
	public TrackType getTrackType() {
		return this.trackType;
	}

}
