// Stand-in for the IDE's com.intellij.codeInsight.TailType: what completion types after an
// inserted item (the host inserts nothing, so a tail type is only carried along).
package com.intellij.codeInsight;

public class TailType {
}
