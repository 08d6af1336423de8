package com.calvoza.commander.client.core.subscription.community.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.community.ContactEventLogType;
import com.calvoza.commander.client.core.subscription.community.ContactState;
import com.calvoza.commander.client.core.subscription.community.ContactType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Contact object.</br>
 * 
 */
@Entity
@Cacheable
@Table(name = "COMMUNITY_CONTACT")
// @formatter:off
@NamedQueries(
    {
        // These query names must stay identical to the QN constants, which callers pass to
        // createNamedQuery.
        @NamedQuery(name = "PersistentContact.retrieveAll", query = "SELECT item FROM PersistentContact item ORDER BY LOWER(item.designation) ASC"),
        @NamedQuery(name = "PersistentContact.retrieveByUuid", query = "SELECT item FROM PersistentContact item WHERE item.uuid=:uuid"),
    }
)
// @formatter:on
public class PersistentContact implements StoredObject, Serializable
{

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 5515837148375727994L ;

    /**
     * Custom query names.
     */
    public static class QN
    {

        // @formatter:off
        public static final String RETRIEVE_ALL = "PersistentContact.retrieveAll" ;
        public static final String RETRIEVE_BY_UUID = "PersistentContact.retrieveByUuid" ;
        // @formatter:on
    }

    /**
     * ID.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id ;

    /**
     * UUID.
     */
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid ;

    /**
     * Version.
     */
    @Version
    @Column(name = "VERSION")
    private long version = 0 ;

    /**
     * Type.
     */
    @Column(name = "CONTACT_TYPE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private ContactType contactType ;

    /**
     * State.
     */
    @Column(name = "CONTACT_STATE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private ContactState contactState ;

    /**
     * Designation.
     */
    @Column(name = "DESIGNATION", nullable = false, length = 100)
    private String designation ;

    /**
     * Email.
     */
    @Column(name = "EMAIL", nullable = false, length = 100)
    private String email ;

    /**
     * Linked contact remote UUID.
     */
    @Column(name = "REMOTE_UUID", nullable = true)
    private UUID remoteUuid ;

    /**
     * Event log.
     */
    @OneToMany(mappedBy = "contact", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private List<PersistentContactEventLog> eventLogs = new ArrayList<>() ;

    /**
     * Default constructor.
     */
    public PersistentContact()
    {
    }

    /**
     * Constructor.
     * 
     * @param contactType Type of contact.
     * @param designation Designation.
     * @param email Email.
     */
    public PersistentContact(ContactType contactType,
                             String designation,
                             String email)
    {
        // New contacts get a random UUID, start UNBOUND with no remote UUID, and carry one CREATED
        // log entry.
        super() ;

        // Initialize the object
        this.uuid = UUID.randomUUID() ;
        this.contactType = contactType ;
        // The state is assigned directly, so setState's change logging does not add a second entry
        // here.
        this.contactState = ContactState.UNBOUND ;
        this.designation = designation ;
        this.email = email ;

        // Create the event log
        this.eventLogs.add(new PersistentContactEventLog(ZonedDateTime.now(ZoneOffset.UTC),
                                                         ContactEventLogType.CREATED,
                                                         this,
                                                         null)) ;
    }

    /**
     * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
     */
    @Override
    public UUID getUuid()
    {
        // The UUID is fixed at construction and the column is unique, so it is the lookup key for
        // retrieveContact.
        return uuid ;
    }

    /**
     * @return the type
     */
    public ContactType getType()
    {
        return this.contactType ;
    }

    /**
     * @param value the type to set
     */
    protected void setType(ContactType value)
    {
        // Setters are protected so changes go through classes in this package, such as
        // CommunityDAO, inside a transaction.
        this.contactType = value ;
    }

    /**
     * @return the state
     */
    public ContactState getState()
    {
        return this.contactState ;
    }

    /**
     * @param value state to set
     */
    protected void setState(ContactState value)
    {
        // Check for change
        if (this.contactState != value)
        {
            // Set the value
            this.contactState = value ;

            // Process the state change
            switch (value)
            {
            // Setting a value equal to the current state does nothing, so no duplicate log entry
            // is added.
            case UNBOUND:
            {
                // Log the event
                this.eventLogs.add(new PersistentContactEventLog(ZonedDateTime.now(ZoneOffset.UTC),
                                                                 ContactEventLogType.CREATED,
                                                                 this,
                                                                 null)) ;
            }
                break ;

            // The remote UUID is cleared on the field itself, not through setRemoteUuid, so no
            // second state change or log is triggered.
            case INVITED:
            {
                // Remove the remote UUID if any
                this.remoteUuid = null ;

                // Log the event
                this.eventLogs.add(new PersistentContactEventLog(ZonedDateTime.now(ZoneOffset.UTC),
                                                                 ContactEventLogType.INVITED,
                                                                 this,
                                                                 null)) ;
            }
                break ;

            case BOUND:
            {
                // Log the event
                this.eventLogs.add(new PersistentContactEventLog(ZonedDateTime.now(ZoneOffset.UTC),
                                                                 ContactEventLogType.BOUND,
                                                                 this,
                                                                 null)) ;
            }
                break ;

            // Any other state only updates the field and adds no log entry.
            default:
                // Nothing to do
                break ;
            }
        }
    }

    /**
     * @return the designation
     */
    public String getDesignation()
    {
        return this.designation ;
    }

    /**
     * @param value the designation to set
     */
    protected void setDesignation(String value)
    {
        this.designation = value ;
    }

    /**
     * @return the email
     */
    public String getEmail()
    {
        return this.email ;
    }

    /**
     * @param value the email to set
     */
    protected void setEmail(String value)
    {
        this.email = value ;
    }

    /**
     * @return the remote UUID
     */
    public UUID getRemoteUuid()
    {
        return this.remoteUuid ;
    }

    /**
     * @param value the remoteUuid to set
     */
    protected void setRemoteUuid(UUID value)
    {
        // Remove the current value
        if (value == null)
        {
            // Clearing an already empty remote UUID is a no-op; clearing a set one returns the
            // contact to UNBOUND and logs that change.
            if (this.remoteUuid != null)
            {
                // Set the remote UUID
                this.remoteUuid = value ;

                // Set the state to unbound now
                setState(ContactState.UNBOUND) ;
            }
        }
        else
        {
            // Check for change
            if (!value.equals(this.remoteUuid))
            {
                // Set the remote UUID
                this.remoteUuid = value ;

                // The contact is now bound
                setState(ContactState.BOUND) ;
            }
        }
    }

    /**
     * @return the eventLogs
     */
    public List<PersistentContactEventLog> getEventLogs()
    {
        // The live list is returned; entries added to it are persisted through the cascade.
        return this.eventLogs ;
    }

    /**
     * Adds an event log item.</br>
     * 
     * @param item Item.
     */
    protected void addEventLog(PersistentContactEventLog item)
    {
        // The item should already reference this contact, because the log side owns the CONTACT_ID
        // join column and this list is only the mapped side.
        this.eventLogs.add(item) ;
    }
}
