/*
 * Keeps every terminal and its dashboard frames in an in-memory map keyed by uuid, backed by rows
 * read and written through the DAO. initialize fills the map from storage, and until it has run
 * the map is empty. The create, update and delete methods change the cached objects under one lock
 * and publish Spring events after leaving it. Name, grant and geometry edits only mark objects
 * dirty, and persistUpdates later writes every dirty terminal in one transaction. Simulator
 * controller events add a controller frame to the local terminal, creating that terminal when
 * needed, or remove the matching frame.
 */
package com.calvoza.commander.client.core.subscription.gui;

import com.calvoza.commander.client.core.subscription.gui.jpa.GuiDAO;
import com.calvoza.commander.client.core.subscription.gui.jpa.PersistentDashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.jpa.PersistentTerminal;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerDeletedEvent;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service
@Transactional(propagation=Propagation.SUPPORTS)
public class GuiService {
   private static final Logger LOGGER = LoggerFactory.getLogger(GuiService.class);
   @Resource
   private GuiDAO guiDAO;
   @Resource
   private PlatformTransactionManager transactionManager;
   @Resource
   private ApplicationEventPublisher eventPublisher;
   
   /**
    * Lock guarding the terminals map and every change made here to the terminals and frames it
    * holds.
    */
   private Object synchronizationObject = new Object();
   /**
    * Lookups by uuid and by type read this cache, not the DAO.
    */
   private Map<UUID, Terminal> terminals = new HashMap<>();
   
   /**
    * NEVER makes Spring reject a call made inside an existing transaction; the method then opens
    * its own programmatic transaction for the DAO load.
    */
   @Transactional(propagation=Propagation.NEVER)
   public void initialize() {
      LOGGER.debug("Initializing gui service");
      
      TransactionDefinition def = new DefaultTransactionDefinition();
      TransactionStatus status = transactionManager.getTransaction(def);
      try {
         for(PersistentTerminal item : guiDAO.loadTerminals()) {
            terminals.put(item.getUuid(), new Terminal(item));
         }
         
         LOGGER.debug("Loaded {} terminals", terminals.size());
      }
      catch(Exception e) {
         LOGGER.error("Failed to initialize gui service", e);
      }
      finally {
         transactionManager.commit(status);
      }
      
      LOGGER.debug("Gui service initialized");
   }
   
   public void persistUpdates() {
      // The first pass only checks whether any terminal has changes, counting its frames through
      // Terminal.isDirty, so no transaction is opened when nothing changed.
      boolean doPersist = false;
      synchronized(synchronizationObject) {
         for(Terminal item : terminals.values()) {
            doPersist |= item.isDirty();
         }
      
         if(doPersist) {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try {
               for(Terminal item : terminals.values()) {
                  if(item.isDirty()) {
                     guiDAO.updateTerminal(item);
                  }
               }
               
               transactionManager.commit(status);
               
               // Flags are cleared only after a successful commit, so if a write or the commit
               // throws, everything stays dirty and the next call writes it again; clearing a
               // terminal also clears its frames.
               for(Terminal item : terminals.values()) {
                  item.setDirty(false);
               }
            }
            catch(Exception e) {
               LOGGER.error("Failed to persist gui components", e);
            }
            finally {
               // After a successful commit the status is completed and this is skipped; on failure
               // the still-open transaction is rolled back here, and a rollback error is only
               // logged.
               if(!status.isCompleted()) {
                  try {
                     transactionManager.rollback(status);
                  }
                  catch(Exception ee) {
                     LOGGER.error("Failed to rollback transaction while persisting gui components", ee);
                  }
               }
            }
         }
      }
   }
   
   public void persistDeletes() {
      
   }
   
