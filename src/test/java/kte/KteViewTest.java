package kte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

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

    @Test
    @Order(1)
    void startOpensTheWindowWithTheDefaultProfile() throws Exception {
        KteView view = Gui.view();
        assertEquals("koTxt2Epub 1.0", Gui.onEdt(() -> view.getFrame().getTitle()));

        JComboBox<?> profiles = Gui.field("jcbSetInfo");
        assertEquals("default", Gui.onEdt(() -> profiles.getItemAt(0)));
        assertEquals(2, Gui.onEdt(profiles::getItemCount));
        assertEquals("novel", Gui.onEdt(() -> profiles.getItemAt(1)));
        assertEquals("1.2em", text("jtfCpiDefaultFontSize"));

        JComboBox<?> encodings = Gui.field("jcbReadEncoding");
        assertEquals("UTF-8", Gui.onEdt(encodings::getSelectedItem));
        List<Object> names = Gui.onEdt(() -> java.util.stream.IntStream.range(0, encodings.getItemCount())
                .mapToObj(encodings::getItemAt).collect(Collectors.toList()));
        assertEquals(List.of("EUC-KR", "UTF-8", "MS949"), names.subList(0, 3));
        assertTrue(names.contains("UTF-16"));
    }

    @Test
    void droppedFilesLandWhereTheirKindGoes() throws Exception {
        KteView view = Gui.view();
        Path txt = Files.createFile(dir.resolve("dropped.txt"));
        Path font = Files.createFile(dir.resolve("body.TTF"));
        Path img = Files.createFile(dir.resolve("cover.png"));
        Path other = Files.createFile(dir.resolve("other.pdf"));
        List<File> files = List.of(txt.toFile(), font.toFile(), img.toFile(), other.toFile());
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
        int before = rows();

        JComponent panel = view.getComponent();
        TransferHandler.TransferSupport drop = new TransferHandler.TransferSupport(panel, dropped);
        TransferHandler handler = panel.getTransferHandler();
        assertTrue(Gui.onEdt(() -> handler.canImport(drop) && handler.importData(drop)));

        assertEquals(before + 1, rows());
        JTable table = Gui.field("jtblTxtFile");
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
        Gui.onEdt(() -> {
            box.dispose();
            return null;
        });
    }
}
