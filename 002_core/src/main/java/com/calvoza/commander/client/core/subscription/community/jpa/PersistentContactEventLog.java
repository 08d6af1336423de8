/*
 * JPA entity for one entry in a contact's event history, stored in its own table and joined to its
 * contact through CONTACT_ID. PersistentContact builds these in its constructor and in setState,
 * adds them to its eventLogs list, and that list cascades all operations, so entries are saved and
 * removed along with their contact. The superclass takes the timestamp and category; this class
 * adds the contact link, the event type stored as its enum name, and an optional message.
 */
package com.calvoza.commander.client.core.subscription.community.jpa;

import com.calvoza.commander.client.core.subscription.common.EventLogCategory;
import com.calvoza.commander.client.core.subscription.common.jpa.PersistentEventLog;
import com.calvoza.commander.client.core.subscription.community.ContactEventLogType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.time.ZonedDateTime;

/**
 * Contact event log.</br>
 * 
 */
@Entity
@Cacheable
@Table(name = "COMMUNITY_CONTACT_EVENT_LOG")
@NamedQuery(name = "PersistentContactEventLog.retrieveByUuid",
    query = "SELECT item FROM PersistentContactEventLog item WHERE item.uuid=:uuid")
public class PersistentContactEventLog extends PersistentEventLog
{

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 7818502416926908186L ;

    /**
     * Custom query names.
     */
    public static class QN
    {

        // @formatter:off
        public static final String RETRIEVE_BY_UUID = "PersistentContactEventLog.retrieveByUuid" ;
        // @formatter:on
    }

    /**
     * Contact.
     */
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "CONTACT_ID", nullable = false)
    private PersistentContact contact ;

    /**
     * Event type.
     */
    @Column(name = "EVENT_TYPE", nullable = false, length = 40)
    @Enumerated(EnumType.STRING)
    private ContactEventLogType type ;

    /**
     * Message.
     */
    @Lob
    @Column(name = "MESSAGE", nullable = true)
    private String message ;

    /**
     * Default constructor.
     */
    public PersistentContactEventLog()
    {
    }

    /**
     * Constructor.
     * 
     * @param timestamp Timestamp.
     * @param type Type of event.
     * @param contact Contact.
     * @param message Message.
     */
    public PersistentContactEventLog(ZonedDateTime timestamp,
                                     ContactEventLogType type,
                                     PersistentContact contact,
                                     String message)
    {
        // Every instance built through this constructor gets the CONTACT category; the timestamp
        // comes from the caller, and PersistentContact always passes the current UTC time.
        super(timestamp,
              EventLogCategory.CONTACT) ;
        this.type = type ;
        // This side owns the relation, because PersistentContact maps its list with mappedBy, so
        // this field alone decides CONTACT_ID; it must be non-null at flush since the column is
        // required.
        this.contact = contact ;
        // May be null; PersistentContact passes null for every event it logs.
        this.message = message ;
    }

    /**
     * @return the contact
     */
    public PersistentContact getContact()
    {
        return this.contact ;
    }

    /**
     * @return the type
     */
    public ContactEventLogType getType()
    {
        return this.type ;
    }

    /**
     * @return the message
     */
    public String getMessage()
    {
        return this.message ;
    }
}
