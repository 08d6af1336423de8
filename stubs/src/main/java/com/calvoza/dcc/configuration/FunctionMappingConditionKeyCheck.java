// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): condition that a function key is on.
package com.calvoza.dcc.configuration;

/**
 * Holds when a function key is on.
 */
public class FunctionMappingConditionKeyCheck extends FunctionMappingCondition {

    private final FunctionKey key;

    /**
     * Creates the condition on the given value.
     */
    public FunctionMappingConditionKeyCheck(boolean readOnly, FunctionKey key) {
        super(FunctionMappingConditionType.KEY_CHECK, readOnly);
        this.key = key;
    }

    /**
     * Returns the value tested.
     */
    public FunctionKey getKey() {
        return key;
    }
}
