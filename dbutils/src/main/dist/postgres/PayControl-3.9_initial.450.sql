-- PayControl schema for PostgreSQL, version 3.9_initial.450. Safe to run again: every object is
-- created only when missing. deleted, creation_date and update_date are the soft-delete and date
-- columns that every versioned table carries.

CREATE SEQUENCE IF NOT EXISTS PC_ATTEMPT_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_DELAYEDKEYINFO_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_DEVICE_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_EVENT_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_KEYINFO_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_PUBLICKEY_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_PUSH_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_SETTING_SEQ INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS PC_SPLIT_PUSHER_CREDS_SEQ INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS PC_SYSTEM (
    systemID varchar(36) PRIMARY KEY,
    name varchar(255),
    pc_is_internal_url varchar(255),
    pc_is_external_url varchar(255),
    events_post_url varchar(1024),
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_SYSTEM_PARAMS (
    systemID varchar(36) PRIMARY KEY,
    register_request varchar(4096),
    description varchar(255),
    report_template_path varchar(255),
    billing_period int4,
    user_keys_expiration_period int4,
    front_end_url varchar(255),
    online_confirmation_url varchar(255),
    billed_date timestamp,
    billed_date_request varchar(4096),
    billing_type int4,
    license varchar(2048),
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_USER (
    userID varchar(64) PRIMARY KEY,
    systemID varchar(36),
    billed_date timestamp,
    deleted smallint, creation_date timestamp, update_date timestamp
);
CREATE INDEX IF NOT EXISTS PC_USER_SYSTEM_IDX ON PC_USER (systemID);

CREATE TABLE IF NOT EXISTS PC_EVENT (
    eventID int8 PRIMARY KEY,
    userID varchar(64),
    transactionID varchar(36),
    sessionID varchar(36),
    device_eventID varchar(36),
    device_time timestamp,
    auth_code varchar(64),
    request_hash varchar(64),
    request_hmac varchar(64),
    request_type varchar(36),
    device_info varchar(4096),
    requester_ip varchar(15),
    request_result int4,
    eventPostUrl varchar(1024),
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_KEYINFO (
    keyID int8 PRIMARY KEY,
    type int4 NOT NULL,
    key_flags int4,
    device_fingerprint varchar(255),
    userID varchar(64),
    key_content bytea,
    expiration_date timestamp,
    key_container_id varchar(255),
    user_key_version int4,
    eventID int8,
    gost_imit_key bytea,
    deleted smallint, creation_date timestamp, update_date timestamp
);
CREATE INDEX IF NOT EXISTS PC_KEYINFO_USER_IDX ON PC_KEYINFO (userID);

CREATE TABLE IF NOT EXISTS PC_DELAYEDKEYINFO (
    delayedKeyID int8 PRIMARY KEY,
    type int4 NOT NULL,
    key_flags int4,
    userID varchar(64),
    key_content bytea,
    expiration_date timestamp,
    key_container_id varchar(255),
    user_key_version int4,
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_DEVICE (
    deviceID int8 PRIMARY KEY,
    type int4 NOT NULL,
    userID varchar(64),
    device_push_id varchar(255),
    eventID int8,
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_PUBLICKEY (
    publicKeyID int8 PRIMARY KEY,
    keyID int8,
    public_key bytea,
    eventID int8,
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_TRANSACTION (
    transactionID varchar(36) PRIMARY KEY,
    userID varchar(64),
    data_binary bytea,
    data_text varchar(3095),
    data_hash bytea,
    confirmation_type int4,
    callback_url varchar(255),
    status int4,
    is_cleaned int2,
    notif_id varchar(255),
    decline_reason varchar(64),
    confirm_code_length int4,
    time_to_live int4,
    deleted smallint, creation_date timestamp, update_date timestamp
);
CREATE INDEX IF NOT EXISTS PC_TRANSACTION_USER_IDX ON PC_TRANSACTION (userID);

CREATE TABLE IF NOT EXISTS PC_CONFIRM_ATTEMPT (
    confirm_attempt_id int8 PRIMARY KEY,
    transactionID varchar(36),
    data_hash bytea,
    confirm_code varchar(255),
    signature varchar(512),
    gost_imit varchar(512),
    confirm_result int4,
    userID varchar(64),
    eventID int8,
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_SYS_PROPERTY (
    setting_id int8 PRIMARY KEY,
    setting_name varchar(255) UNIQUE,
    setting_value varchar(8192)
);

CREATE TABLE IF NOT EXISTS PC_PUSH_CREDENTIALS (
    systemID varchar(36) PRIMARY KEY,
    google_api_key varchar(256),
    apns_p12_file varchar(128),
    apns_p12_pass varchar(64),
    apns_key_file varchar(128),
    apns_team_id varchar(16),
    apns_key_id varchar(16),
    apns_app_id varchar(64),
    android_push_template varchar(512),
    ios_push_template varchar(512),
    use_ios_fcm smallint
);

CREATE TABLE IF NOT EXISTS PC_PUSH_NOTIF (
    notificationID int8 PRIMARY KEY,
    systemID varchar(36),
    userID varchar(64),
    transactionID varchar(36),
    status int4,
    device_type int4,
    device_push_id varchar(255),
    app_id varchar(255),
    deleted smallint, creation_date timestamp, update_date timestamp
);

CREATE TABLE IF NOT EXISTS PC_SPLIT_PUSHER_CREDENTIALS (
    id int8 PRIMARY KEY,
    systemId varchar(36) NOT NULL,
    appId varchar(64) NOT NULL,
    os varchar(255) NOT NULL,
    credentials varchar(1024) NOT NULL,
    templates varchar(2048),
    is_default smallint,
    use_ios_fcm smallint
);
