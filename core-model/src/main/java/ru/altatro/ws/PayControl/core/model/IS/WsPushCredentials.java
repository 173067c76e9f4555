/*
 * Holds the push-sending settings for one system in PC_PUSH_CREDENTIALS, keyed by a 36-character
 * system id: a Google API key, APNs certificate-file and key-file settings, Android and iOS push
 * templates, and a flag for sending iOS pushes through FCM. Every mapped field is a plain string
 * column except useIOSFCM, which is stored as a SMALLINT through SmallintBooleanType. The useDev
 * flag is transient, so it is never loaded or saved and starts as false on every instance until a
 * caller sets it. The id is also the label, which IdElem uses for ordering, while IdElem's
 * equality and hashing go through getId.
 */
package ru.altatro.ws.PayControl.core.model.IS;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

import ru.altatro.ws.PayControl.core.model.common.IdElem;

@Entity
@Table(name = "PC_PUSH_CREDENTIALS")
public class WsPushCredentials extends IdElem {

  private static final long serialVersionUID = 5785540521757345958L;

  /**
   * No generator is declared, so the caller must assign this through setId before persisting;
   * IdElem caches the hash of the first non-null id it sees, so set it before putting the entity
   * in a hash-based collection.
   */
  @Id
  @Column(name = "systemID", length = 36, nullable = false)
  private String id;

  @Column(name = "google_api_key", length = 256)
  private String googleAPIKey;

  @Column(name = "apns_p12_file", length = 128)
  private String apnsP12File;

  @Column(name = "apns_p12_pass", length = 64)
  private String apnsP12Pass;

  @Column(name = "apns_key_file", length = 128)
  private String apnsKeyFile;

  @Column(name = "apns_team_id", length = 16)
  private String apnsTeamId;

  @Column(name = "apns_key_id", length = 16)
  private String apnsKeyId;

  @Column(name = "apns_app_id", length = 64)
  private String apnsAppId;

  @Column(name = "android_push_template", length = 512)
  private String androidPushTemplate;

  @Column(name = "ios_push_template", length = 512)
  private String iOSPushTemplate;

  /**
   * Nullable column read and written through SmallintBooleanType; an empty column stays null in
   * this field.
   */
  @Column(name = "use_ios_fcm")
  @Type(type = "ru.altatro.ws.PayControl.core.model.common.SmallintBooleanType")
  private Boolean useIOSFCM;

  /**
   * Not mapped to any column, so a freshly loaded instance always has false here until setUseDev
   * is called.
   */
  @Transient
  private boolean useDev = false;

  public boolean isUseDev() {
    return useDev;
  }

  public void setUseDev(boolean useDev) {
    this.useDev = useDev;
  }

  public String getGoogleAPIKey() {
    return googleAPIKey;
  }

  public void setGoogleAPIKey(String googleAPIKey) {
    this.googleAPIKey = googleAPIKey;
  }

  public String getApnsP12File() {
    return apnsP12File;
  }

  public void setApnsP12File(String apnsP12File) {
    this.apnsP12File = apnsP12File;
  }

  public String getAPNSP12Pass() {
    return apnsP12Pass;
  }

  public void setAPNSP12Pass(String apnsP12Pass) {
    this.apnsP12Pass = apnsP12Pass;
  }

  public String getAPNSKeyFile() {
    return apnsKeyFile;
  }

  public void setAPNSKeyFile(String apnsKeyFile) {
    this.apnsKeyFile = apnsKeyFile;
  }

  public String getAPNSTeamId() {
    return apnsTeamId;
  }

  public void setAPNSTeamId(String apnsTeamId) {
    this.apnsTeamId = apnsTeamId;
  }

  public String getAPNSKeyId() {
    return apnsKeyId;
  }

  public void setAPNSKeyId(String apnsKeyId) {
    this.apnsKeyId = apnsKeyId;
  }

  public String getAPNSAppId() {
    return apnsAppId;
  }

  public void setAPNSAppId(String apnsAppId) {
    this.apnsAppId = apnsAppId;
  }

  public String getAndroidPushTemplate() {
    return androidPushTemplate;
  }

  public void setAndroidPushTemplate(String androidPushTemplate) {
    this.androidPushTemplate = androidPushTemplate;
  }

  public String getIOSPushTemplate() {
    return iOSPushTemplate;
  }

  public void setIOSPushTemplate(String iOSPushTemplate) {
    this.iOSPushTemplate = iOSPushTemplate;
  }

  /**
   * Turns a null column into false so callers can unbox the result without a null check; the field
   * itself keeps the null, so a later save writes null back.
   */
  public Boolean getUseIOSFCM() {
    if (useIOSFCM == null) {
      return false;
    }

    return useIOSFCM;
  }

  public void setUseIOSFCM(Boolean useIOSFCM) {
    this.useIOSFCM = useIOSFCM;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  /**
   * The label is the system id itself, so IdElem.compareTo sorts these entries by system id,
   * ignoring case.
   */
  @Override
  public String getLabel() {
    return id;
  }

  /**
   * Overrides IdElem.toString, which would return only the label, and lists every field including
   * the transient useDev flag.
   */
  @Override
  public String toString() {
    return "WsPushCredentials{" +
            "id='" + id + '\'' +
            ", googleAPIKey='" + googleAPIKey + '\'' +
            ", apnsP12File='" + apnsP12File + '\'' +
            ", apnsP12Pass='" + apnsP12Pass + '\'' +
            ", apnsKeyFile='" + apnsKeyFile + '\'' +
            ", apnsTeamId='" + apnsTeamId + '\'' +
            ", apnsKeyId='" + apnsKeyId + '\'' +
            ", apnsAppId='" + apnsAppId + '\'' +
            ", androidPushTemplate='" + androidPushTemplate + '\'' +
            ", iOSPushTemplate='" + iOSPushTemplate + '\'' +
            ", useIOSFCM=" + useIOSFCM +
            ", use Dev=" + isUseDev() +
            '}';
  }
}
