/*
 * NOT condition DTO with a single operand, which can be any condition DTO, so conditions nest.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionNot;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

public class FunctionMappingConditionNotDTO extends FunctionMappingConditionDTO {
    private FunctionMappingConditionDTO operand;

    public FunctionMappingConditionNotDTO() {
        super(FunctionMappingConditionType.NOT);
    }

    /**
     * The operand goes through valueOf, which recurses when it is a compound condition; valueOf
     * dereferences its argument, so the source must have a non-null operand.
     */
    public FunctionMappingConditionNotDTO(FunctionMappingConditionNot source) {
        super(source);
        this.operand = FunctionMappingConditionDTO.valueOf(source.getOperand());
    }

    public FunctionMappingConditionDTO getOperand() {
        return operand;
    }

    public void setOperand(FunctionMappingConditionDTO operand) {
        this.operand = operand;
    }
}
