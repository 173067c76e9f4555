/*
 * Checks that Formatters.WITHOUT_SECONDS stays correct when it is shared. Four pool threads each
 * format and re-parse their own distinct date many times at once. Any mismatch is reported back to
 * the test thread through a Future.
 */
package ru.altatro.ws.PayControl.core.utils.date;

import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The shared formats are used by the request threads of the services at the same time.
 */
public class FormattersTest {

    @Test
    public void sharedFormatsGiveEachThreadItsOwnDate() throws Exception {
        // Four threads, one for each date built below, so all four use the format at the same
        // moment.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<String>> results = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                // Builds a distinct string for each thread: t=0 gives 01.01.2010 10:00 and t=3
                // gives 04.04.2040 13:03, so a value leaked from another thread cannot pass as
                // correct.
                final String expected = String.format("0%d.0%d.20%d0 1%d:0%d", t + 1, t + 1, t + 1, t, t);
                // Parsed once on the test thread before any worker starts, so the reference date
                // itself does not depend on concurrent use.
                final Date date = Formatters.WITHOUT_SECONDS.parse(expected);
                results.add(pool.submit(() -> {
                    for (int i = 0; i < 20000; i++) {
                        String formatted = Formatters.WITHOUT_SECONDS.format(date);
                        String parsed = Formatters.WITHOUT_SECONDS.format(Formatters.WITHOUT_SECONDS.parse(expected));
                        // The worker returns a message instead of asserting, because a failed
                        // assertion in a pool thread would not fail the test on its own; the main
                        // thread asserts on the result.
                        if (!formatted.equals(expected) || !parsed.equals(expected)) {
                            return expected + " came out as " + formatted + " / " + parsed;
                        }
                    }
                    return null;
                }));
            }
            // get() waits for each worker and rethrows any exception it hit; null means all 20000
            // rounds matched.
            for (Future<String> result : results) {
                assertNull(result.get());
            }
        } finally {
            // Runs even when an assertion fails, so no worker threads outlive the test.
            pool.shutdownNow();
        }
    }
}
