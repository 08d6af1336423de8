// Stand-in for the maker's DCC library (com.calvoza.dcc.core): role of a decoder address.
package com.calvoza.dcc.core;

/**
 * What an address is used for.
 */
public enum AddressRole {
    PRIMARY,
    CONSIST,
    TRAIN_PART;
}
