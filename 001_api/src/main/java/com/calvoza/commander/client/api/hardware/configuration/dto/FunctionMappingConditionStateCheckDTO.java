/*
 * STATE_CHECK condition DTO that adds a LogicalStateIdentifier to the shared dirty, read-only and
 * type fields.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionStateCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;
import com.calvoza.dcc.configuration.LogicalStateIdentifier;

public class FunctionMappingConditionStateCheckDTO extends FunctionMappingConditionDTO {
    private LogicalStateIdentifier logicalStateIdentifier;

    /**
     * Sets type STATE_CHECK, which is how deserialized instances get their type, since Jackson
     * does not pass the "type" property on; logicalStateIdentifier stays null until set.
     */
    public FunctionMappingConditionStateCheckDTO() {
        super(FunctionMappingConditionType.STATE_CHECK);
    }

    /**
     * Copies the shared fields first, then the state identifier.
     */
    public FunctionMappingConditionStateCheckDTO(FunctionMappingConditionStateCheck source) {
        super(source);
        this.logicalStateIdentifier = source.getLogicalStateIdentifier();
    }

    public LogicalStateIdentifier getLogicalStateIdentifier() {
        return logicalStateIdentifier;
    }

    public void setLogicalStateIdentifier(LogicalStateIdentifier logicalStateIdentifier) {
        this.logicalStateIdentifier = logicalStateIdentifier;
    }
}
