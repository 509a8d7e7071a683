/*
 * Builds the EPUB package document OEBPS/content.opf with dom4j and writes it through XmlContent.
 * Metadata comes from the book properties, and the manifest and spine come from the contents list.
 * Call setChaperList and setKteProperty before write. With no contents list, write fails on
 * cl.size() and the error is rethrown as a file write error.
 */
package ig.ebook.epub;

import java.util.UUID;

import kte.KteProperty;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Opf extends XmlContent {
  
  /**
   * The "opf" prefix is bound on the metadata element, so the "opf:scheme" attribute of
   * dc:identifier resolves against it.
   */
  private final String ns_opf_fix = "opf";
  private final String ns_opf_uri = "http://www.idpf.org/2007/opf";
  private final String ns_dc_fix = "dc";
  private final String ns_dc_uri = "http://purl.org/dc/elements/1.1/";

  public Opf() {
    super("OEBPS/content.opf");
  }
  
  //
  // 목차 리스트
  //
  private ContentsList cl = null;
  public void setChaperList(ContentsList cl) {
    this.cl = cl;
  }
  
  private String bookTitle  = "";
  private String bookAuthor = "";
  private String bookLanguage = "";
  /**
   * Title and author fall back to "알 수 없음" when the properties lack them, and the language falls
   * back to "ko".
   */
  public void setKteProperty(KteProperty props) {
    
    //
    // 기본 정보 설정
    bookTitle = props.getProperty("bookinfo.title", "알 수 없음");
    bookAuthor = props.getProperty("bookinfo.author", "알 수 없음");
    bookLanguage = props.getProperty("bookinfo.language", "ko");

  }  
   
  
  @Override
  public void write() throws Exception {
    // Declared outside the try so that the three manifest passes and the spine loop share one
    // counter.
    int i = 0;
    try {
      Document doc = DocumentHelper.createDocument()
          .addComment(create_comment);
      //
      // 루트 엘리먼트
      Element root = 
          doc.addElement("package", ns_opf_uri).addAttribute("version", "2.0")
              .addAttribute("unique-identifier", "BookId");

      //
      // metadata 엘리먼트
      {
        Element metadata = 
            root.addElement("metadata", ns_opf_uri)
                .addNamespace(ns_dc_fix, ns_dc_uri)
                .addNamespace(ns_opf_fix, ns_opf_uri);
        // A fresh random UUID is generated on every write, so two writes of the same book get
        // different identifiers. The id "BookId" must match the root's unique-identifier
        // attribute.
        metadata
            .addElement("dc:identifier", ns_dc_uri)
            .addAttribute("id", "BookId")
            .addAttribute(ns_opf_fix + ":scheme", "UUID")
            .addText("urn:uuid:" + UUID.randomUUID().toString());
        metadata
            .addElement("dc:title", ns_dc_uri)
            .addText(bookTitle);
        metadata
            .addElement("dc:creator", ns_dc_uri)
            .addText(bookAuthor);
        metadata
            .addElement("dc:language", ns_dc_uri)
            .addText(bookLanguage);
      }
      
      //
      // manifest 엘리먼트
      {
        Element manifest =
            root.addElement("manifest", ns_opf_uri);

        // The manifest is filled in three passes, so items come out grouped: TOC, title and
        // chapter files first, then CSS, then images. Each group keeps contents-list order, and
        // only entries with isPutOpf true are written.
        for(i = 0; i < cl.size(); i++) {
          if(!cl.isPutOpf(i))
            continue;
          
          switch(cl.getKind(i)) {
          
          //
          // 목차정보의 종류에 따른 처리
          case ContentsList.TOC_FILE:
          case ContentsList.TITLE_FILE:
          case ContentsList.CHAPTER_FILE: {
            // 목차와 본문 그리고 본문표지정보를 기록한다. 
            manifest
                .addElement("item", ns_opf_uri)
                .addAttribute("id", cl.getId(i))
                .addAttribute("href", cl.getSrc(i))
                .addAttribute("media-type", cl.getMediaType(i));
            break;
            }   
          
          // Other kinds are left for the later passes or not listed at all.
          default: {
            break;
            }
          }
        }
        
        for(i = 0; i < cl.size(); i++) {
          if(!cl.isPutOpf(i))
            continue;
          
          switch(cl.getKind(i)) {
          
          //
          // 목차정보의 종류에 따른 처리
          case ContentsList.CSS_FILE: {
            manifest
                .addElement("item", ns_opf_uri)
                .addAttribute("id", cl.getId(i))
                .addAttribute("href", cl.getSrc(i))
                .addAttribute("media-type", cl.getMediaType(i));
            break;
            }   
          
          default: {
            break;
            }
          }
        }
        
        //
        // 이미지 정보
        for(i = 0; i < cl.size(); i++) {
          if(!cl.isPutOpf(i))
            continue;
          
          switch(cl.getKind(i)) {
          
          // 이미지 정보
          case ContentsList.IMAGE_FILE: {
            manifest
                .addElement("item", ns_opf_uri)
                .addAttribute("id", cl.getId(i))
                .addAttribute("href", cl.getSrc(i))
                .addAttribute("media-type", cl.getMediaType(i));
            break;
            }   
          
          default: {
            break;
            }
          }
        }
      }
      
      //
      // spine 엘리먼트
      {
        // toc에 목차정보의 id 값을 설정
        Element spine =
            root.addElement("spine", ns_opf_uri)
                .addAttribute("toc", cl.getId(0));

        // Starts at 1 because entry 0 is taken as the TOC whose id fills the spine's toc
        // attribute. Reading order is the title and chapter files in list order.
        for(i = 1; i < cl.size(); i++) {
          if(!cl.isPutOpf(i))
            continue;
          
          if(cl.getKind(i) == ContentsList.TITLE_FILE || 
              cl.getKind(i) == ContentsList.CHAPTER_FILE) {
            spine.addElement("itemref", ns_opf_uri)
                .addAttribute("idref", cl.getId(i));
          }
        }
      }

      // Writes with the XML declaration kept but its encoding attribute omitted.
      super.write(doc, false, true);

    } catch (Exception e) {
      e.printStackTrace();
      // The stack trace is printed first because the new exception carries only the message.
      throw new Exception(filename + " file write error : " + e.getMessage());
    }
  }
  

}
