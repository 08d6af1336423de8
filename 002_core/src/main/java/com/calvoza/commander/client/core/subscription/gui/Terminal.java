/*
 * Holds a terminal's state in memory, built from its stored row, with a DashboardFrame for each
 * stored frame. Setters and frame add and remove set a dirty flag, and isDirty also reports
 * changes on any frame, so a caller can tell whether a write is needed and afterwards clear
 * everything with setDirty(false). place moves a frame to the first free spot on a 1600x900 area,
 * searched in 10-unit steps, treating frames as rectangles that may touch but not overlap.
 */
package com.calvoza.commander.client.core.subscription.gui;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.gui.jpa.PersistentDashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.jpa.PersistentTerminal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class Terminal implements StoredObject {
   private UUID uuid;
   private String designation;
   private TerminalType type;
   private TerminalGrant grant;
   /**
    * Size of the area searched by findFreeLocation; these values are fixed defaults and are not
    * read from the stored row.
    */
   private int width = 1600;
   private int height = 900;
   private boolean dirty = false;
   private Collection<DashboardFrame> frames;
   
   public Terminal(PersistentTerminal source) {
      frames = new ArrayList<>();
      
      uuid = source.getUuid();
      designation = source.getDesignation();
      type = source.getType();
      grant = source.getGrant();
      
      for(PersistentDashboardFrame frame : source.getFrames()) {
         frames.add(new DashboardFrame(this, frame));
      }
   }
   
   @Override
   public UUID getUuid() {
      return uuid;
   }
   
   public void setUuid(UUID value) {
      uuid = value;
      dirty = true;
   }
   
   public String getDesignation() {
      return designation;
   }
   
   public void setDesignation(String value) {
      designation = value;
      dirty = true;
   }
   
   public TerminalType getType() {
      return type;
   }
   
   public TerminalGrant getGrant() {
      return grant;
   }
   
   public void setGrant(TerminalGrant value) {
      grant = value;
      dirty = true;
   }
   
   public Collection<DashboardFrame> getFrames() {
      return frames;
   }
   
   public void addFrame(DashboardFrame frame) {
      frames.add(frame);
      dirty = true;
   }

   public void removeFrame(DashboardFrame frame) {
      frames.remove(frame);
      dirty = true;
   }
   
   public boolean isDirty() {
      for(DashboardFrame frame : frames) {
         if(frame.isDirty()) {
            return(true);
         }
      }
      
      return(dirty);
   }
   
   /**
    * Sets the flag on the terminal and on every frame it holds in one call.
    */
   protected void setDirty(boolean value) {
      dirty = value;
      
      for(DashboardFrame frame : frames) {
         frame.setDirty(value);
      }
   }
   
   public void place(DashboardFrame frame) {
      findFreeLocation(frame);
   }
   
   /* package */ void findFreeLocation(DashboardFrame frame) {
      int w = frame.getWidth();
      int h = frame.getHeight();
      
      for(int y = 0; y < height; y+=10) {
         for(int x = 0; x < width; x+=10) {
            if(locationIsFree(frame, x, y, w, h)) {
               frame.setPositionX(x);
               frame.setPositionY(y);
               
               return;
            }
         }
      }
   }
   
   /**
    * Edges are exclusive. With an existing 200x100 frame at 0,0, a 400x300 frame tested at x=200,
    * y=0 gives otherRight 200 <= 200, so that spot is free, while x=190 overlaps. The frame being
    * placed is skipped by uuid, so its own old position never blocks it.
    */
   private boolean locationIsFree(DashboardFrame forFrame, int x, int y, int width, int height) {
      int right = x + width;
      int bottom = y + height;
      
      for(DashboardFrame item : frames) {
         if(item.getUuid().equals(forFrame.getUuid())) { continue; }
         boolean hit = true;
         
         int otherRight = item.getPositionX() + item.getWidth();
         int otherBottom = item.getPositionY() + item.getHeight();
         if(item.getPositionX() >= right) { hit = false; }
         if(otherRight <= x) { hit = false; }
         if(item.getPositionY() >= bottom) { hit = false; }
         if(otherBottom <= y) { hit = false; }
         
         if(hit) {
            return(false);
         }
      }
      
      return(true);
   }
}
