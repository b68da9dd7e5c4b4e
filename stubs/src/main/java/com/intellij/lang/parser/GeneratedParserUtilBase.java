// Stand-in for the IDE's com.intellij.lang.parser.GeneratedParserUtilBase: the runtime of
// Grammar-Kit parsers, which the grammar-kit artifact carries under its own package.
package com.intellij.lang.parser;

public class GeneratedParserUtilBase extends org.intellij.grammar.parser.GeneratedParserUtilBase {
}
