// Stand-in for the maker's catalogue library (common types): kind of rolling-stock item; names fit the 20-character VEHICLE_TYPE columns.
package com.calvoza.trainopedia.common.types;

public enum VehicleType {

    LOCOMOTIVE(true),
    RAILCAR(true),
    COACH(false),
    WAGON(false);

    private final boolean withMotor;

    VehicleType(boolean withMotor) {
        this.withMotor = withMotor;
    }

    /**
     * Tells whether a vehicle of this type has its own motor (and so a speed scale).
     */
    public boolean isWithMotor() {
        return withMotor;
    }
}
