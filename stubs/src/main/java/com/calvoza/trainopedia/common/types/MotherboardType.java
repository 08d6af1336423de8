// Stand-in for the maker's catalogue library (common types): origin of a motherboard; names fit the 30-character MOTHERBOARD_TYPE column.
package com.calvoza.trainopedia.common.types;

public enum MotherboardType {
    ORIGINAL,
    AFTERMARKET,
    CUSTOM
}
