package com.calvoza.commander.client.core.subscription.schematic;

/**
 * Each module represent as specific type and preview a specific resource to 
 * describe the whole or a part of the track. 
 */
public enum RailType {
	
    /* General rails */
    SHORT,
    /**
     * Each RailDefinition subclass passes exactly one of these to its super constructor. For
     * example, RailDefinitionShorter passes SHORTER and RailDefinitionShort passes SHORT.
     */
    SHORTER,
    HALF,
    STRAIGHT,
    CURVE,
    
    /* Provided left turnout */
    LEFT_TURNOUT,
    
    /* Provided right turnout */
    RIGHT_TURNOUT,
    
    /* Provided symetric turnout */
    SYMETRIC_TURNOUT,
    
    /* Provided tree way turnout */
    TREE_WAY_TURNOUT,
    
    /* Provided diamond crossover */
    DIAMOND_CROSSOVER,
    
    /* Provided double off or double slip */
    DOUBLE_SLIP_CROSSOVER,
    
    /* Provided single slip cossover */
    SINGLE_SLIP_CROSSOVER,
    
    /* Special case for a remote connection */
    REMOTE;

}
