/*
 * Checks that KteConfig keeps its values in koTxt2Epub.xml. The file is deleted first, so load has
 * to write the defaults and report them. Three values are then set and saved, and a fresh instance
 * that loads the file reads back those three plus the untouched default margin.
 */
package kte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * KteConfig keeps its values in koTxt2Epub.xml in the working directory.
 */
class KteConfigTest {

    @Test
    void loadWritesTheDefaultsWhenMissingAndSaveWritesTheCurrentValues() throws Exception {
        // A relative path resolves against the working directory, where KteConfig keeps the file.
        Path xml = Path.of("koTxt2Epub.xml");
        Files.deleteIfExists(xml);

        KteConfig config = new KteConfig();
        config.load();
        assertTrue(Files.exists(xml));
        assertEquals("EUC-KR", config.getLastReadEncoding());
        assertEquals("3%", config.getLastMarginLeft());
        assertEquals("340", config.getLastImageWidth());
        assertEquals("", config.getLastTextFile());

        config.setLastTextFile("/책/소설.txt");
        config.setLastReadEncoding("UTF-8");
        config.setLastAuthorFontSize("1.5em");
        config.save(false);

        // A new instance holds nothing in memory, so every value here comes from the saved file.
        KteConfig reread = new KteConfig();
        reread.load();
        assertEquals("/책/소설.txt", reread.getLastTextFile());
        assertEquals("UTF-8", reread.getLastReadEncoding());
        assertEquals("1.5em", reread.getLastAuthorFontSize());
        // A value that was never set keeps its default through the save.
        assertEquals("3%", reread.getLastMarginLeft());
    }
}
