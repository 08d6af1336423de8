// Stand-in for the maker's catalogue library (common types): part of the vehicle a device sits in.
package com.calvoza.trainopedia.common.types;

public enum PhysicalDeviceLocation {
    FRONT,
    REAR,
    BODY
}
