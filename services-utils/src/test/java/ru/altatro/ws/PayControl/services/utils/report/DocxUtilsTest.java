/*
 * Builds a .docx template in memory with Apache POI, fills it through DocxUtils.generateReport,
 * then reads the report back and checks each paragraph's text. The paragraph helper makes one run
 * per string, so the test fixes where the run boundaries fall.
 */
package ru.altatro.ws.PayControl.services.utils.report;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Test;

/** Placeholders that Word keeps as runs of their own or splits over runs, with text after them. */
public class DocxUtilsTest {

    @Test
    public void textAfterAPlaceholderStays() throws Exception {
        byte[] template;
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            paragraph(doc, "Users: ", "${USER_COMMON}", " in all, new: ", "${USER_NEW}", ".");
            // ${USER_NEW} is split over three runs here; the expected "1 end" needs those runs
            // joined before replacement and the run after them kept.
            paragraph(doc, "$", "{USER_NEW", "}", " end");
            doc.write(out);
            template = out.toByteArray();
        }
        Map<String, Object> data = new HashMap<>();
        // These values are integers, not strings; the expected text shows them rendered in decimal
        // form.
        data.put("USER_COMMON", 2);
        data.put("USER_NEW", 1);

        try (XWPFDocument report = new XWPFDocument(new ByteArrayInputStream(DocxUtils.generateReport(template, data)))) {
            assertEquals("Users: 2 in all, new: 1.", report.getParagraphs().get(0).getText());
            assertEquals("1 end", report.getParagraphs().get(1).getText());
        }
    }

    private static void paragraph(XWPFDocument doc, String... runs) {
        XWPFParagraph paragraph = doc.createParagraph();
        for (String run : runs) {
            paragraph.createRun().setText(run);
        }
    }
}
