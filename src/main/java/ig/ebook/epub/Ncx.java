package ig.ebook.epub;

import java.util.UUID;

import kte.KteProperty;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Writes OEBPS/toc.ncx from the title and chapter entries of the contents list, in list order.
 */
public class Ncx extends XmlContent {

	/**
	 * <pre>
	 * toc.ncx(목차) XML 파일 쓰기
	 * </pre>
	 */
	private final String ns_ncx = "http://www.daisy.org/z3986/2005/ncx/";

	public Ncx() {
		super("OEBPS/toc.ncx");
	}

	private ContentsList cl = null;

	public void setChaperList(ContentsList cl) {
		this.cl = cl;
	}

	private String xmlLang = "";

	public void setKteProperty(KteProperty props) {
		// The language defaults to "ko" when the property is unset.
		xmlLang = props.getProperty("bookinfo.language", "ko");
	}

	@Override
	public void write() throws Exception {
		// playOrder starts at 1 and increases by one per emitted navPoint.
		int playOrder = 1;

		try {
			Document doc = DocumentHelper.createDocument()
					.addComment("created by koTxt2Epub conversion tool");
			Element root = doc.addElement("ncx", ns_ncx)
					.addAttribute("version", "2005-1")
					.addAttribute("xml:lang", xmlLang);

			Element navMap = root.addElement("navMap", ns_ncx).addAttribute(
					"id", UUID.randomUUID().toString());
			Element navPoint=null, navPoint1=null, navPoint2=null, navPoint3=null, navPoint4=null, navPoint5=null, navLabel = null;
			for (int i = 0; i < cl.size(); i++) {
				// Only title/chapter entries flagged for the TOC are emitted.
				if (cl.isPutToc(i) && (cl.getKind(i) == ContentsList.TITLE_FILE || cl.getKind(i) == ContentsList.CHAPTER_FILE)) {
					// 동일 or 하위 레벨의 navPoint 엘리먼트를 생성함.
					if(cl.getTocLevel(i) == 5 && navPoint4 != null) {
						navPoint5 = navPoint4.addElement("navPoint", ns_ncx)
								.addAttribute("id", UUID.randomUUID().toString())
								.addAttribute("playOrder", "" + playOrder);
						navPoint = navPoint5;
					}
					else if(cl.getTocLevel(i) == 4 && navPoint3 != null) {
						navPoint4 = navPoint3.addElement("navPoint", ns_ncx)
								.addAttribute("id", UUID.randomUUID().toString())
								.addAttribute("playOrder", "" + playOrder);
						navPoint = navPoint4;
						navPoint5 = null;
					}
					else if(cl.getTocLevel(i) == 3 && navPoint2 != null) {
						navPoint3 = navPoint2.addElement("navPoint", ns_ncx)
								.addAttribute("id", UUID.randomUUID().toString())
								.addAttribute("playOrder", "" + playOrder);
						navPoint = navPoint3;
						navPoint4 = null;
						navPoint5 = null;
					}
					else if(cl.getTocLevel(i) == 2 && navPoint1 != null) {
						navPoint2 = navPoint1.addElement("navPoint", ns_ncx)
								.addAttribute("id", UUID.randomUUID().toString())
								.addAttribute("playOrder", "" + playOrder);
						navPoint = navPoint2;
						navPoint3 = null;
						navPoint4 = null;
						navPoint5 = null;
					}
					else {
						navPoint1 = navMap.addElement("navPoint", ns_ncx)
								.addAttribute("id", UUID.randomUUID().toString())
								.addAttribute("playOrder", "" + playOrder);
						navPoint = navPoint1;
						navPoint2 = null;
						navPoint3 = null;
						navPoint4 = null;
						navPoint5 = null;
					}

					navLabel = navPoint.addElement("navLabel", ns_ncx);
					if (cl.getTitle(i).isEmpty()) {
						// An untitled entry gets "chapter" + (playOrder - 1), e.g. the first entry
						// becomes "chapter0".
						navLabel.addElement("text", ns_ncx).addText("chapter" + (playOrder - 1));
					} else {
						navLabel.addElement("text", ns_ncx).addText(cl.getTitle(i));
					}
					// src is the file name registered in cl, relative to OEBPS.
					navPoint.addElement("content", ns_ncx).addAttribute(
							"src", cl.getSrc(i));
					playOrder++;
				}
			}

			super.write(doc, true, true);
		} catch (Exception e) {
			throw new Exception(filename + " file write error : " + e.getMessage());
		}

	}
}
