/*
 * Writes a StringBuffer's text to a file named by the inherited directory and filename, encoded
 * with the inherited encoding. The two-argument write sets the directory and then delegates to the
 * one-argument write.
 */
package ig.ebook.epub;

import java.io.FileOutputStream;

public class TextContent extends ContentType {

  private FileOutputStream fos = null;
  
  public TextContent(String filename) {
    super(filename);
  }
  
  /**
   * The directory must be set before delegating, because the one-argument write builds its path
   * from write_directory.
   */
  public void write(String write_directory, StringBuffer content) throws Exception {
    setDir(write_directory);
    write(content);
  }
  
  public void write(StringBuffer content) throws Exception {
    try {
      fos = new FileOutputStream(write_directory + filename);
      fos.write(content.toString().getBytes(encoding));
    } catch (Exception e) {
      // Only the message text is kept, prefixed with the filename, so callers see which file
      // failed but not the original exception type.
      throw new Exception(filename + " file write error : " + e.getMessage());
    } finally {
      // Closing in finally releases the stream whether the write succeeded or threw.
      if(fos != null)
        fos.close();
    }
  }

}
