package com.calvoza.commander.client.core.subscription.community.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.community.Contact;
import com.calvoza.commander.client.core.subscription.community.ContactType;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.Collection;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Data access for community objects.</br>
 *
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class CommunityDAO
{
    /**
     * Entity manager.
     */
    @PersistenceContext
    private EntityManager entityManager ;

    /**
     * Every method of this class runs with MANDATORY propagation, so callers must already hold a
     * transaction; calling outside one makes Spring throw instead of starting a new transaction.
     */
    public CommunityDAO()
    {
    }

    /**
     * Returns the {@link PersistentContact} object for the provided UUID.</br>
     * 
     * @param uuid UUID.
     * @return Contact.
     */
    public PersistentContact retrieveContact(UUID uuid)
    {
        // Retrieve the contact
        TypedQuery<PersistentContact> q = this.entityManager.createNamedQuery(PersistentContact.QN.RETRIEVE_BY_UUID,
                PersistentContact.class) ;
        // The parameter name must match the ":uuid" placeholder in the RETRIEVE_BY_UUID named
        // query.
        q.setParameter("uuid",
                uuid) ;
        return (PersistentContact) JPAUtils.getSingleResult(q) ;
    }

    /**
     * Returns the collection of available contacts at load time.
     * 
     * @return Collection of contacts.
     */
    public Collection<PersistentContact> loadContacts()
    {
        // Retrieve the available contacts
        TypedQuery<PersistentContact> q = this.entityManager.createNamedQuery(PersistentContact.QN.RETRIEVE_ALL,
                PersistentContact.class) ;
        // The named query orders by lower-cased designation, so "alice" and "Bob" sort
        // alphabetically regardless of case.
        return q.getResultList() ;
    }

    /**
     * Creates a new {@link PersistentContact} object based on the provided parameters.</br>
     * 
     * @param type Type of contact.
     * @param designation Designation.
     * @param email Email.
     * @return Created contact.
     */
    public PersistentContact createContact(ContactType type,
                                           String designation,
                                           String email)
    {
        // Create the DB object
        PersistentContact jpaContact = new PersistentContact(type, designation, email) ;
        // The contact is persisted with the CREATED log its constructor added, because the event
        // log list cascades ALL operations.
        this.entityManager.persist(jpaContact) ;

        // The returned instance is managed, so later setter calls in the same transaction are
        // flushed at commit.
        return jpaContact ;
    }

    /**
     * Updates the user properties of the local {@link Contact}.</br>
     * 
     * @param contact Contact.
     * @param type Type of contact.
     * @param designation Designation.
     * @param email Email.
     */
    public void updateContact(Contact contact,
                              ContactType type,
                              String designation,
                              String email)
    {
        // Retrieve the contact again
        PersistentContact jpaContact = retrieveContact(contact.getUuid()) ;

        // Set the user properties
        jpaContact.setType(type) ;
        // No merge call is needed: the contact was loaded in this transaction, so these changes
        // are written at commit and the version column is incremented.
        jpaContact.setDesignation(designation) ;
        jpaContact.setEmail(email) ;
    }

    /**
     * Removes the corresponding {@link Contact} from the database.</br>
     * 
     * @param contact Contact object.
     */
    public void deleteContact(Contact contact)
    {
        // Retrieve the contact again
        PersistentContact jpaContact = retrieveContact(contact.getUuid()) ;

        // Remove the contact
        this.entityManager.remove(jpaContact) ;
    }
}
