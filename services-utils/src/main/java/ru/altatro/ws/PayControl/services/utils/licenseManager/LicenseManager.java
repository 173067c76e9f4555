/*
 * Supplies the signature-checked license for systems billed as prepay, caching it per system id in
 * memory. getLicense looks for a license file at most once every 600 seconds per system.
 * updateLicense verifies a changed file and stores its text in the system properties through the
 * facade. getLicense returns the cached license only while the stored text matches the text it was
 * parsed from; otherwise it parses and verifies the stored text again. Any other billing type, no
 * stored license or a failed parse gives null.
 */
package ru.altatro.ws.PayControl.services.utils.licenseManager;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.altatro.ws.PayControl.core.api.facade.rw.IWsSystemPropsFacade;
import ru.altatro.ws.PayControl.core.model.WsSystem;
import ru.altatro.ws.PayControl.core.model.WsSystemProps;
import ru.altatro.ws.PayControl.services.utils.serviceHelper.PayControlServiceUtils;
import ru.altatro.ws.PayControl.services.utils.system.LogUtils;
import ru.altatro.ws.paycontrol.services.ws.request.LicenseInformationWithSignature;

public class LicenseManager {
    public static final int EXPIRATION_EXCEEDED_OVERTIME = 60 * 60 * 24 * 30;
    public static final double USERS_COUNT_EXCEEDED_OVERHEAD = 1.1;
    public static final int FREE_USERS_COUNT = 20;

    /**
     * Minimum gap in seconds between file checks for one system, compared against the current time
     * divided by 1000.
     */
    private static final Long LICENSE_UPDATE_TIME = 600L;
    private static final Logger logger = LoggerFactory.getLogger(LicenseManager.class);

    /**
     * The three maps all use the system id as key: the parsed license, the exact text it was
     * parsed from, and the second of the last file check.
     */
    private Map<String, LicenseInformationWithSignature> licenses = new HashMap<>();
    private Map<String, String> licensesContent = new HashMap<>();
    private Map<String, Long> licensesUpdatedAt = new HashMap<>();

    /**
     * Directories are searched in this order; each is joined directly with the system id and the
     * suffix, so each entry needs its trailing slash.
     */
    private static final String[] FILEPATHS = new String[]{
            "/opt/wildfly/",
            "/opt/paycontrol/",
            "C:/PayControl/",
            "C:/wildfly/"
    };
    private static final String FILENAME_SUFFIX = ".paycontrol.license";

