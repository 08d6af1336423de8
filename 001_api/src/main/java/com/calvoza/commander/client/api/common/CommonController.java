/*
 * Serves GET /common/countries by reading the country list from TrainopediaService inside a
 * REQUIRED transaction and returning it as a fresh list of CountryDTO items.
 */
package com.calvoza.commander.client.api.common;

import com.calvoza.commander.client.core.subscription.trainopedia.TrainopediaService;
import com.calvoza.trainopedia.common.dto.countries.CountryDTO;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/common")
@Transactional(propagation = Propagation.REQUIRED)
public class CommonController {

    @Resource
    TrainopediaService trainopediaService;

    @GetMapping("/countries")
    public Collection<CountryDTO> listCountries() {
        // Each element is copied into a new ArrayList, so the response is a plain list separate
        // from whatever iterable the service hands back; an empty source yields an empty list.
        ArrayList<CountryDTO> results = new ArrayList<>();
        for (CountryDTO item : trainopediaService.retrieveCountries()) {
            results.add(item);
        }
        return results;
    }
}
