/*
 * Translates between the web-service enums (notification, transaction status, store and device
 * types) and the integer codes used on the service side, in both directions, plus a code-to-name
 * lookup for devices. All methods are static and keep no state. Each from/to pair must use the
 * same numbers, so changing a code on one side means changing its partner. Unknown values end in
 * IllegalStateException, while null store or device input is first reported through ErrorUtils
 * with a ServiceError.
 */
package ru.altatro.ws.PayControl.services.common.converter;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.PayControl.services.common.error.ErrorUtils;
import ru.altatro.ws.paycontrol.services.ws.common.DeviceType;
import ru.altatro.ws.paycontrol.services.ws.common.NotificationType;
import ru.altatro.ws.paycontrol.services.ws.common.StoreType;
import ru.altatro.ws.paycontrol.services.ws.common.TransactionStatus;

public class WSTypesConverter {

	/**
	 * Display names returned by deviceTypeStringFromInt for the matching integer codes below.
	 */
	public static final String DEVICE_TYPE_ANDROID_STR = "Android";
	public static final String DEVICE_TYPE_IOS_STR = "iOS";
    public static final String DEVICE_TYPE_HUAWEI_STR = "Huawei";
	public static final String DEVICE_TYPE_SERVERSIGNER_STR = "ServerSigner";

	/**
	 * Device codes do not follow declaration order: Huawei is 4 and ServerSigner is 3.
	 * ServerSigner has a name in deviceTypeStringFromInt but no case in fromDeviceType or
	 * toDeviceType.
	 */
	public static final int DEVICE_TYPE_ANDROID_INT = 1;
	public static final int DEVICE_TYPE_IOS_INT = 2;
    public static final int DEVICE_TYPE_SERVERSIGNER_INT = 3;
    public static final int DEVICE_TYPE_HUAWEI_INT = 4;


    /**
     * Null is treated as OFFLINE, so null and any value other than URL or PUSH map to 1. URL gives
     * 2 and PUSH gives 3, and getNotificationType reverses this, e.g. PUSH -> 3 -> PUSH.
     */
    public static int getConfirmType(NotificationType confirmType) {
        int result;
        if (confirmType == null) {
            confirmType = NotificationType.OFFLINE;
        }
        switch (confirmType) {
            case URL:
                result = 2;
                break;
            case PUSH:
                result = 3;
                break;
            default:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * Never fails: any code besides 2 and 3, such as 0 or 7, becomes OFFLINE, matching the
     * fallback in getConfirmType.
     */
    public static NotificationType getNotificationType(int confirmType) {
        NotificationType result;
        switch (confirmType) {
            case 2:
                result = NotificationType.URL;
                break;
            case 3:
                result = NotificationType.PUSH;
                break;
            default:
                result = NotificationType.OFFLINE;
                break;
        }
        return result;
    }

    /**
     * Codes 1 to 5 follow the order INITIALIZED through DECLINED and must match
     * toTransactionStatus. A null status makes the enum switch throw NullPointerException before
     * any case is checked.
     */
    public static int fromTransactionStatus(TransactionStatus status) {
        switch (status) {
            case INITIALIZED:
                return 1;
            case PUSH_SENT:
                return 2;
            case DATA_SENT:
                return 3;
            case CONFIRMED:
                return 4;
            case DECLINED:
                return 5;
            default:
                throw new IllegalStateException(String.format("Wrong transaction data status [%s]", status.value()));
        }
    }
    
    /**
     * BKS is 1 and DSS is 2, the inverse of toSystemType. A null type throws NullPointerException
     * from the enum switch.
     */
    public static int fromSystemType(StoreType type) {
    	switch (type) {
		case BKS:
			return 1;
		case DSS:
			return 2;
		default:
			throw new IllegalStateException(String.format("Wrong store type [%s]", type.value()));
		}
    }
    
    public static StoreType toSystemType(Integer type) {
    	// The null check comes first because switching on a null Integer would fail while unboxing
    	// it. The fault carries STORE_TYPE_IS_NULL.
    	if (type == null) {
    		ErrorUtils.throwSOAPFaultException(ServiceError.STORE_TYPE_IS_NULL, "Store type is null");
    	}
    	switch (type) {
		case 1:
			return StoreType.BKS;
		case 2:
			return StoreType.DSS;
		default:
			// Any other number, e.g. 3, throws IllegalStateException rather than a SOAP fault.
			throw new IllegalStateException(String.format("Wrong store type [%s]", type));
		}
    }    

    public static TransactionStatus toTransactionStatus(int status) {
        switch (status) {
            case 1:
                return TransactionStatus.INITIALIZED;
            case 2:
                return TransactionStatus.PUSH_SENT;
            case 3:
                return TransactionStatus.DATA_SENT;
            case 4:
                return TransactionStatus.CONFIRMED;
            case 5:
                return TransactionStatus.DECLINED;
            default:
                throw new IllegalStateException(String.format("Wrong transaction data status [%s]", status));
        }
    }

	public static Integer fromDeviceType(DeviceType type) {
		// Null is reported as DEVICE_TYPE_IS_NULL before the switch, which cannot take null.
		if (type == null) {
			ErrorUtils.throwSOAPFaultException(ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null");
		}
		switch (type) {
		case ANDROID:
			return DEVICE_TYPE_ANDROID_INT;
		case I_OS:
			return DEVICE_TYPE_IOS_INT;
		case HUAWEI:
			return DEVICE_TYPE_HUAWEI_INT;
		// Any DeviceType constant without a case above ends here in IllegalStateException.
		default:
			throw new IllegalStateException(String.format("Wrong device type [%s]", type));
		}
	}

	public static DeviceType toDeviceType(Integer type) {
		if (type == null) {
			ErrorUtils.throwSOAPFaultException(ServiceError.DEVICE_TYPE_IS_NULL, "Device type is null");
		}
		
		// The int constants work as case labels because the Integer is unboxed. Code 3
		// (ServerSigner) has no case and throws IllegalStateException.
		switch (type) {
		case DEVICE_TYPE_ANDROID_INT:
			return DeviceType.ANDROID;
		case DEVICE_TYPE_IOS_INT:
			return DeviceType.I_OS;
		case DEVICE_TYPE_HUAWEI_INT:
			return DeviceType.HUAWEI;
		default:
			throw new IllegalStateException(String.format("Wrong device type [%s]", type));
		}
	}

	/**
	 * This is the only mapping that covers all four codes, 3 included. An unmatched code leaves
	 * the switch and reaches the throw below, e.g. 5 gives "Wrong device type: 5".
	 */
	public static String deviceTypeStringFromInt(int deviceTypeInt) {
		switch (deviceTypeInt) {
		case DEVICE_TYPE_ANDROID_INT:
			return DEVICE_TYPE_ANDROID_STR;
		case DEVICE_TYPE_IOS_INT:
			return DEVICE_TYPE_IOS_STR;
        case DEVICE_TYPE_HUAWEI_INT:
            return DEVICE_TYPE_HUAWEI_STR;
		case DEVICE_TYPE_SERVERSIGNER_INT:
			return DEVICE_TYPE_SERVERSIGNER_STR;

		}
		throw new IllegalStateException("Wrong device type: " + deviceTypeInt);
	}

}
