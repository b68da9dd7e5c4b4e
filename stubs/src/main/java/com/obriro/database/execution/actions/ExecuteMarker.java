/*
 * Stand-in for the vendor database plug-in's ExecuteMarker: the run-marker action that converts a
 * statement through the provider accepting its file and runs the SQL over JDBC on the chosen data
 * source, printing the rows.
 */
package com.obriro.database.execution.actions;

import com.obriro.database.execution.Executable;
import com.obriro.database.extensions.ExecutableFileProvider;
import com.intellij.database.model.RawDataSource;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExecuteMarker extends AnAction {
  /** The data source the user chose to run on; the host puts it in the event's data context. */
  public static final DataKey<RawDataSource> DATA_SOURCE = DataKey.create("com.obriro.database.dataSource");

  private final PsiElement element;

  public ExecuteMarker(@NotNull PsiElement element) {
    this.element = element;
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    RawDataSource dataSource = e.getData(DATA_SOURCE);
    VirtualFile file = element.getContainingFile().getVirtualFile();
    if (dataSource == null || file == null) {
      System.out.println("No data source chosen");
      return;
    }
    for (ExecutableFileProvider provider : ExecutableFileProvider.EP_NAME.getExtensions(element.getProject())) {
      if (provider.accept(file)) {
        Executable executable = provider.toExecutable(element, dataSource);
        if (executable == null || executable.sql() == null) {
          System.out.println("Cannot convert: " + element.getText());
        }
        else {
          run(executable, dataSource, System.out);
        }
        return;
      }
    }
    System.out.println("No provider converts " + file.getName());
  }

  private static void run(Executable executable, RawDataSource dataSource, PrintStream out) {
    out.println(executable.sql() + "  -- " + executable.params());
    try (Connection connection = DriverManager.getConnection(dataSource.getUrl());
         PreparedStatement statement = connection.prepareStatement(executable.sql())) {
      List<Object> params = executable.params() == null ? List.of() : executable.params();
      for (int i = 0; i < params.size(); i++) {
        statement.setObject(i + 1, params.get(i));
      }
      if (!statement.execute()) {
        out.println(statement.getUpdateCount() + " row(s) changed");
        return;
      }
      try (ResultSet rows = statement.getResultSet()) {
        int columns = rows.getMetaData().getColumnCount();
        List<String> cells = new ArrayList<>();
        for (int i = 1; i <= columns; i++) cells.add(rows.getMetaData().getColumnLabel(i));
        out.println(String.join(" | ", cells));
        while (rows.next()) {
          cells.clear();
          for (int i = 1; i <= columns; i++) cells.add(String.valueOf(rows.getObject(i)));
          out.println(String.join(" | ", cells));
        }
      }
    }
    catch (SQLException ex) {
      out.println("SQL error: " + ex.getMessage());
    }
  }
}