   /**
    * Gives the local terminal the requested uuid. The first LOCALHOST terminal found in the cache
    * is re-keyed and reported as updated; if there is none, a new one named localhost with SYSTEM
    * grant is created and reported as added.
    */
   @Transactional(propagation=Propagation.REQUIRED)
   public Terminal registerLocalTerminal(UUID uuid) {
      Terminal result = null;
      synchronized(synchronizationObject) {
         for(Terminal terminal : terminals.values()) {
            if(terminal.getType() == TerminalType.LOCALHOST) {
               result = terminal;
               break;
            }
         }
      }
      
      if(result != null) {
         synchronized(synchronizationObject) {
            // Removed under its old key before the uuid changes, because the map is keyed by uuid
            // and the old entry could not be found afterwards.
            terminals.remove(result.getUuid());
         }
         
         // The stored row is renamed first, so the DAO write that follows finds it under the new
         // uuid; changing the uuid marks the terminal dirty.
         guiDAO.retrieveTerminal(result.getUuid()).setUuid(uuid);
         result.setUuid(uuid);
         guiDAO.updateTerminal(result);
         
         synchronized(synchronizationObject) {
            terminals.put(uuid, result);
         }
         
         fireOnTerminalUpdated(result);
         return(result);
      } else {
         result = new Terminal(guiDAO.createTerminal(uuid, "localhost", TerminalType.LOCALHOST, TerminalGrant.SYSTEM));
         synchronized(synchronizationObject) {
            terminals.put(uuid, result);
         }
         
         fireOnTerminalAdded(result);
         return(result);
      }
   }
   
   public Terminal retrieveTerminal(UUID uuid) {
      synchronized(synchronizationObject) {
         return(terminals.get(uuid));
      }
   }
   
   /**
    * Returns the first LOCALHOST terminal in the cache, or registers one under a random uuid. The
    * nested call takes the same monitor again, which Java allows because monitors are reentrant,
    * so no other thread can use the lock between the search and the creation.
    */
   @Transactional(propagation=Propagation.REQUIRED)
   public Terminal retrieveLocalTerminal() {
      synchronized(synchronizationObject) {
         for(Terminal terminal : terminals.values()) {
            if(terminal.getType() == TerminalType.LOCALHOST) {
               return(terminal);
            }
         }
         
         return(registerLocalTerminal(UUID.randomUUID()));
      }
   }
   
   public Collection<Terminal> retrieveTerminals() {
      synchronized(synchronizationObject) {
         return(terminals.values());
      }
   }
   
   public Terminal createTerminal(String designation, TerminalType type, TerminalGrant grant) {
      // Each new terminal gets a fresh random uuid; the DAO row is created first, outside the
      // lock, and only then is the cache entry added.
      Terminal result = new Terminal(guiDAO.createTerminal(UUID.randomUUID(), designation, type, grant));
      synchronized(synchronizationObject) {
         terminals.put(result.getUuid(), result);
      }
      
      fireOnTerminalAdded(result);
      
      return(result);
   }
   
   /**
    * Applies the changes to the cached instance with the same uuid, which need not be the object
    * passed in, and returns null for an unknown terminal. The setters mark it dirty, so storage
    * changes only at the next persistUpdates.
    */
   public Terminal updateTerminal(Terminal terminal, String designation, TerminalGrant grant) {
      Terminal result = null;
      synchronized(synchronizationObject) {
         result = terminals.get(terminal.getUuid());
      }
      if(result == null) { return(null); }
      
      synchronized(synchronizationObject) {
         result.setDesignation(designation);
         result.setGrant(grant);
      }
      
      fireOnTerminalUpdated(result);
      
      return(result);
   }
   
   /**
    * An unknown terminal is ignored, and no event is sent. The cache entry is removed first, under
    * the lock; the DAO delete and the event follow outside it.
    */
   public void deleteTerminal(Terminal terminal) {
      Terminal result = null;
      synchronized(synchronizationObject) {
         result = terminals.get(terminal.getUuid());
         if(result == null) { return; }
         
         terminals.remove(result.getUuid());
      }
      
      guiDAO.deleteTerminal(result);
      
      fireOnTerminalDeleted(result);
   }   
   
   /**
    * Creates the stored frame and its in-memory copy, flagged so that the first updateFrame call
    * finds it a free spot. Adding it marks the terminal dirty, and listeners receive a terminal
    * update, not a frame event.
    */
   @Transactional(propagation=Propagation.REQUIRED)
   public DashboardFrame createFrame(Terminal terminal, DashboardFrameType contentType, UUID contentUuid, String designation, int positionX, int positionY, int width, int height) {
      DashboardFrame result = null;
      synchronized(synchronizationObject) {
         PersistentDashboardFrame persistentFrame = guiDAO.createDashboardFrame(
            terminal, 
            contentType, 
            contentUuid,
            designation,
            positionX, 
            positionY, 
            width, 
            height
         );
         result = new DashboardFrame(terminal, persistentFrame);
         result.setNeedPlacement(true);
         terminal.addFrame(result);
      }
      
      fireOnTerminalUpdated(terminal);
      return(result);
   }
   
