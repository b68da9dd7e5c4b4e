/*
 * Holds the icon for query files, reusing the platform's generic custom file-type icon.
 */
package com.obriro.jpa.ql;

import com.intellij.icons.AllIcons;

import javax.swing.Icon;

public class JpqlIcons {

  public static final Icon FILE = AllIcons.FileTypes.Custom;

}
