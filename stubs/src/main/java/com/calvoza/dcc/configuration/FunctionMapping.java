// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): one function mapping.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * One function mapping: a condition and the actions run when it holds.
 */
public class FunctionMapping {

    private final FunctionMappingCondition condition;
    private final List<FunctionMappingAction> actions;

    /**
     * Creates the mapping.
     */
    public FunctionMapping(FunctionMappingCondition condition, List<FunctionMappingAction> actions) {
        this.condition = condition;
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Returns the condition, or null when the mapping always holds.
     */
    public FunctionMappingCondition getCondition() {
        return condition;
    }

    /**
     * Returns the actions.
     */
    public List<FunctionMappingAction> getActions() {
        return actions;
    }
}
