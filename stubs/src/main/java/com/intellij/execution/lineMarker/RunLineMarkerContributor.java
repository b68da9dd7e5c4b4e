/*
 * Stand-in for the IDE's com.intellij.execution.lineMarker.RunLineMarkerContributor: gives the run
 * marker shown in the gutter beside a PSI element; the host shows its tooltip and performs its
 * actions (the icon is not kept).
 */
package com.intellij.execution.lineMarker;

import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RunLineMarkerContributor {
  /** Contributors registered per language under this name. */
  public static final LanguageExtension<RunLineMarkerContributor> EXTENSION = new LanguageExtension<>("com.intellij.runLineMarkerContributor");

  @Nullable
  public abstract Info getInfo(@NotNull PsiElement element);

  public static class Info {
    public final AnAction[] actions;
    public final Function<? super PsiElement, String> tooltipProvider;

    public Info(Icon icon, AnAction @NotNull [] actions, @Nullable Function<? super PsiElement, String> tooltipProvider) {
      this.actions = actions;
      this.tooltipProvider = tooltipProvider;
    }
  }
}
