/*
 * Builds a modal About dialog with a bold title label and a version label stacked above a close
 * button. The constructor lays out the labels empty, and setUserInit must be called afterwards to
 * fill them from the application's resource map. Pressing the button or Enter disposes the dialog.
 */
package kte;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.application.ResourceMap;

/**
 * 프로그램 이름과 버전을 보여주는 About 창
 */
public class KteAboutBox extends JDialog {

    private JLabel appTitleLabel = new JLabel("", SwingConstants.CENTER);
    private JLabel appVersionLabel = new JLabel("", SwingConstants.CENTER);

    public KteAboutBox(JFrame parent) {
        // The true argument makes the dialog modal, so the parent frame takes no input until the
        // dialog is disposed.
        super(parent, true);

        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(Font.BOLD, 18f));
        JPanel labels = new JPanel(new GridLayout(2, 1, 0, 8));
        labels.setBorder(BorderFactory.createEmptyBorder(20, 40, 10, 40));
        labels.add(appTitleLabel);
        labels.add(appVersionLabel);

        JButton closeButton = new JButton("닫기");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(closeButton);

        getContentPane().add(labels, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Makes Enter press the close button.
        getRootPane().setDefaultButton(closeButton);
        setResizable(false);
    }

    /**
     * 리소스의 프로그램 이름과 버전을 화면에 설정한다.
     */
    public void setUserInit() {
        ResourceMap resourceMap = KteApp.getApplication().getContext().getResourceMap(KteAboutBox.class);
        String name = resourceMap.getString("Application.name");
        setTitle("About " + name);
        appTitleLabel.setText(name);
        appVersionLabel.setText("Version " + resourceMap.getString("Application.version"));
        // Packing comes after the text is set, so the dialog is sized to the name and version
        // rather than to the empty labels.
        pack();
    }
}
