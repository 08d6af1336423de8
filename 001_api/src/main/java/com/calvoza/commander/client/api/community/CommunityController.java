/*
 * Serves create, list, update and delete of community contacts under /community/contacts, all
 * inside a REQUIRED transaction. Every handler first asks GameService whether community is enabled
 * and throws PermissionDeniedException if not, before it touches CommunityService. Update and
 * delete look the contact up by uuid first and throw InvalidParameterException when it is missing,
 * so the service receives only contacts it returned itself.
 */
package com.calvoza.commander.client.api.community;

import com.calvoza.commander.client.api.community.dto.ContactDTO;
import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.exceptions.PermissionDeniedException;
import com.calvoza.commander.client.core.subscription.community.CommunityService;
import com.calvoza.commander.client.core.subscription.community.Contact;
import com.calvoza.commander.client.core.subscription.game.GameService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/community")
@Transactional(propagation = Propagation.REQUIRED)
public class CommunityController {

    @Resource
    private GameService gameService;

    @Resource
    private CommunityService communityService;

    @GetMapping("/contacts")
    public Collection<ContactDTO> listContacts()
            throws PermissionDeniedException {

        // This check runs before any read, so a disabled community exposes no contact data, not
        // even an empty list.
        if (!gameService.isCommunityEnabled()) {
            throw new PermissionDeniedException();
        }

        // Each Contact is wrapped in a ContactDTO; an empty result from the service gives an empty
        // list.
        ArrayList<ContactDTO> results = new ArrayList<>();
        for (Contact item : communityService.retrieveContacts()) {
            results.add(new ContactDTO(item));
        }
        return results;
    }

    @PostMapping("/contacts")
    public ContactDTO createContact(
            @RequestBody final ContactDTO dto)
            throws PermissionDeniedException {

        if (!gameService.isCommunityEnabled()) {
            throw new PermissionDeniedException();
        }

        // Only type, designation and email are taken from the body; any uuid sent by the client is
        // ignored, and the returned DTO reflects the contact the service created.
        Contact result = communityService.createContact(
                dto.getType(),
                dto.getDesignation(),
                dto.getEmail());
        return new ContactDTO(result);
    }

    @PutMapping("/contacts/{contactUuid}")
    public ContactDTO updateContact(
            @PathVariable("contactUuid") final UUID contactUuid,
            @RequestBody final ContactDTO dto)
            throws InvalidParameterException, PermissionDeniedException {

        if (!gameService.isCommunityEnabled()) {
            throw new PermissionDeniedException();
        }

        // The path uuid must equal the body uuid. For example a PUT to /contacts/A whose body
        // carries uuid B is rejected, as is a body with no uuid, since A.equals(null) is false.
        if (!contactUuid.equals(dto.getUuid())) {
            throw new InvalidParameterException();
        }

        // Looking the contact up again confirms it exists; a null result means an unknown uuid and
        // is reported as an invalid parameter instead of a not-found error.
        Contact contact = communityService.retrieveContact(contactUuid);
        if (contact == null) {
            throw new InvalidParameterException();
        }

        // The service gets the loaded entity plus the new fields, and the response is built from
        // the contact it returns, not from the request body.
        contact = communityService.updateContact(
                contact,
                dto.getType(),
                dto.getDesignation(),
                dto.getEmail());
        return new ContactDTO(contact);
    }

    @DeleteMapping("/contacts/{contactUuid}")
    public void deleteContact(
            @PathVariable("contactUuid") final UUID contactUuid)
            throws InvalidParameterException, PermissionDeniedException {

        if (!gameService.isCommunityEnabled()) {
            throw new PermissionDeniedException();
        }

        // Unlike update, delete needs only the path uuid, and an unknown uuid raises
        // InvalidParameterException before anything is removed.
        Contact contact = communityService.retrieveContact(contactUuid);
        if (contact == null) {
            throw new InvalidParameterException();
        }

        // The method returns no body; success shows only as the absence of an exception.
        communityService.deleteContact(contact);
    }
}
