package ru.altatro.ws.PayControl.services.common.enumerable;

/**
 * Each constant carries its own key string, read through getValue(). Renaming a constant does not
 * change the key, but editing the string does.
 */
public enum SysPropertyKey {

	/**
	 * The key string here is "KILT", not the constant name, so search for "KILT" when tracing
	 * where it is read. Every other key equals its constant name.
	 */
	KEY_INFO_LIFE_TIME("KILT"),
	
	BILL_PERIOD("BILL_PERIOD"),
	
	REPORT_TEMPLATE("REPORT_TEMPLATE"),
	
	DEBUG_INFO("DEBUG_INFO"),

	T_AUTH_CODE("T_AUTH_CODE"),
	
	T_CONFIRM_CODE("T_CONFIRM_CODE"),
	
	KEY_QR_SIZE("KEY_QR_SIZE"),
	
	TRANSACTION_QR_SIZE("TRANSACTION_QR_SIZE"),
	
	IOS_KS_PATH("IOS_KS_PATH"),
	
	IOS_KS_PASSWORD("IOS_KS_PASSWORD"),
	
	GOOGLE_SERVER_KEY("GOOGLE_SERVER_KEY"),
	
	IOS_PUSH_PAYLOAD_TEMPLATE("IOS_PUSH_PAYLOAD_TEMPLATE"),
	
	ANDROID_PUSH_PAYLOAD_TEMPLATE("ANDROID_PUSH_PAYLOAD_TEMPLATE"),

	CLEAN_TRANSACTION("CLEAN_TRANSACTION"),
	
	DEFAULT_TRANSACTION_TTL("DEFAULT_TRANSACTION_TTL"),
	
	PROXY_HOST("PROXY_HOST"),
	
	PROXY_PORT("PROXY_PORT"),
	
	PROXY_USERNAME("PROXY_USERNAME"),
	
	PROXY_PASSWORD("PROXY_PASSWORD"),
	
	APNS_DEV_GATE("APNS_DEV_GATE"),
	
	COLLECT_EVENTS("COLLECT_EVENTS"), // key params
    COLLECT_DEVICE_INFORMATION("COLLECT_DEVICE_INFORMATION"), // key params

    CHECK_HTTP_AUTH_HEADER("CHECK_HTTP_AUTH_HEADER"), // flag, whether to check http auth

	APNS_EXPIRATION("APNS_EXPIRATION"),
	
	APP_ID_FOR_PUSHER("APP_ID_FOR_PUSHER"),

	KEYFLAG_WITH_FINGERPRINT("KEYFLAG_WITH_FINGERPRINT"),
	KEYFLAG_COLLECT_EVENTS("KEYFLAG_COLLECT_EVENTS"), // key params
	KEYFLAG_COLLECT_DEVICEINFO("KEYFLAG_COLLECT_DEVICEINFO"), // key params
	KEYFLAG_COLLECT_SIMINFO("KEYFLAG_COLLECT_SIMINFO"), // key params
	KEYFLAG_COLLECT_LOCATION("KEYFLAG_COLLECT_LOCATION"), // key params

	KEYFLAG_PASS_POLICY("KEYFLAG_PASS_POLICY"), // policy flag, popup when requests pin codes to decrypt the key,
	KEYFLAG_DENY_STORE_WITH_OS_PROTECTION("KEYFLAG_DENY_STORE_WITH_OS_PROTECTION"), // policy flag to deny entering keys if there's no KeyChain on device
	KEYFLAG_DENY_RENEW_PUBKEY("KEYFLAG_DENY_RENEW_PUBKEY"), // policy flag to deny to renew key-pair
	
	USE_SPLIT_PUSHER("USE_SPLIT_PUSHER"), // flag, whether to use SplitPusher

	GOST_IMIT_PROVIDER("GOST_IMIT_PROVIDER"), // string, specifies JCA provider for ImitGOST
	;

	/**
	 * Set once in the constructor and never changed, so each constant always maps to the same key.
	 */
	private final String value;

	private SysPropertyKey(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
