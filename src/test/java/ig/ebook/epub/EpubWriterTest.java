/*
 * Each test writes a text file into a fresh temporary folder, converts it with EpubWriter and then
 * checks the chapter pages, toc.ncx, content.opf and stylesheet inside the resulting epub. The
 * convert helper lays the test's own key/value pairs over a fixed set of defaults, runs the writer
 * and reads every zip entry into a map keyed by entry name, so the assertions are plain string
 * lookups. tocDepth parses toc.ncx and counts the navPoint elements that enclose a label, which
 * turns nesting into a single number; KteViewTest reuses it.
 */
package ig.ebook.epub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import kte.KteProperty;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The rules the conversion rests on, through EpubWriter with the settings the window gives it.
 */
public class EpubWriterTest {

    /**
     * JUnit gives each test its own folder, and the writer puts the epub beside the text, so no
     * output is shared between tests.
     */
    @TempDir
    Path dir;

    /** Converts the text with the window's usual settings, changed by the given key/value pairs. */
    private Map<String, String> convert(String text, String... keyValues) throws Exception {
        // The text is always named book.txt, so the epub read back below is always book.epub in
        // the same folder.
        Path txt = dir.resolve("book.txt");
        Files.writeString(txt, text);
        KteProperty props = new KteProperty();
        // Flat key/value pairs; an odd count would make kv[i + 1] run past the end of the array.
        // The title 책 set here is the one the title-page test expects when it does not override
        // it.
        String[] defaults = {
            "text.encoding", "UTF-8", "bookinfo.title", "책", "bookinfo.author", "",
            "paragraph_info.process", "true", "paragraph_info.process.end-chars", ".",
            "paragraph_info.process.exclude-start-patten", "", "paragraph_info.process.join-add-space", "true",
            "content_page.keep.blank-line", "false", "content_page.extract.toc", "true",
            "content_page.show.chapter", "true", "title_page.show.title", "true", "title_page.show.author", "true",
        };
        // The overrides are set after the defaults, so a key given in both takes the test's value;
        // the tests that turn options off depend on this order.
        for (String[] kv : new String[][] {defaults, keyValues}) {
            for (int i = 0; i < kv.length; i += 2) {
                props.setProperty(kv[i], kv[i + 1]);
            }
        }
        // text.file is set after both loops, so no override can point the writer at another file.
        props.setProperty("text.file", txt.toString());
        EpubWriter writer = new EpubWriter();
        writer.setKteProperty(props);
        // work.directory is only read after setKteProperty, so the writer fills it in there; the
        // assertion requires it to sit directly inside the system temp folder.
        Path workDir = Path.of(props.getProperty("work.directory"));
        assertEquals(Path.of(System.getProperty("java.io.tmpdir")), workDir.getParent());
        writer.write(false);
        // The work directory must be removed once write has finished.
        assertFalse(Files.exists(workDir));

        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(dir.resolve("book.epub").toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                // Every entry is decoded as UTF-8, images and fonts included; for those binary
                // entries the tests only check that the name exists.
                entries.put(e.getName(), new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    /** How many navPoints of toc.ncx stand above the one labelled with the title (-1: none). */
    public static int tocDepth(String ncx, String title) throws Exception {
        // The factory is not namespace-aware, so "text" matches the tag exactly as it is written
        // in the ncx.
        NodeList texts = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(ncx.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("text");
        for (int i = 0; i < texts.getLength(); i++) {
            // Only the first label with this exact text is measured, so titles inside one book
            // must not repeat.
            if (texts.item(i).getTextContent().equals(title)) {
                int depth = 0;
                // Climbs text, then navLabel, then the label's own navPoint, and counts the
                // navPoint ancestors above that one until the Document node ends the loop. For
                // example, a navPoint placed directly under navMap has no navPoint ancestor and
                // gives 0.
                for (Node n = texts.item(i).getParentNode().getParentNode().getParentNode(); n instanceof Element; n = n.getParentNode()) {
                    depth += ((Element) n).getTagName().equals("navPoint") ? 1 : 0;
                }
                return depth;
            }
        }
        return -1;
    }

    @Test
    void tocMarkersNestFiveLevelsAndAnEmptyMarkerTakesTheNextLine() throws Exception {
        // Markers with one to five asterisks nest five levels deep. The last "*TOC&" has nothing
        // after it, so the line below it, 2장 제목줄, becomes its title. The six markers give exactly
        // chapter1 to chapter6.
        Map<String, String> epub = convert("*TOC& 1장\n하나.\n**TOC& 1.1절\n둘.\n***TOC& 셋째\n셋.\n"
                + "****TOC& 넷째\n넷.\n*****TOC& 다섯째\n다섯.\n*TOC&\n2장 제목줄\n여섯.\n");
        String ncx = epub.get("OEBPS/toc.ncx");
        // The title page has its own top-level entry beside the chapters.
        assertEquals(0, tocDepth(ncx, "Title Page"));
        assertEquals(0, tocDepth(ncx, "1장"));
        assertEquals(1, tocDepth(ncx, "1.1절"));
        assertEquals(2, tocDepth(ncx, "셋째"));
        assertEquals(3, tocDepth(ncx, "넷째"));
        assertEquals(4, tocDepth(ncx, "다섯째"));
        assertEquals(0, tocDepth(ncx, "2장 제목줄"));

        String last = epub.get("OEBPS/chapter6.xhtml");
        // The borrowed line appears once, as the chapter heading, and is not repeated as a body
        // paragraph.
        assertTrue(last.contains("<p class=\"chapter1\">2장 제목줄</p>"), last);
        assertFalse(last.contains("<p>2장 제목줄</p>"), last);
        assertTrue(last.contains("<p>여섯.</p>"), last);
        assertTrue(epub.get("OEBPS/chapter2.xhtml").contains("<p class=\"chapter2\">1.1절</p>"));
        assertFalse(epub.containsKey("OEBPS/chapter7.xhtml"));
    }

    @Test
    void chapterTitleOptionOffLeavesTheTitleBoxOutButNotTheToc() throws Exception {
        // Turning the chapter title off removes both the title box and the title text from the
        // page, but toc.ncx still lists the chapter.
        Map<String, String> epub = convert("*TOC& 1장\n하나.\n", "content_page.show.chapter", "false");
        assertFalse(epub.get("OEBPS/chapter1.xhtml").contains("title_box"));
        assertFalse(epub.get("OEBPS/chapter1.xhtml").contains("1장"));
        assertEquals(0, tocDepth(epub.get("OEBPS/toc.ncx"), "1장"));
    }

    @Test
    void paragraphsJoinKeepBlankLinesAndBreakOnTheBreakLine() throws Exception {
        // 가나 has no "." at its end, so it joins 다라. with a space. The kept blank line becomes a
        // full-width-space paragraph. "#90 쪽" matches the second entry of the comma-separated
        // exclude list and is dropped. The *p& line starts chapter2, which carries 아자.
        Map<String, String> epub = convert("가나\n다라.\n\n#90 쪽\n마바\n사.\n*p&\n아자.\n",
                "content_page.extract.toc", "false", "content_page.keep.blank-line", "true",
                "paragraph_info.process.exclude-start-patten", "===, #90");
        String first = epub.get("OEBPS/chapter1.xhtml");
        assertTrue(first.contains("<p>가나 다라.</p>"), first);
        assertTrue(first.contains("<p style=\"line-height:1.0em;\">\u3000</p>"), first);
        assertFalse(first.contains("#90"), first);
        assertTrue(first.contains("<p>마바 사.</p>"), first);
        assertFalse(first.contains("아자"), first);
        assertTrue(epub.get("OEBPS/chapter2.xhtml").contains("<p>아자.</p>"));
        // With TOC extraction off, the chapter's ncx label is its id, chapter2.
        assertEquals(0, tocDepth(epub.get("OEBPS/toc.ncx"), "chapter2"));
    }

    @Test
    void specialLinesBecomeHeadingsSpacesAndCopiedImages() throws Exception {
        // The bytes are dummies; only the copy and its name matter. Pic.PNG is stored under a
        // lowercase name, images/pic.png, with an image/png type. The alignments left, RIGHT and
        // center give the classes il and ir and a centred div, so the case of the word makes no
        // difference.
        Path img = Files.write(dir.resolve("Pic.PNG"), new byte[] {1, 2, 3});
        Map<String, String> epub = convert("*h1&큰 제목\n*h6&작은 제목\n*space&띄움\n"
                + "*img&" + img + ",40,30,left\n*img&" + img + ",40,30,RIGHT\n*img&" + img + ",40,30,center\n",
                "content_page.extract.toc", "false");
        String page = epub.get("OEBPS/chapter1.xhtml");
        assertTrue(page.contains("<h1 style=\"line-height:1.0em; text-align:center;\">큰 제목</h1>"), page);
        assertTrue(page.contains("<h6 style=\"line-height:1.0em; text-align:center;\">작은 제목</h6>"), page);
        // A *space& line becomes a paragraph that starts with a full-width space.
        assertTrue(page.contains("<p style=\"line-height:1.0em;\">\u3000띄움</p>"), page);
        assertTrue(page.contains("<img class=\"il\" src=\"images/pic.png\" width=\"40\" height=\"30\"/>"), page);
        assertTrue(page.contains("<img class=\"ir\" src=\"images/pic.png\""), page);
        assertTrue(page.contains("<div style=\"text-align:center;\">"), page);
        assertTrue(epub.containsKey("OEBPS/images/pic.png"));
        assertTrue(epub.get("OEBPS/content.opf").contains("href=\"images/pic.png\" media-type=\"image/png\""));
    }

    @Test
    void settingsThatAreNotSetCountAsOff() throws Exception {
        // Only the encoding and the file are set. The output is still bare.epub beside bare.txt,
        // and "첫 줄" has no end character yet stands as its own paragraph, so paragraph joining
        // counts as off.
        Path txt = Files.writeString(dir.resolve("bare.txt"), "첫 줄\n둘째 줄\n");
        KteProperty props = new KteProperty();
        props.setProperty("text.encoding", "UTF-8");
        props.setProperty("text.file", txt.toString());
        EpubWriter writer = new EpubWriter();
        writer.setKteProperty(props);
        writer.write(false);
        try (ZipFile zip = new ZipFile(dir.resolve("bare.epub").toFile())) {
            String page = new String(zip.getInputStream(zip.getEntry("OEBPS/chapter1.xhtml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("<p>첫 줄</p>"), page);
        }
    }

    @Test
    void longTextIsSplitIntoChaptersBySize() throws Exception {
        StringBuilder text = new StringBuilder();
        // Each line is "문장" plus its number, a space, 100 × 가 and a "."; that is 105 or 106
        // characters, about 10,600 in all. The writer splits this into exactly two chapters, the
        // first line going to chapter1 and the last to chapter2.
        for (int i = 0; i < 100; i++) {
            text.append("문장").append(i).append(" ").append("가".repeat(100)).append(".\n");
        }
        Map<String, String> epub = convert(text.toString(), "content_page.extract.toc", "false");
        assertTrue(epub.containsKey("OEBPS/chapter2.xhtml"));
        assertFalse(epub.containsKey("OEBPS/chapter3.xhtml"));
        assertTrue(epub.get("OEBPS/chapter1.xhtml").contains("문장0 "));
        assertTrue(epub.get("OEBPS/chapter2.xhtml").contains("문장99 "));
    }

    @Test
    void titlePageShowsWhatIsAskedWithTheSizedCover() throws Exception {
        // Front.JPEG is stored as images/cover.jpeg, with the size set here and an image/jpeg
        // type. The file key is written with "title-page" while the size keys use "title_page";
        // both spellings are used as the writer reads them.
        Path cover = Files.write(dir.resolve("Front.JPEG"), new byte[] {9, 9});
        Map<String, String> epub = convert("본문.\n", "title_page.show.title", "false",
                "bookinfo.author", "홍길동", "title-page.info.cover-image.file", cover.toString(),
                "title_page.info.cover-image.width", "300", "title_page.info.cover-image.height", "400");
        String page = epub.get("OEBPS/titlepage.xhtml");
        assertFalse(page.contains("class=\"title\""), page);
        assertTrue(page.contains("<p class=\"author\">홍길동</p>"), page);
        assertTrue(page.contains("<img src=\"images/cover.jpeg\" width=\"300\" height=\"400\"/>"), page);
        assertTrue(epub.containsKey("OEBPS/images/cover.jpeg"));
        assertTrue(epub.get("OEBPS/content.opf").contains("href=\"images/cover.jpeg\" media-type=\"image/jpeg\""));
        // The author appears on the title page and also as dc:creator in content.opf.
        assertTrue(epub.get("OEBPS/content.opf").contains("<dc:creator>홍길동</dc:creator>"));

        // A second conversion in the same folder writes book.epub again. No cover is set in this
        // one, so the page has no img, and the title falls back to the default 책.
        page = convert("본문.\n", "title_page.show.author", "false").get("OEBPS/titlepage.xhtml");
        assertTrue(page.contains("<p class=\"title\">책</p>"), page);
        assertFalse(page.contains("author"), page);
        assertFalse(page.contains("<img"), page);
    }

    @Test
    void stylesheetFollowsPageSettingsAndCopiesFonts() throws Exception {
        Path font = Files.write(dir.resolve("Body.TTF"), new byte[] {7});
        Map<String, String> epub = convert("본문.\n",
                "content_page.css.default.font-face.src.url", font.toString(),
                "content_page.css.chapter1.font-face.src.url", font.toString(),
                "title_page.css.title.font-face.src.url", "res:///fonts/Title.ttf",
                "content_page.css.body.line-height", "1.8em", "content_page.css.body.margin-left", "5%",
                "content_page.css.body.text-indent", "1em", "content_page.css.chapter2.font-size", "1.3em");
        String css = epub.get("OEBPS/stylesheet.css");
        assertTrue(css.contains("@font-face { font-family:uf_default; src: url(uf_default.ttf); }"), css);
        assertTrue(css.contains("@font-face { font-family:uf_chapter1; src: url(uf_default.ttf); }"), css);
        assertTrue(css.contains("@font-face { font-family:uf_title; src: url(res:///fonts/Title.ttf); }"), css);
        assertTrue(css.contains("body.book { font-family:uf_default; line-height:1.8em;margin: 0%; margin-left:5%;"), css);
        assertTrue(css.contains("p { text-indent:1em;}"), css);
        assertTrue(css.contains(".chapter2 { font-family:uf_default; font-size:1.3em;"), css);
        // The title keeps a font size of 2.5em, because no size is set for it.
        assertTrue(css.contains(".title { font-family:uf_title; font-size:2.5em;"), css);
        assertTrue(epub.containsKey("OEBPS/uf_default.ttf"));
        assertEquals(1, epub.keySet().stream().filter(n -> n.contains("uf_")).count());
    }
}
