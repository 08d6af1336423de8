// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): kinds of decoder feedback.
package com.calvoza.dcc.configuration;

/**
 * Kind of feedback a decoder can send back.
 */
public enum BidirectionalCommunicationType {
    RAILCOM;
}