   /**
    * Stores the new geometry and marks the frame dirty for persistUpdates. On the first call after
    * createFrame, the given position is replaced by a free spot found for the new size. For
    * example, a controller frame created at 0,0 with size 0x0 gets its real size here and is then
    * moved to where that size overlaps no other frame.
    */
   public DashboardFrame updateFrame(DashboardFrame frame, int positionX, int positionY, int width, int height) {
      synchronized(synchronizationObject) {
         frame.setPositionX(positionX);
         frame.setPositionY(positionY);
         frame.setWidth(width);
         frame.setHeight(height);
         frame.setDirty(true);
         
         if(frame.isNeedPlacement()) {
            frame.setNeedPlacement(false);
            frame.getTerminal().place(frame);
         }
      }
      
      fireOnTerminalUpdated(frame.getTerminal());
      return(frame);
   }
   
   /**
    * Removes the frame from its terminal, which marks the terminal dirty, and reports the terminal
    * as updated.
    */
   public void deleteFrame(DashboardFrame frame) {
      Terminal terminal = null;
      synchronized(synchronizationObject) {
         terminal = frame.getTerminal();
         terminal.removeFrame(frame);
      }
      
      fireOnTerminalUpdated(terminal);
   }
   
   /**
    * The methods below are called on this object directly, so their annotations are not applied
    * through the Spring proxy; this programmatic transaction covers their DAO work instead. The
    * new frame has zero size and the name No name, so its real geometry and position come from the
    * first updateFrame. Errors are logged, and the transaction is committed regardless.
    */
   @EventListener
   public void onSimulatorControllerAdded(SimulatorControllerAddedEvent event) {
      TransactionDefinition def = new DefaultTransactionDefinition();
      TransactionStatus status = transactionManager.getTransaction(def);
      try {
         SimulatorController controller = event.getSimulatorController();
         Terminal terminal = retrieveLocalTerminal();
         String designation = "No name";
         
         createFrame(
            terminal, 
            DashboardFrameType.CONTROLLER,
            controller.getUuid(),
            designation,
            0, 0, 0, 0
         );
      }
      catch(Exception e) {
         LOGGER.error("Failed to create widget", e);
      }
      finally {
         transactionManager.commit(status);
      }
   }
   
   /**
    * Removes one CONTROLLER frame whose content uuid matches the deleted controller. The break
    * ends only the scan of one terminal, so when several terminals hold a match, the frame kept is
    * the first match in the last such terminal visited.
    */
   @EventListener
   public void onSimulatorControllerDeleted(SimulatorControllerDeletedEvent event) {
      DashboardFrame targetFrame = null;
      synchronized(synchronizationObject) {
         for(Terminal terminal : terminals.values()) {
            Collection<DashboardFrame> frames = new ArrayList<>(terminal.getFrames());
            for(DashboardFrame frame : frames) {
               if((frame.getContentType() == DashboardFrameType.CONTROLLER) && frame.getContentUuid().equals(event.getSimulatorController().getUuid())) {
                  targetFrame = frame;
                  break;
               }
            }
         }      
         
         if(targetFrame != null) {
            targetFrame.getTerminal().removeFrame(targetFrame);
         }
      }
      
      // The event is published after the lock is released.
      if(targetFrame != null) {
         fireOnTerminalUpdated(targetFrame.getTerminal());
      }
   }
   
   private Terminal retrieveFrameTerminal(DashboardFrame frame) {
      synchronized(synchronizationObject) {
         for(Terminal item : terminals.values()) {
            for(DashboardFrame f : item.getFrames()) {
               if(f.getUuid().equals(frame.getUuid())) {
                  return(item);
               }
            }
         }
         
         return(null);
      }
   }
   
   /**
    * With Spring's default multicaster, listeners run on the publishing thread, so callers publish
    * only after leaving the lock and listeners never run while it is held.
    */
   private void fireOnTerminalAdded(Terminal source) {
      eventPublisher.publishEvent(new TerminalAddedEvent(this, source));
   }
   
   private void fireOnTerminalUpdated(Terminal source) {
      eventPublisher.publishEvent(new TerminalUpdatedEvent(this, source));
   }
   
   private void fireOnTerminalDeleted(Terminal source) {
      eventPublisher.publishEvent(new TerminalDeletedEvent(this, source));
   }
   
   private void fireOnFrameUpdated(DashboardFrame source) {
      eventPublisher.publishEvent(new DashboardFrameUpdatedEvent(this, source));
   }
}
