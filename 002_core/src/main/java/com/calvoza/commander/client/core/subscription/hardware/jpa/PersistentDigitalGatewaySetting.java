/*
 * Stores one option of a gateway's port adapter settings as a row tied to its
 * PersistentDigitalGateway, holding the option type, the kind of content and the value as text.
 * The gateway's probing constructor creates these rows, and they are saved through the gateway's
 * cascade; after creation only the value has a setter, and that one is protected.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.OptionContent;
import com.calvoza.dcc.core.OptionType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_GATEWAY_SETTING")
public class PersistentDigitalGatewaySetting 
		extends AbstractStoredObject 
	 implements StoredObject, Serializable {		
	private static final long serialVersionUID = -9017812254616638956L;

	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", 
			unique = true, 
			nullable = false)
	private UUID uuid;
	
	@Version
	@Column(name = "VERSION")
	private long version = 0L;
	
	/**
	 * Owning side of the gateway's settings list: this column links the row to its gateway and
	 * must be set, as optional=false and nullable=false require.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "DIGITAL_GATEWAY_ID", 
			nullable = false)
	private PersistentDigitalGateway gateway;
	
	@Column(name = "OPTION_TYPE", 
			nullable = false,
			length = 40)
	@Enumerated(EnumType.STRING)
	private OptionType optionType;
	
	@Column(name = "OPTION_CONTENT", 
			nullable = false,
			length = 20)
	@Enumerated(EnumType.STRING)
	private OptionContent optionContent;
	
	/**
	 * Text form of the option value, mapped to at most 200 characters.
	 */
	@Column(name = "OPTION_VALUE", 
			nullable = false, 
			length = 200)
	private String optionValue = null;


	public PersistentDigitalGatewaySetting() {
		// JPA constructor.
	}

	
	/**
	 * digitalSystem becomes the gateway back reference; each setting gets its own fresh UUID.
	 */
	public PersistentDigitalGatewaySetting(PersistentDigitalGateway digitalSystem, 
			OptionType optionType, 
			OptionContent optionContent, 
			String optionValue) {
		this.uuid = UUID.randomUUID();
		this.gateway = digitalSystem;
		this.optionType = optionType;
		this.optionContent = optionContent;
		this.optionValue = optionValue;
	}


	@Override
	public UUID getUuid() {
		return uuid;
	}


	public PersistentDigitalGateway getDigitalSystem() {
		return gateway;
	}


	public OptionType getOptionType() {
		return optionType;
	}


	public OptionContent getOptionContent() {
		return optionContent;
	}


	public String getOptionValue() {
		return optionValue;
	}


	protected void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}
	
}
