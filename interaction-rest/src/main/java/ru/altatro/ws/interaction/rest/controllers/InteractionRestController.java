/*
 * Exposes the HTTP endpoints that the PayControl server calls and that apps use to download theme
 * archives. Form-style POST endpoints hand their bound request objects to the injected PCV3Service
 * and return the response object's text. Any exception from them becomes a localized plain-text
 * error through createErrorResponse. The two JSON endpoints delegate to JsonV1Processor or
 * JsonV2Processor, passing this controller along, then localize the answer and map its error code
 * to an HTTP status. Theme downloads resolve a file under fixed root folders through findSkin,
 * which fills a static cache shared by all requests; static settings are read once from system
 * properties when the class loads.
 */
package ru.altatro.ws.interaction.rest.controllers;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.altatro.ws.PayControl.services.common.enumerable.ServiceError;
import ru.altatro.ws.interaction.rest.controllers.request.ConfirmTransactionRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.DeclineTransactionRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.GetTransactionDataRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.GetTransactionListRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.RegisterPublicKeyRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.RegisterPushRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.request.SaveFingerPrintRESTRequest;
import ru.altatro.ws.interaction.rest.controllers.response.ConfirmTransactionRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.DeclineTransactionRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.GetTransactionDataRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.GetTransactionListRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.RegisterPublicKeyRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.RegisterPushRESTResponse;
import ru.altatro.ws.interaction.rest.controllers.response.SaveFingerRESTResponse;
import ru.altatro.ws.interaction.rest.json.JsonV1Processor;
import ru.altatro.ws.interaction.rest.json.JsonV2Processor;
import ru.altatro.ws.interaction.rest.json.v1.PaycontrolAnswerV1;
import ru.altatro.ws.interaction.rest.json.v1.PaycontrolRequestV1;
import ru.altatro.ws.interaction.rest.json.v2_1.PaycontrolAnswerV21;
import ru.altatro.ws.interaction.rest.json.v2_1.PaycontrolRequestV21;
import ru.altatro.ws.interaction.rest.services.PCV3Service;
import ru.altatro.ws.paycontrolv3.PCError;

/**
 * REST Controller for incoming calls from PayControl Server
 * Handles JSON Requests and Responses, deliveries skins for Apps
 */
@RestController
public class InteractionRestController {
    /**
     * Current locale for output errors to PayControl Server
     */
    private final static Locale ERROR_LOCALE;
    /**
     * SLF4J Logger
     */
    private final static Logger logger;
    /**
     * If TRUE server will log requests and responses
     */
    private static boolean logRequests = false;
    /**
     * Path where themes resides
     */
    private static final String[] SKINS_PATHS = {"/opt/wildfly/", "/opt/paycontrol/", "C:/PayControl/", "C:/wildfly/"};
    /**
     * Folder of themes for v3
     */
    private static final String SKINS_PREFIX = "paycontrol_skins/";
    /**
     * Folder of themes for other versions
     */
    private static final String SKINS_PREFIX_FEATURE_VERSION = "pc_themes/";
    /**
     * Suffix of theme file name
     */
    private static final String SKINS_SUFFIX = ".zip";

    /**
     * Enum with PC Server version
     */
    public enum PCSERVER_VERSION {
        /**
         * Each constant carries the version string that the paycontrol.pcsVersion property is
         * compared against, ignoring case.
         */
        ver_35("3.5"), ver_36("3.6"), ver_37("3.7"), ver_38("3.8"), ver_39("3.9");
        private final String value;

