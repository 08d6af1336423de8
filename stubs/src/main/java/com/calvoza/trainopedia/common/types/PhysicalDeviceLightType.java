// Stand-in for the maker's catalogue library (common types): kind of light device on a motherboard connection.
package com.calvoza.trainopedia.common.types;

public enum PhysicalDeviceLightType {
    HEADLIGHT,
    TAIL_LIGHT,
    CAB_LIGHT,
    INTERIOR_LIGHT
}
