/*
 * Builds and drives the Swing main window of a text-to-EPUB converter: a table of text files plus
 * tabs of cover, font, page and table-of-contents settings, all copied to and from one shared
 * KteProperty object named props. After construction, setUserInit fills the settings-set combo
 * from the .properties files of the working directory, loads the first entry through loadProperty,
 * and only then sets isLoadCompleted so later combo selections reload settings. Conversion copies
 * the screen into props with setScr2Property, sets the file, title and author keys for each table
 * row in display order, and hands props to a fresh EpubWriter, then stores props to
 * default.properties. Files dropped on the main panel are routed by extension into the table, the
 * body-font field or the cover field, and the chooser actions fill the same fields.
 */
package kte;

import ig.ebook.epub.EpubWriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

/**
 * The application's main frame.
 */
public class KteView extends FrameView {
    /**
     * Resource bundle for the kte/Bundle base name. It is assigned in the constructor only after
     * initComponents returns, so it is still null while the form is built; initComponents
     * therefore loads its own local copy.
     */
    ResourceBundle bundle = null;
    /**
     * Settings object shared by loading, saving and conversion. It stays null until setUserInit
     * creates it, so setUserInit must run before the conversion, save or combo-reload paths, all
     * of which dereference it.
     */
    KteProperty props=null;
    /**
     * Directory whose file names setUserInit lists to find settings sets; it is "." and so
     * resolves against the process working directory.
     */
    File currDir = null;

    /**
     * Guard for the settings combo listener. It stays false while setUserInit clears and refills
     * the combo, so the item events those calls fire do not try to load a file through the
     * still-null props.
     */
    boolean isLoadCompleted = false;
    
