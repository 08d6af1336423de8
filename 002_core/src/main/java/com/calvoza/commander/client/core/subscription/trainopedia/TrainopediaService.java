/*
 * Fetches catalogue data (countries, vehicle models, motherboards, sound projects and paints) with
 * HTTP GET through the injected RestTemplate. Each retrieve method appends its own path or query
 * to baseUrl, gets a fresh header map from buildHeaders so every request carries the security
 * token header, and reads the body into a DTO. Failures are logged and swallowed: the country
 * lookup then yields an empty collection and the single-item lookups yield null, so callers check
 * the result instead of catching exceptions.
 */
package com.calvoza.commander.client.core.subscription.trainopedia;

import com.calvoza.trainopedia.common.dto.countries.CountryDTO;
import com.calvoza.trainopedia.common.dto.models.ModelDTO;
import com.calvoza.trainopedia.common.dto.models.MotherboardDTO;
import com.calvoza.trainopedia.common.dto.models.SoundProjectDTO;
import com.calvoza.trainopedia.common.dto.prototypes.PaintDTO;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.annotation.Resource;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class TrainopediaService {
    /**
     * Name of the header under which buildHeaders sends HASH_SEC on every request.
     */
    private static final String SECURITY_TOKEN = "SecurityToken";
    private static final String HASH_SEC = "<SECURITY_TOKEN_VALUE>";
    private static final String BASE_URL = "https://api.vehicle-catalog.example";

    private static Logger LOGGER = LoggerFactory.getLogger(TrainopediaService.class);

    /**
     * Resolved from the property api.catalogue.url, falling back to BASE_URL when the property is
     * absent. Every path is appended directly, so a trailing slash here would produce a double
     * slash in the URLs.
     */
    @Value("${api.catalogue.url:" + BASE_URL + "}")
    private String baseUrl;

    @Resource
    private RestTemplate restTemplate;

    public void initialize() {
    }

    public Collection<CountryDTO> retrieveCountries() {
        // Collects into a new list so that a failure returns an empty collection rather than null.
        Collection<CountryDTO> result = new ArrayList<>();
        String url = baseUrl + "/countries";
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<CountryDTO[]> response = this.restTemplate.exchange(request, CountryDTO[].class);

            // A missing body makes Arrays.asList throw, and the catch below turns that into an
            // empty result.
            result.addAll(Arrays.asList(response.getBody()));
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve COUNTRIES", ex);
        }

        return result;
    }

    public ModelDTO retrieveModel(UUID uuid) {
        ModelDTO result = null;
        // A null uuid is concatenated as the text null, so the request goes to
        // .../vehicles/models/null instead of failing here.
        String url = baseUrl + "/vehicles/models/" + uuid;
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<ModelDTO> response = this.restTemplate.exchange(request, ModelDTO.class);

            // Stays null when the response has no body, as it does on any exception.
            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve MODEL [{}]", uuid, ex);
        }

        return result;
    }

    public MotherboardDTO retrieveMotherboard(UUID uuid) {
        MotherboardDTO result = null;
        String url = baseUrl + "/vehicles/models/motherboards/" + uuid;
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<MotherboardDTO> response = this.restTemplate.exchange(request, MotherboardDTO.class);

            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve MOTHERBOARD [{}]", uuid, ex);
        }

        return result;
    }

    public SoundProjectDTO retrieveSoundProject(UUID uuid) {
        SoundProjectDTO result = null;
        String url = baseUrl + "/vehicles/models/soundprojects/" + uuid;
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<SoundProjectDTO> response = this.restTemplate.exchange(request, SoundProjectDTO.class);

            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve SOUND PROJECT [{}]", uuid, ex);
        }

        return result;
    }

    public PaintDTO retrieveVehicleTypePaint(VehicleType type) {
        PaintDTO result = null;
        // Built before the try, so a null type throws NullPointerException to the caller instead
        // of being logged; otherwise the enum constant's name becomes the vehicleType query value.
        String url = baseUrl + "/vehicles/paints/generic/byVehicle?vehicleType=" + type.name();
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<PaintDTO> response = this.restTemplate.exchange(request, PaintDTO.class);

            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve PAINT [{}]", type.name(), ex);
        }

        return result;
    }

    public PaintDTO retrieveEnergyTypePaint(EnergyType type) {
        PaintDTO result = null;
        // Built outside the try, as in the vehicle paint lookup: a null type fails before any
        // request, and the constant name becomes the energyType query value.
        String url = baseUrl + "/vehicles/paints/generic/byEnergy?energyType=" + type.name();
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<PaintDTO> response = this.restTemplate.exchange(request, PaintDTO.class);

            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve PAINT [{}]", type.name(), ex);
        }

        return result;
    }

    public PaintDTO retrievePaint(UUID uuid) {
        PaintDTO result = null;
        // Unlike the other UUID lookups, uuid.toString() here throws for a null uuid before the
        // try, so that case reaches the caller as an exception.
        String url = baseUrl + "/vehicles/paints/" + uuid.toString();
        try {
            RequestEntity<Void> request = new RequestEntity<>(this.buildHeaders(), HttpMethod.GET, URI.create(url));

            ResponseEntity<PaintDTO> response = this.restTemplate.exchange(request, PaintDTO.class);

            result = response.getBody();
        }
        catch (Exception ex) {
            LOGGER.error("Failed to retrieve PAINT [{}]", uuid, ex);
        }

        return result;
    }

    /**
     * Creates a new map on each call, so requests share no mutable header state; the map holds one
     * header, SECURITY_TOKEN, with the value HASH_SEC.
     */
    private MultiValueMap<String, String> buildHeaders() {
        MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();

        headers.add(SECURITY_TOKEN, HASH_SEC);

        return headers;
    }

}
