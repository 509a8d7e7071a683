/*
 * Builds one XHTML chapter page of an EPUB as a dom4j document and writes it to disk. The
 * constructor derives the chapter's path under OEBPS from its number, then newChapter builds the
 * head and the body's optional title box. Each add call turns one text line into a body element: a
 * heading, an indented or plain paragraph, or an image. Each add resets imagePath and
 * tgtImagePath, and only an image line sets them, so callers must read them after that add and
 * before the next. write serializes the document through the inherited write and marks the page
 * created.
 */
package ig.ebook.epub;

import kte.KteProperty;

import org.apache.commons.io.FilenameUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ChapterPage extends XmlContent {

	/**
	 * Namespace passed to the head and text elements so they belong to XHTML; the img and div
	 * elements in add are created without it.
	 */
	private final String ns_html_uri = "http://www.w3.org/1999/xhtml";
		
	private final String dt_parm1="html";
	private final String dt_parm2="-//W3C//DTD XHTML 1.0 Transitional//EN";
	private final String dt_parm3="http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd";
	
	/**
	 * Body element that add appends to; it is assigned at the end of newChapter, which the
	 * constructor always calls first.
	 */
	private Element divBook = null; 
	private Document document = null;
	private boolean bCreated = false;
	private String chapterTitle;
	private int tocLevel;
	/**
	 * Source path from the most recent image line, or empty after any other line.
	 */
	private String imagePath = "";
	private KteProperty props = null;
	private String tgtImagePath;
	private boolean putToc;
	
	public String getImagePath() {
		return imagePath;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public String getTgtImagePath() {
		return tgtImagePath;
	}

	public void setTgtImagePath(String tgtImagePath) {
		this.tgtImagePath = tgtImagePath;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}
	
	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public boolean isCreated() {
		return bCreated;
	}

	public boolean isPutToc() {
		return putToc;
	}

	public void setPutToc(boolean putToc) {
		this.putToc = putToc;
	}
	
	public int getTocLevel() {
		return tocLevel;
	}

	public void setTocLevel(int tocLevel) {
		this.tocLevel = tocLevel;
	}
	
	/**
	 * 챕터 초기화 
	 * 
	 * @param chapterNo	챕터 번호 
	 * @param props		책 정보 속성 
	 * @param stitle	챕터 서브 타이틀 
	 * @param tocLevel	목차 레벨 
	 */
	public ChapterPage(int chapterNo, KteProperty props, String stitle, int tocLevel) {
		// Example: chapterNo 3 gives the file name "OEBPS/chapter3.xhtml".
		super(Const.oebps_dir + "/" + String.format(Const.chapter_file_fmt, chapterNo));

		this.props = props;
		// tocLevel must be set before newChapter because it picks the title paragraph's class.
		setTocLevel(tocLevel);
		
		newChapter(props.getProperty("bookinfo.title"), stitle);
	}

	/**
	 * 새로운 챕터 생성 
	 * 
	 * @param strTitle	챕터 이름 
	 * @param subTitle  서브 타이틀 
	 */
	public void newChapter(String strTitle, String subTitle) {
		
		setChapterTitle(subTitle); 
		
		document = DocumentHelper.createDocument(	)
				.addDocType(dt_parm1,dt_parm2,dt_parm3)
				.addComment("created by koTxt2Epub conversion tool");
		
			Element html = document.addElement("html", ns_html_uri)
				.addAttribute("xml:lang", props.getProperty("bookinfo.language", "ko"));

			Element head = html.addElement("head",ns_html_uri);
				head.addElement("meta",ns_html_uri)
					.addAttribute("http-equiv", "content-type")
					.addAttribute("content", "text/html;charset=utf-8");
				head.addElement("title",ns_html_uri)
					.addText(strTitle);
				head.addElement("link",ns_html_uri)
					.addAttribute("href", Const.stylesheet_file)
					.addAttribute("type", "text/css")
					.addAttribute("rel", "stylesheet");

				Element body = html.addElement("body",ns_html_uri)
						.addAttribute("class", "book");
				
				Element div = null;
				
				// subTitle must not be null. Levels 1 to 3 become p.chapter1 to p.chapter3, and
				// any other level becomes a left-aligned h2.
				if(!subTitle.isEmpty() && props.isProperty(KteProperty.CPI_SHOW_CHAPTER)) {
					div = body.addElement("div",ns_html_uri)
							.addAttribute("class", "title_box");
					

					if(tocLevel == 1) {
						div.addElement("p",ns_html_uri)
							.addAttribute("class", "chapter1")
							.addText(subTitle);
					} else if(tocLevel == 2) {
						div.addElement("p",ns_html_uri)
							.addAttribute("class", "chapter2")
							.addText(subTitle);
					} else if(tocLevel == 3) {
						div.addElement("p",ns_html_uri)
							.addAttribute("class", "chapter3")
							.addText(subTitle);
					} else {
						div.addElement("h2",ns_html_uri)
							.addAttribute("style", "text-align:left;")
								.addText(subTitle);
					}
					
				}

		divBook = body;
	}

	/**
	 * 본문 내용을 추가 
	 * 
	 * @param textline 본문 문자열 
	 */
	public void add(String textline) {
		
		boolean isDvsnChar = false;
		
		String strElement = "p";
		String strAttrAlign = "";
		// Markers are matched on the trimmed, lowercased copy, but the output text is cut from the
		// original line, so its case is kept. iStarPos counts leading spaces: "  *h1&Intro" has
		// its star at 2, plus marker length 4 gives "Intro".
		String text = textline.trim().toLowerCase();
		int iStarPos = textline.indexOf("*");
		String editLine = textline;

		// Cleared on every call so that text lines report no image.
		imagePath = ""; 
		tgtImagePath = "";
		if(!text.startsWith(Const.IMAGEDvsnChars)) {
			// A line that starts with '*' but matches no marker stays a p with its full text, yet
			// still gets the line-height style below.
			if(text.startsWith("*")) {
				
				isDvsnChar = true;
				
				// 태그 타입을 변경 
				if(text.startsWith(Const.H1DvsnChars)) {
					strElement = "h1";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H1DvsnChars.length());
				}
				else if(text.startsWith(Const.H2DvsnChars)) {
					strElement = "h2";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H2DvsnChars.length());
				}
				else if(text.startsWith(Const.H3DvsnChars)) {
					strElement = "h3";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H3DvsnChars.length());
				}
				else if(text.startsWith(Const.H4DvsnChars)) {
					strElement = "h4";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H4DvsnChars.length());
				}
				else if(text.startsWith(Const.H5DvsnChars)) {
					strElement = "h5";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H5DvsnChars.length());
				}
				else if(text.startsWith(Const.H6DvsnChars)) {
					strElement = "h6";
					strAttrAlign = "center"; 
					editLine = textline.substring(iStarPos + Const.H6DvsnChars.length());
				}
				else if(text.startsWith(Const.SPACEDvsnChars)) {
					strElement = "p";
					// Prefixes an ideographic space (U+3000) as a first-line indent; the paragraph
					// is not centred.
					editLine = '\u3000' + textline.substring(iStarPos + Const.SPACEDvsnChars.length());
				}

			}

			Element p = divBook.addElement(strElement,ns_html_uri).addText(editLine);
		
			// Heading markers add centre alignment; the space marker adds only the line height.
			if(isDvsnChar) {
				if(!strAttrAlign.isEmpty())
					p.addAttribute("style", "line-height:1.0em; text-align:" + strAttrAlign + ";");
				else
					p.addAttribute("style", "line-height:1.0em;");
			}
		} else { 
			// 이미지 처리 
			// *img&d:/debugworks/dissertation/ko.txt.sample/CG38_05.png,450,318,left
			String strTemp = textline.trim().substring(Const.IMAGEDvsnChars.length());
			// Expects exactly path,width,height,align. Any other count of parts adds nothing and
			// leaves imagePath empty, so a path containing a comma is dropped.
			String[] strAttr = strTemp.split(",");
			String strWidth = "";
			String strHeight = "";
			String strAlign = "";
			
			if(strAttr != null && strAttr.length == 4) {
				// 이미지 경로와 크기, 정렬 속성
				imagePath = strAttr[0];
				strWidth = strAttr[1];
				strHeight = strAttr[2];
				strAlign = strAttr[3];

				// Example: "C:/x/Pic.PNG" gives "OEBPS/images/pic.png", and the src below becomes
				// "images/pic.png", relative to the chapter in OEBPS.
				tgtImagePath = Const.images_dir + "/" + FilenameUtils.getName(imagePath).toLowerCase();

				Element e = null;
				
				if(strAlign.equalsIgnoreCase("left")) {
					e = divBook.addElement("img")
							.addAttribute("class", "il");
				}
				else if(strAlign.equalsIgnoreCase("right")) {
					e = divBook.addElement("img")
							.addAttribute("class", "ir");
				}
				else {
					// Any align value other than left or right, compared case-insensitively,
					// centres the image inside a wrapping div.
					e = divBook.addElement("div")
							.addAttribute("style", "text-align:center;")
							.addElement("img");
				}

				e.addAttribute("src", Const.images_dir_from_oebps + "/" + FilenameUtils.getName(tgtImagePath))
					.addAttribute("width", strWidth)
					.addAttribute("height", strHeight);

			}
		}
	}
	
	/**
	 * 챕터 파일을 쓴다. 
	 * 
	 * @throws Exception
	 */
	@Override
	public void write() throws Exception {

		// bCreated becomes true only if the write returns without throwing.
		write(document, true, true);
		bCreated = true;
	}
}
