/*
 * Wraps a collection of countries as an event keyed COMMON_COUNTRY_LOAD, with its own list of
 * CountryDTO items as the data payload.
 */
package com.calvoza.commander.client.api.common.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.trainopedia.common.dto.countries.CountryDTO;

import java.util.ArrayList;
import java.util.Collection;

public class CountryLoadEventDTO extends AbstractEventDTO {

    private Collection<CountryDTO> data = new ArrayList<CountryDTO>();

    public CountryLoadEventDTO(final Collection<CountryDTO> countries) {
        super(EventKey.COMMON_COUNTRY_LOAD);

        // Copies element by element, so later changes to the caller's collection don't alter the
        // payload; a null collection throws NullPointerException.
        for (CountryDTO item : countries) {
            data.add(item);
        }
    }

    public Collection<CountryDTO> getData() {
        return data;
    }
}
