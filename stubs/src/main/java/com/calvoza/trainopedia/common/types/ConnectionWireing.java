// Stand-in for the maker's catalogue library (common types): how a motherboard connection is wired (spelling as the callers use it).
package com.calvoza.trainopedia.common.types;

public enum ConnectionWireing {
    DIRECT,
    COMMON_PLUS,
    GROUND
}
