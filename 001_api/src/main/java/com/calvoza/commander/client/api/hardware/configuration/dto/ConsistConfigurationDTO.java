/*
 * Carries a decoder's consist settings to and from the API as the CONSIST subtype of
 * DecoderConfigurationDTO: the consist address plus the function keys the decoder supports and
 * those it has enabled.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.api.hardware.dto.AddressDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.ConsistConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.FunctionKey;

import java.util.EnumSet;

public class ConsistConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Null when the object comes from the no-argument constructor; otherwise an AddressDTO
     * wrapping the source's address.
     */
    private AddressDTO address;

    private EnumSet<FunctionKey> supportedFunctionKeys;
    private EnumSet<FunctionKey> enabledFunctionKeys;

    public ConsistConfigurationDTO() {
        super(DecoderConfigurationType.CONSIST);
    }

    /**
     * The address is converted to its DTO form, while the function key sets are kept as the source
     * returns them; the base constructor first evaluates the state flags against settings.
     */
    public ConsistConfigurationDTO(ConsistConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        address = new AddressDTO(source.getAddress());
        supportedFunctionKeys = source.getSupportedFunctionKeys();
        enabledFunctionKeys = source.getEnabledFunctionKeys();
    }

    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public EnumSet<FunctionKey> getSupportedFunctionKeys() {
        return supportedFunctionKeys;
    }

    public void setSupportedFunctionKeys(EnumSet<FunctionKey> supportedFunctionKeys) {
        this.supportedFunctionKeys = supportedFunctionKeys;
    }

    public EnumSet<FunctionKey> getEnabledFunctionKeys() {
        return enabledFunctionKeys;
    }

    public void setEnabledFunctionKeys(EnumSet<FunctionKey> enabledFunctionKeys) {
        this.enabledFunctionKeys = enabledFunctionKeys;
    }
}
