/*
 * Builds Paragraph objects directly and feeds them one line at a time through add, which returns
 * true once the buffered text forms a complete paragraph; getPrevbufString then holds that joined
 * text. The tests cover the end-character set, the space added on joining, and processing turned
 * off.
 */
package ig.ebook.epub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Paragraph joining, fed line by line as EpubWriter feeds it.
 */
class ParagraphTest {

    /**
     * The exclude pattern is left empty, so no line is dropped and every line fed in counts.
     */
    private static Paragraph paragraph(boolean process, String endChars, boolean joinSpace) {
        Paragraph pg = new Paragraph();
        pg.setProcParagraph(process);
        pg.setParagraphEndChars(endChars);
        pg.setExcludeStartPatten("");
        pg.setJoinAddSpace(joinSpace);
        return pg;
    }

    @Test
    void endCharactersDecideWhereAParagraphEnds() {
        Paragraph pg = paragraph(true, "!", false);
        // "." is not among the end characters here, so 하나. stays open, and 둘! closes the paragraph
        // with no space between the two lines.
        assertFalse(pg.add("하나."));
        assertTrue(pg.add("둘!"));
        assertEquals("하나.둘!", pg.getPrevbufString());

        // The end characters are only spaces, yet 나? still closes the paragraph, so "?" ends a
        // paragraph here; joining adds one space, giving "가 나?".
        pg = paragraph(true, "  ", true);
        assertFalse(pg.add("가"));
        assertTrue(pg.add("나?"));
        assertEquals("가 나?", pg.getPrevbufString());
        pg.setNewParagraph(false);
        // A line ending in a closing quote closes a paragraph too, and the buffer then holds only
        // that line, without the paragraph before it.
        assertTrue(pg.add("\"다\""));
        assertEquals("\"다\"", pg.getPrevbufString());
    }

    @Test
    void withoutProcessingEveryLineIsAParagraph() {
        // With processing off, add returns true for every line, even one with no end character.
        Paragraph pg = paragraph(false, ".", true);
        assertTrue(pg.add("끝나지 않은 줄"));
        assertEquals("끝나지 않은 줄", pg.getPrevbufString());
    }
}
