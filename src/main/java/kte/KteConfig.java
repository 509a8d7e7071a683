/*
 * Keeps the last-used conversion settings between runs in an XML file. Every setting lives in a
 * String field as the raw text of one XML element. load first writes a default file if none
 * exists, then copies each named child of the info root into its field through the setters. save
 * rebuilds the whole file from the fields, or from fixed defaults when init is true. The getters
 * return empty strings until load has run, and a caller persists changes by calling the setters
 * and then save(false); both methods report errors in a dialog and do not throw.
 */
package kte;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.swing.JOptionPane;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class KteConfig {
	/**
	 * The name is relative, so java.io.File resolves it against the process's current working
	 * directory for both reading and writing.
	 */
	private final String XML_FILE = "koTxt2Epub.xml";
	
	// Field
	private String lastTextFile = "";
	/**
	 * Values are stored exactly as they appear in the XML text, for example "3%", "1.5em" or
	 * "true"; nothing here parses or checks them.
	 */
	private String lastFontFile = "";
	private String lastCoverImg = "";
	private String lastBookCreator  = "";
	private String lastBookTitle = "";
	
	/**
	 * Each field maps to one element that save writes and load reads, so adding a setting means
	 * adding the field, a line in each method and a default in save.
	 */
	private String lastLineHeight = "";
	private String lastReadEncoding = "";
	private String lastPMarginBottom = "";
	private String lastChapterDisp = "";
	private String lastFontSize = "";
	private String lastTextIndent = "";
	private String lastMarginLeft = "";
	private String lastMarginRight = "";
	private String lastKeepBlankLine = "";
	private String lastExtractToc = "";
	private String lastImageWidth = "";
	private String lastImageHeight = "";
	private String lastCoverTitleDisp = "";
	private String lastCoverCreatorDisp = "";
	private String lastFontWeight = "";
	private String lastPMarginTop = "";
	private String lastTitleFontSize = "";
	private String lastAuthorFontSize = "";

	// Get / Set Method
	public String getLastFontFile() {
		return lastFontFile;
	}
	/**
	 * The string is stored as given, and load and save pass it through unchanged.
	 */
	public void setLastFontFile(String lastFontDir) {
		this.lastFontFile = lastFontDir;
	}
	
	public String getLastTextFile() {
		return lastTextFile;
	}
	public void setLastTextFile(String lastTextDir) {
		this.lastTextFile = lastTextDir;
	}
	
	public String getLastCoverImg() {
		return lastCoverImg;
	}
	public void setLastCoverImg(String lastCoverImg) {
		this.lastCoverImg = lastCoverImg;
	}
	public String getLastBookCreator() {
		return lastBookCreator;
	}
	public void setLastBookCreator(String lastBookCreator) {
		this.lastBookCreator = lastBookCreator;
	}
	public String getLastBookTitle() {
		return lastBookTitle;
	}
	public void setLastBookTitle(String lastBookTitle) {
		this.lastBookTitle = lastBookTitle;
	}
	public String getLastChapterDisp() {
		return lastChapterDisp;
	}
	public void setLastChapterDisp(String lastChapterDisp) {
		this.lastChapterDisp = lastChapterDisp;
	}
	public String getLastPMarginBottom() {
		return lastPMarginBottom;
	}
	public void setLastPMarginBottom(String lastPMarginBottom) {
		this.lastPMarginBottom = lastPMarginBottom;
	}
	public String getLastLineHeight() {
		return lastLineHeight;
	}
	public void setLastLineHeight(String lastLineHeight) {
		this.lastLineHeight = lastLineHeight;
	}
	public String getLastReadEncoding() {
		return lastReadEncoding;
	}
	public void setLastReadEncoding(String lastReadEncoding) {
		this.lastReadEncoding = lastReadEncoding;
	}
	public String getLastFontSize() {
		return lastFontSize;
	}
	public void setLastFontSize(String lastFontSize) {
		this.lastFontSize = lastFontSize;
	}
	public String getLastMarginLeft() {
		return lastMarginLeft;
	}
	public void setLastMarginLeft(String lastMarginLeft) {
		this.lastMarginLeft = lastMarginLeft;
	}
	public String getLastMarginRight() {
		return lastMarginRight;
	}
	public void setLastMarginRight(String lastMarginRight) {
		this.lastMarginRight = lastMarginRight;
	}
	public String getLastTextIndent() {
		return lastTextIndent;
	}
	public void setLastTextIndent(String lastTextIndent) {
		this.lastTextIndent = lastTextIndent;
	}
	public String getLastKeepBlankLine() {
		return lastKeepBlankLine;
	}
	public void setLastKeepBlankLine(String lastKeepBlankLine) {
		this.lastKeepBlankLine = lastKeepBlankLine;
	}
	public String getLastExtractToc() {
		return lastExtractToc;
	}
	public void setLastExtractToc(String lastExtractToc) {
		this.lastExtractToc = lastExtractToc;
	}
	public String getLastCoverCreatorDisp() {
		return lastCoverCreatorDisp;
	}
	public void setLastCoverCreatorDisp(String lastCoverCreatorDisp) {
		this.lastCoverCreatorDisp = lastCoverCreatorDisp;
	}
	public String getLastCoverTitleDisp() {
		return lastCoverTitleDisp;
	}
	public void setLastCoverTitleDisp(String lastCoverTitleDisp) {
		this.lastCoverTitleDisp = lastCoverTitleDisp;
	}
	public String getLastFontWeight() {
		return lastFontWeight;
	}
	public void setLastFontWeight(String lastFontWeight) {
		this.lastFontWeight = lastFontWeight;
	}
	public String getLastImageHeight() {
		return lastImageHeight;
	}
	public void setLastImageHeight(String lastImageHeight) {
		this.lastImageHeight = lastImageHeight;
	}
	public String getLastImageWidth() {
		return lastImageWidth;
	}
	public void setLastImageWidth(String lastImageWidth) {
		this.lastImageWidth = lastImageWidth;
	}
	public String getLastPMarginTop() {
		return lastPMarginTop;
	}
	public void setLastPMarginTop(String lastPMarginTop) {
		this.lastPMarginTop = lastPMarginTop;
	}
	public String getLastTitleFontSize() {
		return lastTitleFontSize;
	}
	public void setLastTitleFontSize(String lastTitleFontSize) {
		this.lastTitleFontSize = lastTitleFontSize;
	}
	public String getLastAuthorFontSize() {
		return lastAuthorFontSize;
	}
	public void setLastAuthorFontSize(String lastAuthorFontSize) {
		this.lastAuthorFontSize = lastAuthorFontSize;
	}
	
		
	// Method
	public void load() {
		// Any exception ends the load at that step and is shown in a dialog. This includes a parse
		// error, or a missing child element, where selectSingleNode returns null and getText
		// throws. Fields set before the failure keep their new values and the rest keep their old
		// ones.
		try {
			File ds = new File(XML_FILE);

			// On a first run save(true) creates the file with defaults, so the read below finds
			// them. If that save fails, the read fails as well and a second dialog follows.
			if (!ds.exists()) {
				save(true);
			}
			
			SAXReader saxReader = new SAXReader();
			// save writes UTF-8, so reader and writer agree on the encoding.
			saxReader.setEncoding("UTF-8");
			// the config file never needs a DOCTYPE; refusing it blocks external entities
			saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			Document doc = saxReader.read(new File(XML_FILE));
			Node aNode;
			List aList = null;

			// This matches every info element. save writes exactly one, as the root, so files it
			// produced make the loop run once; with several, the last one's values win.
			aList = doc.selectNodes("//info");
			for (int i = 0 ; i < aList.size() ; i++) {
				aNode = (Node) aList.get(i);
				
				// Each lookup is relative to the info node and is made by element name, so the
				// order of the elements in the file does not matter.
				setLastTextFile(aNode.selectSingleNode("text-file").getText());
				setLastFontFile(aNode.selectSingleNode("font-file").getText());
				setLastCoverImg(aNode.selectSingleNode("cover-image").getText());
				setLastReadEncoding(aNode.selectSingleNode("read-encoding").getText());
				setLastPMarginBottom(aNode.selectSingleNode("p-margin-bottom").getText());
				setLastBookTitle(aNode.selectSingleNode("book-title").getText());
				setLastBookCreator(aNode.selectSingleNode("book-creator").getText());
				setLastChapterDisp(aNode.selectSingleNode("chapter-disp").getText());
				setLastLineHeight(aNode.selectSingleNode("line-height").getText());
				setLastFontSize(aNode.selectSingleNode("font-size").getText());
				setLastTextIndent(aNode.selectSingleNode("text-indent").getText());
				setLastMarginLeft(aNode.selectSingleNode("margin-left").getText());
				setLastMarginRight(aNode.selectSingleNode("margin-right").getText());
				setLastKeepBlankLine(aNode.selectSingleNode("keep-blank-line").getText());
				setLastExtractToc(aNode.selectSingleNode("extract-toc").getText());
				setLastImageWidth(aNode.selectSingleNode("image-width").getText());
				setLastImageHeight(aNode.selectSingleNode("image-height").getText());
				setLastCoverTitleDisp(aNode.selectSingleNode("cover-title-disp").getText());
				setLastCoverCreatorDisp(aNode.selectSingleNode("cover-creator-disp").getText());
				setLastFontWeight(aNode.selectSingleNode("font-weight").getText());
				setLastPMarginTop(aNode.selectSingleNode("p-margin-top").getText());
				setLastTitleFontSize(aNode.selectSingleNode("title-font-size").getText());
				setLastAuthorFontSize(aNode.selectSingleNode("author-font-size").getText());
			}
		} catch (Exception e) {
			// Errors are shown rather than rethrown, so callers carry on with whatever field
			// values were set.
			JOptionPane.showMessageDialog(null, "설정파일 로딩오류 : " + e.getMessage(), "오류메시지", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * With init true the fields are ignored and fixed defaults are written, for example "EUC-KR"
	 * for the read encoding, "1.5em" for line height and a 340 by 500 image. The fields themselves
	 * stay unchanged and only pick up these defaults when load reads the file back. With false,
	 * the current field values are written.
	 */
	public void save(boolean init) {
		try {
			// The document is built fresh each time, so the saved file holds only these elements
			// and any other content in the old file is replaced.
			Document doc = DocumentHelper.createDocument();
			Element elements = doc.addElement("info");
			
			elements.addElement("text-file").addText(init ? "" : getLastTextFile());
			elements.addElement("font-file").addText(init ? "" : getLastFontFile());
			elements.addElement("cover-image").addText(init ? "" : getLastCoverImg());
			elements.addElement("read-encoding").addText(init ? "EUC-KR" : getLastReadEncoding());
			elements.addElement("p-margin-bottom").addText(init ? "0.5em" : getLastPMarginBottom());
			elements.addElement("book-title").addText(init ? "" : getLastBookTitle());
			elements.addElement("book-creator").addText(init ? "" : getLastBookCreator());
			elements.addElement("chapter-disp").addText(init ? "true" : getLastChapterDisp());
			elements.addElement("line-height").addText(init ? "1.5em" : getLastLineHeight());
			elements.addElement("font-size").addText(init ? "1.0em" : getLastFontSize());
			elements.addElement("text-indent").addText(init ? "0.5em" : getLastTextIndent());
			elements.addElement("margin-left").addText(init ? "3%" : getLastMarginLeft());
			elements.addElement("margin-right").addText(init ? "3%" : getLastMarginRight());
			elements.addElement("keep-blank-line").addText(init ? "false" : getLastKeepBlankLine());
			elements.addElement("extract-toc").addText(init ? "false" : getLastExtractToc());
			elements.addElement("image-width").addText(init ? "340" : getLastImageWidth());
			elements.addElement("image-height").addText(init ? "500" : getLastImageHeight());
			elements.addElement("cover-title-disp").addText(init ? "true" : getLastCoverTitleDisp());
			elements.addElement("cover-creator-disp").addText(init ? "true" : getLastCoverCreatorDisp());
			elements.addElement("font-weight").addText(init ? "normal" : getLastFontWeight());
			elements.addElement("p-margin-top").addText(init ? "0.0em" : getLastPMarginTop());
			// These two default to empty strings, unlike the other style settings, which all get a
			// concrete value.
			elements.addElement("title-font-size").addText(init ? "" : getLastTitleFontSize());
			elements.addElement("author-font-size").addText(init ? "" : getLastAuthorFontSize());

			// Pretty printing puts each element on its own indented line; because load reads by
			// name, the layout has no effect on reading back.
			OutputFormat outputFormat = OutputFormat.createPrettyPrint();
			outputFormat.setEncoding("UTF-8");

			// Opening the stream truncates any existing file before the document is written.
			try (FileOutputStream out = new FileOutputStream(XML_FILE)) {
				XMLWriter xmlWriter = new XMLWriter(out, outputFormat);
				xmlWriter.write(doc);
				xmlWriter.close();
			}
	
		} catch (Exception e) {
			// A failed save shows this dialog and returns normally.
			JOptionPane.showMessageDialog(null, "설정파일 저장오류 : " + e.getMessage(), "오류메시지", JOptionPane.ERROR_MESSAGE);
		}
	}
}
