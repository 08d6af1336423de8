// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): condition that a logical state is active.
package com.calvoza.dcc.configuration;

/**
 * Holds when a logical state is active.
 */
public class FunctionMappingConditionStateCheck extends FunctionMappingCondition {

    private final LogicalStateIdentifier logicalStateIdentifier;

    /**
     * Creates the condition on the given value.
     */
    public FunctionMappingConditionStateCheck(boolean readOnly, LogicalStateIdentifier logicalStateIdentifier) {
        super(FunctionMappingConditionType.STATE_CHECK, readOnly);
        this.logicalStateIdentifier = logicalStateIdentifier;
    }

    /**
     * Returns the value tested.
     */
    public LogicalStateIdentifier getLogicalStateIdentifier() {
        return logicalStateIdentifier;
    }
}
