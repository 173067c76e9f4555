/*
 * Fills ${key} placeholders in a .docx template with values from a map and returns the new file's
 * bytes. Top-level paragraphs and the paragraphs of each table cell are scanned text element by
 * text element. Word may split one placeholder over several elements, so processReplacing carries
 * the partial key from one element to the next, blanks each piece, and writes the value into the
 * element that closes it. Keys without a value become "-".
 */
package ru.altatro.ws.PayControl.services.utils.report;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;

public final class DocxUtils {
	
	public static byte[] generateReport(byte[] templateBytes, Map<String, Object> reportData) throws IOException {
	
		InputStream is = new ByteArrayInputStream(templateBytes);
		XWPFDocument doc = new XWPFDocument(is);
		
		//Replace simple text
		List<XWPFParagraph> paragraphList = doc.getParagraphs();
		doReplace(paragraphList, reportData);
		
		//Replace tables
		List<XWPFTable> tables = doc.getTables(); 
    	for(int z=0; z < tables.size(); z++){ 
    		XWPFTable table = doc.getTables().get(z);
    		
    		List<XWPFTableRow> rowList = table.getRows(); 
    		for(int i=0; i < rowList.size(); i++){ 
    			XWPFTableRow row = rowList.get(i); 
    			List<XWPFTableCell> cellList = row.getTableCells(); 
    			for(int j=0; j < cellList.size(); j++){ 
    			  XWPFTableCell cell = cellList.get(j); 
    			  List<XWPFParagraph> paragraphListCell = cell.getParagraphs(); 
    			  doReplace(paragraphListCell, reportData);
    			} 
    		}
    	}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		doc.write(os);
		
		byte res[] = os.toByteArray();
		is.close();
		os.close();
		doc.close();
		
		return res;
	}
	
	/**
	 * Find and replace key
	 */
	private static void doReplace(List<XWPFParagraph> paragraphList, Map<String, Object> replaceMap) {
		
		for(int p=0; p<paragraphList.size(); p++){
			
			XWPFParagraph paragraph = paragraphList.get(p);

			//Склеенная строчка
			String foundKey = "";
			
			// foundKey spans runs but starts empty for each paragraph, so a placeholder split
			// across two paragraphs is not joined.
			for(int rNum = 0; rNum<paragraph.getCTP().getRArray().length; rNum++){
				CTR r = paragraph.getCTP().getRArray()[rNum];
				
				for (int tNum = 0; tNum < r.getTArray().length; tNum++) {
					CTText t = r.getTArray()[tNum];
					String text = t.getStringValue();
							
					foundKey = processReplacing(foundKey, text, t, replaceMap);
				}
			}
		}
	}
	
	
	/**
	 * Example: pieces "$", "{na", "me}": the first two are blanked while foundKey grows to "${na";
	 * the third ends with "}", completes "${name}" and receives the value. Returns the carried
	 * key, or an empty string once a key is replaced.
	 */
	private static String processReplacing(String foundKey, String text, CTText t, Map<String, Object> replaceMap) {
		if(text.startsWith("$")) {
			foundKey = text;
			if (!text.endsWith("}")) {
				t.setStringValue("");
				return foundKey;
			}
			doReplaceKey(replaceMap, text, t);
			
			return "";
		} 
		if(text.endsWith("}") && foundKey.startsWith("$")) { 
			if (!foundKey.contains(text)) {
				foundKey = foundKey + text;
			}
			
			doReplaceKey(replaceMap, foundKey, t);
			return "";
		}
		
		foundKey += text;
		
		if(foundKey.startsWith("$")) {
			t.setStringValue("");
		}
		
		return foundKey;
	}
	
	private static void doReplaceKey(Map<String, Object> replaceMap, String foundKey, CTText t) {
		// Drops the first two characters and the last: "${name}" gives "name".
		String key = foundKey.substring(2, foundKey.length() - 1);
		Object replace = replaceMap.get(key);
		String value;
		if(replace == null) {
			// Absent or null map entries print as a dash.
			value = "-";
		} else {
			value = replace.toString();
		}
		t.setStringValue(value);
	}
}
