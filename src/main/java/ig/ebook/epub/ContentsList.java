package ig.ebook.epub;

import java.io.File;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/*
 * ContentsList를 관리하는 클래스
 * 
 */
public class ContentsList {
	/**
	 * Every entry is stored at the same index across all the parallel vectors below. Each add or
	 * remove must touch every vector, or the getters will mix up entries.
	 */
	public final static int TOC_FILE = 0;
	public final static int TITLE_FILE = 1;
	public final static int CHAPTER_FILE = 2;
	public final static int IMAGE_FILE = 3;
	public final static int CSS_FILE = 4;
	public final static int FONT_FILE = 5;
	
	private Vector<String> chapterSrc = new Vector<String>();   // 대상 파일 명
	private Vector<String> chapterTitle = new Vector<String>(); // OPF TOC 에 들어갈 제목 
	private Vector<String> chapterId = new Vector<String>();    // Unique ID
	private Vector<Integer> chapterKind;	// 대상의 종류 --> TOC_FILE 등 이 클래스의 상수를 참조
	private Vector<Boolean> putOpf;			// OPF에 기록 여부
	private Vector<Boolean> putNcx;			// OPF NCX/TOC에 기록 여부 
	private Vector<Integer> tocLevel;		// TOC Level
	private Vector<String> srcPath;			// 원본 파일의 전체 패쓰
	private Vector<String> tgtPath;			// 복사할 파일의 전체 패쓰(파일 이름도 포함)
	private Vector<Boolean> copyFile;		// 파일 복사 여부 
	private Vector<Boolean> checkExistCopyfile; // 파일 복사시 존재 여부 체크 
	private Vector<String> mediaType = new Vector<String>(); // OPF 미디어 타입들.
	private int maxTocLevel; 				// 최대 목차 레벨(NCX용)
	private String workDir;				// 작업할 디렉토리
	
	/**
	 * A new list always starts with the toc.ncx entry at index 0, so size() is 1. That entry goes
	 * into the OPF but not the NCX, and is never copied. removeAll drops it too.
	 */
	public ContentsList() {		
		chapterKind = new Vector<Integer>();
		putOpf = new Vector<Boolean>();
		putNcx = new Vector<Boolean>();
		tocLevel = new Vector<Integer>();
		
		srcPath = new Vector<String>();
		tgtPath = new Vector<String>();
		copyFile = new Vector<Boolean>();
		checkExistCopyfile = new Vector<Boolean>();
		
		// 기본형태로 목차 파일 추가
		add(TOC_FILE, "tocncx", "Toc", "toc.ncx", true, false, 1, "", "", false, false);
	}

	/**
	 * 저장하고 있는 Content List의 개수를 돌려 준다. 
	 * @return Content List 개수 
	 */
	public int size() {
		// This is valid only because all the vectors share one length.
		return chapterSrc.size();
	}
	
	/**
	 * 선택된 line 의 데이터를 삭제한다. 
	 * @param index
	 */
	public void remove(int index) {
		// Every later entry shifts down by one index in all vectors.
		chapterSrc.remove(index);
		chapterTitle.remove(index);
		chapterId.remove(index);
		chapterKind.remove(index);
		mediaType.remove(index);
		putOpf.remove(index);
		putNcx.remove(index);
		tocLevel.remove(index);
		
		srcPath.remove(index);
		tgtPath.remove(index);
		copyFile.remove(index);
		checkExistCopyfile.remove(index);
	}
	
	/**
	 * 모든 데이터를 삭제한다. 
	 */
	public void removeAll() {
		chapterSrc.removeAllElements();
		chapterTitle.removeAllElements();
		chapterId.removeAllElements();
		chapterKind.removeAllElements();
		mediaType.removeAllElements();
		putOpf.removeAllElements();
		putNcx.removeAllElements();
		tocLevel.removeAllElements();
		
		srcPath.removeAllElements();
		tgtPath.removeAllElements();
		copyFile.removeAllElements();
		checkExistCopyfile.removeAllElements();
	}
	
	/**
	 * This short form puts the entry in both OPF and NCX and copies no file.
	 */
	public void add(int kind, String id, String title, String src, int toclevel) {
		add(kind, id, title, src, true, true, toclevel, "", "", false, false);
	}
	
