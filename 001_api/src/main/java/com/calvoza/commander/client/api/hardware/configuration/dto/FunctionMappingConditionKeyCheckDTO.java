/*
 * KEY_CHECK condition DTO that adds a FunctionKey to the shared condition fields, copied from a
 * FunctionMappingConditionKeyCheck or set through setKey.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.configuration.FunctionMappingConditionKeyCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

public class FunctionMappingConditionKeyCheckDTO extends FunctionMappingConditionDTO {
    private FunctionKey key;

    /**
     * Fixes the type to KEY_CHECK; key stays null until set.
     */
    public FunctionMappingConditionKeyCheckDTO() {
        super(FunctionMappingConditionType.KEY_CHECK);
    }

    public FunctionMappingConditionKeyCheckDTO(FunctionMappingConditionKeyCheck source) {
        super(source);
        this.key = source.getKey();
    }

    public FunctionKey getKey() {
        return key;
    }

    public void setKey(FunctionKey key) {
        this.key = key;
    }
}
