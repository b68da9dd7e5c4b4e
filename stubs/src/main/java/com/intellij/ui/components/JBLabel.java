/*
 * Stand-in for the IDE's com.intellij.ui.components.JBLabel: a plain JLabel.
 */
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
}
