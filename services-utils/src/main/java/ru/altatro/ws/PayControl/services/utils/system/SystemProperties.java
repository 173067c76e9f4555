/*
 * Loads system settings into an in-memory map, taking each stored value from a facade found by
 * JNDI and falling back to built-in defaults. getInstance creates the shared instance on first
 * use, and its constructor runs one prepare call per key. Each prepare call queries the facade by
 * the key's code, converts the text to its type and puts it in the map. getProperty reads only
 * that map, so records changed after the first load are not seen. getEjbPrefix supplies the JNDI
 * name prefix from the ejb.jndi.prefix system property.
 */
package ru.altatro.ws.PayControl.services.utils.system;

import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.facade.ro.IWsSysPropertyFacade;
import ru.altatro.ws.PayControl.core.model.WsSysProperty;
import ru.altatro.ws.PayControl.services.common.enumerable.SysPropertyKey;

public final class SystemProperties {

    private static final Logger logger = LoggerFactory.getLogger(SystemProperties.class);

    /**
     * Синглетон SystemProperties.
     *
     */
    private static SystemProperties instance;

    /**
     * Values are Long or String as filled by prepareLong or prepareString (Boolean from
     * prepareBoolean); a String key with no record and no default maps to null.
     */
    private final Map<SysPropertyKey, Object> properties = new HashMap<>();

    private IWsSysPropertyFacade sysPropLogic;

    /**
     * Holds a failed lookup, so getISysProperty stops retrying and keeps returning null.
     */
    private NamingException lookupError;

    /**
     * JNDI lookup on first use. A NamingException is logged once and leaves the facade null, so
     * the defaults are used.
     */
    private IWsSysPropertyFacade getISysProperty() {
        if (sysPropLogic == null && lookupError == null) {
            try {
                // For example, with ejb.jndi.prefix set to "none" the name looked up is just
                // "payControl/facade/IWsSysPropertyFacade".
                sysPropLogic = (IWsSysPropertyFacade) new InitialContext().lookup(getEjbPrefix() + "payControl/facade/IWsSysPropertyFacade");
            } catch (NamingException ex) {
                lookupError = ex;
                logger.error("The system property facade is not found, the default values are used", ex);
            }
        }
        return sysPropLogic;
    }

    /**
     * Версия веб-сервиса.
     */
    private static final String ServiceVersion = "3.9_initial.450-pgsql";
    /**
     * Cached by getEjbPrefix after its first call.
     */
    private static String ejbPrefix = null;

    /**
     * Конструктор класса. Получает заданные значения системных свойств,
     * для отсутствующих берёт значения по умолчанию.
     */
    public SystemProperties() {
        // Each call stores the stored value if one exists, else the default; if the facade cannot
        // be found every key gets its default.
        prepareLong(SysPropertyKey.KEY_INFO_LIFE_TIME, 365L);
        prepareLong(SysPropertyKey.BILL_PERIOD, 365L);
        prepareString(SysPropertyKey.REPORT_TEMPLATE);
        prepareLong(SysPropertyKey.CLEAN_TRANSACTION, 1L);
        prepareLong(SysPropertyKey.DEBUG_INFO, 0L);

        prepareLong(SysPropertyKey.T_AUTH_CODE, 180L);
        prepareLong(SysPropertyKey.T_CONFIRM_CODE, 180L);
        prepareLong(SysPropertyKey.KEY_QR_SIZE, 300L);
        prepareLong(SysPropertyKey.TRANSACTION_QR_SIZE, 300L);

        prepareLong(SysPropertyKey.DEFAULT_TRANSACTION_TTL, 0L);
        prepareString(SysPropertyKey.IOS_PUSH_PAYLOAD_TEMPLATE);
        prepareString(SysPropertyKey.ANDROID_PUSH_PAYLOAD_TEMPLATE);

        prepareLong(SysPropertyKey.COLLECT_EVENTS, 1L);
        prepareLong(SysPropertyKey.COLLECT_DEVICE_INFORMATION, 1L);
        prepareLong(SysPropertyKey.CHECK_HTTP_AUTH_HEADER, 1L);

        // The default is a JSON object with Android and iOS entries holding placeholder text.
        prepareString(SysPropertyKey.APP_ID_FOR_PUSHER, "{\n"
                + "   \"Android\":\"APP_ID_PLACEHOLDER\",\n"
                + "   \"iOS\":\"APP_ID_PLACEHOLDER\"\n"
                + "}");

        prepareLong(SysPropertyKey.KEYFLAG_WITH_FINGERPRINT, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_COLLECT_EVENTS, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_COLLECT_DEVICEINFO, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_COLLECT_SIMINFO, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_COLLECT_LOCATION, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_PASS_POLICY, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_DENY_STORE_WITH_OS_PROTECTION, 0L);
        prepareLong(SysPropertyKey.KEYFLAG_DENY_RENEW_PUBKEY, 0L);

        prepareString(SysPropertyKey.GOST_IMIT_PROVIDER, "Dummy");
    }

