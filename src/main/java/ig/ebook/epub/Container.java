/*
 * Builds the EPUB container document with dom4j and passes it to the inherited XmlContent writer,
 * which uses the path given to the superclass constructor.
 */
package ig.ebook.epub;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * META-INF/container.xml 파일 클래스 
 * 
 */
public class Container extends XmlContent {
	
	/**
	 * Every element below is added in this namespace without a prefix, so it becomes the
	 * document's default namespace.
	 */
	private final String	ns_container_uri = 	"urn:oasis:names:tc:opendocument:xmlns:container";
	
	/**
	 * 기본 생성자 
	 */
	public Container() {
		super(Const.metainf_dir + "/" + Const.container_file);
	}

	/**
	 * META-INF/container.xml 파일을 기록한다. 
	 * @throws Exception
	 */
	@Override
	public void write() throws Exception {
		
		// Any failure is rethrown as a plain Exception that names the file and keeps only the
		// cause's message.
		try {
			Document doc = DocumentHelper
						.createDocument()
						.addComment("created by koTxt2Epub conversion tool");
		
				Element root = doc.addElement("container", ns_container_uri )
						.addAttribute("version", "1.0");
				Element rootfiles = root.addElement("rootfiles",ns_container_uri);
					// This single rootfile points to the package document in the OEBPS directory.
					rootfiles.addElement("rootfile",ns_container_uri)
						.addAttribute("full-path", Const.oebps_dir + '/' + Const.contentopf_file)
						.addAttribute("media-type", "application/oebps-package+xml");
					
					super.write(doc, false, true);
					
		} catch (Exception e) { throw new Exception("" + filename + " file write error : " + e.getMessage());}	
	}

}
