/*
 * Builds the XHTML title page at OEBPS/titlepage.xhtml with dom4j and writes it through the
 * inherited write(Document, boolean, boolean). It adds the XHTML 1.0 Transitional doctype and the
 * inherited comment. The head holds a charset meta, a title and a stylesheet link, and the body
 * holds optional title, cover image and author blocks, each chosen by KteProperty values.
 * setKteProperty must be called before write, because every step reads props. isCreated reports
 * whether a write has completed.
 */
package ig.ebook.epub;

import kte.KteProperty;

import org.apache.commons.io.FilenameUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TitlePage extends XmlContent {
  
  private final String ns_html_uri = "http://www.w3.org/1999/xhtml";
  private final String dt_parm1 = "html";
  private final String dt_parm2 = "-//W3C//DTD XHTML 1.0 Transitional//EN";
  private final String dt_parm3 = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd";
  
  private String bookTitle  = "";
  private String bookAuthor = "";

  public TitlePage() {
    super("OEBPS/titlepage.xhtml");
  }

  private KteProperty props = null; 
  public void setKteProperty(KteProperty props) {
    this.props = props;
    }
  
  private boolean bCreated = false;
  public boolean isCreated() {
    return bCreated;
  }
  
  @Override
  public void write() throws Exception {
    boolean bIsCreate = true;
    String key       = "";

    Document doc =
        DocumentHelper
            .createDocument()
            // <!DOCTYPE html PUBLIC "-//W3C//DTD XHTML 1.0 Transitional//EN"
            // "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd">
            .addDocType(
                dt_parm1,
                dt_parm2,
                dt_parm3)
            .addComment(create_comment);

    //
    // html
    Element html =
        doc.addElement("html", ns_html_uri)
        .addAttribute("xml:lang", props.getProperty("bookinfo.language", "ko"));

    //
    // head
    Element head =
        html
            .addElement("head", ns_html_uri);
    //
    // head - meta
    {
      head
          .addElement("meta", ns_html_uri)
          .addAttribute("http-equiv", "content-type")
          .addAttribute("content", "text/html;charset=utf-8");
    }

    //
    // head - title
    {
      head
          .addElement("title", ns_html_uri)
          .addText(props.getProperty("bookinfo.title", "알 수 없음"));
    }
    
    //
    // head - link
    {
      head
          .addElement("link", ns_html_uri)
          .addAttribute("href", "stylesheet.css")
          .addAttribute("type", "text/css")
          .addAttribute("rel", "stylesheet");
    }

    //
    // body
    Element body = html.addElement("body", ns_html_uri);
    
    //
    // body.margin-top
    key = "title_page.css.margin-top"; 
    // The margin is applied only when the property is non-empty; a value of "2em" yields
    // style="margin-top:2em;".
    if(!props.isEmptyProperty(key))
      body.addAttribute("style", "margin-top:" + props.getProperty(key) + ";");

    //
    // title, author 출력여부
    boolean isShowTitle = props.isProperty("title_page.show.title");
    boolean isShowAuthor = props.isProperty("title_page.show.author");
    
    //
    // <p class="title">
    //   * 이야기제목을 출력한다.
    if(isShowTitle) {
      // The paragraph is added whenever the title is shown, so an empty bookinfo.title leaves an
      // empty title paragraph.
      Element e = body.addElement("p", ns_html_uri)
          .addAttribute("class", "title");
      if(!props.isEmptyProperty("bookinfo.title")) {
        e.addText(props.getProperty("bookinfo.title"));
      }
    } 

    //
    // <div><img></div>
    //   * 표지를 출력한다.
    key = "title-page.info.cover-image.file";
    if(!props.isEmptyProperty(key)) {
      
      // The image is added only when the property is non-empty and isExistFile accepts it. Its src
      // keeps only the lowercased extension, so "Front.JPG" becomes "images/cover.jpg".
      if(props.isExistFile(key)) {
        Element e = 
            body
                .addElement("div", ns_html_uri)
                .addAttribute("style", "text-align:center;")
                .addElement("img", ns_html_uri)
                .addAttribute(
                    "src", 
                    "images/cover." + 
                    FilenameUtils.getExtension(props.getProperty(key)).toLowerCase());
        
        // Width and height are checked separately, so either can be set without the other.
        if(!props.isEmptyProperty("title_page.info.cover-image.width")) 
          e.addAttribute("width", props.getProperty("title_page.info.cover-image.width"));

        if(!props.isEmptyProperty("title_page.info.cover-image.height")) 
          e.addAttribute("height", props.getProperty("title_page.info.cover-image.height"));
      }
    }

    //
    // <p class="author">
    //   * 저자를 출력한다.
    if(isShowAuthor) {
      Element e = body.addElement("p", ns_html_uri)
          .addAttribute("class", "author");
      if(!props.isEmptyProperty("bookinfo.author")) {
        e.addText(props.getProperty("bookinfo.author"));
      }
    }

    //
    // 파일로 기록한다.
    if(bIsCreate) {
      write(doc, false, false);
      // The flag is set only after write returns, so a failed write leaves isCreated false.
      bCreated = true;
    }
  }
}