        private PCSERVER_VERSION(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Current installed version of PC server. For 3.5 some functions is turned off
     */
    public static PCSERVER_VERSION pcsVersion = PCSERVER_VERSION.ver_39;
    // Cache for Skin paths
    private static Map<String, Map<String, String>> SKINS_PATHS_CACHE = new ConcurrentHashMap<>();

    /**
     * Service processing the requests
     */
    @Autowired
    public PCV3Service pcService;

    static {
        // The logger is assigned first because the rest of this block writes to it.
        logger = LoggerFactory.getLogger(InteractionRestController.class);
        // Reads the error language as an ISO language code from the paycontrol.locale system
        // property; a missing or blank value falls back to "ru".
        String iso = System.getProperties().getProperty("paycontrol.locale");
        if (iso == null || iso.trim().isEmpty()) iso = "ru";
        Locale[] locs = Locale.getAvailableLocales();
        Locale current = Locale.ENGLISH;
        // Takes the first available JVM locale whose language matches case-insensitively; if none
        // matches, English stays in place, so an unknown code such as "xx" yields English
        // messages.
        for (Locale l : locs) {
            if (l.getLanguage().toLowerCase().equals(iso.toLowerCase())) {
                current = l;
                break;
            }
        }
        // The final value is fixed for the JVM's lifetime; changing the property later has no
        // effect.
        ERROR_LOCALE = current;
        // Only presence is checked: any value, even an empty string or "false", turns request and
        // response logging on.
        String log_property = System.getProperties().getProperty("paycontrol.logRequests");
        if (null != log_property) {
            logRequests = true;
        } else {
            logger.info("PayControl Interaction Server External - logging is OFF. Use \"paycontrol.logRequests\" property in JAVA_OPTS to turn on logging");
        }

        // Each comparison runs independently; a value that matches none, such as "4.0", leaves the
        // default ver_39. Only 3.5 gets a log line, saying that event sending and authentication
        // requests will be skipped.
        String pcsVersion_property = System.getProperties().getProperty("paycontrol.pcsVersion");
        if (null != pcsVersion_property) {
            if (pcsVersion_property.equalsIgnoreCase(PCSERVER_VERSION.ver_35.getValue())) {
                pcsVersion = PCSERVER_VERSION.ver_35;
                logger.info("PC Server " + PCSERVER_VERSION.ver_35.getValue() + " using. Send events and authentication requests will be skipped");
            }
            if (pcsVersion_property.equalsIgnoreCase(PCSERVER_VERSION.ver_36.getValue())) {
                pcsVersion = PCSERVER_VERSION.ver_36;
            }
            if (pcsVersion_property.equalsIgnoreCase(PCSERVER_VERSION.ver_37.getValue())) {
                pcsVersion = PCSERVER_VERSION.ver_37;
            }
            if (pcsVersion_property.equalsIgnoreCase(PCSERVER_VERSION.ver_38.getValue())) {
                pcsVersion = PCSERVER_VERSION.ver_38;
            }
            if (pcsVersion_property.equalsIgnoreCase(PCSERVER_VERSION.ver_39.getValue())) {
                pcsVersion = PCSERVER_VERSION.ver_39;
            }
        }

    }

    /**
     * Method finds path to a skin by systemId and version
     * @param systemId
     * @param version
     * @return path to the skin file or null if not found
     */
    private String findSkin(String systemId, String version) {
        // Null or empty ids return null before touching the cache or the disk.
        if (null == systemId || systemId.isEmpty()) return null;
        // On a cache hit, the path found earlier for this id and version is returned without
        // checking that the file still exists. Misses are not cached, so a missing theme is
        // searched for on disk on every request.
        if (SKINS_PATHS_CACHE.containsKey(systemId) && SKINS_PATHS_CACHE.get(systemId).containsKey(version)) {
            return SKINS_PATHS_CACHE.get(systemId).get(version);
        }
        // v3 themes live directly in paycontrol_skins/; other versions get their own subfolder, so
        // version "v4" gives "pc_themes/v4/".
        String folderForSkins = version.equals("v3") ? SKINS_PREFIX : SKINS_PREFIX_FEATURE_VERSION + version + "/";

        // Fills the cache for this pair if a file exists under any root; afterwards the cache is
        // read again instead of using a return value.
        generateCacheForSkins(folderForSkins,version, systemId);

        // The id is absent when no root held a file; the inner lookup can still yield null when
        // the id is cached only for other versions.
        if (!SKINS_PATHS_CACHE.containsKey(systemId)) return null;
        return SKINS_PATHS_CACHE.get(systemId).get(version);
    }

    /**
     * Method generates Application Theme paths cache for systemId and version
     * @param folderForSkins
     * @param version
     * @param systemId
     */
    private void generateCacheForSkins(String folderForSkins, String version, String systemId) {
        // The containment base for non-v3 versions stops at pc_themes/ and leaves out the version
        // segment, so the check below also covers a version string that steps out of that folder.
        String themesFolder = version.equals("v3") ? SKINS_PREFIX : SKINS_PREFIX_FEATURE_VERSION;
        // All four roots are tried; when several hold the file, the path stored last replaces the
        // earlier entry.
        Arrays.stream(SKINS_PATHS).forEach(skinsRoot -> {
            // Example: root "/opt/wildfly/", version "v4" and id "abc" give
            // "/opt/wildfly/pc_themes/v4/abc.zip".
            String fname = skinsRoot + folderForSkins + systemId + SKINS_SUFFIX;
            // Both paths are normalized before comparison, so an id like "../../x" or a version
            // like "../paycontrol_skins" that resolves outside the themes folder skips this root.
            if (!isInsideFolder(skinsRoot + themesFolder, fname)) return;
            if (logRequests) logger.info("Trying to get " + fname + " as skin");
            File file = new File(fname);
            // A directory named like the archive is ignored.
            if (file.exists() && !file.isDirectory()) {
                if (logRequests) logger.info("Success. Add value to cache for systemId " + systemId + " v" + version);

                // putIfAbsent keeps an inner map created concurrently by another request, so its
                // entries are not lost; the containsKey check only avoids allocating a new map
                // every time.
                if (!SKINS_PATHS_CACHE.containsKey(systemId)) {
                    SKINS_PATHS_CACHE.putIfAbsent(systemId, new ConcurrentHashMap<>());
                }
                SKINS_PATHS_CACHE.get(systemId).put(version, fname);
            }
        });
    }

    /**
     * The request fields are bound from request parameters, not from a JSON body; the service
     * result is wrapped, and the response object's toString() becomes the whole UTF-8 plain-text
     * body.
     */
    @RequestMapping(value = "/get_transactions", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> getTransactionList(GetTransactionListRESTRequest request) {
        try {
            GetTransactionListRESTResponse restResponse = new GetTransactionListRESTResponse(pcService.getTransactionList(request.getRequest()));
            return ResponseEntity.ok(restResponse.toString());

        } catch (Exception pcError) {
            // Every exception, runtime ones included, is turned into the error response, so no
            // failure reaches Spring's default handling.
            return createErrorResponse(pcError);

        }
    }

    /**
     * Same binding and error path as getTransactionList; the service result is wrapped in the
     * response object.
     */
    @RequestMapping(value = "/get_transaction_data", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> getTransactionData(GetTransactionDataRESTRequest request) {
        try {
            GetTransactionDataRESTResponse restResponse = new GetTransactionDataRESTResponse(pcService.getTransactionData(request.getRequest()));
            return ResponseEntity.ok(restResponse.toString());
        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }
    }

    /**
     * The service call's result is not used; reaching the next line means success, and the
     * response object carries no service data.
     */
    @RequestMapping(value = "/confirm_transaction", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> confirmTransaction(ConfirmTransactionRESTRequest request) {
        try {
            pcService.confirmTransaction(request.getRequest());
            ConfirmTransactionRESTResponse restResponse = new ConfirmTransactionRESTResponse();
            return ResponseEntity.ok(restResponse.toString());

        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }

    }

    /**
     * Same pattern as confirmTransaction: success is signalled by the service not throwing.
     */
    @RequestMapping(value = "/reg_fingerprint", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> saveFingerPrint(SaveFingerPrintRESTRequest request) {
        try {
            pcService.saveFingerPrint(request.getRequest());
            SaveFingerRESTResponse restResponse = new SaveFingerRESTResponse();
            return ResponseEntity.ok(restResponse.toString());

        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }

    }

    /**
     * Same pattern as confirmTransaction, with the device registration delegated to the service.
     */
    @RequestMapping(value = "/reg_device", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> registerPUSH(RegisterPushRESTRequest request) {
        try {
            pcService.registerPUSH(request.getRequest());
            RegisterPushRESTResponse restResponse = new RegisterPushRESTResponse();
            return ResponseEntity.ok(restResponse.toString());

        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }

    }

    /**
     * Same pattern as confirmTransaction; a decline failure reaches the caller only through
     * createErrorResponse.
     */
    @RequestMapping(value = "/decline_transaction", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> declineTransaction(DeclineTransactionRESTRequest request) {
        try {
            pcService.declineTransaction(request.getRequest());
            DeclineTransactionRESTResponse restResponse = new DeclineTransactionRESTResponse();
            return ResponseEntity.ok(restResponse.toString());
        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }

    }

    /**
     * Same pattern as confirmTransaction, with the public key registration delegated to the
     * service.
     */
    @RequestMapping(value = "/reg_pubkey", method = RequestMethod.POST, produces = "text/plain;charset=UTF-8")
    public ResponseEntity<String> registerPublicKey(RegisterPublicKeyRESTRequest request) {
        try {
            pcService.registerPublicKey(request.getRequest());
            RegisterPublicKeyRESTResponse restResponse = new RegisterPublicKeyRESTResponse();
            return ResponseEntity.ok(restResponse.toString());
        } catch (Exception pcError) {
            return createErrorResponse(pcError);
        }
    }

    /**
     * /skin/{system_id} web service
     * Returns the v3 skin for application
     */
    @GetMapping("/skin/{system_id}")
    public ResponseEntity<byte[]> getSkin(@PathVariable("system_id") String system_id) {
        // isNullOrEmpty is true for null or empty input, so this branch rejects a missing id.
        if (isNullOrEmpty(system_id)) {
            logger.info("systemid must be specified");
            // Null body and headers give an empty 400 response.
            return new ResponseEntity<byte[]>(null, null, HttpStatus.BAD_REQUEST);
        }
        // The "v3" version selects the paycontrol_skins/ folder in findSkin.
        return getThemeResponse(system_id, "v3");
    }
    /**
     * /themes/{numberVersion}/{system_id} web service
     * Returns a requested {version} skin for application
     */
    @GetMapping("/themes/{numberVersion}/{system_id}")
    public ResponseEntity<byte[]> getThemeForVersion(@PathVariable("system_id") String system_id, @PathVariable("numberVersion") String numberVersion) {
        // numberVersion is used unchanged as a folder name under pc_themes/, so "v4" with id "abc"
        // reads pc_themes/v4/abc.zip.
        return getThemeResponse(system_id, numberVersion);
    }
    
    /**
     * Returns response with file for user to download
     * @param systemId
     * @param version 
     * @return ResponseEntity
     */
    private ResponseEntity<byte[]> getThemeResponse(String systemId, String version) {
    try {
                
            // Repeats the empty check for the themes route, which has none of its own; a null
            // version would otherwise fail in findSkin on version.equals.
            if (isNullOrEmpty(systemId) || isNullOrEmpty(version)) {
                logger.info("Number version and systemId must be specified");
                return new ResponseEntity<byte[]>(null, null, HttpStatus.BAD_REQUEST);
            }
            // Only systemId is length-limited; a longer id gets 400 before any file lookup.
            if (systemId.length() > 64) { // Test over-sized requests
                logger.info("systemid length looks suspecious... Length is more then 64");
                return new ResponseEntity<byte[]>(null, null, HttpStatus.BAD_REQUEST);
            }

            // A null path means no root holds the archive and gives 404, as opposed to 400 for
            // malformed input.
            String skinPath = findSkin(systemId, version);
            if (null == skinPath) {
                logger.info("Skin file not found for systemid: " + systemId);
                return new ResponseEntity<byte[]>(null, null, HttpStatus.NOT_FOUND);
            }
            Path pathToFile = Paths.get(skinPath);
            // Reads the whole archive into memory; its byte count also sets Content-Length below.
            byte[] themeFileData = Files.readAllBytes(pathToFile);
            HttpHeaders header = new HttpHeaders();
            header.setContentType(MediaType.APPLICATION_OCTET_STREAM);
            // The download name combines version and id, such as "theme_v3_abc.zip".
            header.set(HttpHeaders.CONTENT_DISPOSITION,
                    "attachment; filename=theme_" + version + "_" + systemId + ".zip");
            // The modification time is sent in whole seconds since the epoch; integer division
            // drops the milliseconds, so 5123 ms becomes "5".
            header.set("PC-lastModifiedTime",
                    String.valueOf((Files.readAttributes(pathToFile, BasicFileAttributes.class).lastModifiedTime().toMillis() / 1000)));
            header.setContentLength(themeFileData.length);

            logger.info("Sending skin for systemid:{}", systemId);
            return new ResponseEntity<byte[]>(themeFileData, header, HttpStatus.OK);
        } catch (IOException e) {
            // A cached path whose file has since vanished or cannot be read ends here as 404, and
            // the cache entry stays.
            logger.info("Can not read skin file for system-id: {} version: {}" ,
                    systemId, version);
            return new ResponseEntity<byte[]>(null, null, HttpStatus.NOT_FOUND);
        }
    }

    private boolean isNullOrEmpty(String string) {
        return null == string || string.isEmpty();
    }

    /**
     * Returns true only when fname, after resolving against the working directory and removing "."
     * and ".." segments, lies strictly below folder; the folder itself does not count.
     */
    private static boolean isInsideFolder(String folder, String fname) {
        try {
            Path base = Paths.get(folder).toAbsolutePath().normalize();
            Path target = Paths.get(fname).toAbsolutePath().normalize();
            // Path.startsWith compares whole name elements, so "/opt/wildfly/pc_themes2/x" is not
            // inside "/opt/wildfly/pc_themes".
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * JSON version 1 requests
     * REST Method for JSON version 1 requests.
     */
    @RequestMapping(value = "/jsonrequest_v1", method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
    public ResponseEntity<String> jsonRequestV1(@RequestBody PaycontrolRequestV1 request) {
        // The logged text depends on the request class's toString().
        if (logRequests) {
            logger.info("jsonrequest_v1 request processing\n");
            logger.info("Request is: \n");
            logger.info(request.toString());
        }

        // The processor gets this controller along with the request; the result code of its answer
        // drives the HTTP status below.
        JsonV1Processor processor = new JsonV1Processor(request, this);
        PaycontrolAnswerV1 answer = processor.processRequest();
        ObjectMapper mapper = new ObjectMapper();
        try {

            // NON_NULL leaves null fields out of the JSON instead of writing them as null.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            // Error messages are localized before the status decision, so both branches send the
            // localized text.
            answer = processor.localizeJSONErrorMessage(answer, ERROR_LOCALE);
            // Code NORMAL gives 200; any other code is mapped to its ServiceError HTTP status
            // while the same JSON body is still sent.
            if (answer.getAnswer().getResult().getErrorCode().intValue() == ServiceError.NORMAL.getValue())
                return ResponseEntity.ok(mapper.writeValueAsString(answer));

            return new ResponseEntity<String>(mapper.writeValueAsString(answer), HttpStatus.valueOf(ServiceError.byValue(answer.getAnswer().getResult().getErrorCode().intValue()).getHttpCode()));
        } catch (JsonProcessingException e) {
            // A serialization failure gives an empty 500 with no JSON body.
            return new ResponseEntity<String>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Clean input params from HTML tags
     * @param toClean string which potentially contains HTML
     * @return string if string was NULL returns NULL
     */
    private String cleanHTML(String toClean) {
        // Null passes through so callers can apply their own default.
        if (null == toClean) return null;
        // Removes each shortest run from "<" to the next ">", so "a<b>c" gives "ac"; a "<" with no
        // closing ">" is left, and because "." does not match line breaks, a tag split over lines
        // is kept.
        return toClean.replaceAll("\\<.*?>", "");
    }

    /**
     * JSON version 2 requests
     * Takes the body as String to pass the Authorization header and the
     * SHA-256 hash of the body to JsonV2Processor
     * Uses "X-Forwarded-For" as requester IP
     * Steps:
     * Parse request into PaycontrolRequestV21 object
     * Create JsonV2Processor object to process actual request
     * Answer with received PaycontrolAnswerV21 in JSON format
     * @param requestBody string with PaycontrolRequest object, which has body and
     * signature values
     */
    @RequestMapping(value = "/jsonrequest_v2", method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
    public ResponseEntity<String> jsonRequestV2(@RequestBody String requestBody, HttpServletRequest httpServletRequest) throws JsonProcessingException {

        // The header is stripped of tags and defaults to an empty string, so the processor is
        // given a non-null value.
        String authorizationHeader = cleanHTML(httpServletRequest.getHeader("Authorization"));
        if(null == authorizationHeader) authorizationHeader = "";
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Stays null only if hashing fails, and that path returns early.
        byte[] requestBodyHash = null;
        try {
            /**
             * Log request body and compute its SHA-256 hash
             */
            if (logRequests) {
                logger.info("Message body: \n" + requestBody);
                logger.info("MessageBody bytes: \n" + JsonV2Processor.byteToHex(requestBody.getBytes("UTF-8")));
            }

            // Hashes the UTF-8 bytes of the body text as received, before parsing, so the digest
            // handed to the processor reflects the raw text rather than a re-serialized object.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(requestBody.getBytes("UTF-8"));
            requestBodyHash = md.digest();

            if (logRequests)
                logger.info("MessageBody hash: \n" + JsonV2Processor.byteToHex(requestBodyHash));

        } catch (Exception e) {
            // Any failure in this block, logging included, is answered with JAVA_INTERNAL_ERROR in
            // the usual localized JSON envelope.
            e.printStackTrace();
            PaycontrolAnswerV21 errorAnswer = JsonV2Processor.errorAnswer(ServiceError.JAVA_INTERNAL_ERROR.getValue(), "Internal server error");
            errorAnswer = JsonV2Processor.localizeJSONErrorMessage(errorAnswer, ERROR_LOCALE);
            String answerString = mapper.writeValueAsString(errorAnswer);

            if (logRequests) logger.info("JSON answer is :\n" + answerString);

            return new ResponseEntity<String>(answerString, HttpStatus.valueOf(ServiceError.JAVA_INTERNAL_ERROR.getHttpCode()));
        }

        PaycontrolRequestV21 request = null;

        // Parsing runs only after hashing succeeded; a parse failure is answered with
        // JSON_REQUEST_INCORRECT and its mapped HTTP status.
        try {
            /**
             * Create PaycontrolRequestV21 object from JSON string
             */
            request = mapper.readValue(requestBody, PaycontrolRequestV21.class);
        } catch (Exception e) {
            e.printStackTrace();
            PaycontrolAnswerV21 errorAnswer = JsonV2Processor.errorAnswer(ServiceError.JSON_REQUEST_INCORRECT.getValue(), "JSON Request parsing error");
            errorAnswer = JsonV2Processor.localizeJSONErrorMessage(errorAnswer, ERROR_LOCALE);
            String answerString = mapper.writeValueAsString(errorAnswer);

            if (logRequests) logger.info("JSON answer is :\n" + answerString);

            return new ResponseEntity<String>(answerString, HttpStatus.valueOf(ServiceError.JSON_REQUEST_INCORRECT.getHttpCode()));
        }
        /**
         * Extract requester IP from request
         */
        String requesterIp = cleanHTML(httpServletRequest.getHeader("X-Forwarded-For"));
        // Falls back to the socket address when the forwarded header is missing or empty after tag
        // removal.
        if (null == requesterIp || requesterIp.isEmpty()) {
            requesterIp = httpServletRequest.getRemoteAddr();
        }
        requesterIp = requesterIp.substring(0, Math.min(requesterIp.length(), 15));

        // The processor gets the parsed request, the IP, the cleaned Authorization value, the body
        // digest and this controller.
        JsonV2Processor processor = new JsonV2Processor(request, requesterIp, authorizationHeader, requestBodyHash, this);

        /**
         * Actual service processing
         */
        PaycontrolAnswerV21 answer = processor.processRequest();

        try {
            // Localization and the NORMAL-or-other split mirror jsonRequestV1, with the answer
            // logged before sending in both branches.
            answer = JsonV2Processor.localizeJSONErrorMessage(answer, ERROR_LOCALE);
            if (answer.getAnswer().getResult().getErrorCode().intValue() == ServiceError.NORMAL.getValue()) {

                String answerString = mapper.writeValueAsString(answer);

                if (logRequests) logger.info("JSON answer is :\n" + answerString);

                return ResponseEntity.ok(answerString);
            }

            String answerString = mapper.writeValueAsString(answer);
            if (logRequests) logger.info("JSON answer is :\n" + answerString);

            return new ResponseEntity<String>(answerString, HttpStatus.valueOf(ServiceError.byValue(answer.getAnswer().getResult().getErrorCode().intValue()).getHttpCode()));
        } catch (JsonProcessingException e) {
            // Unlike jsonRequestV1, a serialization failure still gets a JSON error body; if that
            // also fails, the JsonProcessingException leaves the method.
            PaycontrolAnswerV21 errorAnswer = JsonV2Processor.errorAnswer(ServiceError.JAVA_INTERNAL_ERROR.getValue(), "Internal server error");
            errorAnswer = JsonV2Processor.localizeJSONErrorMessage(errorAnswer, ERROR_LOCALE);
            String answerString = mapper.writeValueAsString(errorAnswer);

            if (logRequests) logger.info("JSON answer is :\n" + answerString);

            return new ResponseEntity<String>(answerString, HttpStatus.valueOf(ServiceError.JAVA_INTERNAL_ERROR.getHttpCode()));
        }

    }

    /**
     * Builds a localized plain text error response
     * @param pcError
     * @return ResponseEntity with error description
     */
    private ResponseEntity<String> createErrorResponse(Exception pcError) {
        // Only PCError carries a fault code; every other exception is printed to standard error
        // and answered with an empty 500.
        if (pcError instanceof PCError) {
            ru.altatro.ws.paycontrol.services.ws.common.Error fault = ((PCError) pcError).getFaultInfo();
            int code = fault.getErrorCode();
            StringBuilder builder = new StringBuilder();
            // Messages come from the "error" bundle for the configured locale, read through
            // UTF8Controller.
            ResourceBundle errorsBundle = ResourceBundle.getBundle("error", ERROR_LOCALE, new UTF8Controller());
            // The body is the localized "ERROR" word, ": ", the numeric code and a line break,
            // then the text keyed by the ServiceError constant's name; code 7 gives the ERROR
            // word, ": 7", a line break and that constant's text.
            builder.append(errorsBundle.getString("ERROR"));
            builder.append(": ").append(code).append("\n");
            ServiceError serviceError = ServiceError.byValue(code);
            String localized = errorsBundle.getString(serviceError.name());
            builder.append(localized == null ? pcError.getMessage() : localized);
            // The HTTP status comes from the same ServiceError mapping used by the JSON endpoints.
            return new ResponseEntity<String>(builder.toString(), HttpStatus.valueOf(ServiceError.byValue(code).getHttpCode()));
        } else {
            pcError.printStackTrace();
            return new ResponseEntity<String>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

}
