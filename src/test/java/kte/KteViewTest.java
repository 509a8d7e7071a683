/*
 * Every test except one drives the same window, which Gui.view starts once per JVM. Rows, profile
 * choices and saved settings therefore carry from one test to the next, which is why the tests
 * clear the file table before and after use. Swing state is read and changed through Gui.onEdt. A
 * button that opens a modal dialog is pressed with Gui.click, which returns at once, and
 * Gui.closeMessage or Gui.choose then waits for the dialog and answers it. One test instead starts
 * a separate JVM in an empty folder.
 */
package kte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

import ig.ebook.epub.EpubWriterTest;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the main window, driven through its own buttons, choosers and messages.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class KteViewTest {

    /**
     * Text files and the epubs written beside them go into this per-test folder.
     */
    @TempDir
    Path dir;

    private static int rows() throws Exception {
        JTable table = Gui.field("jtblTxtFile");
        return Gui.onEdt(table::getRowCount);
    }

    private static String text(String field) throws Exception {
        JTextField tf = Gui.field(field);
        return Gui.onEdt(tf::getText);
    }

    /**
     * Clearing the model removes every row at once.
     */
    private static void clearRows() throws Exception {
        JTable table = Gui.field("jtblTxtFile");
        Gui.onEdt(() -> {
            ((DefaultTableModel) table.getModel()).setRowCount(0);
            return null;
        });
    }

    /**
     * Returns the combo's items in index order.
     */
    private static List<Object> items(JComboBox<?> combo) throws Exception {
        return Gui.onEdt(() -> java.util.stream.IntStream.range(0, combo.getItemCount())
                .mapToObj(combo::getItemAt).collect(Collectors.toList()));
    }

    private static String read(ZipFile zip, String name) throws Exception {
        return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    @Order(1)
    void startOpensTheWindowWithTheDefaultProfile() throws Exception {
        // Order(1) makes this run before the tests without @Order, so the window still shows the
        // profile files Gui wrote. default.properties gives UTF-16 and 1.2em, novel.properties
        // gives 0.9em, and since Gui deleted all other .properties files, only those two profiles
        // are listed.
        KteView view = Gui.view();
        assertEquals("koTxt2Epub 1.0", Gui.onEdt(() -> view.getFrame().getTitle()));

        JComboBox<?> profiles = Gui.field("jcbSetInfo");
        assertEquals("default", Gui.onEdt(() -> profiles.getItemAt(0)));
        assertEquals(2, Gui.onEdt(profiles::getItemCount));
        assertEquals("novel", Gui.onEdt(() -> profiles.getItemAt(1)));
        assertEquals("1.2em", text("jtfCpiDefaultFontSize"));

        JComboBox<?> encodings = Gui.field("jcbReadEncoding");
        assertEquals("UTF-16", Gui.onEdt(encodings::getSelectedItem));
        List<Object> names = items(encodings);
        // The first three encodings come in a fixed order, and UTF-16, taken from the profile, is
        // also in the list.
        assertEquals(List.of("EUC-KR", "UTF-8", "MS949"), names.subList(0, 3));
        assertTrue(names.contains("UTF-16"));
    }

    @Test
    void startInAFolderWithoutProfilesOpensTheWindowWithAnEmptyProfileList() throws Exception {
        // Runs Gui.main in a new JVM on the same classpath, with the empty temp folder as its
        // working directory. Gui.main prints "profiles encodings" and exits with 1 if the start
        // fails.
        Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "kte.Gui").directory(dir.toFile()).start();
        // Standard output is read to its end before waitFor; the output is also passed as the
        // failure message.
        String out = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(0, start.waitFor(), out);
        String[] counts = out.split(" ");
        assertEquals("0", counts[0]);
        // With no .properties files the profile list is empty, but the encoding list still has
        // more than the three fixed names.
        assertTrue(Integer.parseInt(counts[1]) > 3, out);
    }

    @Test
    void droppedFilesLandWhereTheirKindGoes() throws Exception {
        KteView view = Gui.view();
        Path txt = Files.createFile(dir.resolve("dropped.txt"));
        Path font = Files.createFile(dir.resolve("body.TTF"));
        Path img = Files.createFile(dir.resolve("cover.png"));
        Path other = Files.createFile(dir.resolve("other.pdf"));
        List<File> files = List.of(txt.toFile(), font.toFile(), img.toFile(), other.toFile());
        // Offers only the file-list flavor and returns the same four files for any request.
        Transferable dropped = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return files;
            }
        };
        // Earlier tests may have left rows, so the count is measured here rather than assumed to
        // be zero.
        int before = rows();

        JComponent panel = view.getComponent();
        TransferHandler.TransferSupport drop = new TransferHandler.TransferSupport(panel, dropped);
        TransferHandler handler = panel.getTransferHandler();
        // canImport and importData run together on the event thread, as a real drop onto the panel
        // would.
        assertTrue(Gui.onEdt(() -> handler.canImport(drop) && handler.importData(drop)));

        // Of the four files, only the .txt adds a row. The .TTF goes to the default font field and
        // the .png to the cover field, whatever the case of the extension, and the .pdf lands in
        // none of them.
        assertEquals(before + 1, rows());
        JTable table = Gui.field("jtblTxtFile");
        // The new row is appended after the rows that were already there.
        assertEquals(txt.toString(), Gui.onEdt(() -> table.getModel().getValueAt(before, 0)));
        assertEquals(font.toString(), text("jtfCpiDefaultFontFile"));
        assertEquals(img.toString(), text("jtfTpiCoverimgFile"));
    }

    @Test
    void aboutBoxShowsNameAndVersion() throws Exception {
        Gui.view();
        Gui.click("About");
        KteAboutBox box = Gui.showing(KteAboutBox.class);
        List<String> labels = Gui.onEdt(() -> Gui.find(box, JLabel.class).stream()
                .map(JLabel::getText).collect(Collectors.toList()));
        assertTrue(labels.contains("koTxt2Epub"), labels.toString());
        assertTrue(labels.stream().anyMatch(s -> s.contains("1.0")), labels.toString());
        // The box is disposed so that a later showing() call does not find this dialog instead.
        Gui.onEdt(() -> {
            box.dispose();
            return null;
        });
    }

    @Test
    void epubButtonWritesAnEpubBesideEachText() throws Exception {
        KteView view = Gui.view();
        // Emptying the table first means only the two texts added here are converted.
        clearRows();
        Path novel = Files.writeString(dir.resolve("소설.txt"), "*TOC& 1장\n첫 문장.\n**TOC& 1.1절\n둘째 문장.\n");
        Path other = Files.writeString(dir.resolve("b.txt"), "짧은 글.\n");
        JComboBox<?> encodings = Gui.field("jcbReadEncoding");
        JCheckBox extractToc = Gui.field("jchkExtractToc");
        // The default profile selects UTF-16, so UTF-8 is chosen to match the files written here.
        Gui.onEdt(() -> {
            view.setPaths(1, novel.toString());
            view.setPaths(1, other.toString());
            encodings.setSelectedItem("UTF-8");
            extractToc.setSelected(true);
            return null;
        });

        Gui.click("jbtnEpubCnvt");
        // The message box only appears once both texts are converted; the progress bar then stands
        // at 3.
        assertEquals("Epub 파일 변환이 완료되었습니다 !!", Gui.closeMessage());
        JProgressBar progress = Gui.field("jProgressBar1");
        assertEquals(3, (int) Gui.onEdt(progress::getValue));
        assertTrue(Files.exists(dir.resolve("b.epub")));
        try (ZipFile zip = new ZipFile(dir.resolve("소설.epub").toFile())) {
            // mimetype must be the first entry and stored uncompressed, as the EPUB container
            // format requires.
            ZipEntry first = zip.entries().nextElement();
            assertEquals("mimetype", first.getName());
            assertEquals(ZipEntry.STORED, first.getMethod());
            assertEquals("application/epub+zip", read(zip, "mimetype"));
            assertTrue(read(zip, "META-INF/container.xml").contains("full-path=\"OEBPS/content.opf\""));
            String opf = read(zip, "OEBPS/content.opf");
            // No title is set, so the book title comes from the file name without its extension.
            assertTrue(opf.contains("<dc:title>소설</dc:title>"), opf);
            assertTrue(opf.contains("<item id=\"chapter2\" href=\"chapter2.xhtml\" media-type=\"application/xhtml+xml\"/>"), opf);
            // The spine lists the title page first and then the chapters in order, with this exact
            // newline and indentation.
            assertTrue(opf.contains("<itemref idref=\"titlepage\"/>\n    <itemref idref=\"chapter1\"/>\n    <itemref idref=\"chapter2\"/>"), opf);
            assertEquals(1, EpubWriterTest.tocDepth(read(zip, "OEBPS/toc.ncx"), "1.1절"));
            assertTrue(read(zip, "OEBPS/chapter1.xhtml").contains("<p>첫 문장.</p>"));
        }
        // Converting also saves the window's settings into default.properties, so later tests see
        // UTF-8 and TOC extraction there.
        KteProperty stored = new KteProperty();
        stored.load("default.properties");
        assertEquals("true", stored.getProperty("content_page.extract.toc"));
        assertEquals("UTF-8", stored.getProperty("text.encoding"));
    }

    @Test
    void epubButtonReportsAMissingText() throws Exception {
        KteView view = Gui.view();
        clearRows();
        Gui.click("jbtnEpubCnvt");
        // An empty table gets this message and no conversion starts.
        assertEquals("eEpub로 변경할 Text파일을 선택하여 주십시오.", Gui.closeMessage());

        Path gone = dir.resolve("gone.txt");
        Gui.onEdt(() -> {
            view.setPaths(1, gone.toString());
            return null;
        });
        Gui.click("jbtnEpubCnvt");
        assertEquals(gone + " 텍스트 파일이 존재하지 않습니다.", Gui.closeMessage());
        try (java.util.stream.Stream<Path> left = Files.list(dir)) {
            // A path that does not exist produces a message naming it, and nothing is written into
            // the folder.
            assertEquals(0, left.count());
        }
        // The row for the missing file is removed so that later conversions do not meet it.
        clearRows();
    }

    @Test
    void textFileListAddsEachChosenFileOnceAndDeletesSelectedRows() throws Exception {
        Gui.view();
        clearRows();
        Path a = Files.createFile(dir.resolve("가.txt"));
        Path b = Files.createFile(dir.resolve("b.txt"));
        // b is chosen twice across two rounds of the chooser but appears only once in the table.
        Gui.click("jbtnTextFile");
        Gui.choose(a, b);
        Gui.click("jbtnTextFile");
        Gui.choose(b);

        JTable table = Gui.field("jtblTxtFile");
        assertEquals(2, rows());
        // A row holds the path, the file name without its extension and an empty third cell; only
        // the last two cells can be edited.
        assertEquals(List.of(a.toString(), "가", ""), Gui.onEdt(() -> List.of(table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2))));
        assertEquals(b.toString(), Gui.onEdt(() -> table.getValueAt(1, 0)));
        assertTrue(Gui.onEdt(() -> table.isCellEditable(0, 1) && table.isCellEditable(0, 2) && !table.isCellEditable(0, 0)));

        Gui.onEdt(() -> {
            // Sorting column 0 puts the b.txt path first, because 'b' (0x62) sorts before '가'
            // (0xAC00). The selected view row 0 is therefore b, while model row 0 is still a.
            table.getRowSorter().toggleSortOrder(0);
            table.setRowSelectionInterval(0, 0);
            return null;
        });
        assertEquals(b.toString(), Gui.onEdt(() -> table.getValueAt(0, 0)));
        Gui.click("jbtnTextFile1");
        // The click runs later on the event thread, so the test waits until the row is gone. The
        // row that remains is a, so deletion follows the selected view row.
        Gui.waitFor(() -> table.getRowCount() == 1);
        assertEquals(a.toString(), Gui.onEdt(() -> table.getValueAt(0, 0)));
        Gui.onEdt(() -> {
            // The sort is reset so that later tests see the table in model order.
            table.getRowSorter().setSortKeys(null);
            return null;
        });
        clearRows();
    }

    @Test
    void eachChooserButtonFillsItsOwnField() throws Exception {
        Gui.view();
        String[][] pairs = {
            {"jbtnCoverImg", "jtfTpiCoverimgFile"}, {"jbtnFontFile", "jtfCpiDefaultFontFile"},
            {"jbtnFontFile1", "jtfCpiChapter1FontFile"}, {"jbtnFontFile2", "jtfCpiChapter2FontFile"},
            {"jbtnFontFile3", "jtfCpiChapter3FontFile"}, {"jbtnFontFile4", "jtfTpiTitleFontFile"},
            {"jbtnFontFile5", "jtfTpiAuthorFontFile"},
        };
        for (String[] pair : pairs) {
            // Each file is named after its field, so a value landing in the wrong field shows up
            // as the wrong path, and the button name is reported on failure.
            Path chosen = Files.createFile(dir.resolve(pair[1] + ".ttf"));
            Gui.click(pair[0]);
            Gui.choose(chosen);
            assertEquals(chosen.toString(), text(pair[1]), pair[0]);
        }
    }

    @Test
    void settingsProfilesAreSavedOnceAndLoadedByName() throws Exception {
        Gui.view();
        JComboBox<?> profiles = Gui.field("jcbSetInfo");
        JTextField fontSize = Gui.field("jtfCpiDefaultFontSize");
        // The profile is saved twice under " mine "; the name is trimmed to mine.properties, and
        // the combo must list mine only once.
        for (int i = 0; i < 2; i++) {
            Gui.onEdt(() -> {
                fontSize.setText("1.7em");
                profiles.getEditor().setItem(" mine ");
                return null;
            });
            Gui.click("jButton1");
            Gui.waitFor(() -> Files.exists(Path.of("mine.properties")));
        }
        KteProperty saved = new KteProperty();
        saved.load("mine.properties");
        assertEquals("1.7em", saved.getProperty("content_page.css.default.font-size"));
        List<Object> names = items(profiles);
        assertEquals(1, names.stream().filter("mine"::equals).count(), names.toString());

        // Choosing a profile loads its values into the fields: novel gives 0.9em and mine gives
        // 1.7em.
        Gui.onEdt(() -> {
            profiles.setSelectedItem("novel");
            return null;
        });
        assertEquals("0.9em", text("jtfCpiDefaultFontSize"));
        Gui.onEdt(() -> {
            profiles.setSelectedItem("mine");
            return null;
        });
        assertEquals("1.7em", text("jtfCpiDefaultFontSize"));
    }

    @Test
    void anEmptyProfileNameIsAskedForAndNothingIsSaved() throws Exception {
        Gui.view();
        JComboBox<?> profiles = Gui.field("jcbSetInfo");
        int before = Gui.onEdt(profiles::getItemCount);
        Gui.onEdt(() -> {
            // A name of only spaces trims to nothing, so the program asks for a name.
            profiles.getEditor().setItem("  ");
            return null;
        });
        Gui.click("jButton1");
        assertEquals("설정정보명을 입력하여 주세요.", Gui.closeMessage());
        // No file named only ".properties" is written, and the profile list keeps its size.
        assertFalse(Files.exists(Path.of(".properties")));
        assertEquals(before, (int) Gui.onEdt(profiles::getItemCount));
    }
}
