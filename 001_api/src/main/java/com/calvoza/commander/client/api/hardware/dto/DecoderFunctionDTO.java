/*
 * Holds one function key of a decoder and whether it is enabled, copied from the subscription
 * model's decoder function. DecoderDTO builds one per supported function and orders them by the
 * enum position of the key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderFunction;
import com.calvoza.dcc.configuration.FunctionKey;

/**
 * Représente une fonction supportée par le décodeur.
 */
public class DecoderFunctionDTO {
    private FunctionKey functionKey;
    private boolean enabled;

    /**
     * Empty constructor for deserializers, which then fill both fields through the setters.
     */
    public DecoderFunctionDTO() {}

    public DecoderFunctionDTO(DigitalEquipmentDecoderFunction source) {
        functionKey = source.getFunctionKey();
        enabled = source.isEnabled();
    }

    public FunctionKey getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(FunctionKey functionKey) {
        this.functionKey = functionKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
