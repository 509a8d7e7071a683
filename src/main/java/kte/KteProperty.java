/*
 * Holds conversion settings as string key/value pairs in a java.util.Properties, with public
 * constants naming the keys by page area: book info, title page, content page, paragraph
 * processing and output. load merges a properties file into the shared props object. The getters
 * trim values and turn missing keys into "", and the helper checks build on them for flags,
 * emptiness, font prefixes and file existence. setProperty also derives the output epub name
 * whenever the text file is set. store writes the settings out, minus the output file and work
 * directory.
 */
package kte;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;

public class KteProperty {
	public static final String PROPERTIES_FILE = "default.properties";

	/**
	 * Holds the raw bytes of the file last read by load; each load replaces it.
	 */
	private byte[] buf = null;
	/**
	 * Created once in the constructor and shared by every method; load adds to it instead of
	 * replacing it.
	 */
	private Properties props = null;

	// principal
	public static final String TXT_FILE = "text.file";
	public static final String TXT_ENCODING = "text.encoding";
	public static final String BI_TITLE = "bookinfo.title";
	public static final String BI_AUTHOR = "bookinfo.author";
	public static final String BI_LANGUAGE = "bookinfo.language";
	
	// title-page.info (TPI)
	public static final String TPI_COVERIMG_FILE = "title-page.info.cover-image.file";
	/**
	 * Lookups are exact string matches, so each constant must equal the key text used in the
	 * properties file.
	 */
	public static final String TPI_COVERIMG_WIDTH = "title_page.info.cover-image.width";
	public static final String TPI_COVERIMG_HEIGHT = "title_page.info.cover-image.height";
	public static final String TPI_SHOW_TITLE = "title_page.show.title";
	public static final String TPI_SHOW_AUTHOR = "title_page.show.author";
	public static final String TPI_CSS_MARGINTOP = "title_page.css.margin-top";
	public static final String TPI_CSS_TITLE_FONTFILE = "title_page.css.title.font-face.src.url";
	public static final String TPI_CSS_TITLE_FONTSIZE = "title_page.css.title.font-size";
	public static final String TPI_CSS_TITLE_FONTWEIGHT = "title_page.css.title.font-weight";
	public static final String TPI_CSS_TITLE_MARGINBOTTOM = "title_page.css.title.margin-bottom";
	public static final String TPI_CSS_AUTHOR_FONTFILE = "title_page.css.author.font-face.src.url";
	public static final String TPI_CSS_AUTHOR_FONTSIZE = "title_page.css.author.font-size";
	public static final String TPI_CSS_AUTHOR_FONTWEIGHT = "title_page.css.author.font-weight";
	public static final String TPI_CSS_AUTHOR_MARGINTOP = "title_page.css.author.margin-top";
 	
	// content-page.info (CPI)
	public static final String CPI_SHOW_CHAPTER = "content_page.show.chapter";
	public static final String CPI_KEEP_BLANKLINE = "content_page.keep.blank-line";
	public static final String CPI_EXTRACT_TOC = "content_page.extract.toc";
	
	public static final String CPI_CSS_DEFAULT_FONTFILE = "content_page.css.default.font-face.src.url";
	public static final String CPI_CSS_DEFAULT_FONTSIZE = "content_page.css.default.font-size";
	public static final String CPI_CSS_DEFAULT_FONTWEIGHT = "content_page.css.default.font-weight";
	public static final String CPI_CSS_CHAPTER1_FONTFILE = "content_page.css.chapter1.font-face.src.url";
	public static final String CPI_CSS_CHAPTER1_FONTSIZE = "content_page.css.chapter1.font-size";
	public static final String CPI_CSS_CHAPTER1_FONTWEIGHT = "content_page.css.chapter1.font-weight";
	public static final String CPI_CSS_CHAPTER2_FONTFILE = "content_page.css.chapter2.font-face.src.url";
	public static final String CPI_CSS_CHAPTER2_FONTSIZE = "content_page.css.chapter2.font-size";
	public static final String CPI_CSS_CHAPTER2_FONTWEIGHT = "content_page.css.chapter2.font-weight";    
	public static final String CPI_CSS_CHAPTER3_FONTFILE = "content_page.css.chapter3.font-face.src.url"; 
	public static final String CPI_CSS_CHAPTER3_FONTSIZE = "content_page.css.chapter3.font-size";     
	public static final String CPI_CSS_CHAPTER3_FONTWEIGHT = "content_page.css.chapter3.font-weight";  
	public static final String CPI_CSS_DIALOG_FONTFILE = "content_page.css.dialog.font-face.src.url";   
	public static final String CPI_CSS_DIALOG_FONTSIZE = "content_page.css.dialog.font-size";     
	public static final String CPI_CSS_DIALOG_FONTWEIGHT = "content_page.css.dialog.font-weight";    
	public static final String CPI_CSS_BODY_LINE_HEIGHT = "content_page.css.body.line-height";     
	public static final String CPI_CSS_P_TEXT_INDENT = "content_page.css.body.text-indent";   
	public static final String CPI_CSS_BODY_MARGIN_LEFT = "content_page.css.body.margin-left";
	public static final String CPI_CSS_BODY_MARGIN_RIGHT = "content_page.css.body.margin-right";
	public static final String CPI_CSS_P_MARGIN_TOP = "content_page.css.p.margin-top"; 
	public static final String CPI_CSS_P_MARGIN_BOTTOM = "content_page.css.p.margin-bottom"; 
	
