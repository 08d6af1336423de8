/*
 * Copies a PrimaryCommunicationConfiguration into a bean. The address is wrapped in an AddressDTO,
 * and four flags record whether bidirectional communication and alternate power are each supported
 * and enabled. The superclass takes the shared decoder data first. Each supported flag and its
 * enabled flag are copied independently, with no check between them.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.api.hardware.dto.AddressDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.PrimaryCommunicationConfiguration;

public class PrimaryCommunicationConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Null when the source configuration has no address, so readers must allow for that.
     */
    private AddressDTO address;
    private boolean bidirectionalSupported;
    private boolean bidirectionalEnabled;
    private boolean alternatePowerSupported;
    private boolean alternatePowerEnabled;

    /**
     * All four flags start false and the address starts null; only the type is fixed.
     */
    public PrimaryCommunicationConfigurationDTO() {
        super(DecoderConfigurationType.PRIMARY_COMMUNICATION);
    }

    public PrimaryCommunicationConfigurationDTO(PrimaryCommunicationConfiguration decoderConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(decoderConfiguration, decoderSettings);
        // Checks for null before wrapping, so a configuration without an address produces a null
        // field instead of an AddressDTO built from null.
        this.address = decoderConfiguration.getAddress() != null ? new AddressDTO(decoderConfiguration.getAddress()) : null;
        this.bidirectionalSupported = decoderConfiguration.isBidirectionalSupported();
        this.bidirectionalEnabled = decoderConfiguration.isBidirectionalEnabled();
        this.alternatePowerSupported = decoderConfiguration.isAlternatePowerSupported();
        this.alternatePowerEnabled = decoderConfiguration.isAlternatePowerEnabled();
    }

    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public boolean isBidirectionalSupported() {
        return bidirectionalSupported;
    }

    public void setBidirectionalSupported(boolean bidirectionalSupported) {
        this.bidirectionalSupported = bidirectionalSupported;
    }

    public boolean isBidirectionalEnabled() {
        return bidirectionalEnabled;
    }

    public void setBidirectionalEnabled(boolean bidirectionalEnabled) {
        this.bidirectionalEnabled = bidirectionalEnabled;
    }

    public boolean isAlternatePowerSupported() {
        return alternatePowerSupported;
    }

    public void setAlternatePowerSupported(boolean alternatePowerSupported) {
        this.alternatePowerSupported = alternatePowerSupported;
    }

    public boolean isAlternatePowerEnabled() {
        return alternatePowerEnabled;
    }

    public void setAlternatePowerEnabled(boolean alternatePowerEnabled) {
        this.alternatePowerEnabled = alternatePowerEnabled;
    }
}
