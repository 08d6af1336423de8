/*
 * OR condition DTO: the no-arg constructor sets type OR, and the source constructor hands the
 * source's operands to the operand-list base for conversion.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionOr;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

public class FunctionMappingConditionOrDTO extends FunctionMappingConditionOperandListDTO {
    public FunctionMappingConditionOrDTO() {
        super(FunctionMappingConditionType.OR);
    }

    public FunctionMappingConditionOrDTO(FunctionMappingConditionOr source) {
        super(source, source.getOperands());
    }
}
