/*
 * Integration test that starts target/dbutils.jar in a child JVM, choosing the scripts through the
 * VERSION environment variable. It checks exit codes and the effects on a local paycontrol
 * database. Every run shares the target folder, the log file and query.txt/result.txt, so one run
 * can depend on what an earlier run left there. The tests need the built jar, its postgres script
 * folder and a reachable server.
 */
package tech.brisavik.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Runs the built jar as its users do, against the PostgreSQL that postgres.json names.
 */
public class MainIT {

    private static final Path DIR = Paths.get("target").toAbsolutePath();

    private Process run(String version, String... args) throws Exception {
        // Command layout: the running JDK's java, -jar, the jar path, then the caller's arguments,
        // hence three extra slots.
        String[] command = new String[args.length + 3];
        command[0] = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        command[1] = "-jar";
        command[2] = DIR.resolve("dbutils.jar").toString();
        System.arraycopy(args, 0, command, 3, args.length);
        // Working directory is target, so the jar's relative files resolve there. Each run
        // overwrites dbutils-it.log with stdout and stderr merged.
        ProcessBuilder builder = new ProcessBuilder(command).directory(DIR.toFile())
                .redirectErrorStream(true).redirectOutput(new File(DIR.toFile(), "dbutils-it.log"));
        // The inherited VERSION is removed first, so a null version really means the variable is
        // absent, whatever the test runner's environment holds.
        builder.environment().remove("VERSION");
        if (version != null) {
            builder.environment().put("VERSION", version);
        }
        Process process = builder.start();
        // Blocks with no timeout until the jar exits; exitValue() on the returned process is only
        // valid after this.
        process.waitFor();
        return process;
    }

    @Test
    public void scriptsOfTheVersionCreateTheSchema() throws Exception {
        // The backslash escapes the underscore, which LIKE otherwise treats as any single
        // character; 14 tables named pc_... are expected after the run.
        assertEquals(0, run("3.9_initial.450", "-p").exitValue());
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/paycontrol", "paycontrol", "paycontrol");
                ResultSet tables = connection.createStatement().executeQuery(
                        "select count(*) from information_schema.tables where table_name like 'pc\\_%'")) {
            tables.next();
            assertEquals(14, tables.getInt(1));
        }
    }

    @Test
    public void queryWritesTheSelectedText() throws Exception {
        Files.write(DIR.resolve("query.txt"), "SELECT 'sequence ' || sequence_name FROM information_schema.sequences WHERE sequence_name = 'pc_keyinfo_seq'"
                .getBytes(StandardCharsets.UTF_8));
        // Creates the schema first so the sequence exists; its exit code is not checked here.
        run("3.9_initial.450", "-p");
        // No VERSION is needed for -query.
        assertEquals(0, run(null, "-p", "-query").exitValue());
        // The result file must hold exactly the selected text, with no added newline.
        assertEquals("sequence pc_keyinfo_seq", new String(Files.readAllBytes(DIR.resolve("result.txt")), StandardCharsets.UTF_8));
        assertTrue("query.txt is removed after success", !Files.exists(DIR.resolve("query.txt")));

        // A statement with a subselect is executed, not read as one value.
        Files.write(DIR.resolve("query.txt"), "UPDATE pc_sys_property SET setting_value = setting_value WHERE setting_id IN (SELECT setting_id FROM pc_sys_property)"
                .getBytes(StandardCharsets.UTF_8));
        // Exit 0 is the only check for the UPDATE; the statement sets each value to itself, so the
        // table keeps its content.
        assertEquals(0, run(null, "-p", "-query").exitValue());
    }

    @Test
    public void missingVersionOrScriptFolderExitsWithOne() throws Exception {
        // Without VERSION the jar must exit with 1.
        assertEquals(1, run(null, "-p").exitValue());
        Path scripts = DIR.resolve("postgres");
        Path aside = DIR.resolve("postgres-aside");
        // Moving the script folder aside simulates its absence. The finally block moves it back so
        // later tests still find it.
        Files.move(scripts, aside);
        try {
            assertEquals(1, run("3.9_initial.450", "-p").exitValue());
        } finally {
            Files.move(aside, scripts);
        }
    }
}
