/*
 * Builds an EPUB package from a plain text file. It makes a uniquely named temporary directory and
 * writes into it the mimetype, container, title page, chapter pages, stylesheet, OPF and NCX, then
 * copies the registered images and fonts, zips the directory beside the text file and deletes it.
 * A shared ContentsList collects each file that is generated or to be copied, so the OPF and NCX
 * steps must run after the page and stylesheet steps that fill it. setKteProperty must be called
 * before write, since every step reads props.
 */
package ig.ebook.epub;

import java.io.File;
import java.util.UUID;

import kte.KteProperty;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.LineIterator;

public class EpubWriter {
	protected final String divChars = "*DIV&";
	protected final String tocCharsLevel1 = "*TOC&";
	protected final String tocCharsLevel2 = "**TOC&";
	protected final String tocCharsLevel3 = "***TOC&";
	protected final String tocCharsLevel4 = "****TOC&";
	protected final String tocCharsLevel5 = "*****TOC&";
	/**
	 * 20*1024 = 20480 bytes; a chapter is split once its accumulated paragraph bytes exceed this.
	 */
	protected final double chapterMaxSize = 20*1024; // 분할할 페이지의 최대 사이즈 (바이트 기준)
	/**
	 * Titles taken from body text that are longer than 100 characters keep only their first 100
	 * characters, followed by "...".
	 */
	protected final int titleMaxLength = 100;        // 목차의 제목 최대 길이

	/**
	 * Numbers successive ChapterPage objects, starting at 1 and incremented each time a chapter is
	 * begun.
	 */
	private int iChapterNo = 1;
	/**
	 * Ends with "/" so the step methods can append relative names such as "META-INF" directly.
	 */
	private String workDir = "";
	private ContentsList cl = null;
	private KteProperty props = null;
	/**
	 * The chapter currently being filled; _addString writes into it, and it is written out when a
	 * new chapter begins or the input ends.
	 */
	private ChapterPage chapter = null;
	/**
	 * Index of the next step for stepwise writing; the value 11 matches every step condition in
	 * write.
	 */
	private int iStep = 0;

	public EpubWriter() {
		// A random UUID in the name keeps concurrent writers apart inside the shared temp
		// directory.
		workDir = new File(System.getProperty("java.io.tmpdir"), "_kte_"
				+ UUID.randomUUID().toString()).getPath() + "/";
		cl = new ContentsList();
		cl.setWorkDir(workDir);
		iStep = 0;
	}

	public void setKteProperty(KteProperty props) {
		this.props = props;

		// Only fills work.directory when the caller left it empty, so a configured value is kept,
		// while this writer itself still uses its own workDir.
		if (props.isEmptyProperty("work.directory")) {
			props.setProperty("work.directory", workDir);
		}
	}

	/**
	 * EPUB 파일 쓰기
	 *
	 * @param stepProcess : true 이면 하위 단계를 분리해서 실행함
	 * @return iStep : 다음으로 처리할 단계.
	 * @throws Exception
	 *             : 예외 발생 시
	 */
	public int write(boolean stepProcess) throws Exception {
		// A non-stepwise call sets 11, so every step runs in order in this one call.
		if (stepProcess == false) {
			iStep = 11;
		}

		try {
			// Stepwise trace: the call with iStep 0 creates the directory and returns 1; the call
			// with iStep 10 deletes it, sets 11 and returns 12, which is also what a non-stepwise
			// call returns.
			if (iStep == 0 || iStep == 11) {
				createTempDir(); // 임시 패키지 디렉토리 생성
			}
			if (iStep == 1 || iStep == 11) {
				write_mimetype(); // 1 "mimetype" 파일 생성
			}
			if (iStep == 2 || iStep == 11) {
				write_container(); // container 파일 생성
			}
			if (iStep == 3 || iStep == 11) {
				write_title_page(); // 타이틀 페이지 생성
			}
			if (iStep == 4 || iStep == 11) {
				write_chapter_page(); // 챕터 페이지 생성
			}
			if (iStep == 5 || iStep == 11) {
				write_stylesheet(); // 스타일시트 생성
			}
			if (iStep == 6 || iStep == 11) {
				write_content_opf(); // OPF 파일 생성
			}
			if (iStep == 7 || iStep == 11) {
				write_toc_ncx(); // "OEBPS/toc.ncx" 파일 생성
			}
			if (iStep == 8 || iStep == 11) {
				cl.copyContentsFile(); // 이미지파일 등을 복사함
			}
			if (iStep == 9 || iStep == 11) {
				// The .epub goes beside the source text with the same base name, e.g.
				// /books/novel.txt becomes /books/novel.epub.
				File f = new File(props.getProperty("text.file")).getAbsoluteFile();
				String epub = f.getParent() + "/" + FilenameUtils.getBaseName(f.getName()) + ".epub";
				Zip.zip(workDir, epub); // *.epub 파일로 압축
			}
			if (iStep == 10 || iStep == 11) {
				deleteTempDir(); // 임시 패키지 디렉토리 삭제
				iStep = 11;
			}
		} catch (Exception e) {
			// On any failure the whole temp directory is removed and the exception rethrown before
			// iStep is incremented.
			FileUtils.deleteQuietly(new File(workDir)); // 실패 시 임시 패키지 디렉토리 삭제
			throw e;
		}
		iStep++;
		return iStep;
	}

