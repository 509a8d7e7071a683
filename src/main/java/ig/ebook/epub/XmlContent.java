/*
 * Base for the book's XML outputs. It holds a file name relative to write_directory and serializes
 * a dom4j Document to it, pretty-printed in the configured encoding.
 */
package ig.ebook.epub;

import java.io.FileOutputStream;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlContent extends ContentType {
  protected final String create_comment = "created by koTxt2Epub conversion tool"; 
  
  public XmlContent(String filename) {
    this.filename = filename;
  }

  public void write(Document doc, boolean omitDecleation, boolean omitEncoding) throws Exception {
    write(write_directory + filename, doc, omitDecleation, omitEncoding);
  }

  /**
   * Text trimming is turned off so whitespace inside text nodes survives pretty-printing.
   * Try-with-resources closes the stream even if writing fails.
   */
  public void write(String strPath, Document doc, boolean omitDecleation, boolean omitEncoding) throws Exception {
    try {
      OutputFormat of = OutputFormat.createPrettyPrint();
      of.setEncoding(encoding);
      of.setSuppressDeclaration(omitDecleation);
      of.setOmitEncoding(omitEncoding);
      of.setTrimText(false);
      try (FileOutputStream out = new FileOutputStream(strPath)) {
        XMLWriter writer =
            new XMLWriter(out, of);
        writer.write(doc);
        writer.close();
      }
    } catch (Exception e) {
      throw e;
    }
  }

}
