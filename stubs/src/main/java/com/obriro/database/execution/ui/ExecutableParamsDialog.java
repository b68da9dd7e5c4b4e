/*
 * Stand-in for the vendor database plug-in's ExecutableParamsDialog: asks the values of a query's
 * parameters. Without a window, the values are the texts the host gave with setValues by parameter
 * name (":n" answered by "n", "?1" by "1"), each turned into its parameter's type when it parses as one (a comma list gives an array).
 */
package com.obriro.database.execution.ui;

import com.intellij.database.model.RawDataSource;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ExecutableParamsDialog {
  private static volatile Map<String, String> ourValues = Map.of();

  private final Map<String, Class<?>> myParameters;
  private List<Object> myParams = List.of();
  private boolean myOk;

  public ExecutableParamsDialog(@NotNull Project project, @NotNull RawDataSource dataSource, @NotNull Map<String, Class<?>> parameters) {
    myParameters = parameters;
  }

  /** The texts the next dialogs are filled with, by parameter name without its ":" or "?". */
  public static void setValues(@NotNull Map<String, String> values) {
    ourValues = values;
  }

  /** OK when a text was given for every parameter. */
  public void show() {
    List<Object> params = new ArrayList<>();
    for (var parameter : myParameters.entrySet()) {
      String text = ourValues.get(parameter.getKey().substring(1));
      if (text == null) return;
      params.add(convert(text, parameter.getValue()));
    }
    myParams = params;
    myOk = true;
  }

  public boolean isOK() {
    return myOk;
  }

  public List<Object> getParams() {
    return myParams;
  }

  private static Object convert(String text, Class<?> type) {
    if (type.isArray()) {
      String[] items = text.split(",");
      Object[] array = new Object[items.length];
      for (int i = 0; i < items.length; i++) {
        array[i] = convert(items[i].trim(), type.getComponentType());
      }
      return array;
    }
    if (type == String.class) return text;
    // Boxed numbers and Boolean have valueOf(String); java.time types parse(CharSequence); BigDecimal a String constructor.
    for (var factory : List.of("valueOf", "parse")) {
      for (var parameter : List.<Class<?>>of(String.class, CharSequence.class)) {
        try {
          return type.getMethod(factory, parameter).invoke(null, text);
        }
        catch (ReflectiveOperationException ignored) {
        }
      }
    }
    try {
      return type.getConstructor(String.class).newInstance(text);
    }
    catch (ReflectiveOperationException e) {
      return text;
    }
  }
}
