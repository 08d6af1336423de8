// Stand-in for the maker's catalogue library (common types): positions a device occupies, stored as an int bit mask (bit = ordinal).
package com.calvoza.trainopedia.common.types;

import java.util.EnumSet;

public enum PhysicalDevicePosition {

    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER;

    /**
     * Builds the bit mask of the given positions (bit n set for the constant of ordinal n); null gives 0.
     */
    public static int buildMask(EnumSet<PhysicalDevicePosition> positions) {
        int mask = 0;
        if (positions != null) {
            for (PhysicalDevicePosition position : positions) {
                mask |= 1 << position.ordinal();
            }
        }
        return mask;
    }

    /**
     * Expands a bit mask built by {@link #buildMask(EnumSet)} back into the set of positions.
     */
    public static EnumSet<PhysicalDevicePosition> fromMask(int mask) {
        EnumSet<PhysicalDevicePosition> positions = EnumSet.noneOf(PhysicalDevicePosition.class);
        for (PhysicalDevicePosition position : values()) {
            if ((mask & (1 << position.ordinal())) != 0) {
                positions.add(position);
            }
        }
        return positions;
    }
}
