/*
 * XOR condition DTO: the no-arg constructor sets type XOR, and the source constructor converts the
 * source's operands, in order, through the shared operand-list base.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionType;
import com.calvoza.dcc.configuration.FunctionMappingConditionXor;

public class FunctionMappingConditionXorDTO extends FunctionMappingConditionOperandListDTO {
    public FunctionMappingConditionXorDTO() {
        super(FunctionMappingConditionType.XOR);
    }

    public FunctionMappingConditionXorDTO(FunctionMappingConditionXor source) {
        super(source, source.getOperands());
    }
}
