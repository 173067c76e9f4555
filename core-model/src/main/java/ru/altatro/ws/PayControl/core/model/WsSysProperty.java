/*
 * Keeps settings as name/value rows. The name column is unique, so GET_FOR_SETTING_NAME returns at
 * most one row for the bound code. GET_LIST_FOR_SETTING_NAME takes a collection of names bound to
 * codes, and DELETE_ALL removes every row in one statement.
 */
package ru.altatro.ws.PayControl.core.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

@Entity
@Table(name = "PC_SYS_PROPERTY")
@NamedQueries(value = { 
		@NamedQuery(name = WsSysProperty.GET_ALL, query = "select t from WsSysProperty t"),
		@NamedQuery(name = WsSysProperty.GET_FOR_SETTING_NAME, query = "select t from WsSysProperty t where t.name = :code"),
		@NamedQuery(name = WsSysProperty.DELETE_ALL, query = "delete from WsSysProperty"),
		@NamedQuery(name = WsSysProperty.GET_LIST_FOR_SETTING_NAME, query = "select t from WsSysProperty t where t.name in (:codes)")})
public class WsSysProperty extends IdElem {

	private static final long serialVersionUID = -2724689515182749508L;
	
	// DELETE_ALL runs as a JPQL bulk delete, which does not change WsSysProperty objects already
	// loaded in the persistence context.
	public static final String DELETE_ALL = "DELETE_ALL";
	public static final String GET_ALL = "GET_ALL";	
	public static final String GET_FOR_SETTING_NAME = "GET_FOR_SETTING_NAME";
	public static final String GET_LIST_FOR_SETTING_NAME = "GET_LIST_FOR_SETTING_NAME";

	// Each insert takes the next value of PC_SETTING_SEQ, because allocationSize is 1.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pcSettingId")
	@SequenceGenerator(name = "pcSettingId", sequenceName = "PC_SETTING_SEQ", allocationSize = 1)
	@Column(name = "setting_id")
	private Long id;
	@Column(name = "setting_name", unique = true)
	private String name;
	@Column(name = "setting_value")
	private String value;
	
	@Override
	public Long getId() {
		return id;
	}

	// The label is the setting value, not its name.
	@Override
	public String getLabel() {
		return value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setId(Long id) {
		this.id = id;
	}	
}
