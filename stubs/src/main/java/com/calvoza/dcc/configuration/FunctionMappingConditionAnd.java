// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): AND of function mapping conditions.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds when the AND of its operands holds.
 */
public class FunctionMappingConditionAnd extends FunctionMappingCondition {

    private final List<FunctionMappingCondition> operands;

    /**
     * Creates the condition over the given operands.
     */
    public FunctionMappingConditionAnd(boolean readOnly, List<FunctionMappingCondition> operands) {
        super(FunctionMappingConditionType.AND, readOnly);
        this.operands = new ArrayList<>(operands);
    }

    /**
     * Returns the operands.
     */
    public List<FunctionMappingCondition> getOperands() {
        return operands;
    }
}
