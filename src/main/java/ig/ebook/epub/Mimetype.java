/*
 * Supplies the EPUB "mimetype" entry, passing the fixed media type to the inherited text writer.
 */
package ig.ebook.epub;

public class Mimetype extends TextContent {

	/**
	 * mimetype file
	 *
	 */
	public Mimetype() {
		super("mimetype");
	}

	private final String content = "application/epub+zip";

	@Override
	public void write() throws Exception {
		// The constant is wrapped in a StringBuffer to match the inherited write method's
		// argument.
		super.write(new StringBuffer(content));
	}
}
