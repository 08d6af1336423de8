// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): condition that the vehicle runs in a direction.
package com.calvoza.dcc.configuration;

/**
 * Holds when the vehicle runs in a direction.
 */
public class FunctionMappingConditionDirectionCheck extends FunctionMappingCondition {

    private final Direction direction;

    /**
     * Creates the condition on the given value.
     */
    public FunctionMappingConditionDirectionCheck(boolean readOnly, Direction direction) {
        super(FunctionMappingConditionType.DIRECTION_CHECK, readOnly);
        this.direction = direction;
    }

    /**
     * Returns the value tested.
     */
    public Direction getDirection() {
        return direction;
    }
}
