/*
 * Defines the error codes the services report, each pairing a numeric value with the HTTP status
 * to answer with. Entries declared with one argument get 400. NORMAL carries 200, and a few
 * entries such as INVALID_HMAC and WRONG_AUTH_CODE carry 401. byValue turns a numeric code back
 * into its constant by scanning the entries in declaration order.
 */
package ru.altatro.ws.PayControl.services.common.enumerable;

/**
 * Error codes
 */
public enum ServiceError {
	/**
	 * The only success entry: value 0 with HTTP 200.
	 */
	NORMAL(0, 200),

	JAVA_INTERNAL_ERROR(100),

	SYSTEM_PROPERTY_ERROR(200),

	SYSTEM_ID_IS_NULL(201),

	SYSTEM_ID_IS_WRONG(202),

	SYSTEM_NOT_FOUND(203),

	SYSTEM_IS_DELETED(204),

	SYSTEM_NAME_IS_NULL(205),

	USER_ID_IS_NULL(206),

	USER_ID_PREF_IS_NULL(207),

	USER_NOT_FOUND(208),

	USER_IS_DELETED(209),

	DS_VERIFY_ERROR(210),

	DS_STRUCT_ERROR(211),

	STORE_TYPE_IS_WRONG(212),

	KEY_CONTAINER_ALIAS_IS_NULL(213),

	KEY_CONTAINER_NOT_EXISTS(214),

	TRANSACTION_DATA_UID_ERROR(215),

	TRANSACTION_DATA_ERROR(216),

	TRANSACTION_DATA_IS_NULL(217),

	REPORT_TPL_IS_NULL(218),

	REQUEST_ERROR(219),

	SYSTEM_ID_NOT_UNIQUE(220),

	REQUEST_SIGNATURE_NOT_VALID(221),

	SYSTEM_NOT_VALID(222),

	TRANSACTION_IS_NULL(231),

	TRANSACTION_CHECKED(232),

	ERROR_PARSE_REGISTER_SYSTEM_INFO(233),

	INCORRECT_USER_TYPE(234),

	COLLECTION_IS_EMPTY(235),

	NO_RESULT(236),

	PIN_IS_EMPTY(237),

	FPRINT_IS_EMPTY(238),

	OTP_IS_NOT_VALID(239),

	VALID_DATE_EXPIRED(240),

	SYSTEM_TYPE_IS_WRONG(241),

	SPART_LENGTH_IS_WRONG(242),

	DATA_TYPE_IS_WRONG(243),

	/**
	 * The second argument overrides the default 400, so this entry answers with 401.
	 */
	INVALID_HMAC(244, 401),

	KEY_INFO_NOT_FOUND(245),

	WRONG_SYSTEM_TYPE(246),

	FPRINT_IS_NOT_EMPTY(247),

	WRONG_AUTH_CODE(248, 401),

	CONFIRM_TYPE_IS_NULL(249),

	STORE_TYPE_IS_NULL(250),

	DEVICE_TYPE_IS_NULL(251),

	TRANSACTION_DATA_TYPE_IS_NULL(252),

	USER_ID_PREF_TOO_LONG(253),

	CONFIRM_CODE_LENGTH_IS_WRONG(254, 401),

	CONFIRM_CODE_IS_NULL(255),

	TRANSACTION_ID_IS_NULL(256),

	STATUS_LIST_IS_EMPTY(257),

	DEVICE_ID_IS_NULL(258),

	DEVICE_TYPE_IS_INCORRECT(259),

	INVALID_OTP(261),

	INVALID_KDF(263),

	PIN_LENGTH_IS_WRONG(264),

	PUSH_ID_IS_NULL(265),

	PUSH_NOT_FOUND(266),

	TRANSACTION_STATUS_INVALID(267),

	AUTH_CODE_IS_NULL(268),

	STATUS_LIST_IS_INCORRECT(269),

	DECLINE_REASON_IS_NULL(270),

	TRANSACTION_IS_NOT_UNIQUE(271),

	BILL_DATE_CORRUPTED(272),

	USER_BILL_DATE_CORRUPTED(273),

	TRANSACTION_IS_DELETED(274),

	BILL_REQUEST_ALREADY_PROCESSED(275),

	PUBKEY_IS_EMPTY(276),

	PUBKEY_IS_NOT_EMPTY(277),

	SIGNATURE_IS_INVALID(278),

	SIGNATURE_IS_NULL(279),

	SIGNATURE_AND_CONFIRM_CODE_ARE_NULL(280),

	TRANSACTION_EXPIRED(281),

	JSON_SCHEME_NOT_SUPPORTED(282),

	JSON_REQUEST_INCORRECT(283),

	LICENSE_UPDATE_ERROR(284),

	/**
	 * Because byValue returns the first match in declaration order, byValue(284) yields
	 * LICENSE_UPDATE_ERROR and never this constant.
	 */
	LICENSE_NOT_FOUND(284), // yes, conflicts with LICENSE_UPDATE_ERROR

	LICENSE_EXPIRED(285),

	LICENSE_USER_COUNT_EXCEEDED(286),

	BILLING_TYPE_CORRUPTED(287),

	HTTP_AUTH_CODE_INVALID(288, 401),

	NOT_SUPPORTED(289),

	KEY_EXPIRED(295),

	GOST_IMIT_DOESNT_MATCH(347),

    ;

	/**
	 * Numeric code looked up by byValue. Values are not contiguous, e.g. 260 and 262 belong to no
	 * entry.
	 */
	private final int value;

	/**
	 * HTTP status paired with the code: 400 unless the constructor is given another value.
	 */
	private final int httpCode;

	/**
	 * Delegates with 400, so every entry declared with a single number answers as a bad request.
	 */
	ServiceError(int value) {
		this(value, 400);
	}

	ServiceError(int value, int httpCode) {
		this.value = value;
		this.httpCode = httpCode;
	}

	public int getValue() {
		return value;
	}

	public int getHttpCode() {
		return httpCode;
	}

	/**
	 * Linear scan over values(), which builds a fresh array on each call. The first constant with
	 * a matching value wins, and a code with no entry, such as 260, throws
	 * IllegalArgumentException.
	 */
	public static ServiceError byValue(int value) {
		final ServiceError[] all = values();
		for (ServiceError error : all) {
			if (error.value == value) {
				return error;
			}
		}
		throw new IllegalArgumentException(String.format("There's no ServiceError with code %s", String.valueOf(value)));
	}
}