	// misc
	public static final String EPUB_FILE = "epub.file";
	public static final String WORK_DIR = "work.directory";
	/**
	 * setProperty appends this to the text file's base name to form EPUB_FILE.
	 */
	private final String EPUB_EXT = ".epub";

	// paragraph & exclude & join
	public static final String PGI_PROCESS = "paragraph_info.process";
	public static final String PGI_END_CHARS = "paragraph_info.process.end-chars";
	public static final String PGI_EXCLUDE_START_CHARS_PATTEN = "paragraph_info.process.exclude-start-patten";
	public static final String PGI_JOIN_ADD_SPACE = "paragraph_info.process.join-add-space";
	
	// Constructor
	public KteProperty() {
		props = new Properties();
	}
	
	// Methods
	public void load(String fileNm) {
		// Properties.load adds new keys and overwrites existing ones but never removes any, so
		// keys from an earlier load remain unless the new file redefines them.
		int fileSize;
		File file;
		FileInputStream fis;

		try {
			file = new File(fileNm);
			fileSize = 0;
			
			// A missing or zero-length file is not opened and a one-byte buffer is loaded instead;
			// the assignment inside the condition records the length only when the file exists.
			if( !file.exists() || (fileSize = (int) file.length()) == 0 ) buf = new byte[1];
			else {
				// The whole file is read into one buffer sized from its length.
				buf = new byte[fileSize];
				fis = new FileInputStream(fileNm);      
				fis.read(buf); 
				fis.close(); 
			}
		
			// Properties.load on a byte stream decodes ISO 8859-1, so other characters are
			// expected as backslash-u escapes, which store also produces.
			props.load(new ByteArrayInputStream(buf));
		} catch (Exception e) { 
			// Failures only reach the console, and props keeps whatever it already held.
			e.printStackTrace(); 
			System.out.println(e.toString());
		}
	}

	/**
	 * A missing key returns "" and never null, and present values are trimmed, so "  1.5em " gives
	 * "1.5em".
	 */
	public String getProperty(String keyName) {
		String value = null;

		value = props.getProperty(keyName);
		if(value != null) value = value.trim(); 
		else value = "";
		
		return value;
	}

	/**
	 * The default applies only when the key is absent, so a present but blank value returns "". A
	 * missing key with a null default also returns "".
	 */
	public String getProperty(String keyName, String defaultValue ) {
		String value = null;

		value = props.getProperty(keyName, defaultValue);
		if(value != null) value = value.trim(); 
		else value = "";
		
		return value;
	}

	public boolean isProperty(String key) {
		String value;
		
		// The value is compared untrimmed and case-insensitively, so "TRUE" counts as true while a
		// missing key or "yes" counts as false.
		value = props.getProperty(key, "");
		
		return value.equalsIgnoreCase("true") ? true : false;
	}

	public boolean isEmptyProperty(String key) {
		// This is true both for missing keys and for values that are only whitespace, because
		// getProperty trims.
		return getProperty(key).isEmpty();
	}
	
	public boolean isInsideFont(String key) {
		return getProperty(key).toLowerCase().startsWith("res:///");
	}
	
	public boolean isExistFile(String key) {
		// An empty value returns false without touching the file system; otherwise the trimmed
		// value is used as a path, and a relative one resolves against the working directory.
		if(isEmptyProperty(key)) return false;
		else return new File(getProperty(key)).exists();
	}
	
	public void setProperty(String keyName, String value) {
		try {
			// Properties rejects a null key or value with a NullPointerException, which is caught
			// below, so nothing is stored.
			props.setProperty(keyName, value);

			// Setting the text file also names the output, so "/books/novel.txt" sets EPUB_FILE to
			// "novel.epub"; the nested call uses EPUB_FILE and so does not recurse further.
			if(keyName.equals(TXT_FILE)) {
				setProperty(EPUB_FILE, FilenameUtils.getBaseName(value)+EPUB_EXT);
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		} 
	}

	public void store(String fileName) {
		fileName = fileName.trim();
		// A blank name only shows an information dialog and nothing is written.
		if(fileName.isEmpty()) {
			JOptionPane.showMessageDialog(KteApp.getApplication().getMainFrame(), "설정정보명을 입력하여 주세요.", "정보메시지", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// These two keys are removed from the in-memory props, not just from the output, so
			// they stay absent after store until set again; setting TXT_FILE restores EPUB_FILE.
			props.remove(EPUB_FILE);
			props.remove(WORK_DIR);
			try (FileOutputStream fos = new FileOutputStream(fileName)) {
				// store escapes characters outside ISO 8859-1, so the file reads back unchanged
				// through load.
				props.store(fos, "");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(e.toString());
				JOptionPane.showMessageDialog(KteApp.getApplication().getMainFrame(), "설정정보 저장오류 : " + e.getMessage(), "오류메시지", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
