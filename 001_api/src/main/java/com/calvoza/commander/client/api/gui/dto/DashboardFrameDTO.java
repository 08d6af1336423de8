/*
 * Transfers one dashboard frame between the core model and the API. The copy constructor reads the
 * frame's identity, the kind and UUID of its content, its designation and its four layout
 * integers, and the setters with the no-argument constructor let a frame be built field by field.
 * Position and size are plain ints with no range check, so negative or zero values pass through
 * unchanged.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.core.subscription.gui.DashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.DashboardFrameType;

import java.util.UUID;

/**
 * API view of a dashboard frame: what it shows, its designation, position and size.
 */
public class DashboardFrameDTO
{
	private UUID uuid;
	private DashboardFrameType contentType;
	/**
	 * UUID of the item the frame shows, read together with contentType, which says what kind of
	 * item it names.
	 */
	private UUID contentUuid;
	private String designation;
	/**
	 * Position and size stay 0 when an instance is built with the no-argument constructor and not
	 * set.
	 */
	private int positionX;
	private int positionY;
	private int width;
	private int height;

	/**
	 * Leaves the reference fields null and the four layout ints at 0.
	 */
	public DashboardFrameDTO()
	{
		//Noop
	}

	/**
	 * Copies the frame's fields. source must be non-null.
	 */
	public DashboardFrameDTO(DashboardFrame source)
	{
		uuid = source.getUuid();
		contentType = source.getContentType();
		contentUuid = source.getContentUuid();
		designation = source.getDesignation();
		positionX = source.getPositionX();
		positionY = source.getPositionY();
		width = source.getWidth();
		height = source.getHeight();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public DashboardFrameType getContentType() {
		return contentType;
	}

	public void setContentType(DashboardFrameType contentType) {
		this.contentType = contentType;
	}

	public UUID getContentUuid() {
		return contentUuid;
	}

	public void setContentUuid(UUID contentUuid) {
		this.contentUuid = contentUuid;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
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
}
