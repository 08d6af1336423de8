/*
 * Reads and writes terminals and their dashboard frames through one injected JPA entity manager,
 * mapping domain Terminal and DashboardFrame objects onto the managed PersistentTerminal and
 * PersistentDashboardFrame entities. Every public method needs a transaction the caller already
 * opened, since Propagation.MANDATORY makes Spring throw when none exists. Lookups go by UUID
 * through the entities' named queries. updateTerminal syncs a whole terminal: it copies its
 * fields, deletes stored frames the domain terminal no longer lists, then hands each listed frame
 * to updateDashboardFrame, which updates or creates it.
 */
package com.calvoza.commander.client.core.subscription.gui.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.gui.DashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.DashboardFrameType;
import com.calvoza.commander.client.core.subscription.gui.Terminal;
import com.calvoza.commander.client.core.subscription.gui.TerminalGrant;
import com.calvoza.commander.client.core.subscription.gui.TerminalType;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO for terminals and their dashboard frames
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class GuiDAO
{
    /**
     * Container-injected manager shared by all methods; entities it returns stay managed for the
     * transaction, so the plain setter calls below are written on flush without an explicit merge.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Retrieve
     */
    public PersistentTerminal retrieveTerminal(UUID uuid)
    {
        TypedQuery<PersistentTerminal> query = entityManager.createNamedQuery(PersistentTerminal.QN.RETRIEVE_BY_UUID, PersistentTerminal.class);
        query.setParameter("uuid", uuid);
        return (PersistentTerminal) JPAUtils.getSingleResult(query);
    }

    /**
     * Load Terminals
     */
    public Collection<PersistentTerminal> loadTerminals()
    {
        TypedQuery<PersistentTerminal> query = entityManager.createNamedQuery(PersistentTerminal.QN.RETRIEVE_ALL, PersistentTerminal.class);
        // Ordered by the database-assigned id, ascending.
        return query.getResultList();
    }

    /**
     * Create
     */
    public PersistentTerminal createTerminal(UUID uuid, String designation, TerminalType type, TerminalGrant grant)
    {
        PersistentTerminal jpaTerminal = new PersistentTerminal(uuid, designation, type, grant);
        // The caller supplies the UUID; the ID column is filled by the database on insert because
        // of IDENTITY generation.
        entityManager.persist(jpaTerminal);
        return jpaTerminal;
    }

    /**
     * Update
     */
    public PersistentTerminal updateTerminal(Terminal terminal)
    {
        PersistentTerminal jpaTerminal = retrieveTerminal(terminal.getUuid());
        jpaTerminal.setUuid(terminal.getUuid());
        jpaTerminal.setDesignation(terminal.getDesignation());
        jpaTerminal.setType(terminal.getType());
        jpaTerminal.setGrant(terminal.getGrant());
        // Frames to delete are gathered first and removed in a second loop, since removing from
        // getFrames() while iterating it would break the iteration. Example: stored A, B, C and
        // incoming A, C, D remove B, move or resize A and C, and create D.
        List<PersistentDashboardFrame> toRemove = new ArrayList<>();
        for (PersistentDashboardFrame item : jpaTerminal.getFrames()) {
            boolean found = false;
            for (DashboardFrame frame : terminal.getFrames()) {
                if (frame.getUuid().equals(item.getUuid())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                toRemove.add(item);
            }
        }
        for (PersistentDashboardFrame item : toRemove) {
            // Dropping the frame from the terminal's eagerly loaded, cascading collection before
            // removing it keeps that collection from still holding a deleted entity.
            jpaTerminal.removeFrame(item);
            entityManager.remove(item);
        }
        for (DashboardFrame frame : terminal.getFrames()) {
            // Runs after the deletions, so each frame left is one the domain terminal lists.
            updateDashboardFrame(frame);
        }

        return jpaTerminal;
    }

    /**
     * Delete
     */
    public void deleteTerminal(Terminal terminal)
    {
        PersistentTerminal jpaTerminal = retrieveTerminal(terminal.getUuid());
        entityManager.remove(jpaTerminal);
    }

    /**
     * Retrieve
     */
    public PersistentDashboardFrame retrieveDashboardFrame(UUID uuid)
    {
        TypedQuery<PersistentDashboardFrame> query = entityManager.createNamedQuery(PersistentDashboardFrame.QN.RETRIEVE_BY_UUID, PersistentDashboardFrame.class);
        query.setParameter("uuid", uuid);
        return (PersistentDashboardFrame) JPAUtils.getSingleResult(query);
    }

    /**
     * Create
     */
    public PersistentDashboardFrame createDashboardFrame(Terminal terminal, DashboardFrameType contentType, UUID contentUUID, String designation, int positionX, int positionY, int width, int height)
    {
        PersistentTerminal jpaTerminal = retrieveTerminal(terminal.getUuid());
        PersistentDashboardFrame jpaFrame = new PersistentDashboardFrame(jpaTerminal, contentType, contentUUID, designation, positionX, positionY, width, height);
        // The frame's terminal field owns the TERMINAL_ID link; adding it to the terminal's
        // collection too keeps the in-memory side in step within this transaction.
        jpaTerminal.addFrame(jpaFrame);
        entityManager.persist(jpaFrame);
        return jpaFrame;
    }

    /**
     * Update
     */
    public PersistentDashboardFrame updateDashboardFrame(DashboardFrame frame)
    {
        PersistentDashboardFrame jpaFrame = retrieveDashboardFrame(frame.getUuid());
        // No stored frame with this UUID means create one under the frame's terminal; otherwise
        // only position and size are copied, leaving designation, content type and content UUID as
        // stored.
        if (jpaFrame == null) {
            jpaFrame = createDashboardFrame(frame.getTerminal(), frame.getContentType(), frame.getContentUuid(), frame.getDesignation(), frame.getPositionX(), frame.getPositionY(), frame.getWidth(), frame.getHeight());
            // The new entity got a random UUID in its constructor; overwriting it with the domain
            // frame's UUID lets later lookups by that UUID find it.
            jpaFrame.setUuid(frame.getUuid());
        } else {
            jpaFrame.setPositionX(frame.getPositionX());
            jpaFrame.setPositionY(frame.getPositionY());
            jpaFrame.setWidth(frame.getWidth());
            jpaFrame.setHeight(frame.getHeight());
        }
        return jpaFrame;
    }

    /**
     * Delete
     */
    public void deleteDashboardFrame(DashboardFrame frame)
    {
        PersistentDashboardFrame jpaFrame = retrieveDashboardFrame(frame.getUuid());
        PersistentTerminal jpaTerminal = jpaFrame.getTerminal();
        // Same order as in updateTerminal: detach from the terminal's collection, then remove.
        jpaTerminal.removeFrame(jpaFrame);
        entityManager.remove(jpaFrame);
    }
}
