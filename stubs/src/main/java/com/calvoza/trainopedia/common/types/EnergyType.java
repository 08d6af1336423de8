// Stand-in for the maker's catalogue library (common types): energy a locomotive runs on; names fit the 20-character ENERGY_TYPE columns.
package com.calvoza.trainopedia.common.types;

public enum EnergyType {
    STEAM,
    DIESEL,
    ELECTRIC
}