	protected void createTempDir() throws Exception {
		try {
			// forceMkdir also creates parents, so workDir itself comes into existence here;
			// OEBPS/images receives the cover and chapter images.
			FileUtils.forceMkdir(new File(workDir + "META-INF"));
			FileUtils.forceMkdir(new File(workDir + "OEBPS/images"));
		} catch (Exception e) {
			throw new Exception("create temp directory : " + e.getMessage());
		}
	}

	protected void deleteTempDir() throws Exception {
		try {
			FileUtils.forceDelete(new File(workDir));
		} catch (Exception e) {
			throw new Exception("delete temp directory : " + e.getMessage());
		}
	}

	protected void write_mimetype() throws Exception {
		Mimetype tc = new Mimetype();
		tc.write(workDir);
	}

	protected void write_container() throws Exception {
		Container c = new Container();
		c.write(workDir);
	}

	protected void write_stylesheet() throws Exception {
		//
		// 폰트파일이 설정되어있으면, OEBPS 디렉토리로 복사함.
		//
		String fontFile ="", tgtPath="";
		int index = -1;
		String fontNm = "";

		String key = "content_page.css.default.font-face.src.url";
		// A font is registered only if it is not an inside font, the key is non-empty and the file
		// exists; the default font always gets the fixed name uf_default.<lower-case extension>.
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			tgtPath = "OEBPS/uf_default." + FilenameUtils.getExtension(fontFile).toLowerCase();
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath, true, true);
		}
		key = "content_page.css.chapter1.font-face.src.url";
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			// If an earlier key already registered this font file, the name recorded for it is
			// reused instead of a new uf_ name.
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "uf_chapter1." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			tgtPath = "OEBPS/" + fontNm;
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath, true, true);
		}
		key = "content_page.css.chapter2.font-face.src.url";
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "uf_chapter2." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			tgtPath = "OEBPS/" + fontNm;
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath, true, true);
		}
		key = "content_page.css.chapter3.font-face.src.url";
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "uf_chapter3." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			tgtPath = "OEBPS/" + fontNm;
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath,true, true);
		}
		key = "title_page.css.title.font-face.src.url";
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "uf_title." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			tgtPath = "OEBPS/" + fontNm;
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath,true, true);
		}
		key = "title_page.css.author.font-face.src.url";
		if (props.isInsideFont(key)==false && props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			fontFile = props.getProperty(key);
			index = cl.searchSrcPath(fontFile);
			if (index > -1) {
				fontNm = cl.getSrc(index);
			} else {
				fontNm = "uf_author." + FilenameUtils.getExtension(fontFile).toLowerCase();
			}
			tgtPath = "OEBPS/" + fontNm;
			cl.add(ContentsList.FONT_FILE, "font", FilenameUtils.getBaseName(fontFile),
					FilenameUtils.getName(tgtPath), false, false, 1, fontFile, tgtPath,true, true);
		}

		// Css is written after all fonts are registered, since it receives the same ContentsList.
		Css c = new Css();
		c.setKteProperty(props);
		c.setContentsList(cl);
		c.write(workDir);
		cl.add(ContentsList.CSS_FILE, "css", c.getFileBaseNm(), c.getFileNm(), true, false, 1, "", "", false, false);
	}

	protected void write_title_page() throws Exception {
		/*
		 * title 페이지 생성
		 */
		TitlePage tp = new TitlePage();
		tp.setKteProperty(props);
		tp.write(workDir);
		// The title page is listed only when TitlePage reports that it created a file.
		if (tp.isCreated()) {
			cl.add(ContentsList.TITLE_FILE, tp.getFileBaseNm(), "Title Page", tp.getFileNm(), true, true, 1, "", "", false, false);
		}
		/*
		 * cover이미지 복사
		 */
		String key = "title-page.info.cover-image.file";
		if (props.isEmptyProperty(key)==false && props.isExistFile(key)) {
			// The cover is always copied as images/cover.<lower-case extension>, whatever its
			// original name.
			String tgtPath = "OEBPS/images/cover."	+ FilenameUtils.getExtension(props.getProperty(key)).toLowerCase();
			cl.add(ContentsList.IMAGE_FILE, "image", FilenameUtils.getBaseName(props.getProperty(key)),
					"images/"+FilenameUtils.getName(tgtPath), true, false, 1, props.getProperty(key), tgtPath, true, false);
		}
	}

	/**
	 * 텍스트 파일 데이타를 분리 쓰기함.
	 *
	 * @throws Exception
	 */
	protected void write_chapter_page() throws Exception {
		// Reads the text line by line and feeds a Paragraph buffer, starting a new chapter on a
		// TOC marker, when the byte count passes chapterMaxSize, or when Paragraph reports a break
		// character. isCreateNewChapter starts true so the first non-empty line opens the first
		// chapter.
		boolean isCreateNewChapter = true, isPutToc= false;
		int tocLevel = 1;
		boolean isGetChapterTitle = false, isGetChapterTitleNextLine = false;
		double readBytes = 0;
		String strText = "";
		String chapterTitle = "";
		LineIterator it = null;

		String strReadLine = "";
		Paragraph pg = new Paragraph();
		pg.setProcParagraph(props.isProperty("paragraph_info.process"));
		pg.setParagraphEndChars(props.getProperty("paragraph_info.process.end-chars"));
		pg.setExcludeStartPatten(props.getProperty("paragraph_info.process.exclude-start-patten"));
		pg.setJoinAddSpace(props.isProperty("paragraph_info.process.join-add-space"));

		boolean isKeepBlankLine = props.isProperty("content_page.keep.blank-line");
		boolean isExtractToc = props.isProperty("content_page.extract.toc");
		try {
			it = FileUtils.lineIterator(new File(props.getProperty("text.file")), props.getProperty("text.encoding"));

			while (it.hasNext()) {
				strReadLine = it.nextLine();
				strText = strReadLine.trim();
				if(isKeepBlankLine && strText.isEmpty()) {
					// Blank lines become the *space& marker so they pass the empty-line skip below
					// and reach Paragraph.
					strReadLine = "*space&"; // 빈 문자열일 경우 강제로 입력함.
					strText = "*space&"; // 빈 문자열일 경우 강제로 입력함.
				}
				if (strText == null || strText.isEmpty()) {
					continue;
				}

				//
				// 본문 내용에서 제목 추출하기
				//
				if (isPutToc && isGetChapterTitle == false) {
				  // Reached when a TOC marker had no title of its own: this line becomes the
				  // title, e.g. a 150-character line gives its first 100 characters plus "...".
				  int edPos = strText.length();
					if (edPos > titleMaxLength) {
						chapterTitle = strText.substring(0, titleMaxLength)+ "...";
					} else {
						chapterTitle = strText;
					}
					isGetChapterTitle = true;
					isGetChapterTitleNextLine=true;
				}

				//
				// 목차부분 처리하기
				//
				if (isExtractToc && (strText.startsWith(tocCharsLevel1)
						|| strText.startsWith(tocCharsLevel2)
						|| strText.startsWith(tocCharsLevel3)
						|| strText.startsWith(tocCharsLevel4)
						|| strText.startsWith(tocCharsLevel5))) {
					// The level is the number of leading asterisks, from "*TOC&" as level 1 to
					// "*****TOC&" as level 5.
					if (strText.startsWith(tocCharsLevel5)) {
						tocLevel = 5;
					} else if (strText.startsWith(tocCharsLevel4)) {
						tocLevel = 4;
					} else if (strText.startsWith(tocCharsLevel3)) {
						tocLevel = 3;
					} else if (strText.startsWith(tocCharsLevel2)) {
						tocLevel = 2;
					} else {
						tocLevel = 1;
					}
					isCreateNewChapter = true;
					isPutToc = true;
					// 38 is the char code of '&'; the title is the text after the first '&',
					// trimmed, e.g. "**TOC& Part One" gives level 2 and title "Part One".
					int stPos = strText.indexOf(38) ; // "&" 위치 찾음.
					int edPos = strText.length();
					chapterTitle=strText.substring(stPos+1, edPos).trim();
					// With an empty title the marker line is consumed here and the next non-empty
					// line supplies the title.
					isGetChapterTitle = (chapterTitle.isEmpty()==false);
					if (isGetChapterTitle) {
						isGetChapterTitleNextLine=true;
					}
					else {
						// 아래 추가적인 분리신호가 없으면 다음 라인을 읽음.(강제로 Create시에 사용할 Chapter Title을 모음)
						continue;
					}
				}
				else if(strText.startsWith(tocCharsLevel1)) {
					// Without TOC extraction a "*TOC&" line still forces a new chapter, and the
					// marker line then goes on to be added as text below.
					isCreateNewChapter = true;
				}

				if(isCreateNewChapter) {
					// Before starting a new chapter, Paragraph's buffered text is flushed into the
					// old one, which is written and listed only if it is in the TOC or holds text,
					// so empty untitled chapters produce no file.
					if(chapter != null && !chapter.isCreated()) {
						// 이전에 작업한 임시 파일 저장과 파일 목록 추가.
						pg.setNewParagraph(true);
						String strTemp = pg.getPrevbufString(); // 문단의 내용을 읽어 옴.
						if (strTemp.isEmpty() == false) {
							_addString(strTemp);
							readBytes += strTemp.getBytes().length;
						}
						pg.setNewParagraph(false);

						if(chapter.isPutToc() || readBytes > 0) {
							chapter.write(workDir);
							cl.add(ContentsList.CHAPTER_FILE, chapter.getFileBaseNm(),
									chapter.getChapterTitle(), chapter.getFileNm(),true,
									chapter.isPutToc(),chapter.getTocLevel(),"","",false,false);
						}
					}

					// 신규로 재작업을 시작함.
					isCreateNewChapter = false;
					// Without extraction every chapter is level 1 and always goes into the TOC.
					if(isExtractToc == false) {
						tocLevel = 1;
					}
					chapter = new ChapterPage(iChapterNo, props, chapterTitle, tocLevel);
					if(isExtractToc) { // 목차를 추출해야 할 경우
						chapter.setPutToc(isPutToc);
						isPutToc = false;
						// Clearing these lets the next marker or following line supply the next
						// chapter's title.
						isGetChapterTitle = false; //목차 추출인 경우에서만  지속적으로 챕터의 제목을 추출해야 함.
					}
					else {
						chapter.setPutToc(true);  //원문단위로 분리해서 처리하는 경우 무조건 모든 페이지를  목차에 입력함.
					}
					readBytes = 0d;
					chapterTitle = "";
					iChapterNo++;

					// isGetChapterTitleNextLine가 true이면 분리신호문장의 다음 라인문장은 강제로 분리할 때는 라인을 처리하지 않아야 함(그렇지 않은 경우 중복된 문장이 입력됨)
					if (isGetChapterTitleNextLine) {
						isGetChapterTitleNextLine=false;
						continue;
					}
				}

				//
				// 본문 텍스트를 문단 단위로 추가함.
				//
				pg.add(strReadLine);
				// A finished paragraph is moved into the chapter and counted with getBytes() in
				// the platform charset; the split is only flagged after the limit is passed, so a
				// chapter can end somewhat above 20480 bytes.
				if (pg.isNewParagraph()) { // 문단이 변경됨.
					String strTemp = pg.getPrevbufString(); // 문단의 내용을 읽어 옴.
					if (strTemp.isEmpty() == false) {
						_addString(strTemp);

						readBytes += strTemp.getBytes().length;
						if (readBytes > chapterMaxSize) { // 파일크기가 설정된 chapterMaxSize 를 넘으면 분리함.
							isCreateNewChapter = true;
						}
					}
					pg.setNewParagraph(false);
				}
				if (pg.isSpecialChar() || pg.isBreakChar()) { // 특정 부호 만날 경우 or 줄바꿈 태그를 만날 경우
					// Forcing a new paragraph makes Paragraph hand over its buffer at once; a
					// break character starts a new chapter even when the buffer was empty.
					pg.setNewParagraph(true);
					String strTemp = pg.getPrevbufString(); // 문단의 내용을 읽어 옴.
					if (strTemp.isEmpty() == false) {
						_addString(strTemp);

						readBytes += strTemp.getBytes().length;
						if (readBytes > chapterMaxSize) { // 파일크기가 설정된 chapterMaxSize 를 넘으면 분리함.
							isCreateNewChapter = true;
						} else if (pg.isBreakChar()) { // 줄바꿈 태그를 만날 경우 (파일크기와 상관없이 분리함)
							isCreateNewChapter = true;
						}
					} else {
						if (pg.isBreakChar()) { // 줄바꿈 태그를 만날 경우 (파일크기와 상관없이 분리함)
							isCreateNewChapter = true;
						}
					}
					// All three flags are cleared so the next line starts with a fresh paragraph
					// state.
					pg.setNewParagraph(false);
					pg.setSpecialChar(false);
					pg.setBreakChar(false);
				}
			}
		} catch (Exception e) {
			throw new Exception("chapter file write error : " + e.getMessage());
		} finally {
			LineIterator.closeQuietly(it);
			// Runs even after an exception, so the last chapter's remaining buffered text is
			// written and listed under the same rules as above.
			if (chapter!=null && !chapter.isCreated()) {
				// 남은 임시 문자열처리함.
				pg.setNewParagraph(true);
				String strTemp = pg.getPrevbufString(); // 문단의 내용을 읽어 옴.
				if (strTemp.isEmpty() == false) {
					_addString(strTemp);
					readBytes += strTemp.getBytes().length;
				}
				pg.setNewParagraph(false);

				if(chapter.isPutToc() || readBytes > 0) {
					chapter.write(workDir);
					cl.add(ContentsList.CHAPTER_FILE, chapter.getFileBaseNm(),
							chapter.getChapterTitle(), chapter.getFileNm(), true,
							chapter.isPutToc(), chapter.getTocLevel(), "", "",false,false);
				}
			}
		}
	}

	/**
	 * Adds text to the current chapter; if the chapter then reports an image path not yet present
	 * as a source path in the list, that image is registered for copying under images/, so each
	 * image is registered at most once.
	 */
	private void _addString(String str) {
		chapter.add(str);
		if (chapter.getImagePath().isEmpty() == false) { // 이미지 정보가 있을 경우
			boolean isFound = false;
			for (int i = 0; i < cl.size(); i++) {
				if (chapter.getImagePath().equals(cl.getSrcPath(i))) { // 같은 이미지 경로이면
					isFound = true;
				}
			}
			if (isFound == false) {
				cl.add(ContentsList.IMAGE_FILE, "image",
						FilenameUtils.getBaseName(chapter.getImagePath()),
						"images/"+FilenameUtils.getName(chapter.getTgtImagePath()),
						true, false, 1, chapter.getImagePath(), chapter.getTgtImagePath(), true, false);
			}
		}
	}

	/**
	 * OPF 파일 쓰기
	 *
	 * @throws Exception
	 */
	protected void write_content_opf() throws Exception {
		// Opf and Ncx receive the list, so they reflect only what the earlier steps registered.
		Opf opf = new Opf();
		opf.setKteProperty(props);
		opf.setChaperList(cl);
		opf.write(workDir);
	}

	protected void write_toc_ncx() throws Exception {
		Ncx ncx = new Ncx();
		ncx.setKteProperty(props);
		ncx.setChaperList(cl);
		ncx.write(workDir);
	}
}
