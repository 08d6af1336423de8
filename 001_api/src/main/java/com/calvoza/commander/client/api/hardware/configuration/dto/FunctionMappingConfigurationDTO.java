/*
 * Function-mapping decoder configuration DTO: DecoderConfigurationDTO handles the decoder-level
 * fields, and this class adds the set of available signals and the list of mapping DTOs.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.FunctionMapping;
import com.calvoza.dcc.configuration.FunctionMappingConfiguration;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class FunctionMappingConfigurationDTO extends DecoderConfigurationDTO {
    private EnumSet<SignalIdentifier> availableSignals;
    /**
     * Starts empty, so the no-arg constructor yields an empty mapping list rather than null, while
     * availableSignals stays null.
     */
    private List<FunctionMappingDTO> functionMappings = new ArrayList<>();

    public FunctionMappingConfigurationDTO() {
        // Passes FUNCTION_MAPPING as the configuration type to the base class.
        super(DecoderConfigurationType.FUNCTION_MAPPING);
    }

    /**
     * Hands source and settings to the base constructor, keeps the available-signal set returned
     * by the source, and wraps each FunctionMapping in a FunctionMappingDTO in the source's order.
     */
    public FunctionMappingConfigurationDTO(FunctionMappingConfiguration source,
                                           DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        this.availableSignals = source.getAvailableSignals();
        for (FunctionMapping mapping : source.getFunctionMappings()) {
            this.functionMappings.add(new FunctionMappingDTO(mapping));
        }

    }

    public EnumSet<SignalIdentifier> getAvailableSignals() {
        return availableSignals;
    }

    public void setAvailableSignals(EnumSet<SignalIdentifier> availableSignals) {
        this.availableSignals = availableSignals;
    }

    public List<FunctionMappingDTO> getFunctionMappings() {
        return functionMappings;
    }

    public void setFunctionMappings(List<FunctionMappingDTO> functionMappings) {
        this.functionMappings = functionMappings;
    }
}
