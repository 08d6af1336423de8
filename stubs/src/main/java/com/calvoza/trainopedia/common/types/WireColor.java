// Stand-in for the maker's catalogue library (common types): colour of a decoder wire (NMRA colour code).
package com.calvoza.trainopedia.common.types;

public enum WireColor {
    RED,
    BLACK,
    ORANGE,
    GREY,
    WHITE,
    YELLOW,
    BLUE,
    GREEN,
    VIOLET,
    BROWN
}