	/**
	 * 컨텐츠 리스트에 새로운 라인을 추가한다. 
	 * @param kind			항목의 종류 ContentsList.xxx_FILE 참조
	 * @param id			고유 ID 
	 * @param title			이름 
	 * @param src			URL 경로
	 * @param putopf 		opf 파일에 추가여부 
	 * @param putncx 		toc.ncx/nav.xhtml 파일에 기록 여부 
	 * @param toclevel		toc 에서의 level 
	 * @param srcpath		copy source file path
	 * @param tgtpath		copy target file path (target에는 파일명도 포함..)
	 * @param copyfile		copy file to work home directory
	 * @param checkexist	check copy file exist yes/no
	 */
	public void add(int kind, String id, String title, String src, 
			boolean putopf, boolean putncx, int toclevel, 
			String srcpath, String tgtpath, boolean copyfile, boolean checkexist) {
		
		chapterKind.add(kind);
		chapterId.add(id);
		chapterTitle.add(title);
		chapterSrc.add(src);
		putOpf.add(putopf);
		putNcx.add(putncx);
		tocLevel.add(toclevel);
		
		srcPath.add(srcpath);
		tgtPath.add(tgtpath);
		copyFile.add(copyfile);
		checkExistCopyfile.add(checkexist);
		
		// The media type comes from the src extension. An unknown extension gives "".
		mediaType.add(getDeaultMediaType(src));
	}

	public int getKind(int index) {return chapterKind.get(index); }
	public String getId(int index) {return chapterId.get(index); }
	public String getTitle(int index) {return chapterTitle.get(index); }
	public String getSrc(int index) {return chapterSrc.get(index); }
	public boolean isPutOpf(int index) {return putOpf.get(index); }
	public boolean isPutToc(int index) {return putNcx.get(index); }
	public int getTocLevel(int index) {return tocLevel.get(index); }
	public String getSrcPath(int index) {return srcPath.get(index); }
	public String getTgtPath(int index) {return tgtPath.get(index); }
	public String getMediaType(int index) {return mediaType.get(index); }
	public boolean isCopyFile(int index) {return copyFile.get(index); }
	public boolean isCheckExistCopyfile(int index) {return checkExistCopyfile.get(index);} 
	
	public int getMaxTocLevel() {return maxTocLevel;}
	public void setMaxTocLevel(int maxTocLevel) {this.maxTocLevel = maxTocLevel;}
	public String getWorkDir() {return workDir;}
	public void setWorkDir(String workDir) {this.workDir = workDir;}

	/**
	 * 내부 선택 파일을 복사 
	 * @throws Exception
	 */
	public void copyContentsFile() throws Exception
	{
		// workDir is joined to tgtPath with no separator, so one of them must supply it, e.g.
		// "/work/" + "OEBPS/images/a.png".
		for(int i=0; i<chapterKind.size(); i++) {
			if(copyFile.get(i) == true) {
				File fromFile = new File(srcPath.get(i));

				// The missing-source check runs only when checkexist is set. Otherwise copyFile
				// reports the failure.
				if(checkExistCopyfile.get(i) == true && !fromFile.exists()) { 
					throw new Exception(fromFile.getPath() + " font not found!");
				}
				
				// The first failed copy stops the loop. Files already copied stay in place.
				try {
					File toFile = new File(getWorkDir() + tgtPath.get(i));
					FileUtils.copyFile(fromFile, toFile);
				} catch (Exception e) { throw new Exception( fromFile.getPath() + " file copy error : " + e.getMessage());}	
				
			}
		}
	}
	
	private String getDeaultMediaType(String file)
	{
		String mediatype = "";
		// The extension is lower-cased, so "A.PNG" still maps to image/png.
		String ext = FilenameUtils.getExtension(file).toLowerCase(); 
		
		if(ext.equals("jpg") || ext.equals("jpeg")) {
	 		mediatype="image/jpeg";
	 	}
	 	else if(ext.equals("png")) {
	 		mediatype="image/png";
	 	}
	 	else if(ext.equals("gif")){
	 		mediatype="image/gif";
	 	}
	 	else if(ext.equals("css")){
		 	mediatype="text/css";
	 	}
	 	else if(ext.equals("ncx")) {
	 		mediatype="application/x-dtbncx+xml";
	 	}
	 	else if(ext.equals("xhtml") || ext.equals("html")){
		 	mediatype="application/xhtml+xml";
	 	}

		return mediatype;
	}

	/**
	 * 소스경로를 검색한다. 
	 * @param srcPath	소스경로
	 * @return 검색해당 없으면 -1, 있으면 해당 인덱스 
	 */
	public int searchSrcPath(String srcPath) {
		int index = -1;

		for(int i = 0; i < size(); i++) {
			// Matching is case-insensitive and the first match wins. A null argument never
			// matches, so the result is -1.
			if(getSrcPath(i).equalsIgnoreCase(srcPath)) {
				index = i;
				break;
			}
		}		
		
		return index;
	}
 
}
