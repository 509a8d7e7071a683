package kte;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program once per test JVM, as KteApp.main does, in the working directory that
 * surefire gives the tests, and drives its window: fields, buttons, choosers and messages.
 */
final class Gui {
    /**
     * One program per test JVM; tests share its window and undo what they add to it.
     */
    private static KteView view;

    private Gui() {
    }

    /**
     * Synchronized so first calls from two threads start the program only once.
     */
    static synchronized KteView view() throws Exception {
        if (view == null) {
            // Every .properties file in the working directory is removed first, so the profile
            // list holds exactly default and novel; mine.properties of an earlier run goes too.
            try (java.util.stream.Stream<Path> old = Files.list(Path.of("."))) {
                for (Path p : (Iterable<Path>) old.filter(p -> p.toString().endsWith(".properties"))::iterator) {
                    Files.delete(p);
                }
            }
            // KteViewTest expects these values: UTF-16 and 1.2em at start, 0.9em after choosing
            // novel.
            Files.writeString(Path.of("default.properties"), "text.encoding=UTF-16\ncontent_page.css.default.font-size=1.2em\n");
            Files.writeString(Path.of("novel.properties"), "content_page.css.default.font-size=0.9em\n");
            view = start();
        }
        return view;
    }

    /** Starts the program as KteApp.main does and waits for its main window. */
    private static KteView start() throws Exception {
        KteApp.main(new String[0]);
        // main may return before the frame shows; wait up to 20 seconds for it.
        waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && f.getTitle().startsWith("koTxt2Epub")) {
                    return f;
                }
            }
            return null;
        });
        return onEdt(() -> (KteView) KteApp.getApplication().getMainView());
    }

    /**
     * Run in a JVM of its own by a test, in the folder it is given: starts the program there and
     * prints how many profiles and encodings its combos list; a failure of the start exits with 1.
     */
    public static void main(String[] args) throws Exception {
        // Any exception left uncaught, on the event thread too, ends the JVM with 1 so the parent
        // test sees a failure rather than waiting on an open window.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.exit(1));
        // start, not view(): the folder's .properties files are left as they are.
        view = start();
        javax.swing.JComboBox<?> profiles = field("jcbSetInfo");
        javax.swing.JComboBox<?> encodings = field("jcbReadEncoding");
        // One line, "<profiles> <encodings>", split on the space by KteViewTest.
        System.out.println(onEdt(() -> profiles.getItemCount() + " " + encodings.getItemCount()));
        // The open window would otherwise keep the JVM alive.
        System.exit(0);
    }

    /**
     * Runs the task on the event thread and waits; its exception is rethrown here as it is, not
     * wrapped. Must not be called from the event thread, where invokeAndWait throws.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        Field f = KteView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(view());
    }

    /** Clicks a button of the window without waiting: the click may open a modal dialog. */
    static void click(String buttonField) throws Exception {
        AbstractButton b = field(buttonField);
        // doClick would not return while a modal dialog it opens is up, so the caller waits with
        // showing, closeMessage or waitFor instead.
        SwingUtilities.invokeLater(b::doClick);
    }

    static <T> T waitFor(Supplier<T> probe) throws Exception {
        // Polls every 50 ms on the event thread for up to 20 s; null and FALSE both mean not yet.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            T value = onEdt(probe::get);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the window");
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first; the root itself is not checked.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    static <T extends Component> T showing(Class<T> type) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs are searched, so the main frame's own components never
                // match.
                if (w.isShowing() && w instanceof JDialog) {
                    List<T> found = type.isInstance(w) ? List.of(type.cast(w)) : find(w, type);
                    if (!found.isEmpty()) {
                        return found.get(0);
                    }
                }
            }
            return null;
        });
    }

    /** Waits for the message box the program shows, closes it and returns its text. */
    static String closeMessage() throws Exception {
        JOptionPane pane = showing(JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> {
            // Setting the value closes the dialog the option pane sits in.
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        // Waits until it is gone, so the next call cannot find this pane again.
        waitFor(() -> !pane.isShowing());
        return message;
    }

    /** Waits for the file chooser the program opens and chooses the given files in it. */
    static JFileChooser choose(Path... files) throws Exception {
        JFileChooser fc = showing(JFileChooser.class);
        onEdt(() -> {
            // A single-selection chooser takes only the first file; at least one file is needed.
            if (fc.isMultiSelectionEnabled()) {
                fc.setSelectedFiles(java.util.Arrays.stream(files).map(Path::toFile).toArray(java.io.File[]::new));
            } else {
                fc.setSelectedFile(files[0].toFile());
            }
            fc.approveSelection();
            return null;
        });
        waitFor(() -> !fc.isShowing());
        return fc;
    }
}
