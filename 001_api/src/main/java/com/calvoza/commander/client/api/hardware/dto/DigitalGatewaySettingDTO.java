/*
 * Mirrors a stored DigitalGatewaySetting: the copy constructor reads its UUID, option type, option
 * content and text value, and the setters fill the same four values in the other direction. The
 * value stays a String; nothing in this class parses it against the option's content.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewaySetting;
import com.calvoza.dcc.core.OptionContent;
import com.calvoza.dcc.core.OptionType;

import java.util.UUID;

/**
 * Copy of one stored gateway setting: the option it sets and its value as text.
 */
public class DigitalGatewaySettingDTO {

	/**
	 * UUID of the stored setting, copied unchanged.
	 */
	private UUID uuid;
	private OptionType optionType;
	private OptionContent optionContent;
	/**
	 * Kept as text whatever optionContent says.
	 */
	private String optionValue;

	public DigitalGatewaySettingDTO() {
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public DigitalGatewaySettingDTO(DigitalGatewaySetting source) {
		this.uuid = source.getUuid();
		this.optionType = source.getOptionType();
		this.optionContent = source.getOptionContent();
		this.optionValue = source.getOptionValue();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public OptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(OptionType optionType) {
		this.optionType = optionType;
	}

	public OptionContent getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(OptionContent optionContent) {
		this.optionContent = optionContent;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}
}
