/*
 * Shared base for the AND, OR and XOR condition DTOs, holding their ordered list of operand DTOs.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingCondition;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

import java.util.ArrayList;
import java.util.List;

public abstract class FunctionMappingConditionOperandListDTO extends FunctionMappingConditionDTO {
    /**
     * Starts empty so a no-arg-built DTO already has a list; setOperands replaces the list object
     * itself.
     */
    private List<FunctionMappingConditionDTO> operands = new ArrayList<>();

    public FunctionMappingConditionOperandListDTO(FunctionMappingConditionType type) {
        super(type);
    }

    /**
     * Each subclass passes its source's operands here; each is converted through valueOf in order,
     * so a type valueOf does not handle adds a null entry.
     */
    public FunctionMappingConditionOperandListDTO(FunctionMappingCondition source, List<FunctionMappingCondition> operands) {
        super(source);
        for (FunctionMappingCondition operand : operands) {
            this.operands.add(FunctionMappingConditionDTO.valueOf(operand));
        }
    }

    public List<FunctionMappingConditionDTO> getOperands() {
        return operands;
    }

    public void setOperands(List<FunctionMappingConditionDTO> operands) {
        this.operands = operands;
    }
}
