/*
 * Builds the text of the EPUB stylesheet kept at OEBPS/stylesheet.css from settings read through a
 * KteProperty, then passes the finished buffer to the inherited write(StringBuffer). It first
 * emits @font-face rules for up to six font slots (default, three chapter levels, title, author),
 * then rules for body, paragraphs, boxes, headings and image floats. Each heading class names its
 * own family if that slot was declared, else uf_default if that one was. setKteProperty must be
 * called before write, and setContentsList as well whenever a non-default font key passes
 * isExistFile, because both fields start null and are used unchecked.
 */
package ig.ebook.epub;

import kte.KteProperty;

import org.apache.commons.io.FilenameUtils;

public class Css extends TextContent {

	public Css() {
		// The path handed to the superclass fixes where inside the book the stylesheet lands.
		super("OEBPS/stylesheet.css");
	}

	/**
	 * Source of every font path and style value below; null until setKteProperty is called.
	 */
	private KteProperty props = null;

	public void setKteProperty(KteProperty props) {
		this.props = props;
	}

	/**
	 * Consulted only for the chapter, title and author font slots, never for uf_default.
	 */
	private ContentsList cl = null;

	public void setContentsList(ContentsList cl) {
		this.cl = cl;
	}

	@Override
	public void write(String write_directory) throws Exception {
		// The directory is stored first because the no-argument write relies on the superclass's
		// stored directory.
		setDir(write_directory);
		write();
	}

