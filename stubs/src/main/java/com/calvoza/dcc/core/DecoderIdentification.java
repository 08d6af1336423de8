// Stand-in for the maker's DCC library (com.calvoza.dcc.core): what a decoder was identified as.
package com.calvoza.dcc.core;

import java.util.List;
import java.util.Map;

import com.calvoza.trainopedia.common.types.NmraManufacturer;

/**
 * What a decoder was identified as, and the other types it could be.
 */
public interface DecoderIdentification {

    /**
     * Returns the identified decoder type.
     */
    DecoderType getDecoderType();

    /**
     * Returns, per manufacturer, the other decoder types the decoder could be.
     */
    Map<NmraManufacturer, List<DecoderType>> getAlternatives();
}
