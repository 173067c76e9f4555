/*
 * Holds the parameters of one system in PC_SYSTEM_PARAMS, keyed by the same systemID string as
 * WsSystem. It keeps a register request and a billed-date request of up to 4096 characters each, a
 * description and a report template path. It also keeps the billing period, billing type and
 * billed date, a key expiration period, front-end and online confirmation URLs, and a license text
 * of up to 2048 characters. Apart from the id label and three getters that return null, each
 * method reads or writes one field.
 */
package ru.altatro.ws.PayControl.core.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import ru.altatro.ws.PayControl.core.model.common.VersionElem;

@Entity
@Table(name = "PC_SYSTEM_PARAMS")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class WsSystemProps extends VersionElem {

	private static final long serialVersionUID = 213372906845478829L;
	
	/**
	 * Same values as the constants in WsSystem. BILLING_TYPE_UNDEFINED is null, so an unset
	 * billingType reads as equal to it under ==.
	 */
	public static final Integer BILLING_TYPE_POSTPAY = 1;
	public static final Integer BILLING_TYPE_PREPAY = 2;
	public static final Integer BILLING_TYPE_UNDEFINED = null;	

	/**
	 * Not generated: set it through the String constructor or setId to the owning system's id, so
	 * that WsSystem's link on systemID finds this row.
	 */
	@Id
	@Column(name = "systemID", length = 36, nullable = false)
	private String id;
	@Column(name = "register_request", length = 4096)
	private String registerRequest;
	@Column(name = "description")
	private String description;
	@Column(name = "report_template_path")
	private String reportTemplatePath;
	@Column(name = "billing_period")
	private Integer billPeriod;
	@Column(name = "user_keys_expiration_period")
	private Integer userKeysExpirationPeriod;
	@Column(name = "front_end_url")
	private String frontEndUrl;	
	@Column(name = "online_confirmation_url")
	private String onlineConfirmationUrl;
	/**
	 * Stored with both date and time.
	 */
	@Column(name = "billed_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date billedDate;
	@Column(name = "billed_date_request", length = 4096)
	private String bdRequest;
	@Column(name = "billing_type")
	private Integer billingType;// Тип биллинга для Системы
	@Column(name = "license", length = 2048)
	private String license;
	
	public WsSystemProps() { }
	
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}

	public void setRegisterRequest(String registerRequest) {
		this.registerRequest = registerRequest;
	}

	public String getRegisterRequest() {
		return registerRequest;
	}
	
	/**
	 * The label is the system id.
	 */
	@Override
	public String getLabel() {
		return id;
	}

	public Integer getUserKeysExpirationPeriod() {
		return userKeysExpirationPeriod;
	}

	public void setUserKeysExpirationPeriod(Integer userKeysExpirationPeriod) {
		this.userKeysExpirationPeriod = userKeysExpirationPeriod;
	}

	public String getFrontEndUrl() {
		return frontEndUrl;
	}

	public void setFrontEndUrl(String frontEndUrl) {
		this.frontEndUrl = frontEndUrl;
	}
	
	public String getOnlineConfirmationUrl() {
		return onlineConfirmationUrl;
	}

	public void setOnlineConfirmationUrl(String onlineConfirmationUrl) {
		this.onlineConfirmationUrl = onlineConfirmationUrl;
	}
	
	public Date getBilledDate() {
		return billedDate;
	}

	public void setBilledDate(Date billedDate) {
		this.billedDate = billedDate;
	}
	
	public WsSystemProps(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getBillPeriod() {
		return billPeriod;
	}

	public void setBillPeriod(Integer billPeriod) {
		this.billPeriod = billPeriod;
	}

	public String getBdRequest() {
		return bdRequest;
	}

	public void setBdRequest(String bdRequest) {
		this.bdRequest = bdRequest;
	}

	public String getReportTemplatePath() {
		return reportTemplatePath;
	}

	public void setReportTemplatePath(String reportTemplatePath) {
		this.reportTemplatePath = reportTemplatePath;
	}

	/**
	 * Always returns null, and no field backs it; getStoreType and getKeyContainerAlias behave the
	 * same way.
	 */
	public byte[] getBksStore() {
		return null;
	}

	public String getStoreType() {
		return null;
	}

	public String getKeyContainerAlias() {
		return null;
	}
	
	public Integer getBillingType() {
		return billingType;
	}

	public void setBillingType(Integer billingType) {
		this.billingType = billingType;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}
}