    private void prepareBoolean(SysPropertyKey key) {
        if (key != null) {
            // getISysProperty returns the cached facade, so calling it twice does only one lookup.
            WsSysProperty sysProp = getISysProperty() != null ? getISysProperty().getByCode(key.getValue()) : null;
            Boolean bval;
            if (sysProp != null) {
                // Boolean.valueOf yields true only for "true" in any case; any other text yields
                // false, and so does a missing record.
                bval = Boolean.valueOf(sysProp.getValue());
            } else {
                bval = Boolean.FALSE;
            }
            applyChanges(key, bval);
        }
    }

    private void prepareLong(SysPropertyKey key, Long defValue) {
        if (key != null) {
            // A missing record, or no facade at all, selects defValue.
            WsSysProperty sysProp = getISysProperty() != null ? getISysProperty().getByCode(key.getValue()) : null;
            Long longVal;
            if (sysProp != null) {
                // Surrounding whitespace is ignored; any other value that is not a valid long
                // throws NumberFormatException out of the constructor.
                longVal = Long.parseLong(sysProp.getValue().trim());
            } else {
                longVal = defValue;
            }
            applyChanges(key, longVal);
        }
    }

    private void prepareString(SysPropertyKey key) {
        prepareString(key, null);
    }

    private void prepareString(SysPropertyKey key, String defValue) {
        if (key != null) {
            WsSysProperty sysProp = getISysProperty() != null ? getISysProperty().getByCode(key.getValue()) : null;
            String strVal;
            if (sysProp != null) {
                // The stored text is used as is, with no trimming, unlike prepareLong.
                strVal = sysProp.getValue();
            } else {
                strVal = defValue;
            }
            applyChanges(key, strVal);
        }
    }

    private void applyChanges(SysPropertyKey propKey, Object value) {
        // A second put for the same key replaces the earlier value.
        properties.put(propKey, value);
    }

    public static SystemProperties getInstance() {
        // The first call runs the constructor, which queries the facade once per key; later calls
        // reuse that instance.
        if (instance == null) {
            instance = new SystemProperties();
        }
        return instance;
    }

    public final Map<SysPropertyKey, Object> getProperties() {
        // Returns the live map, not a copy, so a caller's changes are seen by getProperty.
        return properties;
    }

    /**
     * Получить свойство по ключу
     */
    public static Object getProperty(SysPropertyKey propKey) {
        // A key that was never prepared returns null.
        return getInstance().getProperties().get(propKey);
    }

    public static String getEjbPrefix() {
        if (ejbPrefix == null) {
            String ejbPrefixProp = System.getProperties().getProperty("ejb.jndi.prefix");

            if (ejbPrefixProp != null) {
                // "none" means no prefix at all; any other value is used verbatim, so it must end
                // in the separator the lookup path needs.
                if (ejbPrefixProp.equals("none")) {
                    ejbPrefix = "";
                } else {
                    ejbPrefix = ejbPrefixProp;
                }
            }
            if (ejbPrefix == null) {
                // Used when ejb.jndi.prefix is unset; the name is then cached like any other
                // prefix.
                ejbPrefix = "java:global/PayControl-services-module-3.9_initial.450-pgsql/PayControl-core-logic-3.9_initial.450-pgsql/";
            }
        }
        return ejbPrefix;
    }

}
