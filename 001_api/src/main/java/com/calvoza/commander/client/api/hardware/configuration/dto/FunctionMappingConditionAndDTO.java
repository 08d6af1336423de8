/*
 * AND condition DTO: the no-arg constructor fixes the type to AND, and the source constructor
 * converts each of the source's operands through the shared operand-list base.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionAnd;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

public class FunctionMappingConditionAndDTO extends FunctionMappingConditionOperandListDTO {
    public FunctionMappingConditionAndDTO() {
        super(FunctionMappingConditionType.AND);
    }

    public FunctionMappingConditionAndDTO(FunctionMappingConditionAnd source) {
        super(source, source.getOperands());
    }
}
