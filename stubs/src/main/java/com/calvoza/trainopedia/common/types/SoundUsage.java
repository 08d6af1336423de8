// Stand-in for the maker's catalogue library (common types): what a sound of a sound project is used for.
package com.calvoza.trainopedia.common.types;

public enum SoundUsage {
    ENGINE,
    HORN,
    BELL,
    BRAKE,
    COUPLER,
    ANNOUNCEMENT,
    AMBIENT
}
