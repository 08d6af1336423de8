/*
 * Mirrors one stored dashboard frame in memory, tied to the terminal that owns it, with an
 * editable name and geometry plus two flags. needPlacement tells the next GuiService.updateFrame
 * to search for a free spot, and dirty tells persistUpdates that the frame needs writing.
 */
package com.calvoza.commander.client.core.subscription.gui;

import com.calvoza.commander.client.core.subscription.gui.jpa.PersistentDashboardFrame;

import java.util.UUID;

public class DashboardFrame {
   private UUID uuid;
   private Terminal terminal;
   private String designation;
   /**
    * Content type and content uuid have no setters, so what a frame shows stays fixed for the life
    * of the object.
    */
   private DashboardFrameType contentType;
   private UUID contentUuid;
   private int positionX, positionY;
   private int width, height;
   private boolean needPlacement;
   private boolean dirty;
   
   public DashboardFrame(Terminal terminal, PersistentDashboardFrame source) {
      this.terminal = terminal;
      
      uuid = source.getUuid();
      designation = source.getDesignation();
      contentType = source.getContentType();
      contentUuid = source.getContentUuid();
      positionX = source.getPositionX();
      positionY = source.getPositionY();
      width = source.getWidth();
      height = source.getHeight();
      
      // Both flags start false for frames loaded from storage; GuiService.createFrame turns
      // needPlacement on for new frames.
      needPlacement = false;
      dirty = false;
   }
   
   public Terminal getTerminal() {
      return terminal;
   }
   
   public UUID getUuid() {
      return uuid;
   }
   
   public DashboardFrameType getContentType() {
      return contentType;
   }
   
   public UUID getContentUuid() {
      return contentUuid;
   }

   public String getDesignation() {
      return designation;
   }
   
   /**
    * Unlike Terminal's setters, none of the setters here touch dirty; GuiService.updateFrame sets
    * it itself after changing the geometry.
    */
   public void setDesignation(String value) {
      designation = value;
   }   
   
   public int getPositionX() {
      return positionX;
   }
   
   public void setPositionX(int positionX) {
      this.positionX = positionX;
   }
   
   public int getPositionY() {
      return positionY;
   }
   
   public void setPositionY(int positionY) {
      this.positionY = positionY;
   }
   
   public int getWidth() {
      return width;
   }
   
   public void setWidth(int width) {
      this.width = width;
   }
   
   public int getHeight() {
      return height;
   }
   
   public void setHeight(int height) {
      this.height = height;
   }
   
   public boolean isNeedPlacement() {
      return needPlacement;
   }
   
   public void setNeedPlacement(boolean value) {
      needPlacement = value;
   }
   
   public boolean isDirty() {
      return dirty;
   }
   
   public void setDirty(boolean value) {
      dirty = value;
   }
}
