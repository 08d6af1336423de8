/*
 * Subclass of FunctionMappingConditionDTO for the DIRECTION_CHECK condition, adding only the
 * direction to test.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionMappingConditionDirectionCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;

/**
 * Condition that tests the direction of travel; direction stays null after the no-argument
 * constructor until set.
 */
public class FunctionMappingConditionDirectionCheckDTO extends FunctionMappingConditionDTO {
    private Direction direction;

    public FunctionMappingConditionDirectionCheckDTO() {
        // Passes DIRECTION_CHECK to the parent so an instance built empty already carries its
        // condition type.
        super(FunctionMappingConditionType.DIRECTION_CHECK);
    }

    public FunctionMappingConditionDirectionCheckDTO(FunctionMappingConditionDirectionCheck source) {
        // The parent constructor receives the source first; only the direction is read here.
        super(source);
        this.direction = source.getDirection();
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
