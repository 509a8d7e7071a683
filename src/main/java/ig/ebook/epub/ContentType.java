package ig.ebook.epub;

import org.apache.commons.io.FilenameUtils;

/**
 * EPUB 파일의 데이터를 관리하는 super 클래스 
 * 
 */
public class ContentType {

	/**
	 * 해당 파일이 위치한 파일 형식 상수. 
	 */
	protected final String	root_dir = Const.root_dir;				// root 디렉토리 상수 
	protected final String	metainf_dir = Const.metainf_dir;		// META-INF 디렉토리 상수 
	protected final String	oebps_dir = Const.oebps_dir;			// OEBPS 디렉토리 상수 
	protected final String	image_dir = Const.images_dir; 			// 이미지 디렉토리 상수 
	protected final String	image_dir_from_oebps = Const.images_dir_from_oebps;  		// OEBPS 에서 이미지 디렉토리 상수 
	
	protected String		filename;			// 파일명
	protected String 		write_directory; 	// 파일을 기록할 디렉토리
	protected String 		encoding = "UTF-8";	// 파일의 문자열 인코딩 문자셋
	
	public ContentType() { filename = "filetype_class"; }
	public ContentType(String filename) { this.filename = filename; }
	
	/**
	 * 생성될 디렉토리 명을 돌려준다. 
	 * @return	디렉토리명  
	 */
	public String getDir() {return write_directory;}

	/**
	 * 파일을 쓸 디렉토리명을 설정 
	 * @param write_directory	파일이 생성될 디렉토리
	 */
	public void setDir(String write_directory) { 
		String writedir = write_directory.replaceAll("\\\\", "/");
		if(!writedir.substring(write_directory.length()-1).equalsIgnoreCase("/"))
			writedir = writedir.concat("/");
		
		this.write_directory = writedir; 
	}
	
	/**
	 * 파일 쓰기에의 인코딩 설정 문자셋 명을 돌려준다. 
	 * @return	캐릭터셋 명
	 */
	public String getEncoding() { return encoding; }
	
	/**
	 * 파일 쓰기에의 인코딩 문자셋을 설정한다. 
	 * @param encoding	캐릭터셋 명
	 */
	public void setEncoding(String encoding) {this.encoding = encoding;}
	
	/**
	 * 파일명을 포함한 파일의 전체 경로를 리턴한다. 
	 * @return	파일경로(꺼퍼리 조합) 
	 */
	public String getPath() { return write_directory + filename; }
	
	/**
	 * 파일명을 돌려준다. 
	 * @return	파일명 
	 */
	public String getFileNm() { return FilenameUtils.getName(filename); }

	/**
	 * 파일확장자를 제외한 순수 파일명을 돌려준다. 
	 * @return	파일명 
	 */
	public String getFileBaseNm() { return FilenameUtils.getBaseName(filename); }
	
	/**
	 * 파일 확장자명을 돌려준다. 
	 * @return 파일 확장자 
	 */
	public String getFileExt() { return FilenameUtils.getExtension(filename); }

	public void write(String write_directory) throws Exception {
		setDir(write_directory);
		write();
	}

	/**
	 * 파일쓰기를 위한 abstract.
	 * 이 함수는 수퍼클래스에서 모든 데이터를 기록하는 함수이지만 
	 * 실제는 sub 클래스에서 재정의 되어야 할 것이다.
	 *  
	 * @throws Exception
	 */
	public void write() throws Exception {}


}