	@Override
	public void write() throws Exception {

		String key = "";
		String fontFile = "";
		StringBuffer sb = new StringBuffer();
		int index = -1;
		String fontNm = "";
		// Set only when the uf_default @font-face rule is emitted, so heading classes fall back to
		// uf_default only when that family actually exists in the sheet.
		boolean isExistDefaultFont = false;

		key = "content_page.css.default.font-face.src.url";
		// uf_default
		fontFile = props.getProperty(key);
		// When isInsideFont is true the property value goes into url() unchanged; otherwise, if
		// isExistFile is true, the url becomes uf_default plus the lowercased extension, e.g. a
		// configured "Mincho.TTF" yields url(uf_default.ttf) with no leading slash. If neither
		// holds, no rule is written.
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_default; src: url(" + fontFile + "); }\n");
			isExistDefaultFont = true;
		} else if (props.isExistFile(key)) {
			sb.append("@font-face { font-family:uf_default; src: url(uf_default." + FilenameUtils.getExtension(fontFile).toLowerCase() + "); }\n");
			isExistDefaultFont = true;
		}
		
		// uf_chapter1
		key = "content_page.css.chapter1.font-face.src.url";
		fontFile = props.getProperty(key);
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_chapter1; src: url(" + fontFile + "); }\n");
		} else if (props.isExistFile(key)) {
			// ファイルリストから同じパスのエントリーを検索する。
			index = cl.searchSrcPath(fontFile);
			// A hit reuses the src already registered in the contents list, so the stylesheet
			// points at that entry. A miss builds a name from the slot, e.g. "Gothic.OTF" becomes
			// "/uf_chapter1.otf". The chapter2, chapter3, title and author blocks repeat this
			// logic.
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "/uf_chapter1." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			sb.append("@font-face { font-family:uf_chapter1; src: url(" + fontNm + "); }\n");
		}

		// uf_chapter2
		key = "content_page.css.chapter2.font-face.src.url";
		fontFile = props.getProperty(key);
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_chapter2; src: url(" + fontFile + "); }\n");
		} else if (props.isExistFile(key)) {
			// ファイルリストから同じパスのエントリーを検索する。
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "/uf_chapter2." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			sb.append("@font-face { font-family:uf_chapter2; src: url(" + fontNm + "); }\n");
		}

		// uf_chapter3
		key = "content_page.css.chapter3.font-face.src.url";
		fontFile = props.getProperty(key);
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_chapter3; src: url(" + fontFile + "); }\n");
		} else if (props.isExistFile(key)) {
			// ファイルリストから同じパスのエントリーを検索する。
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "/uf_chapter3." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			sb.append("@font-face { font-family:uf_chapter3; src: url(" + fontNm + "); }\n");
		}

		// uf_title
		key = "title_page.css.title.font-face.src.url";
		fontFile = props.getProperty(key);
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_title; src: url(" + fontFile + "); }\n");
		} else if (props.isExistFile(key)) {
			// ファイルリストから同じパスのエントリーを検索する。
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "/uf_title." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			sb.append("@font-face { font-family:uf_title; src: url(" + fontNm + "); }\n");
		}

		// uf_author
		key = "title_page.css.author.font-face.src.url";
		fontFile = props.getProperty(key);
		if (props.isInsideFont(key)) {
			sb.append("@font-face { font-family:uf_author; src: url(" + fontFile + "); }\n");
		} else if (props.isExistFile(key)) {
			// ファイルリストから同じパスのエントリーを検索する。
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "/uf_author." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			sb.append("@font-face { font-family:uf_author; src: url(" + fontNm + "); }\n");
		}

		
		sb.append("body { ");
		// フォントタイプ
		key = "content_page.css.default.font-face.src.url";
		// The same two checks as the @font-face step, so body names uf_default only when that
		// family was declared.
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_default; ");
		}
		sb.append("margin:0%; padding:0%; }\n");

		// body.book
		sb.append("body.book { ");
		// key still holds the default font key set above, because it is not reassigned until the
		// font-size lookup that follows; moving that lookup earlier would change this test.
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_default; ");
		}
		// フォントサイズ
		key = "content_page.css.default.font-size";
		// Each optional declaration is appended only for a non-empty setting, with its value
		// copied verbatim plus ";", so units must be part of the setting, e.g. "1.2em" gives
		// font-size:1.2em;.
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		}
		// 行間
		key = "content_page.css.body.line-height";
		if (!props.isEmptyProperty(key)) {
			sb.append("line-height:" + props.getProperty(key) + ";");
		}
		// マージンは共通設定なので 0
		sb.append("margin: 0%; ");
		// 左右マージン
		key = "content_page.css.body.margin-left";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-left:" + props.getProperty(key) + ";");
		}
		key = "content_page.css.body.margin-right";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-right:" + props.getProperty(key) + ";");
		}
		sb.append("padding: 0%; text-align: justify; }\n");

		// div.book
		sb.append("div.book { ");
		sb.append("text-align: justify; }\n");

		sb.append("div.toc { margin-left: 3%; text-align: left; }\n");
		sb.append("p { ");
		// 字下げ
		key = "content_page.css.body.text-indent";
		if (!props.isEmptyProperty(key)) {
			sb.append("text-indent:" + props.getProperty(key) + ";");
		}
		// 段落間隔
		key = "content_page.css.p.margin-top";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-top:" + props.getProperty(key) + ";");
		}
		key = "content_page.css.p.margin-bottom";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-bottom:" + props.getProperty(key) + ";");
		}
		sb.append("}\n");
		sb.append("div.title_box { margin-top: 1em; margin-bottom: 0; border-bottom: 1px solid black; }\n");
		sb.append("div.title_box1 { margin-top: 0; margin-bottom: 0; color:white; background-color:black; }\n");
		sb.append("pre { font-size: small; }\n");

		
		// chapter1
		sb.append(".chapter1 { ");
		// フォントタイプ
		key = "content_page.css.chapter1.font-face.src.url";
		// Three outcomes: the slot's own family if declared, else uf_default if that was emitted,
		// else no font-family, leaving the inherited one.
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_chapter1; ");
		} else {
			if (isExistDefaultFont) {
				sb.append("font-family:uf_default; ");
			}
		}
		// フォントサイズ
		key = "content_page.css.chapter1.font-size";
		// A missing chapter size falls back to 1.5em, so heading classes always carry a font-size.
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		} else {
			// ない場合は 1.5em
			sb.append("font-size:1.5em;");
		}
		sb.append("line-height:1.1em; text-align:left; text-indent:0em; }\n");

		// chapter2
		sb.append(".chapter2 { ");
		// フォントタイプ
		key = "content_page.css.chapter2.font-face.src.url";
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_chapter2; ");
		} else {
			if (isExistDefaultFont) {
				sb.append("font-family:uf_default; ");
			}
		}
		// フォントサイズ
		key = "content_page.css.chapter2.font-size";
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		} else {
			// ない場合は 1.5em
			sb.append("font-size:1.5em;");
		}
		sb.append("line-height:1.1em; text-align:left; text-indent:0em; }\n");

		// chapter3
		sb.append(".chapter3 { ");
		// フォントタイプ
		key = "content_page.css.chapter3.font-face.src.url";
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_chapter3; ");
		} else {
			if (isExistDefaultFont) {
				sb.append("font-family:uf_default; ");
			}
		}
		// フォントサイズ
		key = "content_page.css.chapter3.font-size";
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		} else {
			// ない場合は 1.5em
			sb.append("font-size:1.5em;");
		}
		sb.append("line-height:1.1em; text-align:left; text-indent:0em; }\n");

		// title
		key = "title_page.css.title.font-face.src.url";
		sb.append(".title { ");
		// フォントタイプ
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_title; ");
		} else {
			if (isExistDefaultFont) {
				sb.append("font-family:uf_default; ");
			}
		}
		// フォントサイズ
		key = "title_page.css.title.font-size";
		// The title falls back to 2.5em; the author block below uses 2.0em.
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		} else {
			// ない場合は 2.5em
			sb.append("font-size:2.5em;");
		}
		key = "title_page.css.title.margin-bottom";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-bottom:" + props.getProperty(key) + ";");
		}
		// The leading space separates this from a preceding declaration that already ended in ";".
		sb.append(" text-align:center; }\n");

		// author
		sb.append(".author { ");
		key = "title_page.css.author.font-face.src.url";
		if (props.isInsideFont(key) || props.isExistFile(key)) {
			sb.append("font-family:uf_author; ");
		} else {
			if (isExistDefaultFont) {
				sb.append("font-family:uf_default; ");
			}
		}
		key = "title_page.css.author.font-size";
		if (!props.isEmptyProperty(key)) {
			sb.append("font-size:" + props.getProperty(key) + ";");
		} else {
			// ない場合は 2.0em
			sb.append("font-size:2.0em;");
		}
		key = "title_page.css.author.margin-top";
		if (!props.isEmptyProperty(key)) {
			sb.append("margin-top:" + props.getProperty(key) + ";");
		}
		sb.append(" text-align:center; }\n");

		// 画像位置用 ir 'image right'、il 'image left'
		sb.append(".ir { float: right; margin: 5px; } ");
		sb.append(".il { float: left; margin: 5px; }");

		// Everything accumulated in sb is handed to the superclass in one call, so nothing is
		// written until every rule above has been built.
		super.write(sb);
	}

}
