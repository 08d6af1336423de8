// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): OR of function mapping conditions.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds when the OR of its operands holds.
 */
public class FunctionMappingConditionOr extends FunctionMappingCondition {

    private final List<FunctionMappingCondition> operands;

    /**
     * Creates the condition over the given operands.
     */
    public FunctionMappingConditionOr(boolean readOnly, List<FunctionMappingCondition> operands) {
        super(FunctionMappingConditionType.OR, readOnly);
        this.operands = new ArrayList<>(operands);
    }

    /**
     * Returns the operands.
     */
    public List<FunctionMappingCondition> getOperands() {
        return operands;
    }
}
