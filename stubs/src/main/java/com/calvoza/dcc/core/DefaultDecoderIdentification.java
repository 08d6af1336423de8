// Stand-in for the maker's DCC library (com.calvoza.dcc.core): identification of a decoder of a known type.
package com.calvoza.dcc.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.calvoza.trainopedia.common.types.NmraManufacturer;

/**
 * Identification of a decoder whose type is known, with no alternatives.
 */
public class DefaultDecoderIdentification implements DecoderIdentification {

    private final DecoderType decoderType;
    private final Map<NmraManufacturer, List<DecoderType>> alternatives = new HashMap<>();

    /**
     * Creates the identification of a decoder of the given type.
     */
    public DefaultDecoderIdentification(DecoderType type) {
        this.decoderType = type;
    }

    @Override
    public DecoderType getDecoderType() {
        return decoderType;
    }

    @Override
    public Map<NmraManufacturer, List<DecoderType>> getAlternatives() {
        return alternatives;
    }
}
