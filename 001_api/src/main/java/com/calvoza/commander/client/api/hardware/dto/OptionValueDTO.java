/*
 * Flattens an OptionValue into its descriptor's type and content plus its text value, with setters
 * to build the same three values by hand.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.OptionContent;
import com.calvoza.dcc.core.OptionType;
import com.calvoza.dcc.core.OptionValue;

/**
 * Copy of one port adapter option: the option type and content from its descriptor, and its value
 * as text.
 */
public class OptionValueDTO {

	private OptionType optionType;
	private OptionContent optionContent;
	private String optionValue;

	public OptionValueDTO() {
	}

	/**
	 * A missing descriptor leaves type and content null.
	 */
	public OptionValueDTO(OptionValue source) {
		// getDescriptor is called up to three times; this check guards the two reads below.
		if (source.getDescriptor() != null) {
			this.optionType = source.getDescriptor().getType();
			this.optionContent = source.getDescriptor().getContent();
		}
		// Read outside the check, so the text value is present even when type and content stay
		// null.
		this.optionValue = source.getTextValue();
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
