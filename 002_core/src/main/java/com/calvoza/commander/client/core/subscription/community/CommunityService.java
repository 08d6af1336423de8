package com.calvoza.commander.client.core.subscription.community;

import com.calvoza.commander.client.core.subscription.community.jpa.CommunityDAO;
import com.calvoza.commander.client.core.subscription.community.jpa.PersistentContact;
import com.calvoza.commander.client.core.subscription.community.jpa.PersistentContactEventLog;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Handles all the operations to be done on a local basis on the community objects.
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class CommunityService {

	/** The logger of the activity */
	private static final Logger LOGGER = LoggerFactory.getLogger(CommunityService.class);

	/** The community DAO */
	@Resource
	private CommunityDAO communityDAO;

	/** The transaction manager of the service */
	@Resource
	private PlatformTransactionManager transactionManager;

	/** The publisher of the application events */
	@Resource
	private ApplicationEventPublisher eventPublisher;

	/** The inventory of contacts */
	private Map<UUID, Contact> contacts = new HashMap<>();

	/**
	 * Constructor.
	 */
	public CommunityService() {
		super();
	}

	/**
	 * Initializes the service by loading the contacts.
	 */
	@Transactional(propagation = Propagation.NEVER)
	public void initialize() {
		LOGGER.debug("Initializing community service");

		// initialize must be called outside any transaction (NEVER); it then opens its own with
		// default settings so that contacts and their event logs are read within it.
		final TransactionDefinition def = new DefaultTransactionDefinition();
		final TransactionStatus status = transactionManager.getTransaction(def);
		try {
			// Load contacts
			for (final PersistentContact item : communityDAO.loadContacts()) {
				// Keyed by local UUID; a second contact with the same UUID would replace the first
				// in the map.
				contacts.put(item.getUuid(), loadContact(item));
			}
			LOGGER.debug("Loaded {} contacts", contacts.size());
		}
		catch (final Exception e) {
			// The error is logged, not rethrown: contacts loaded before the failure stay in the
			// map and startup continues.
			LOGGER.error("Failed to start community service", e);
		}
		finally {
			// Commit sits in finally, so the transaction is closed whether or not loading
			// succeeded.
			transactionManager.commit(status);
		}
		
		LOGGER.debug("Community service started");
	}

	/**
	 * Persists the add operations and update operations to the persistence layer, synchronizing the changes made to local objects.
	 */
	public void persistUpdates() {
		// TODO: add and update contacts on the go, as well as event logs...
	}

	/**
	 * Persists the delete operations to the persistence layer, synchronizing the changes made to local objects.
	 */
	public void persistDeletes() {
		// TODO: delete contacts on the go, as well as event logs (cascading)...
	}

	/**
	 * Retrieves the list of contacts.
	 * @return the list of contacts.
	 */
	public Collection<Contact> retrieveContacts() {
		// Returns a live view of the map's values, so later adds and deletes show through, and
		// changing contacts while iterating it can throw ConcurrentModificationException.
		return contacts.values();
	}

	/**
	 * Retrieves the contact identified by a UUID.
	 * @param uuid the UUID of the contact.
	 * @return the contact or <code>null</code> if no contact is found.
	 */
	public Contact retrieveContact(final UUID uuid) {
		// Returns null for a UUID not in the map.
		return contacts.get(uuid);
	}

	/**
	 * Creates a contact.
	 * @param type the type of the contact to create.
	 * @param designation the designation of the contact to create.
	 * @param email the email of the contact to create.
	 * @return the contact created.
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public Contact createContact(final ContactType type, final String designation, final String email) {
		// Runs inside the caller's transaction, so the map and listeners see the new contact
		// before that transaction commits.
		final Contact result = loadContact(communityDAO.createContact(type, designation, email));

		synchronizeAddContact(result);

		return result;
	}

	/**
	 * Updates a contact.
	 * @param contact the contact to update.
	 * @param type the new type of the contact.
	 * @param designation the new designation of the contact.
	 * @param email the new email of the contact.
	 * @return the contact updated.
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public Contact updateContact(final Contact contact, final ContactType type, final String designation, final String email) {
		// The persistence layer is changed first, then the contact is rebuilt from its persistent
		// form and the map and listeners are notified with it.
		communityDAO.updateContact(contact, type, designation, email);

		final Contact result = loadContact(communityDAO.retrieveContact(contact.getUuid()));

		synchronizeUpdateContact(result);
		return result;
	}		

	/**
	 * Deletes a contact.
	 * @param contact the contact to delete.
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void deleteContact(final Contact contact) {
		// Here the map and listeners are updated before the DAO delete, the reverse of the order
		// used for create and update.
		synchronizeDeleteContact(contact);

		communityDAO.deleteContact(contact);
	}

	/**
	 * Builds a contact from its persistent form.
	 * @param source the persistent contact.
	 * @return the contact with its event logs.
	 */
	private Contact loadContact(final PersistentContact source) {
		// Every persistent event log is converted up front, so the Contact built holds its own
		// list, separate from the entity.
		final List<ContactEventLog> eventLogs = new ArrayList<>();
		for (final PersistentContactEventLog item : source.getEventLogs()) {
			eventLogs.add(loadContactEventLog(item));
		}
		return new Contact(
				source.getUuid(),
				source.getType(),
				source.getState(),
				source.getDesignation(),
				source.getEmail(),
				source.getRemoteUuid(),
				eventLogs);
	}

	/**
	 * Builds a contact event log from its persistent form.
	 * @param source the persistent contact event log.
	 * @return the contact event log.
	 */
	private ContactEventLog loadContactEventLog(final PersistentContactEventLog source) {
		// No category is passed: ContactEventLog always sets CONTACT.
		return new ContactEventLog(
				source.getUuid(),
				source.getTimestamp(),
				source.getType(),
				source.getMessage());
	}

	/**
	 * Synchronizes the add of a contact by adding him to the inventory of contacts.
	 * @param contact
	 */
	private void synchronizeAddContact(final Contact contact) {
		contacts.put(contact.getUuid(), contact);
		eventPublisher.publishEvent(new ContactAddedEvent(this, contact));
	}

	/**
	 * Synchronizes the update of a contact by updating him in the inventory of contacts.
	 * @param contact
	 */
	private void synchronizeUpdateContact(final Contact contact) {
		contacts.remove(contact.getUuid());
		contacts.put(contact.getUuid(), contact);
		eventPublisher.publishEvent(new ContactUpdatedEvent(this, contact));
	}

	/**
	 * Synchronizes the delete of a contact by removing him from the inventory of contacts.
	 * @param contact
	 */
	private void synchronizeDeleteContact(final Contact contact) {
		contacts.remove(contact.getUuid());
		eventPublisher.publishEvent(new ContactDeletedEvent(this, contact));
	}

}