    public LicenseInformationWithSignature getLicense(WsSystemProps systemProps, IWsSystemPropsFacade systemPropsFacade) {
        LogUtils.log(logger, "   --- getLicense for systemId " + systemProps.getId());
        if (systemProps.getBillingType() != WsSystem.BILLING_TYPE_PREPAY) {
            LogUtils.log(logger, "   --- System " + systemProps.getId() + " billing type is not PREPAY. Done.");
            return null;
        }
        // Starting at zero makes the first call for a system always run the file check, since the
        // current second minus 600 is above zero.
        if (null == licensesUpdatedAt.get(systemProps.getId())) {
            licensesUpdatedAt.put(systemProps.getId(), 0L);
        }
        if (null == licensesContent.get(systemProps.getId())) {
            licensesContent.put(systemProps.getId(), "");
        }
        Long time = System.currentTimeMillis() / 1000;
        // Example: checked at second 1000, a call at 1600 gives 1000 > 1000, false, so there is no
        // check; a call at 1601 gives 1001 > 1000 and checks again.
        if (time - LICENSE_UPDATE_TIME > licensesUpdatedAt.get(systemProps.getId())) {
            LogUtils.log(logger, "   --- License updating started");
            updateLicense(systemProps, systemPropsFacade);
        }
        // A cache hit needs a parsed entry whose source text equals the license now stored in the
        // properties, so a license changed by updateLicense or elsewhere is parsed again.
        if (
                null != licensesContent.get(systemProps.getId()) &&
                        null != systemProps.getLicense() &&
                        licenses.containsKey(systemProps.getId()) &&
                        0 == licensesContent.get(systemProps.getId()).compareTo(systemProps.getLicense())
                ) {
            LogUtils.log(logger, "   --- license cache has actual value, return cached value");
            return licenses.get(systemProps.getId());
        } else {
            LogUtils.log(logger, "   --- update license cache for system " + systemProps.getId() + " from database");
            if (null == systemProps.getLicense()) {
                LogUtils.log(logger, "   --- no license found in database");
                return null;
            }
            try {
                JAXBContext vJAXBContext = JAXBContext.newInstance(LicenseInformationWithSignature.class.getPackage().getName());
                XMLInputFactory factory = XMLInputFactory.newFactory();
                factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                XMLStreamReader reader = factory.createXMLStreamReader(new StreamSource(new StringReader(systemProps.getLicense())));
                Unmarshaller vJAXBUnmarshaller = vJAXBContext.createUnmarshaller();
                LicenseInformationWithSignature licenseInformation = ((JAXBElement<LicenseInformationWithSignature>) vJAXBUnmarshaller.unmarshal(reader)).getValue();
                // Verification runs before anything is cached; if it or the parsing throws, the
                // exception is printed, the maps keep their old entries and null is returned.
                PayControlServiceUtils.verifyLicenseInformationSignature(licenseInformation);
                licenses.put(systemProps.getId(), licenseInformation);
                licensesContent.put(systemProps.getId(), systemProps.getLicense());
                return licenseInformation;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private void updateLicense(WsSystemProps systemProps, IWsSystemPropsFacade systemPropsFacade) {
        // The timestamp is written first, so a missing or invalid file is not looked for again
        // until 600 seconds later.
        licensesUpdatedAt.put(systemProps.getId(), System.currentTimeMillis() / 1000);

        String licenseFilename = null;
        for (String filename : FILEPATHS) {
            // Example: for system id abc the first candidate is
            // /opt/wildfly/abc.paycontrol.license; the loop stops at the first existing path that
            // is not a directory.
            String s = filename + systemProps.getId() + FILENAME_SUFFIX;
            LogUtils.log(logger, "   --- trying to load license file " + s);
            File f = new File(s);
            if (f.exists() && !f.isDirectory()) {
                licenseFilename = s;
                LogUtils.log(logger, "Found license file " + s);
                break;
            }
        }
        if (licenseFilename == null) {
            LogUtils.log(logger, "   --- license file for system " + systemProps.getId() + " not found");
            return;
        }
        try {
            String content = new String(Files.readAllBytes(Paths.get(licenseFilename)));
            // An unchanged file leaves the maps and the database untouched; getLicense then
            // decides from the stored text alone.
            if (null != systemProps.getLicense() && 0 == content.compareTo(systemProps.getLicense())) {
                LogUtils.log(logger, "   --- license file content was not changed");
                return;
            }
            JAXBContext vJAXBContext = JAXBContext.newInstance(LicenseInformationWithSignature.class.getPackage().getName());
            XMLInputFactory factory = XMLInputFactory.newFactory();
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            XMLStreamReader reader = factory.createXMLStreamReader(new StreamSource(new StringReader(content)));
            Unmarshaller vJAXBUnmarshaller = vJAXBContext.createUnmarshaller();
            LicenseInformationWithSignature licenseInformation = ((JAXBElement<LicenseInformationWithSignature>) vJAXBUnmarshaller.unmarshal(reader)).getValue();
            PayControlServiceUtils.verifyLicenseInformationSignature(licenseInformation);
            // The text is merged only after the signature check, and the maps are filled after the
            // merge, so a failing merge leaves the new text on the properties object but not in
            // the maps, and getLicense will parse it.
            systemProps.setLicense(content);
            LogUtils.log(logger, "   --- saving to database new license with content: \n" + systemProps.getLicense());
            systemPropsFacade.merge(systemProps);
            licenses.put(systemProps.getId(), licenseInformation);
            licensesContent.put(systemProps.getId(), content);
            LogUtils.log(logger, "License updated: \n " + licenseInformation.getLicenseInformation().getSystemId() + "\n validTo " + licenseInformation.getLicenseInformation().getValidTo().toString() + "\n totalUsersCount " + licenseInformation.getLicenseInformation().getUsersCount());
        } catch (Exception e) {
            LogUtils.log(logger, "   --- exception during parse license file");
            e.printStackTrace();
        }
    }
}
