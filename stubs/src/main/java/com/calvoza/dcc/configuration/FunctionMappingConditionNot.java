// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): negation of a function mapping condition.
package com.calvoza.dcc.configuration;

/**
 * Holds when its operand does not.
 */
public class FunctionMappingConditionNot extends FunctionMappingCondition {

    private final FunctionMappingCondition operand;

    /**
     * Creates the negation of the given condition.
     */
    public FunctionMappingConditionNot(boolean readOnly, FunctionMappingCondition operand) {
        super(FunctionMappingConditionType.NOT, readOnly);
        this.operand = operand;
    }

    /**
     * Returns the negated condition.
     */
    public FunctionMappingCondition getOperand() {
        return operand;
    }
}
