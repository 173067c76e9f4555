/*
 * Runs SQL against Oracle, SQL Server or PostgreSQL, chosen by the first argument. main sets the
 * static dbDriver and sqlDir, and loadDataSourceSettings needs both to find the JSON connection
 * settings and build the shared JdbcTemplate. With one argument, the VERSION environment variable
 * picks the scripts that loadSqlScripts reads, and executeQueries runs them in name order. With
 * "-query" as the second argument, the single statement in query.txt beside the jar is run
 * instead. Loading failures print a stack trace and exit with 1.
 */
package tech.brisavik.dbutils;

import com.microsoft.sqlserver.jdbc.SQLServerDriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Driver;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.jdbc.driver.OracleDriver;

import org.json.JSONObject;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;

public class Main {

    private static Driver dbDriver;
    private static JdbcTemplate jdbcTemplate;
    /**
     * Keyed by script file name, filled by loadSqlScripts and drained by executeQueries; two files
     * with the same name in different subfolders collapse to whichever is walked last.
     */
    private static final Map<String, String> sqlScripts = new HashMap<>();
    private static String sqlDir;
    private static String version;
    private static Path jarDir;

    public static void main(String[] args) throws IOException {

        System.out.println("Starting program");

        //select db
        switch (args[0]) {
            // sqlDir is both the script subfolder name and a fragment the settings file name must
            // contain, e.g. "-p" gives "postgres", so postgres.json qualifies.
            case "-o":
                dbDriver = new OracleDriver();
                sqlDir = "oracle";
                break;
            case "-m":
                dbDriver = new SQLServerDriver();
                sqlDir = "microsoft";
                break;
            case "-p":
                dbDriver = new org.postgresql.Driver();
                sqlDir = "postgres";
                break;
            default:
                System.out.println("Unknown database " + args[0] + ": use -o, -m or -p");
                System.exit(1);
        }
        System.out.println("Performing " + dbDriver + " queries");

        // Must come after the switch, since it reads dbDriver and sqlDir.
        loadDataSourceSettings();
        //load scripts
        if (args.length == 1) {
            System.out.println(sqlDir + " driver loaded");
            // Matched as a substring of file names, so VERSION "2.1" selects "01_2.1.sql" but also
            // "01_12.1.sql".
            version = System.getenv("VERSION");
            if (null == version) {
                System.out.println("Environment variable $VERSION is not set");
                System.exit(1);
            }
            loadSqlScripts();
            //run scripts
            executeQueries();
            //run only query if another parameter specified
        } else if (args[1].equals("-query")) {
            // jarDir was set by loadDataSourceSettings above, so query.txt is read from the jar's
            // folder.
            final String query = new String(Files.readAllBytes(Paths.get(jarDir.toString(), "query.txt")), StandardCharsets.UTF_8);
            System.out.println("Performing: \r" + query);
            // A query that starts with SELECT or select (case-sensitive, so "Select" goes to
            // execute) is expected to return one row with one column, whose text is written to
            // result.txt. Any other statement, also one with a subselect, is executed.
            if (query.trim().startsWith("SELECT") || query.trim().startsWith("select")) {
                Files.write(Paths.get(jarDir.toString(), "result.txt"),
                        jdbcTemplate.queryForObject(query, String.class).getBytes(StandardCharsets.UTF_8));
            } else {
                jdbcTemplate.execute(query);
            }
            final File queryFile = new File(Paths.get(jarDir.toString(), "query.txt").toUri());
            // The file is removed only when the JVM exits normally and only after the query
            // succeeded; if the query throws, query.txt stays for another run.
            queryFile.deleteOnExit();
            System.out.println("Success!");
        }

    }

    private static void executeQueries() {
        System.out.println("Performing queries.....");
        // Sorting is by plain string order of file names, so "10_a.sql" runs before "2_b.sql";
        // keys are already unique, so the merge function never decides anything, and LinkedHashMap
        // keeps the sorted order.
        final Map<String, String> sortedQueries = sqlScripts.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,
                        (oldValue, newValue) -> oldValue, LinkedHashMap::new));
        for (String value : sortedQueries.values()) {
            System.out.println("Performing:\r" + value);
            // Each file goes to the database as one execute call; an exception stops the loop, and
            // scripts already run are not undone here.
            jdbcTemplate.execute(value);
        }
        System.out.println("Success!");
    }

    private static void loadSqlScripts() {
        System.out.println("Loading sql-scripts: ...");
        try {
            // Resolves the folder holding the jar (or classes directory) and appends sqlDir;
            // Files.walk then also descends into subfolders.
            final Path scriptsDir = Paths.get(Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .getParent().toString(), sqlDir);
            final List<Path> scriptFiles;
            try (Stream<Path> walk = Files.walk(scriptsDir)) {
                // contains(".sql") also accepts names like "x.sql.bak".
                scriptFiles = walk.filter(x -> x.toFile().getName().contains(".sql"))
                        .filter(x -> x.toFile().getName().contains(version)).collect(Collectors.toList());
            }
            for (final Path path : scriptFiles) {
                sqlScripts.put(path.getFileName().toString(), new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
            }
            System.out.println("The following scripts were loaded: \n");
            System.out.println(Arrays.toString(sqlScripts.keySet().toArray()));
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void loadDataSourceSettings() {
        System.out.println("Loading Datasource properties");
        try {
            jarDir = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .getParent();
            System.out.println(jarDir);
            // Uses the first file found under the jar's folder whose name contains ".json" and the
            // dialect name. If anything here fails, the trace is printed and the program exits
            // with 1.
            final List<Path> settingsFiles;
            try (Stream<Path> walk = Files.walk(jarDir)) {
                settingsFiles = walk.filter(x -> x.toFile().getName().contains(".json"))
                        .filter(x -> x.toFile().getName().contains(sqlDir)).collect(Collectors.toList());
            }
            // Files.walk order follows the file system, not names, so with several matching files
            // the chosen one is not fixed by name.
            System.out.println(settingsFiles.get(0).toString() + " Loaded");
            final JSONObject settings = new JSONObject(new String(Files.readAllBytes(settingsFiles.get(0)), StandardCharsets.UTF_8));
            // Each key must be present as a string; otherwise getString throws JSONException,
            // which lands in the catch below.
            final String url = settings.getString("connection_url");
            final String login = settings.getString("login");
            final String password = settings.getString("password");

            // SimpleDriverDataSource opens a new connection for every request and does no pooling.
            final SimpleDriverDataSource simpleDriverDataSource = new SimpleDriverDataSource();
            simpleDriverDataSource.setDriver(dbDriver);
            simpleDriverDataSource.setUrl(url);
            simpleDriverDataSource.setUsername(login);
            simpleDriverDataSource.setPassword(password);
            jdbcTemplate = new JdbcTemplate(simpleDriverDataSource);
            System.out.println("Properties loaded");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The whole command string is taken as the program name with no argument splitting; only
     * standard output is read and printed after the stream closes, and errors are printed without
     * exiting.
     */
    private static void commandExecute(String command) {
        try {
            final Process process = new ProcessBuilder(command).start();
            final BufferedReader reader =
                    new BufferedReader(new InputStreamReader(process.getInputStream()));
            final StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append(System.getProperty("line.separator"));
            }
            System.out.println(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
