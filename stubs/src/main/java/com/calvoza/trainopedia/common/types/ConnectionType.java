// Stand-in for the maker's catalogue library (common types): how a decoder connection is made: socket pin, solder pad or wire.
package com.calvoza.trainopedia.common.types;

public enum ConnectionType {
    PIN,
    PAD,
    WIRE
}