    /**
     * Builds the form first, because every later step (timers, task monitor, drop handler) touches
     * components created there, then wires the status-bar timers and the drag-and-drop handler.
     */
    public KteView(SingleFrameApplication app) {
        super(app);

        // Must come first: the drop handler below is installed on mainPanel, which only exists
        // after this call.
        initComponents();
        bundle = ResourceBundle.getBundle("kte/Bundle");
        
        
        // 현재 OS separator 에 구애받지 않게 "/"로 고정한다.
        System.setProperty("file.separator", "/");
        
        
        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // Delay in milliseconds before the status message timer fires, read from the view's
        // resource map under StatusBar.messageTimeout.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        // Status message timer; the "message" branch of the task listener restarts it so the
        // timeout counts from the most recent message.
        messageTimer = new Timer(messageTimeout, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        // One-shot: after a restart the timer fires once and then stays idle until the next
        // restart.
        messageTimer.setRepeats(false);
        // Milliseconds between busy-animation frames; the busy timer below ticks at this rate.
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Fills all 15 slots from keys StatusBar.busyIcons[0] through StatusBar.busyIcons[14], so
        // the resource file needs an entry for every index up to the array length.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Advances the frame and wraps with the modulus, so after index 14 the next tick
                // gives 0.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
            }
        });
        // Icon for the idle state, read once from the resource map and kept in a final field.
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // Reacts to the application's task lifecycle, turning "started" and "done" into starting
        // and stopping the busy animation.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                if ("started".equals(propertyName)) {
                    // Resets to frame 0 and starts only when the animation is not already running,
                    // so a second "started" event does not restart it mid-cycle.
                    if (!busyIconTimer.isRunning()) {
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                } else if ("done".equals(propertyName)) {
                    // Stops the frame cycle on "done"; busyIconIndex keeps its last value until
                    // the next "started" resets it.
                    busyIconTimer.stop();
                } else if ("message".equals(propertyName)) {
                    // Restarting (rather than starting) makes the one-shot message timer count
                    // afresh from each new message.
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    int value = (Integer)(evt.getNewValue());
                }
            }
        });

        // 파일 드래그 앤 드랍 처리
        mainPanel.setTransferHandler(new DropHandler());

    }
    
    /**
     * Second initialisation step, run after construction: selects the first tab, fills the
     * settings combo from the working directory, appends the available charsets, creates props and
     * loads the first settings set, then enables the combo listener. Calling it again replaces
     * props and appends another set of charsets, because the encoding combo is not cleared.
     */
    public void setUserInit(){

    	// 첫 번째 탭 선택으로 설정
        jTabbedPane1.setSelectedIndex(0);
        
    	// combox의 내용을 설정파일을 모두 읽어서 Setting 한다.
    	jcbSetInfo.removeAllItems();
    	// "." resolves against the process working directory, so only settings files found where
    	// the JVM was started appear in the combo.
    	currDir = new File("."); // current directory

        // list returns bare names, not paths; both passes below compare and strip these names.
        String[] fl = currDir.list();
        int i = 0;
        // First pass puts the default set at the top so it is the one index 0 selects; the name
        // check ignores case, so "DEFAULT.properties" also matches.
        for (i=0; i< fl.length; i++){
            // defalut.properties 먼저 입력
        	if (fl[i].equalsIgnoreCase("default.properties")){
        		// getBaseName drops the extension, so the combo shows "default" and the load step
        		// below appends ".properties" again.
        		jcbSetInfo.addItem(FilenameUtils.getBaseName(fl[i]));
        		// Stops at the first match so the default set is added once even if another name
        		// differing only in case also exists.
        		break;
        	} 	
        }
        
        // 그 외의 ???.properties 입력
        for (i=0; i< fl.length; i++){
        	// Second pass skips the default file, already added, and adds every other name with
        	// the same extension. Example: names "default.properties", "novel.PROPERTIES" and
        	// "readme.txt" give the combo entries "default" then "novel".
        	if (!fl[i].equalsIgnoreCase("default.properties")){
        		// getExtension("default.properties") is "properties"; equalsIgnoreCase lets an
        		// upper-case extension such as ".PROPERTIES" count too.
        		if (FilenameUtils.getExtension(fl[i]).equalsIgnoreCase(FilenameUtils.getExtension("default.properties"))){
        			jcbSetInfo.addItem(FilenameUtils.getBaseName(fl[i]));
            	}
        	}
        }
        
        // Selects the top entry: the default set when it exists, otherwise whichever other set the
        // listing returned first. The item events this fires are ignored because isLoadCompleted
        // is still false.
        if (jcbSetInfo.getItemCount() > 0) jcbSetInfo.setSelectedIndex(0);

        //지원 가능 charset setting
        setSupportCharset();
        
        // defaut.properties를 읽어 화면에 내용을 설정한다.
        String file = (String) jcbSetInfo.getSelectedItem();
        
        // A fresh settings object on each call; anything set on a previous props is dropped here.
        props = new KteProperty();
        
        // With no .properties file in the directory the combo is empty and getSelectedItem gives
        // null, so nothing is loaded and every field keeps the value initComponents gave it.
        if (file != null && !file.isEmpty()){
	        // Rebuilds the file name from the combo text: "novel" becomes "novel.properties", with
	        // surrounding spaces trimmed first.
	        file = file.trim() + "." +  FilenameUtils.getExtension("default.properties");
        	props.load(file);
	        // Copies the just-loaded settings onto the screen; isLoadCompleted is set only after
	        // this, so the listener cannot trigger a second load during setup.
	        loadProperty();
        }
        
        //사용자 초기화 끝 boolean 변수 설정
        isLoadCompleted = true;

    }


    
    private void initUserComponent(){
    	
    }

    /**
     * Appends every charset the running JVM reports to the encoding combo, after the three preset
     * entries from initComponents. availableCharsets returns a sorted map, so the added names
     * follow the order of its canonical names.
     */
    private void setSupportCharset(){
    	// charset 정보 설정
    	Map map = Charset.availableCharsets();
        // 키와 값을 얻음
        Set set = map.entrySet();
        // Walks the entries with raw types; only the key, the canonical charset name, is used.
        Iterator it = set.iterator();
        while (it.hasNext()){
        	Map.Entry entry = (Map.Entry)it.next();
        	// The canonical name is what gets shown and, through setScr2Property, later stored as
        	// text.encoding.
        	String name = (String)entry.getKey();
            // 기본 목록에 있는 euc-kr, utf-8 은 제외하고 추가
            if (!name.equalsIgnoreCase("euc-kr") && !name.equalsIgnoreCase("utf-8") ){
        		// Every name other than euc-kr and utf-8 (compared without case) is added, so
        		// those two appear only once, as the presets "EUC-KR" and "UTF-8".
        		jcbReadEncoding.addItem(name);
        	}
        } // end while

    }
    
	//////////////////////////////////////////////////
    // 드래그 앤 드롭 처리 관련 
    public boolean canImport(JComponent c,DataFlavor[] flavors){
    	
    	// Accepts every component and every flavor; whether the drop holds a file list is only
    	// decided later in importData, which returns false when it does not.
    	return true;
    }
    
    /**
     * Routes a path to a target by kind: 1 adds a row to the text-file table, 2 to 8 overwrite one
     * font or cover text field. Any other kind matches no case and leaves the screen unchanged.
     */
    public void setPaths(int kind, String path){

    	// Kinds 2, 4, 5 and 6 are the body, chapter-1, chapter-2 and chapter-3 font fields, 3 the
    	// cover image, 7 and 8 the title and author font fields.
    	switch (kind){
    		case 1: this.addTextFile(new File(path)); break;
    		case 2: this.jtfCpiDefaultFontFile.setText(path); break;
    		case 3: this.jtfTpiCoverimgFile.setText(path); break;
    		case 4: this.jtfCpiChapter1FontFile.setText(path); break;
    		case 5: this.jtfCpiChapter2FontFile.setText(path); break;
    		case 6: this.jtfCpiChapter3FontFile.setText(path); break;
    		case 7: this.jtfTpiTitleFontFile.setText(path); break;
    		case 8: this.jtfTpiAuthorFontFile.setText(path); break;
    	}
    	return;
    	
    }

    /**
     * 메인 창에 떨어뜨린 파일을 확장자에 따라 텍스트 목록, 본문 폰트, 표지 그림에 넣는다.
     */
    class DropHandler extends TransferHandler {
        /**
         * Delegates the accept test to the outer view, which currently accepts every drop.
         */
        @Override
        public boolean canImport(JComponent c, DataFlavor[] flavors) {
            // KteView.this reaches the enclosing view's method, because this inner class's own
            // canImport has the same signature.
            return KteView.this.canImport(c, flavors);
        }

        @Override
        public boolean importData(JComponent c, Transferable t) {
            try {
                // Throws when the drop carries no file-list flavor (for example dragged plain
                // text); the catch then reports the import as failed.
                for (Object o : (List<?>) t.getTransferData(DataFlavor.javaFileListFlavor)) {
                    String path = ((File) o).getPath();
                    // Lower-cased first, so "Cover.JPG" and "Font.TTF" match the checks below.
                    String ext = FilenameUtils.getExtension(path).toLowerCase();
                    if (ext.equals("txt")) {
                        // A .txt file goes through addTextFile, which skips paths already in the
                        // table.
                        setPaths(1, path);
                    } else if (ext.equals("ttf") || ext.equals("otf")) {
                        // Any .ttf or .otf goes to the body-font field only; when several font
                        // files are dropped at once, the last one processed stays in the field.
                        setPaths(2, path);
                    } else if (ext.equals("jpg") || ext.equals("png") || ext.equals("gif")) {
                        // Image files fill the cover field; like fonts, the last image in one drop
                        // wins.
                        setPaths(3, path);
                    }
                }
                // Reports success even when no dropped file had a recognised extension; such files
                // are ignored.
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
    
    @Action
    public void showAboutBox() {
        // Creates the about dialog once and reuses it on later calls, so its setUserInit and
        // placement run only the first time.
        if (aboutBox == null) {
            JFrame mainFrame = KteApp.getApplication().getMainFrame();
            // The main frame is the dialog's owner and the reference for centring it.
            aboutBox = new KteAboutBox(mainFrame);
            aboutBox.setUserInit();
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        // Shown through the application object rather than setVisible, letting the framework
        // manage the window.
        KteApp.getApplication().show(aboutBox);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created before any is configured, because the layout groups below
        // refer to components across panels.
        mainPanel = new JPanel();
        jbtnEpubCnvt = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtblTxtFile = new JTable();
        jLabel10 = new JLabel();
        jcbReadEncoding = new JComboBox<>();
        jbtnTextFile = new JButton();
        jbtnTextFile1 = new JButton();
        jLabel42 = new JLabel();
        jtfBiLanguage = new JTextField();
        jLabel41 = new JLabel();
        jPanel5 = new JPanel();
        jLabel16 = new JLabel();
        jtfTpiCoverimgFile = new JTextField();
        jbtnCoverImg = new JButton();
        jLabel2 = new JLabel();
        jtfTpiCoverimgWidth = new JTextField();
        jLabel3 = new JLabel();
        jtfTpiCoverimgHeight = new JTextField();
        jchkTpiShowTitle = new JCheckBox();
        jchkTpiShowAuthor = new JCheckBox();
        jLabel24 = new JLabel();
        jtfTpiTitleFontSize = new JTextField();
        jLabel26 = new JLabel();
        jtfTpiAuthorFontSize = new JTextField();
        jLabel27 = new JLabel();
        jtfTpiTitleFontFile = new JTextField();
        jbtnFontFile4 = new JButton();
        jtfTpiAuthorFontFile = new JTextField();
        jbtnFontFile5 = new JButton();
        jSeparator2 = new JSeparator();
        jLabel22 = new JLabel();
        jtfTpiMarginTop = new JTextField();
        jtfTpiTitleMarginBottom = new JTextField();
        jtfTpiAuthorMarginTop = new JTextField();
        jLabel28 = new JLabel();
        jLabel31 = new JLabel();
        jPanel4 = new JPanel();
        jLabel8 = new JLabel();
        jLabel5 = new JLabel();
        jtfCpiChapter1FontSize = new JTextField();
        jtfCpiChapter3FontSize = new JTextField();
        jLabel17 = new JLabel();
        jtfCpiChapter3FontFile = new JTextField();
        jLabel29 = new JLabel();
        jbtnFontFile3 = new JButton();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        jtfCpiDefaultFontSize = new JTextField();
        jLabel12 = new JLabel();
        jbtnFontFile = new JButton();
        jLabel6 = new JLabel();
        jtfCpiChapter2FontSize = new JTextField();
        jbtnFontFile2 = new JButton();
        jtfCpiChapter2FontFile = new JTextField();
        jtfCpiDefaultFontFile = new JTextField();
        jtfCpiChapter1FontFile = new JTextField();
        jbtnFontFile1 = new JButton();
        jLabel9 = new JLabel();
        jPanel6 = new JPanel();
        jLabel11 = new JLabel();
        jtfCpiLineHeight = new JTextField();
        jLabel25 = new JLabel();
        jtfCpiTextIndent = new JTextField();
        jLabel18 = new JLabel();
        jtfCpiMarginLeft = new JTextField();
        jLabel19 = new JLabel();
        jtfCpiMarginRight = new JTextField();
        jLabel15 = new JLabel();
        jtfCpiPMarginTop = new JTextField();
        jLabel23 = new JLabel();
        jtfCpiPMarginBottom = new JTextField();
        jLabel20 = new JLabel();
        jchkKeepBlankLine = new JCheckBox();
        jchkProcParagraph = new JCheckBox();
        jLabel30 = new JLabel();
        jtfParagraphEndChars = new JTextField();
        jtfExcludeStartCharPatten = new JTextField();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jchkJoinAddSpace = new JCheckBox();
        jPanel7 = new JPanel();
        jchkExtractToc = new JCheckBox();
        jchkChapterDisp = new JCheckBox();
        jLabel21 = new JLabel();
        jToolBar1 = new JToolBar();
        jcbSetInfo = new JComboBox<>();
        jSeparator4 = new JToolBar.Separator();
        jButton1 = new JButton();
        jSeparator3 = new JToolBar.Separator();
        jToolBar2 = new JToolBar();
        About = new JButton();
        jProgressBar1 = new JProgressBar();
        jLabel38 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        jSeparator5 = new JToolBar.Separator();
        jSeparator6 = new JToolBar.Separator();
        jLabel37 = new JLabel();
        jSeparator7 = new JToolBar.Separator();
        jLabel34 = new JLabel();
        jLabel1 = new JLabel();
        jInternalFrame1 = new JInternalFrame();

        // A null maximum size makes the panel fall back to the size its UI computes.
        mainPanel.setMaximumSize(null);
        mainPanel.setName("mainPanel"); // NOI18N

        // Action map of the @Action methods on this view; each key is a method name, so renaming a
        // method such as actTxt2Epub breaks the matching button silently unless this string
        // changes too.
        ActionMap actionMap = Application.getInstance(KteApp.class).getContext().getActionMap(KteView.class, this);
        jbtnEpubCnvt.setAction(actionMap.get("actTxt2Epub")); // NOI18N
        jbtnEpubCnvt.setFont(new Font("굴림", 1, 18)); // NOI18N
        jbtnEpubCnvt.setForeground(new Color(0, 51, 51));
        // Local bundle rather than the field, which the constructor assigns only after this method
        // returns.
        ResourceBundle bundle = ResourceBundle.getBundle("kte/Bundle");
        // Set after setAction, so this text replaces the name the action would otherwise put on
        // the button.
        jbtnEpubCnvt.setText(bundle.getString("ConvertEpubBtn"));
        jbtnEpubCnvt.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jTabbedPane1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jTabbedPane1.setMaximumSize(null);

        // With a row sorter the view order can differ from the model order, which is why
        // delTextFile converts view indices before removing rows.
        jtblTxtFile.setAutoCreateRowSorter(true);
        // Columns are path, title and author; actTxt2Epub reads them as text.file, bookinfo.title
        // and bookinfo.author for each conversion.
        jtblTxtFile.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "파일", "제목", "저자"
            }
        ) {
            // Every column holds strings, so edited title and author cells come back as String and
            // the casts in actTxt2Epub hold.
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            // The path column is read-only since it is the key addTextFile uses for duplicate
            // checks and the file actTxt2Epub opens; title and author can be edited in place.
            boolean[] canEdit = new boolean [] {
                false, true, true
            };

            // Indexed directly by column, so it assumes exactly the three columns declared above.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // With auto-resize off the columns keep the widths set below and the scroll pane scrolls
        // sideways when they are wider than the view.
        jtblTxtFile.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jtblTxtFile.setColumnSelectionAllowed(true);
        jtblTxtFile.setRowHeight(20);
        jtblTxtFile.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(jtblTxtFile);
        // Lets the user pick several separate rows, which delTextFile then removes together.
        jtblTxtFile.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Preferred widths of 250, 150 and 100 pixels for path, title and author, each allowed
        // between 50 and 1000.
        jtblTxtFile.getColumnModel().getColumn(0).setMinWidth(50);
        jtblTxtFile.getColumnModel().getColumn(0).setPreferredWidth(250);
        jtblTxtFile.getColumnModel().getColumn(0).setMaxWidth(1000);
        jtblTxtFile.getColumnModel().getColumn(1).setMinWidth(50);
        jtblTxtFile.getColumnModel().getColumn(1).setPreferredWidth(150);
        jtblTxtFile.getColumnModel().getColumn(1).setMaxWidth(1000);
        jtblTxtFile.getColumnModel().getColumn(2).setMinWidth(50);
        jtblTxtFile.getColumnModel().getColumn(2).setPreferredWidth(100);
        jtblTxtFile.getColumnModel().getColumn(2).setMaxWidth(1000);

        jLabel10.setText("엔코딩");
        jLabel10.setRequestFocusEnabled(false);

        // The three preset encodings; setSupportCharset appends the rest, and loadProperty selects
        // text.encoding from this list.
        jcbReadEncoding.setModel(new DefaultComboBoxModel<>(new String[] { "EUC-KR", "UTF-8", "MS949"}));
        jcbReadEncoding.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jcbReadEncoding.setMaximumSize(null);
        jcbReadEncoding.setMinimumSize(null);

        // Bound to actGetTextFile, the chooser that adds text files to the table.
        jbtnTextFile.setAction(actionMap.get("actGetTextFile")); // NOI18N
        jbtnTextFile.setText(bundle.getString("fileAdd"));
        jbtnTextFile.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Bound to delTextFile, which removes the selected table rows.
        jbtnTextFile1.setAction(actionMap.get("delTextFile")); // NOI18N
        jbtnTextFile1.setText(bundle.getString("fileDel"));
        jbtnTextFile1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jbtnTextFile1.setName("jbtnDelTextFile"); // NOI18N

        jLabel42.setText("ex) 한글:ko, 영어:en, 프랑스어:fr ...");

        jLabel41.setText("언어");
        jLabel41.setRequestFocusEnabled(false);

        // Text-file tab: the table fills the top, with the encoding combo and the add and delete
        // buttons on one baseline row below it, then the language row.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jLabel41)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jtfBiLanguage, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel42))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jcbReadEncoding, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, 93, Short.MAX_VALUE)
                                .addComponent(jbtnTextFile)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jbtnTextFile1)))))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jcbReadEncoding, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnTextFile1)
                    .addComponent(jbtnTextFile))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtfBiLanguage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel41)
                    .addComponent(jLabel42))
                .addContainerGap())
        );

        // The resource map supplies the accessible name for the encoding label.
        ResourceMap resourceMap = Application.getInstance(KteApp.class).getContext().getResourceMap(KteView.class);
        jLabel10.getAccessibleContext().setAccessibleName(resourceMap.getString("jLabel10.AccessibleContext.accessibleName")); // NOI18N

        // Tab index 0; setUserInit and actTxt2Epub both select it so the file list is visible.
        jTabbedPane1.addTab("텍스트파일", jPanel2);

        jLabel16.setText("표지 그림");

        jtfTpiCoverimgFile.setMaximumSize(null);
        jtfTpiCoverimgFile.setMinimumSize(null);

        // Bound to actGetCoverImg, which writes the chosen image path into the cover field.
        jbtnCoverImg.setAction(actionMap.get("actGetCoverImg")); // NOI18N
        jbtnCoverImg.setText(bundle.getString("..."));
        jbtnCoverImg.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel2.setText("그림 폭");

        jLabel3.setText("그림 높이");

        jchkTpiShowTitle.setText("제목표시");
        jchkTpiShowTitle.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jchkTpiShowAuthor.setText("저자표시");
        jchkTpiShowAuthor.setActionCommand("표지에 책저자 표시");
        jchkTpiShowAuthor.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel24.setText("폰트크기");

        jtfTpiTitleFontSize.setMaximumSize(null);
        jtfTpiTitleFontSize.setMinimumSize(null);

        jLabel26.setText("폰트파일");

        jtfTpiAuthorFontSize.setMaximumSize(null);
        jtfTpiAuthorFontSize.setMinimumSize(null);

        jLabel27.setBackground(new Color(255, 255, 204));
        jLabel27.setForeground(new Color(0, 102, 102));
        jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel27.setText("<html>&NBSP☞ 책 제목 및 저자를 표시할 경우만 폰트크기 및 상/하단여백을 적용함");

        jtfTpiTitleFontFile.setMaximumSize(null);
        jtfTpiTitleFontFile.setMinimumSize(null);

        // Bound to actGetTitleFontFile, which calls actGetUserFont with 5, the title-font field.
        jbtnFontFile4.setAction(actionMap.get("actGetTitleFontFile")); // NOI18N
        jbtnFontFile4.setText(bundle.getString("..."));
        jbtnFontFile4.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jtfTpiAuthorFontFile.setMaximumSize(null);
        jtfTpiAuthorFontFile.setMinimumSize(null);

        // Bound to actGetAuthorFontFile, which calls actGetUserFont with 6, the author-font field.
        jbtnFontFile5.setAction(actionMap.get("actGetAuthorFontFile")); // NOI18N
        jbtnFontFile5.setText(bundle.getString("..."));
        jbtnFontFile5.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel22.setText("상단여백");

        jtfTpiTitleMarginBottom.setMaximumSize(null);
        jtfTpiTitleMarginBottom.setMinimumSize(null);

        jtfTpiAuthorMarginTop.setMaximumSize(null);
        jtfTpiAuthorMarginTop.setMinimumSize(null);

        jLabel28.setText("하단여백");

        jLabel31.setText("상단여백");

        // Cover tab: image path, size and top margin on top, then after the separator one row each
        // for the title and author with checkbox, font file, size and margin.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel16)
                            .addComponent(jLabel2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jtfTpiCoverimgWidth, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addGap(31, 31, 31)
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiCoverimgHeight, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addGap(35, 35, 35)
                                .addComponent(jLabel22)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiMarginTop, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addGap(31, 31, 31))
                            .addGroup(jPanel5Layout.createSequentialGroup()
                                .addComponent(jtfTpiCoverimgFile, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jbtnCoverImg, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                        .addGap(20, 20, 20))
                    .addComponent(jSeparator2, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)
                    .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                                .addGap(76, 76, 76)
                                .addComponent(jLabel26)
                                .addGap(248, 248, 248)
                                .addComponent(jLabel24)
                                .addGap(19, 19, 19)
                                .addComponent(jLabel28)
                                .addGap(12, 12, 12))
                            .addComponent(jLabel27, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 499, Short.MAX_VALUE)
                            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                                .addComponent(jchkTpiShowTitle)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiTitleFontFile, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jbtnFontFile4, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiTitleFontSize, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiTitleMarginBottom, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                                .addComponent(jchkTpiShowAuthor)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiAuthorFontFile, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jbtnFontFile5, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jtfTpiAuthorFontSize, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel31)
                                    .addComponent(jtfTpiAuthorMarginTop, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))))))
                .addGap(30, 30, 30))
        );
        // Forces the four size and margin fields to one shared width so the title and author rows
        // line up.
        jPanel5Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jtfTpiAuthorFontSize, jtfTpiAuthorMarginTop, jtfTpiTitleFontSize, jtfTpiTitleMarginBottom});

        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtfTpiCoverimgFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16)
                    .addComponent(jbtnCoverImg, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jtfTpiCoverimgWidth, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jtfTpiCoverimgHeight, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel22)
                    .addComponent(jtfTpiMarginTop, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(38, 38, 38)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel26)
                    .addComponent(jLabel24)
                    .addComponent(jLabel28))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jtfTpiTitleFontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jtfTpiTitleFontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jtfTpiTitleMarginBottom, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jbtnFontFile4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jchkTpiShowTitle))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel31)
                .addGap(2, 2, 2)
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jchkTpiShowAuthor)
                        .addComponent(jtfTpiAuthorFontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jtfTpiAuthorFontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jbtnFontFile5, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jtfTpiAuthorMarginTop, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel27, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(70, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("표지정보", jPanel5);

        jLabel8.setFont(new Font("굴림체", 0, 12)); // NOI18N
        jLabel8.setText("<html>&nbsp;&nbsp;☞ 원하는 글꼴로 한글을 표시하기 위해서는 표시할 트루타입 폰트를epub파일 내에<br>&nbsp;&nbsp;&nbsp;&nbsp;포함해야 하므로 폰트파일 설정이 필요함");
        jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);

        jLabel5.setText("소제목1");

        jtfCpiChapter1FontSize.setMaximumSize(null);
        jtfCpiChapter1FontSize.setMinimumSize(null);

        jtfCpiChapter3FontSize.setMaximumSize(null);
        jtfCpiChapter3FontSize.setMinimumSize(null);

        jLabel17.setText("폰트크기");

        jtfCpiChapter3FontFile.setMaximumSize(null);
        jtfCpiChapter3FontFile.setMinimumSize(null);

        jLabel29.setFont(new Font("굴림체", 0, 12)); // NOI18N
        jLabel29.setForeground(new Color(0, 102, 102));
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("<html><span color=red>※ 주의사항 : 내장폰트 설정시 폰트디렉토리명, 폰트파일명은 <B>영문</B>이어야 함</span>");
        jLabel29.setHorizontalTextPosition(SwingConstants.CENTER);

        // Bound to actGetChapter3FontFile, which calls actGetUserFont with 4.
        jbtnFontFile3.setAction(actionMap.get("actGetChapter3FontFile")); // NOI18N
        jbtnFontFile3.setText(bundle.getString("..."));
        jbtnFontFile3.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel4.setText("본문");

        jLabel7.setText("폰트파일");

        jtfCpiDefaultFontSize.setMaximumSize(null);
        jtfCpiDefaultFontSize.setMinimumSize(null);

        jLabel12.setText("소제목3");

        // Bound to actGetDefaultFontFile, which calls actGetUserFont with 1, the body-font field.
        jbtnFontFile.setAction(actionMap.get("actGetDefaultFontFile")); // NOI18N
        jbtnFontFile.setText(bundle.getString("..."));
        jbtnFontFile.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel6.setText("소제목2");

        jtfCpiChapter2FontSize.setMaximumSize(null);
        jtfCpiChapter2FontSize.setMinimumSize(null);

        // Bound to actGetChapter2FontFile, which calls actGetUserFont with 3.
        jbtnFontFile2.setAction(actionMap.get("actGetChapter2FontFile")); // NOI18N
        jbtnFontFile2.setText(bundle.getString("..."));
        jbtnFontFile2.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jtfCpiChapter2FontFile.setMaximumSize(null);
        jtfCpiChapter2FontFile.setMinimumSize(null);

        jtfCpiDefaultFontFile.setMaximumSize(null);
        jtfCpiDefaultFontFile.setMinimumSize(null);

        jtfCpiChapter1FontFile.setMaximumSize(null);
        jtfCpiChapter1FontFile.setMinimumSize(null);

        // Bound to actGetChapter1FontFile, which calls actGetUserFont with 2.
        jbtnFontFile1.setAction(actionMap.get("actGetChapter1FontFile")); // NOI18N
        jbtnFontFile1.setText(bundle.getString("..."));
        jbtnFontFile1.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel9.setFont(new Font("굴림체", 0, 12)); // NOI18N
        jLabel9.setForeground(new Color(0, 102, 102));
        jLabel9.setText("<html>&nbsp;&nbsp;☞ ebook 리더기에 존재하는 폰트를 사용할 경우,<br>&nbsp;&nbsp;&nbsp;&nbsp;누트2&nbsp;&nbsp;&nbsp;&nbsp;내장폰트 설정 => <span color=blue>\"res:///nand2/폰트디렉토리명/폰트파일명\"</span> 직접 입력<br>&nbsp;&nbsp;&nbsp;&nbsp;소니리더 내장폰트 설정 => <span color=blue>\"res:///Data/폰트디렉토리명/폰트파일명\"</span> 직접 입력");
        jLabel9.setHorizontalTextPosition(SwingConstants.CENTER);

        // Font tab: the body row first, then the three chapter rows sharing one column of path
        // fields, buttons and size fields.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addGap(276, 276, 276))
                    .addComponent(jtfCpiDefaultFontFile, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jbtnFontFile, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel17)
                    .addComponent(jtfCpiDefaultFontSize, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .addGap(22, 22, 22))
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel12)
                    .addComponent(jLabel6)
                    .addComponent(jLabel5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jtfCpiChapter3FontFile, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
                    .addComponent(jtfCpiChapter2FontFile, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
                    .addComponent(jtfCpiChapter1FontFile, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jbtnFontFile1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnFontFile2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnFontFile3, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jtfCpiChapter3FontSize, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                    .addComponent(jtfCpiChapter2FontSize, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                    .addComponent(jtfCpiChapter1FontSize, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .addGap(22, 22, 22))
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel9, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                    .addComponent(jLabel29, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );

        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jtfCpiDefaultFontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jbtnFontFile, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtfCpiDefaultFontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)))
                )
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtfCpiChapter1FontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnFontFile1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtfCpiChapter1FontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtfCpiChapter2FontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnFontFile2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtfCpiChapter2FontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtfCpiChapter3FontSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtnFontFile3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtfCpiChapter3FontFile, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12))
                .addGap(18, 18, 18)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel29, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(42, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("폰트설정", jPanel4);

        jLabel11.setText("라인높이");

        // Form-time value kept only when no settings file is loaded; when a file is loaded but
        // lacks the key, loadProperty passes "1.5em" instead, so the shown value depends on which
        // path ran.
        jtfCpiLineHeight.setText("1.7em");
        jtfCpiLineHeight.setMaximumSize(null);
        jtfCpiLineHeight.setMinimumSize(null);

        jLabel25.setText("들여쓰기");

        jtfCpiTextIndent.setText("0.5em");
        jtfCpiTextIndent.setMaximumSize(null);
        jtfCpiTextIndent.setMinimumSize(null);

        jLabel18.setText("좌측여백");

        jtfCpiMarginLeft.setText("3%");
        jtfCpiMarginLeft.setMaximumSize(null);
        jtfCpiMarginLeft.setMinimumSize(null);

        jLabel19.setText("우측여백");

        jtfCpiMarginRight.setText("3%");
        jtfCpiMarginRight.setMaximumSize(null);
        jtfCpiMarginRight.setMinimumSize(null);

        jLabel15.setText("문단상단여백");
        jLabel15.setRequestFocusEnabled(false);

        jtfCpiPMarginTop.setText("0.5em");
        jtfCpiPMarginTop.setMaximumSize(null);
        jtfCpiPMarginTop.setMinimumSize(null);

        jLabel23.setText("문단하단여백");
        jLabel23.setRequestFocusEnabled(false);

        jtfCpiPMarginBottom.setText("0.5em");
        jtfCpiPMarginBottom.setMaximumSize(null);
        jtfCpiPMarginBottom.setMinimumSize(null);

        jLabel20.setBackground(new Color(255, 255, 204));
        jLabel20.setForeground(new Color(0, 102, 102));
        jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel20.setText("<html>☞ 수치값 입력시 단위를 공백없이 붙여서 입력필요&nbsp; <span color=blue>ex) 1.7em, 25px, 5%</span>");

        // Checked on the form, yet loadProperty passes "false" as the default for this key, so a
        // loaded file without it leaves the box unchecked.
        jchkKeepBlankLine.setSelected(true);
        jchkKeepBlankLine.setText("공백행 유지");
        jchkKeepBlankLine.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jchkProcParagraph.setText("문단 자동정렬");
        jchkProcParagraph.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel30.setText("문단종료로 판단하는 문자열");

        jLabel39.setText("제외할 시작문자 패턴");

        jLabel40.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel40.setText("<html>&nbsp;☞ 패턴은 콤마(,)로 구분하여 복수로 입력이 가능하고, 공백은 무시함<br>&nbsp;&nbsp;&nbsp;&nbsp;ex) ===,#90,#100,책제목");
        jLabel40.setHorizontalTextPosition(SwingConstants.CENTER);

        jchkJoinAddSpace.setText("줄 붙이기시 이전줄 끝에 공백추가");
        jchkJoinAddSpace.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Page tab: CSS measurement fields in two rows, then the blank-line and paragraph options
        // with their text inputs.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel11, Alignment.TRAILING)
                            .addComponent(jLabel25, Alignment.TRAILING))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jtfCpiLineHeight, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE)
                                .addGap(84, 84, 84))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jtfCpiTextIndent, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, 66, Short.MAX_VALUE)
                                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jLabel18)
                                    .addComponent(jLabel19))))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jtfCpiMarginLeft, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtfCpiMarginRight, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
                        .addGap(50, 50, 50)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel15, Alignment.TRAILING)
                            .addComponent(jLabel23, Alignment.TRAILING))
                        .addGap(5, 5, 5)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jtfCpiPMarginBottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jtfCpiPMarginTop, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addGroup(Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel39, Alignment.TRAILING)
                                    .addGroup(Alignment.TRAILING, jPanel6Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jchkProcParagraph)
                                        .addComponent(jLabel30)
                                        .addComponent(jchkKeepBlankLine)))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jtfExcludeStartCharPatten)
                                    .addComponent(jtfParagraphEndChars, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(jchkJoinAddSpace, Alignment.LEADING)
                            .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(34, 34, 34)))
                .addContainerGap())
        );
        // Gives line height, indent and both side margins one shared width.
        jPanel6Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jtfCpiLineHeight, jtfCpiMarginLeft, jtfCpiMarginRight, jtfCpiTextIndent});

        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel18)
                            .addComponent(jtfCpiMarginLeft, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel11)
                            .addComponent(jtfCpiLineHeight, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addGap(32, 32, 32)
                            .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel19)
                                .addComponent(jtfCpiMarginRight, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel25)
                                .addComponent(jtfCpiTextIndent, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel15)
                            .addComponent(jtfCpiPMarginTop, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addGap(32, 32, 32)
                            .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel23)
                                .addComponent(jtfCpiPMarginBottom, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))))
                .addGap(13, 13, 13)
                .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jchkKeepBlankLine)
                .addPreferredGap(ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                .addComponent(jchkProcParagraph)
                .addGap(7, 7, 7)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel30)
                    .addComponent(jtfParagraphEndChars, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel39)
                    .addComponent(jtfExcludeStartCharPatten, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel40, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jchkJoinAddSpace)
                .addGap(19, 19, 19))
        );

        jTabbedPane1.addTab("페이지설정", jPanel6);

        // Checked on the form; loadProperty passes "false" as the default for
        // content_page.extract.toc, so a loaded file without that key clears it.
        jchkExtractToc.setSelected(true);
        jchkExtractToc.setText("텍스트에서 목차 추출");
        jchkExtractToc.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Checked on the form, and loadProperty passes "true" as the default for
        // content_page.show.chapter, so it stays checked unless the file says "false".
        jchkChapterDisp.setSelected(true);
        jchkChapterDisp.setText("소제목 표시");
        jchkChapterDisp.setCursor(new Cursor(Cursor.HAND_CURSOR));

        jLabel21.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel21.setText("<html>&nbsp;☞ 목차 추출 기능을 사용하려면 텍스트 파일의 <span color=blue>소제목</span>을 표시할 위치에  <br>&nbsp;&nbsp;&nbsp;<span color=green><B>\"*[****]TOC&[소제목]\" <B></span> 형식으로 행을 추가 하여야 함. <br>&nbsp;&nbsp;&nbsp;&nbsp;단, 소제목이 없을 경우 다음행의 시작 내용을 발췌하여 사용함");
        jLabel21.setHorizontalTextPosition(SwingConstants.CENTER);

        // Table-of-contents tab: the two checkboxes with the explanatory label between them.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                .addContainerGap(41, Short.MAX_VALUE)
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jchkExtractToc)
                        .addPreferredGap(ComponentPlacement.RELATED, 292, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jchkChapterDisp)
                        .addPreferredGap(ComponentPlacement.RELATED, 343, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 451, GroupLayout.PREFERRED_SIZE)
                        .addGap(43, 43, 43)))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(85, 85, 85)
                .addComponent(jchkExtractToc)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jchkChapterDisp)
                .addContainerGap(144, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("목차설정", jPanel7);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        // Editable so a new set name can be typed; saveNewProperty reads the typed text straight
        // from the editor.
        jcbSetInfo.setEditable(true);
        // Placeholder entries only; setUserInit removes them all before listing the settings
        // files.
        jcbSetInfo.setModel(new DefaultComboBoxModel<>( new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jcbSetInfo.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jcbSetInfo.setPreferredSize(new Dimension(60, 21));
        // Added after setModel, so the placeholder model does not fire this listener; later events
        // pass through the isLoadCompleted guard.
        jcbSetInfo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jcbSetInfoItemStateChanged(evt);
            }
        });
        jToolBar1.add(jcbSetInfo);
        jToolBar1.add(jSeparator4);

        // Bound to saveNewProperty, which stores the screen under the name in the combo editor.
        jButton1.setAction(actionMap.get("saveNewProperty")); // NOI18N
        jButton1.setText(bundle.getString("saveNewProperty"));
        jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToolBar1.add(jButton1);
        jToolBar1.add(jSeparator3);

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);

        // Bound to showAboutBox through the same action map.
        About.setAction(actionMap.get("showAboutBox")); // NOI18N
        About.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jToolBar2.add(About);

        jLabel38.setForeground(new Color(0, 51, 255));
        jLabel38.setText("설정정보\u3000");

        // Main layout: label, settings toolbar, about toolbar and convert button in one top row,
        // then the tabs, then the progress bar.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(jLabel38)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbtnEpubCnvt))
                    .addComponent(jTabbedPane1, 0, 0, Short.MAX_VALUE)
                    .addComponent(jProgressBar1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 21, Short.MAX_VALUE)
                        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 21, Short.MAX_VALUE)
                        .addComponent(jLabel38, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jbtnEpubCnvt, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 378, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jLabel35.setText("저장");

        jLabel36.setText("가져오기");

        jLabel37.setText("About ...");
        jLabel37.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel37MouseClicked(evt);
            }
        });

        jLabel34.setText("가져오기");

        jLabel1.setText("About ...");
        jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });

        jInternalFrame1.setVisible(true);

        GroupLayout jInternalFrame1Layout = new GroupLayout(jInternalFrame1.getContentPane());
        jInternalFrame1.getContentPane().setLayout(jInternalFrame1Layout);
        jInternalFrame1Layout.setHorizontalGroup(
            jInternalFrame1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE));
        jInternalFrame1Layout.setVerticalGroup(
            jInternalFrame1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE));

        // Hands the fully laid-out panel to the frame view as the window's content.
        setComponent(mainPanel);
    }

	/**
	 * Opens the same about dialog as the toolbar button.
	 */
	private void jLabel1MouseClicked(MouseEvent evt) {
		this.showAboutBox();
	}

	private void jLabel37MouseClicked(MouseEvent evt) {
		
	}

	/**
	 * Reloads a settings set when the user picks another combo entry, once setUserInit has
	 * finished.
	 */
	private void jcbSetInfoItemStateChanged(ItemEvent evt) {
    	
		// Skips events fired while setUserInit is still filling the combo, when props may be null.
		if (isLoadCompleted){
			Object item = evt.getItem();
			// A selection change fires a DESELECTED event for the old entry and a SELECTED event
			// for the new one; only the event whose item matches the current selection passes, so
			// each change loads once.
			if (item.equals(jcbSetInfo.getSelectedItem())){
				// Builds the file name the same way setUserInit does: entry "novel" loads
				// "novel.properties" and then repaints every field from it.
				props.load(item+"."+FilenameUtils.getExtension("default.properties"));
				loadProperty();
			}
		}
	}
	

    /**
     * Starting directory for the text-file chooser; it is relative, so it resolves against the
     * working directory.
     */
    private String strLastDir="./";
    


    /**
     * Opens a multi-select chooser for text files and adds each approved file to the table through
     * addTextFile.
     */
    @Action
    public void actGetTextFile() {
    	JFileChooser fc = new JFileChooser();
        FileFilter filter =
        new FileNameExtensionFilter("텍스트파일(txt)", "txt");
        // Adds a .txt filter; the chooser keeps its accept-all filter, so other files can still be
        // picked.
        fc.addChoosableFileFilter(filter);

        File tgtDir = new File(strLastDir);
        fc.setCurrentDirectory(tgtDir);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Multi-selection is why the approved files are read with getSelectedFiles rather than
        // getSelectedFile.
        fc.setMultiSelectionEnabled(true);
        
        int returnVal = fc.showOpenDialog(jbtnTextFile);
        
        // Cancel or error returns another value and leaves the table unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
        	
        	for (int i =0; i< fc.getSelectedFiles().length; i++){
        		
        		// Each file goes through the duplicate check, so choosing a file already listed
        		// adds nothing.
        		addTextFile(fc.getSelectedFiles()[i]);
        		
        	}
        	
        }
    }

    /**
     * Appends one table row for a file unless its path string already appears in column 0,
     * compared without case; "a/b.txt" and "a/./b.txt" still count as different.
     */
    private void addTextFile(File f){
        DefaultTableModel model = (DefaultTableModel) jtblTxtFile.getModel();
        
    	boolean bFind = false;
        String strPath = "";
        // 중복제거 작업
        for (int i=0; i<model.getRowCount(); i++){

            // Column 0 holds the path exactly as f.getPath() produced it when the row was added.
            strPath = (String) model.getValueAt(i,0);
            
            // Case-insensitive match, so "C:/Books/x.txt" and "c:/books/X.TXT" are treated as one
            // file.
            if (strPath.equalsIgnoreCase(f.getPath())){
            	bFind = true;
            }
        }
    	
        // 신규 데이타 입력
    	if (!bFind){
    		// Adds an empty row, which DefaultTableModel pads to the three columns; the cells are
    		// then filled one by one.
    		model.addRow(new Object[] {});
    		// The new row is last in model order, whatever order the sorter shows.
    		int idx = model.getRowCount()-1;
    		model.setValueAt(f.getPath(), idx, 0);
    		// Title defaults to the file name without extension: "My Novel.txt" gives "My Novel";
    		// the user can edit it afterwards.
    		model.setValueAt(FilenameUtils.getBaseName(f.getName()), idx, 1);
    		// Author starts empty and is copied as-is into bookinfo.author during conversion.
    		model.setValueAt("", idx, 2);
    		
    	} 
    }
    
    @Action
    public void actGetDefaultFontFile() {
    	actGetUserFont(1);
    }


    @Action
    public void actGetChapter1FontFile() {
    	actGetUserFont(2);
    }


    @Action
    public void actGetChapter2FontFile() {
    	actGetUserFont(3);
    }


    @Action
    public void actGetChapter3FontFile() {
    	actGetUserFont(4);
    }


    @Action
    public void actGetTitleFontFile() {
    	actGetUserFont(5);
    }


    @Action
    public void actGetAuthorFontFile() {
    	actGetUserFont(6);
    }


    /**
     * Shared chooser for the six font fields: Dvsn picks the text field, the chooser opens in the
     * folder of that field's current path, and an approved file's path replaces the field text.
     */
    private void actGetUserFont(int Dvsn){
    	
    	JFileChooser fc = new JFileChooser();
        FileFilter filter =
        new FileNameExtensionFilter("폰트파일(ttf,otf)", "ttf","otf");
        fc.addChoosableFileFilter(filter);

        JTextField jtf=null;
        // 2 to 6 are chapter 1, 2, 3, title and author; 1 and any other value fall to the body
        // font.
        switch(Dvsn){
        	case 2: jtf = jtfCpiChapter1FontFile; break; 
        	case 3: jtf = jtfCpiChapter2FontFile; break;
        	case 4: jtf = jtfCpiChapter3FontFile; break;
        	case 5: jtf = jtfTpiTitleFontFile; break;
        	case 6: jtf = jtfTpiAuthorFontFile; break;
        	default: jtf = jtfCpiDefaultFontFile;
        }
        
        // When the field holds a file path, JFileChooser uses that file's parent, so the dialog
        // reopens beside the previously chosen font.
        File tgtDir = new File(jtf.getText());
        fc.setCurrentDirectory(tgtDir);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Every font dialog is positioned relative to the body-font button, whichever field is
        // being filled.
        int returnVal = fc.showOpenDialog(jbtnFontFile);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
    		// Only an approved choice overwrites the field; cancelling keeps the old text.
    		jtf.setText(fc.getSelectedFile().getPath());
        	
        }

    }



    /**
     * Same pattern as the font chooser for the cover image: start in the current cover path's
     * folder and write back the approved file path.
     */
    @Action
    public void actGetCoverImg() {

    	JFileChooser fc = new JFileChooser();
        FileFilter filter =
        new FileNameExtensionFilter("이미지파일(jpg, png, gif)", "jpg","png", "gif");
        fc.addChoosableFileFilter(filter);

        // A previously chosen image path makes the chooser open in that image's folder.
        File tgtDir = new File(jtfTpiCoverimgFile.getText());
        fc.setCurrentDirectory(tgtDir);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int returnVal = fc.showOpenDialog(jbtnCoverImg);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            jtfTpiCoverimgFile.setText(fc.getSelectedFile().getPath());
        	
        }

    }

    

    /**
     * Converts every listed text file to EPUB, one EpubWriter per row, using the screen settings
     * plus each row's path, title and author, then saves the settings to default.properties; any
     * failure aborts the rest and shows its message.
     */
    @Action
    public void actTxt2Epub() {

    	File fileText = null;
    	String strTextFile="";
    	
    	try{
    		// An empty table raises an exception whose message the catch shows as an error dialog.
    		if (jtblTxtFile.getRowCount()==0){
    			throw new Exception("eEpub로 변경할 Text파일을 선택하여 주십시오.");
    		}
    		
    		// Copies the current screen into props before the loop, so every file in this run
    		// shares the same settings.
    		setScr2Property();
    		getFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
    		// Shows the file tab so the row highlighting below is visible during the run.
    		jTabbedPane1.setSelectedIndex(0);
    		jTabbedPane1.invalidate();
    		
    		jProgressBar1.setValue(0);
    		// One step per file plus one for saving: three files give a maximum of 4, values 1, 2
    		// and 3 during the loop and 4 at the end.
    		jProgressBar1.setMaximum(jtblTxtFile.getRowCount()+1); //1은 property write용...
    		
    		// table list에서 text 파일을 하나씩 읽는다.
    		for (int i=0; i<jtblTxtFile.getRowCount(); i++){
    			
    			// Highlights the row being converted; i is a view index, so files are processed in
    			// the table's displayed sort order.
    			jtblTxtFile.setRowSelectionInterval(i, i);
    			// The work runs on the event thread, so painting through getGraphics forces the
    			// highlight onto the screen before the conversion blocks.
    			jtblTxtFile.update(jtblTxtFile.getGraphics());
    			
    			// Progress is i+1 so the bar advances as soon as a file starts; it is painted
    			// immediately for the same reason as the table.
    			jProgressBar1.setValue(i+1);
    			jProgressBar1.update(jProgressBar1.getGraphics());
    			
    			// getValueAt on the table takes view indices, matching the highlighted row.
    			strTextFile = (String)jtblTxtFile.getValueAt(i, 0);

    			fileText = new File(strTextFile);
    			// A missing file throws and stops the batch: earlier files are already written,
    			// later ones are skipped and default.properties is not saved.
    			if (!fileText.exists()){
    				throw new Exception(strTextFile+" 텍스트 파일이 존재하지 않습니다.");
    			}

    			// These per-row keys overwrite the previous row's values in the shared props, so
    			// after the loop they hold the last row's values and are saved with it.
    			props.setProperty("text.file",strTextFile);
    			props.setProperty("bookinfo.title",(String)jtblTxtFile.getValueAt(i, 1));
    			props.setProperty("bookinfo.author",(String)jtblTxtFile.getValueAt(i, 2));

    			// A new writer per file, each given the same props with this row's keys already
    			// set.
    			EpubWriter writer = new EpubWriter();
    			
    			writer.setKteProperty(props);
    			
                writer.write(false);
                
    		} // end for
    		// The final step marks the save stage, filling the bar to its maximum.
    		jProgressBar1.setValue(jtblTxtFile.getRowCount()+1);
    		jProgressBar1.update(jProgressBar1.getGraphics());
    		
    		// Always saves to default.properties, whichever settings set is selected in the combo.
    		props.store("default.properties");
    		
    		getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        JOptionPane.showMessageDialog(this.getFrame(), "Epub 파일 변환이 완료되었습니다 !!", "메세지", JOptionPane.INFORMATION_MESSAGE);
            
    	} catch(Exception e){
    		e.printStackTrace();
    		// Any exception, including the two thrown above, becomes an error dialog showing its
    		// message.
    		JOptionPane.showMessageDialog(this.getFrame(), e.getMessage(), "에러메세지", JOptionPane.ERROR_MESSAGE);
    		return;
    	} finally{
    		// Restores the normal cursor on both the success and the failure path.
    		getFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	}
    	
    }


    /**
     * Copies props onto every settings field, passing a default value for each missing key.
     * Checkboxes follow one rule: only the text "false" (any case) clears a box and any other
     * value checks it.
     */
    private void loadProperty(){

    	// The encoding combo is not editable, so a value not in its list, such as "utf-8" when
    	// only "UTF-8" is listed, leaves the current selection unchanged.
    	jcbReadEncoding.setSelectedItem(props.getProperty("text.encoding", "EUC-KR"));
    	jtfBiLanguage.setText(props.getProperty("bookinfo.language", "ko"));

    	// chapter 표시여부
    	if (props.getProperty("content_page.show.chapter", "true").equalsIgnoreCase("false")){
    		jchkChapterDisp.setSelected(false);
    	} else {
    		// Anything other than "false" checks the box: "FALSE" clears it, while "no" or "0"
    		// still check it.
    		jchkChapterDisp.setSelected(true);
    	}

    	// 공백행 유지여부
    	if (props.getProperty("content_page.keep.blank-line", "false").equalsIgnoreCase("false")){
    		// This key's default is "false", so a file without it leaves blank-line keeping
    		// unchecked.
    		jchkKeepBlankLine.setSelected(false);
    		
    	} else {
    		jchkKeepBlankLine.setSelected(true);
    	}

    	// 목차추출 여부
    	if (props.getProperty("content_page.extract.toc", "false").equalsIgnoreCase("false")){
    		
    		// Also defaults to "false", so table-of-contents extraction is off unless the file
    		// enables it.
    		jchkExtractToc.setSelected(false);
    		
    	} else {
    		jchkExtractToc.setSelected(true);
    	}
    	
    	// An empty default leaves the font field blank when the file names no font.
    	jtfCpiDefaultFontFile.setText(props.getProperty("content_page.css.default.font-face.src.url",""));
    	jtfCpiDefaultFontSize.setText(props.getProperty("content_page.css.default.font-size", "1.0em"));
    	jtfCpiChapter1FontFile.setText(props.getProperty("content_page.css.chapter1.font-face.src.url",""));
    	jtfCpiChapter1FontSize.setText(props.getProperty("content_page.css.chapter1.font-size", "2.0em"));
    	jtfCpiChapter2FontFile.setText(props.getProperty("content_page.css.chapter2.font-face.src.url",""));
    	jtfCpiChapter2FontSize.setText(props.getProperty("content_page.css.chapter2.font-size", "2.0em"));
    	jtfCpiChapter3FontFile.setText(props.getProperty("content_page.css.chapter3.font-face.src.url",""));
    	jtfCpiChapter3FontSize.setText(props.getProperty("content_page.css.chapter3.font-size", "2.0em"));

    	// Body CSS values are shown as stored, units included, such as "1.5em" or "0%".
    	jtfCpiLineHeight.setText(props.getProperty("content_page.css.body.line-height", "1.5em"));
    	jtfCpiTextIndent.setText(props.getProperty("content_page.css.body.text-indent", "0.5em"));
    	jtfCpiMarginLeft.setText(props.getProperty("content_page.css.body.margin-left", "0%"));
    	jtfCpiMarginRight.setText(props.getProperty("content_page.css.body.margin-right", "0%"));
    	jtfCpiPMarginTop.setText(props.getProperty("content_page.css.p.margin-top", "0.0em"));
    	jtfCpiPMarginBottom.setText(props.getProperty("content_page.css.p.margin-bottom", "0.0em"));

    	// 표지 내용 설정
    	jtfTpiCoverimgFile.setText(props.getProperty("title-page.info.cover-image.file",""));
    	// The cover file key uses "title-page" while the width, height and margin keys use
    	// "title_page"; setScr2Property writes the same spellings, so both methods must change
    	// together.
    	jtfTpiCoverimgWidth.setText(props.getProperty("title_page.info.cover-image.width", ""));
    	jtfTpiCoverimgHeight.setText(props.getProperty("title_page.info.cover-image.height",""));
    	jtfTpiMarginTop.setText(props.getProperty("title_page.css.margin-top",""));
    	
    	// 제목표시 여부
    	if (props.getProperty("title_page.show.title", "true").equalsIgnoreCase("false")){
    		// Title display defaults to checked when the key is missing.
    		jchkTpiShowTitle.setSelected(false);
    	} else {
    		jchkTpiShowTitle.setSelected(true);
    	} 
    	// 저자표시 여부
    	if (props.getProperty("title_page.show.author", "true").equalsIgnoreCase("false")){
    		jchkTpiShowAuthor.setSelected(false);
    	} else {
    		jchkTpiShowAuthor.setSelected(true);
    	}

    	// 제목설정 
    	jtfTpiTitleFontFile.setText(props.getProperty("title_page.css.title.font-face.src.url", ""));
    	// Title-page defaults: 2.5em size and 1.0em bottom margin; the author row below defaults
    	// to 1.5em and 1.0em.
    	jtfTpiTitleFontSize.setText(props.getProperty("title_page.css.title.font-size", "2.5em"));
    	jtfTpiTitleMarginBottom.setText(props.getProperty("title_page.css.title.margin-bottom", "1.0em"));

    	// 저자설정 
    	jtfTpiAuthorFontFile.setText(props.getProperty("title_page.css.author.font-face.src.url", ""));
    	jtfTpiAuthorFontSize.setText(props.getProperty("title_page.css.author.font-size", "1.5em"));
    	jtfTpiAuthorMarginTop.setText(props.getProperty("title_page.css.author.margin-top", "1.0em"));

    	// 패러그라프 정렬처리
    	if (props.getProperty("paragraph_info.process", "true").equalsIgnoreCase("false")){
    		// Paragraph processing defaults to on when the key is missing.
    		jchkProcParagraph.setSelected(false);
    	} else {
    		jchkProcParagraph.setSelected(true);
    	}

    	// Default paragraph-ending characters; the escaped quotes are plain characters in the
    	// value.
    	jtfParagraphEndChars.setText(props.getProperty("paragraph_info.process.end-chars", ".!?\'\""));
    	jtfExcludeStartCharPatten.setText(props.getProperty("paragraph_info.process.exclude-start-patten", ""));

    	// 줄 붙이기할 경우 빈칸 추가 여부? 
    	if (props.getProperty("paragraph_info.process.join-add-space", "true").equalsIgnoreCase("false")){
    		// Space-on-join defaults to on when the key is missing.
    		jchkJoinAddSpace.setSelected(false);
    	} else {
    		jchkJoinAddSpace.setSelected(true);
    	}
    	
    }
    
    
    /**
     * Inverse of loadProperty: writes every screen field into props under the same keys, turning
     * checkboxes into the strings "true" or "false". actTxt2Epub and saveNewProperty call it
     * before using props, so a key added here needs a matching read in loadProperty.
     */
    private void setScr2Property(){

    	// Stores the selected combo text, either a preset or a charset name from
    	// setSupportCharset.
    	props.setProperty("text.encoding", (String)jcbReadEncoding.getSelectedItem());
    	props.setProperty("bookinfo.language", jtfBiLanguage.getText());
    	
    	// 폰트 설정
    	props.setProperty("content_page.css.default.font-face.src.url",jtfCpiDefaultFontFile.getText());
    	// Text fields are stored verbatim, with no check of units or numbers.
    	props.setProperty("content_page.css.default.font-size", jtfCpiDefaultFontSize.getText());
    	props.setProperty("content_page.css.chapter1.font-face.src.url",jtfCpiChapter1FontFile.getText());
    	props.setProperty("content_page.css.chapter1.font-size", jtfCpiChapter1FontSize.getText());
    	props.setProperty("content_page.css.chapter2.font-face.src.url",jtfCpiChapter2FontFile.getText());
    	props.setProperty("content_page.css.chapter2.font-size", jtfCpiChapter2FontSize.getText());
    	props.setProperty("content_page.css.chapter3.font-face.src.url",jtfCpiChapter3FontFile.getText());
    	props.setProperty("content_page.css.chapter3.font-size", jtfCpiChapter3FontSize.getText());
    	// chapter 표시여부
    	props.setProperty("content_page.show.chapter", 
    			(jchkChapterDisp.isSelected()?"true":"false"));
    	// 공백행처리
    	props.setProperty("content_page.keep.blank-line", 
    			(jchkKeepBlankLine.isSelected()?"true":"false"));
    	// 목차추출 여부
    	props.setProperty("content_page.extract.toc", 
    			(jchkExtractToc.isSelected()?"true":"false"));
    	// 본문 여백 설정
    	props.setProperty("content_page.css.p.margin-bottom", jtfCpiPMarginBottom.getText());
    	// Body CSS fields; each key matches the one loadProperty reads.
    	props.setProperty("content_page.css.body.line-height", jtfCpiLineHeight.getText());
    	props.setProperty("content_page.css.body.text-indent", jtfCpiTextIndent.getText());
    	props.setProperty("content_page.css.body.margin-left", jtfCpiMarginLeft.getText());
    	props.setProperty("content_page.css.body.margin-right", jtfCpiMarginRight.getText());
    	props.setProperty("content_page.css.p.margin-top", 
    			jtfCpiPMarginTop.getText());

    	// 표지 설정
    	props.setProperty("title-page.info.cover-image.file", jtfTpiCoverimgFile.getText());
    	// Cover size and margin use the "title_page" spelling, while the file key above uses
    	// "title-page", mirroring loadProperty.
    	props.setProperty("title_page.info.cover-image.width", jtfTpiCoverimgWidth.getText());
    	props.setProperty("title_page.info.cover-image.height", jtfTpiCoverimgHeight.getText());
    	props.setProperty("title_page.css.margin-top", jtfTpiMarginTop.getText());
    	// 제목표시여부
    	props.setProperty("title_page.show.title",
    			(jchkTpiShowTitle.isSelected()?"true":"false"));

    	// 저자표시여부
    	props.setProperty("title_page.show.author",
    			(jchkTpiShowAuthor.isSelected()?"true":"false"));
    	// 제목설정
    	props.setProperty("title_page.css.title.font-face.src.url", jtfTpiTitleFontFile.getText());
    	// Title-page title font settings, read back by loadProperty under the same keys.
    	props.setProperty("title_page.css.title.font-size", jtfTpiTitleFontSize.getText());
    	props.setProperty("title_page.css.title.margin-bottom", jtfTpiTitleMarginBottom.getText());
    	// 저자설정
    	props.setProperty("title_page.css.author.font-face.src.url", jtfTpiAuthorFontFile.getText());
    	props.setProperty("title_page.css.author.font-size", jtfTpiAuthorFontSize.getText());
    	props.setProperty("title_page.css.author.margin-top", jtfTpiAuthorMarginTop.getText());
    	// 문단 정렬처리여부
    	props.setProperty("paragraph_info.process",
    			(jchkProcParagraph.isSelected()?"true":"false"));
    	// The end-character and exclude-pattern texts are stored unparsed, exactly as typed.
    	props.setProperty("paragraph_info.process.end-chars", jtfParagraphEndChars.getText());
    	props.setProperty("paragraph_info.process.exclude-start-patten", jtfExcludeStartCharPatten.getText());
    	// 줄 붙이기할 경우 빈칸 추가 여부?  
    	props.setProperty("paragraph_info.process.join-add-space",
    			(jchkJoinAddSpace.isSelected()?"true":"false"));
    	
    }

    
    /**
     * Saves the screen settings under the name typed in the combo editor and adds that name to the
     * combo if it is new: "  novel " is trimmed, stored to "novel.properties" and listed as
     * "novel", while an existing name overwrites its file.
     */
    @Action
    public void saveNewProperty() {
    	// Reads the editor text rather than the selection, so a freshly typed name that was never
    	// committed is used.
    	String fileNm = (String) jcbSetInfo.getEditor().getItem();
        fileNm = fileNm.trim();
        // Refreshes props from the screen first so the stored file matches what is shown.
        setScr2Property();
    	// A name gets ".properties" appended; a blank name is passed to store unchanged and is not
    	// added to the combo below.
    	props.store(fileNm.isEmpty() ? fileNm : fileNm+".properties");
    	
    	// 현재 내용을 조회하여 신규 추가할 파일명을 combo box에 추가한다.
    	boolean isFound = false;
    	for (int i=0; i< jcbSetInfo.getItemCount(); i++){
    		
    		// Exact, case-sensitive comparison against the entries, so "Novel" and "novel" count
    		// as different names.
    		if (fileNm.equals(jcbSetInfo.getItemAt(i))){
    			isFound = true;
    			break;
    		}
    	}
    	
    	// Adds only new, non-blank names, so saving an existing set again does not duplicate its
    	// entry.
    	if (!isFound && !fileNm.isEmpty()){
    		jcbSetInfo.addItem(fileNm);
    	}
	}
    

    
    /**
     * Removes every selected row from the text-file table, translating view positions to model
     * rows because the table may be sorted.
     */
    @Action
    public void delTextFile() {
    	
    	// getSelectedRows returns view indices in ascending order.
    	int index[] = jtblTxtFile.getSelectedRows();
    	
    	// Walks from the highest index down so each removal leaves the lower, still-pending
    	// indices valid: selected rows 1 and 3 are removed as 3 then 1.
    	for (int i=index.length-1; i>=0;i--){
            DefaultTableModel model = (DefaultTableModel) jtblTxtFile.getModel();
            // convertRowIndexToModel maps the sorted view position to the model row actually
            // removed.
            model.removeRow(jtblTxtFile.convertRowIndexToModel(index[i]));
    	}
    }
    


    /**
     * One-shot timer restarted by each task "message" event.
     */
    private final Timer messageTimer;
    /**
     * Repeating timer that advances busyIconIndex while a task runs.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Fixed at 15 frames; the constructor loads one resource per slot and the busy timer cycles
     * through the same length.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Current animation frame, reset to 0 when a task starts and wrapped by modulus on each tick.
     */
    private int busyIconIndex = 0;

    private JButton About;
    private JButton jButton1;
    private JInternalFrame jInternalFrame1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel4;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator2;
    private JToolBar.Separator jSeparator3;
    private JToolBar.Separator jSeparator4;
    private JToolBar.Separator jSeparator5;
    private JToolBar.Separator jSeparator6;
    private JToolBar.Separator jSeparator7;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JButton jbtnCoverImg;
    private JButton jbtnEpubCnvt;
    private JButton jbtnFontFile;
    private JButton jbtnFontFile1;
    private JButton jbtnFontFile2;
    private JButton jbtnFontFile3;
    private JButton jbtnFontFile4;
    private JButton jbtnFontFile5;
    private JButton jbtnTextFile;
    private JButton jbtnTextFile1;
    /**
     * Raw combo holding charset names; loadProperty selects from it and setScr2Property reads the
     * selection as a String.
     */
    private JComboBox jcbReadEncoding;
    /**
     * Raw, editable combo of settings-set names without their ".properties" extension.
     */
    private JComboBox jcbSetInfo;
    private JCheckBox jchkChapterDisp;
    private JCheckBox jchkExtractToc;
    private JCheckBox jchkJoinAddSpace;
    private JCheckBox jchkKeepBlankLine;
    private JCheckBox jchkProcParagraph;
    private JCheckBox jchkTpiShowAuthor;
    private JCheckBox jchkTpiShowTitle;
    private JTable jtblTxtFile;
    private JTextField jtfBiLanguage;
    private JTextField jtfCpiChapter1FontFile;
    private JTextField jtfCpiChapter1FontSize;
    private JTextField jtfCpiChapter2FontFile;
    private JTextField jtfCpiChapter2FontSize;
    private JTextField jtfCpiChapter3FontFile;
    private JTextField jtfCpiChapter3FontSize;
    private JTextField jtfCpiDefaultFontFile;
    private JTextField jtfCpiDefaultFontSize;
    private JTextField jtfCpiLineHeight;
    private JTextField jtfCpiMarginLeft;
    private JTextField jtfCpiMarginRight;
    private JTextField jtfCpiPMarginBottom;
    private JTextField jtfCpiPMarginTop;
    private JTextField jtfCpiTextIndent;
    private JTextField jtfExcludeStartCharPatten;
    private JTextField jtfParagraphEndChars;
    private JTextField jtfTpiAuthorFontFile;
    private JTextField jtfTpiAuthorFontSize;
    private JTextField jtfTpiAuthorMarginTop;
    private JTextField jtfTpiCoverimgFile;
    private JTextField jtfTpiCoverimgHeight;
    private JTextField jtfTpiCoverimgWidth;
    private JTextField jtfTpiMarginTop;
    private JTextField jtfTpiTitleFontFile;
    private JTextField jtfTpiTitleFontSize;
    private JTextField jtfTpiTitleMarginBottom;
    private JPanel mainPanel;

    /**
     * Created on the first showAboutBox call and reused afterwards.
     */
    private KteAboutBox aboutBox;

}
