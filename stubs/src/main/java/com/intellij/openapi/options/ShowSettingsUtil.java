/*
 * Stand-in for the IDE's com.intellij.openapi.options.ShowSettingsUtil: shows one Configurable in a
 * DialogWrapper (so DialogWrapper's driver drives it too) and applies it on OK when modified.
 */
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

  public static @NotNull ShowSettingsUtil getInstance() {
    return INSTANCE;
  }

  /** True when the dialog was closed with OK. */
  public boolean editConfigurable(@Nullable Project project, @NotNull Configurable configurable) {
    DialogWrapper dialog = new DialogWrapper(project, true) {
      {
        setTitle(configurable.getDisplayName());
        init();
      }

      @Override
      protected JComponent createCenterPanel() {
        // Wrapped, so that OK applies through the configurable rather than the panel directly.
        JPanel wrapper = new JPanel(new BorderLayout());
        JComponent component = configurable.createComponent();
        if (component != null) wrapper.add(component, BorderLayout.CENTER);
        configurable.reset();
        return wrapper;
      }

      @Override
      protected void applyFields() {
        if (configurable.isModified()) configurable.apply();
      }
    };
    return dialog.showAndGet();
  }
}
