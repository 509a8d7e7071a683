package kte;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class KteApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        
    	// The view is shown first so that the main frame exists before its title is set below.
    	show(new KteView(this));
        
        javax.swing.JFrame mainFrame = this.getMainFrame();
        KteApp myApp = Application.getInstance(KteApp.class);
        // Name and version are read from the resource map of KteAboutBox, not of this class.
        org.jdesktop.application.ResourceMap resourceMap = myApp.getContext().getResourceMap(KteAboutBox.class);
        mainFrame.setTitle(resourceMap.getString("Application.name")+" "+resourceMap.getString("Application.version"));
        
        ((KteView)getMainView()).setUserInit();
    }

    /**
     * No additional configuration is applied to the window.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of KteApp
     */
    public static KteApp getApplication() {
        // Static access to the running instance, for code that holds no reference to it.
        return Application.getInstance(KteApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(KteApp.class, args);
    }
}
