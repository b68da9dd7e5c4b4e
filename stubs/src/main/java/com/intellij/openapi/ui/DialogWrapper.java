/*
 * Stand-in for the IDE's com.intellij.openapi.ui.DialogWrapper: a modal Swing dialog with the subclass's
 * center panel and OK/Cancel. A host or test drives dialogs without a person through setDriver.
 */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private static volatile @Nullable Consumer<? super DialogWrapper> ourDriver;

  private @Nullable String myTitle;
  private @Nullable JComponent myCenterPanel;
  private int myExitCode = CANCEL_EXIT_CODE;
  private boolean myClosed;
  private @Nullable JDialog myWindow;
  private @Nullable JLabel myErrorLabel;

  protected DialogWrapper(@Nullable Project project, boolean canBeParent) {
  }

  /**
   * When set, show() calls the driver with the dialog instead of opening a window. The driver sets
   * the components it finds under getContentPanel() and calls clickDefaultButton() or
   * doCancelAction(); a dialog it leaves open counts as cancelled. Null restores windows. Without a
   * driver and without a display, every dialog is cancelled.
   */
  public static void setDriver(@Nullable Consumer<? super DialogWrapper> driver) {
    ourDriver = driver;
  }

  public void setTitle(@Nullable String title) {
    myTitle = title;
    if (myWindow != null) myWindow.setTitle(title);
  }

  public @Nullable String getTitle() {
    return myTitle;
  }

  /** Builds the content; subclasses call it at the end of their constructor. */
  protected void init() {
    myCenterPanel = createCenterPanel();
  }

  protected abstract @Nullable JComponent createCenterPanel();

  /** The center panel built by init(). */
  public @Nullable JComponent getContentPanel() {
    return myCenterPanel;
  }

  /** Null when the input is valid; otherwise OK leaves the dialog open and shows the message. */
  protected @Nullable ValidationInfo doValidate() {
    return null;
  }

  public boolean showAndGet() {
    show();
    return myExitCode == OK_EXIT_CODE;
  }

  public void show() {
    myClosed = false;
    myExitCode = CANCEL_EXIT_CODE;
    Consumer<? super DialogWrapper> driver = ourDriver;
    if (driver != null) {
      driver.accept(this);
    }
    else if (!GraphicsEnvironment.isHeadless()) {
      runOnEdt(this::showWindow);
    }
    if (!myClosed) close(CANCEL_EXIT_CODE);
  }

  /** The OK button: validates, then doOKAction. */
  public void clickDefaultButton() {
    ValidationInfo info = doValidate();
    if (info != null) {
      if (myErrorLabel != null) myErrorLabel.setText(info.message);
      return;
    }
    doOKAction();
  }

  /** Writes the bound values back (applyFields) and closes with OK_EXIT_CODE. */
  protected void doOKAction() {
    applyFields();
    close(OK_EXIT_CODE);
  }

  /** Applies the center panel when it is a DialogPanel, as the IDE does for UI DSL panels. */
  protected void applyFields() {
    if (myCenterPanel instanceof DialogPanel panel) panel.apply();
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    myExitCode = exitCode;
    myClosed = true;
    if (myWindow != null) myWindow.dispose();
  }

  private void showWindow() {
    JDialog window = new JDialog((java.awt.Frame)null, myTitle, true);
    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    if (myCenterPanel != null) content.add(myCenterPanel, BorderLayout.CENTER);

    JLabel errorLabel = new JLabel();
    errorLabel.setForeground(Color.RED);
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> clickDefaultButton());
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> doCancelAction());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    buttons.add(ok);
    buttons.add(cancel);
    JPanel south = new JPanel(new BorderLayout());
    south.add(errorLabel, BorderLayout.CENTER);
    south.add(buttons, BorderLayout.EAST);
    content.add(south, BorderLayout.SOUTH);

    window.setContentPane(content);
    window.getRootPane().setDefaultButton(ok);
    window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    JComponent focused = myCenterPanel instanceof DialogPanel panel ? panel.getPreferredFocusedComponent() : null;
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowOpened(WindowEvent e) {
        if (focused != null) focused.requestFocusInWindow();
      }

      @Override
      public void windowClosing(WindowEvent e) {
        doCancelAction();
      }
    });
    window.pack();
    window.setLocationRelativeTo(null);
    myWindow = window;
    myErrorLabel = errorLabel;
    try {
      window.setVisible(true); // modal: returns once close() disposed the window
    }
    finally {
      myWindow = null;
      myErrorLabel = null;
    }
  }

  private static void runOnEdt(@NotNull Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    }
  }
}
