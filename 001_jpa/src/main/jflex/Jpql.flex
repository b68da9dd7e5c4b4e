package com.obriro.jpa.ql.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import static com.obriro.jpa.ql.psi.JpqlTypes.*;

/*
 * The JPQL/HQL lexer, generated into _JpqlLexer by JFlex (jflex-maven-plugin) with its default
 * skeleton. The IntelliJ FlexLexer contract is met by hand below: reset() lexes a range of a
 * CharSequence, and token offsets are counted from the start of that CharSequence.
 */
%%

%class _JpqlLexer
%implements FlexLexer
%public
%unicode
%ignorecase
%char
%function advance
%type IElementType

// Right after ':': the parameter's name, a keyword too.
%xstate PARAMETER

%eofval{
  return null;
%eofval}

%{
  /** Offset of the lexed range in the CharSequence given to reset(). */
  private int myStart;

  @Override
  public void reset(CharSequence buffer, int start, int end, int initialState) {
    myStart = start;
    yyreset(new java.io.StringReader(buffer.subSequence(start, end).toString()));
    yybegin(initialState);
  }

  public int getTokenStart() {
    return myStart + (int) yychar;
  }

  @Override
  public int getTokenEnd() {
    return getTokenStart() + yylength();
  }
%}

WHITE_SPACE=[ \t\r\n\f]+
DIGITS=[0-9]+
NUMBER=({DIGITS} ("." [0-9]*)? | "." {DIGITS}) ([eE] [+-]? {DIGITS})? [lLfFdD]?
// '' inside a string stands for one quote; a string ends at the end of its line, and an unclosed
// one is a bad character.
STRING="'" ([^'\r\n] | "''")* "'"
UNCLOSED_STRING="'" ([^'\r\n] | "''")*
IDENTIFIER=[:jletter:] [:jletterdigit:]*

%%

<YYINITIAL> {
  {WHITE_SPACE}         { return TokenType.WHITE_SPACE; }

  "abs"                 { return ABS; }
  "all"                 { return ALL; }
  "and"                 { return AND; }
  "any"                 { return ANY; }
  "as"                  { return AS; }
  "asc"                 { return ASC; }
  "avg"                 { return AVG; }
  "between"             { return BETWEEN; }
  "bit_length"          { return BIT_LENGTH; }
  "both"                { return BOTH; }
  "by"                  { return BY; }
  "case"                { return CASE; }
  "ceiling"             { return CEILING; }
  "character_length"    { return CHARACTER_LENGTH; }
  "char_length"         { return CHAR_LENGTH; }
  "class"               { return CLASS; }
  "coalesce"            { return COALESCE; }
  "concat"              { return CONCAT; }
  "count"               { return COUNT; }
  "current_date"        { return CURRENT_DATE; }
  "current_time"        { return CURRENT_TIME; }
  "current_timestamp"   { return CURRENT_TIMESTAMP; }
  "date"                { return DATE; }
  "datetime"            { return DATETIME; }
  "delete"              { return DELETE; }
  "desc"                { return DESC; }
  "distinct"            { return DISTINCT; }
  "else"                { return ELSE; }
  "empty"               { return EMPTY; }
  "end"                 { return END; }
  "entry"               { return ENTRY; }
  "escape"              { return ESCAPE; }
  "except"              { return EXCEPT; }
  "exists"              { return EXISTS; }
  "exp"                 { return EXP; }
  "extract"             { return EXTRACT; }
  "false"               { return FALSE; }
  "fetch"               { return FETCH; }
  "first"               { return FIRST; }
  "floor"               { return FLOOR; }
  "from"                { return FROM; }
  "function"            { return FUNCTION; }
  "group"               { return GROUP; }
  "having"              { return HAVING; }
  "in"                  { return IN; }
  "index"               { return INDEX; }
  "inner"               { return INNER; }
  "intersect"           { return INTERSECT; }
  "is"                  { return IS; }
  "join"                { return JOIN; }
  "key"                 { return KEY; }
  "last"                { return LAST; }
  "leading"             { return LEADING; }
  "left"                { return LEFT; }
  "length"              { return LENGTH; }
  "like"                { return LIKE; }
  "ln"                  { return LN; }
  "local"               { return LOCAL; }
  "locate"              { return LOCATE; }
  "lower"               { return LOWER; }
  "max"                 { return MAX; }
  "member"              { return MEMBER; }
  "min"                 { return MIN; }
  "mod"                 { return MOD; }
  "new"                 { return NEW; }
  "not"                 { return NOT; }
  "null"                { return NULL; }
  "nullif"              { return NULLIF; }
  "nulls"               { return NULLS; }
  "object"              { return OBJECT; }
  "of"                  { return OF; }
  "on"                  { return ON; }
  "or"                  { return OR; }
  "order"               { return ORDER; }
  "outer"               { return OUTER; }
  "position"            { return POSITION; }
  "power"               { return POWER; }
  "replace"             { return REPLACE; }
  "right"               { return RIGHT; }
  "round"               { return ROUND; }
  "select"              { return SELECT; }
  "set"                 { return SET; }
  "sign"                { return SIGN; }
  "size"                { return SIZE; }
  "some"                { return SOME; }
  "sqrt"                { return SQRT; }
  "substring"           { return SUBSTRING; }
  "sum"                 { return SUM; }
  "then"                { return THEN; }
  "time"                { return TIME; }
  "trailing"            { return TRAILING; }
  "treat"               { return TREAT; }
  "trim"                { return TRIM; }
  "true"                { return TRUE; }
  "type"                { return TYPE; }
  "union"               { return UNION; }
  "unknown"             { return UNKNOWN; }
  "update"              { return UPDATE; }
  "upper"               { return UPPER; }
  "value"               { return VALUE; }
  "when"                { return WHEN; }
  "where"               { return WHERE; }

  {IDENTIFIER}          { return IDENTIFIER; }
  {NUMBER}              { return NUMBER; }
  {STRING}              { return STRING; }
  {UNCLOSED_STRING}     { return TokenType.BAD_CHARACTER; }

  "<>"                  { return NOT_EQUAL; }
  "!="                  { return NOT_EQUAL; }
  ">="                  { return OP_GE; }
  "<="                  { return OP_LE; }
  ">"                   { return OP_GT; }
  "<"                   { return OP_LT; }
  "="                   { return EQUAL; }
  "+"                   { return OP_PLUS; }
  "-"                   { return OP_MINUS; }
  "*"                   { return OP_MUL; }
  "/"                   { return OP_DIV; }
  "%"                   { return PERCENT; }
  "("                   { return LEFT_PAREN; }
  ")"                   { return RIGHT_PAREN; }
  ","                   { return COMMA; }
  "."                   { return DOT; }
  ":"                   { yybegin(PARAMETER); return COLON; }
  ";"                   { return SEMICOLON; }
  "?"                   { return QUEST; }
}

<PARAMETER> {
  {IDENTIFIER}          { yybegin(YYINITIAL); return IDENTIFIER; }
  [^]                   { yypushback(1); yybegin(YYINITIAL); }
}

[^]                     { return TokenType.BAD_CHARACTER; }
