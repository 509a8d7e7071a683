package ig.ebook.epub;

/**
 * Const 클래스
 * EPUB 파일을 위한 전반적인 상수를 초기화
 * 
 */
public class Const {
	/**
	 * 작업 루트 디렉토리 상수
	 */
	public final static String root_dir = ".";
	/**
	 * META-INF 디렉토리 상수
	 */
	public final static String metainf_dir = "META-INF";
	/**
	 * OEBPS 디렉토리 상수
	 */
	public final static String oebps_dir = "OEBPS";
	/**
	 * 이미지 디렉토리 상수
	 */
	public final static String  images_dir = "OEBPS/images"; 
	/**
	 * OEBPS 에서 이미지 디렉토리 상수 
	 */
	public final static String  images_dir_from_oebps = "images";  
	/**
	 * MIMETYPE 파일 이름 상수
	 */
	public final static String mimetype_file = "mimetype";
	/**
	 * 컨테이너 파일 이름 상수 
	 */
	public final static String container_file = "container.xml";
	/**
	 * 스타일 쉬트 파일 이름 상수 
	 */
	public final static String stylesheet_file  = "stylesheet.css";
	/**
	 * 타이틀 페이지 파일 이름 상수 
	 */
	public final static String titlepage_file  = "titlepage.xhtml";
	/**
	 * content opf 파일 이름 상수
	 */
	public final static String contentopf_file = "content.opf";
	/**
	 * ncx 목차 파일 이름 상수 
	 */
	public final static String tocncx_file = "toc.ncx";
	/**
	 * 챕터별 파일 이름 형식 상수 
	 */
	public final static String chapter_file_fmt = "chapter%d.xhtml";
	
	/**
	 * 사용자 이미지 파일 구분자 문자열 
	 */
	public final static String IMAGEDvsnChars = "*img&";
	/**
	 * 사용자 타이틀1 파일 구분자 문자열 
	 */
	public final static String H1DvsnChars = "*h1&";
	/**
	 * 사용자 타이틀2 파일 구분자 문자열 
	 */
	public final static String H2DvsnChars = "*h2&";
	/**
	 * 사용자 타이틀3 파일 구분자 문자열 
	 */
	public final static String H3DvsnChars = "*h3&";
	/**
	 * 사용자 타이틀4 파일 구분자 문자열 
	 */
	public final static String H4DvsnChars = "*h4&";
	/**
	 * 사용자 타이틀5 파일 구분자 문자열 
	 */
	public final static String H5DvsnChars = "*h5&";
	/**
	 * 사용자 타이틀6 파일 구분자 문자열 
	 */
	public final static String H6DvsnChars = "*h6&";
	/**
	 * 사용자 구분자 문자열 
	 */
	public final static String PREDvsnChars = "*pre&";
	/**
	 * 사용자 구분자 문자열 
	 */
	public final static String SPACEDvsnChars = "*space&";
	/**
	 * 문단 분리 문자열 
	 */
	public final static String ParaBreakChars = "*p&";
}
