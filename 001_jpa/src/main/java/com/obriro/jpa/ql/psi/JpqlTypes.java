/*
 * Declares the identity constants for a query-language syntax tree on the IntelliJ Platform, and
 * maps composite tree nodes to their PSI wrapper classes. The first block of constants names
 * composite node kinds and the second names token kinds. Each constant is one object created once,
 * when the interface is initialised, and other code compares against it with ==.
 * Factory.createElement reads a node's element type, walks an if/else chain of identity checks and
 * wraps the node in the matching Impl class, throwing AssertionError when no branch matches. The
 * factory keeps no state of its own: it uses only the node and these shared constants.
 */
package com.obriro.jpa.ql.psi;

import com.obriro.jpa.ql.psi.impl.JpqlAggregateExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlAggregateFunctionItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlAliasDeclarationImpl;
import com.obriro.jpa.ql.psi.impl.JpqlAllOrAnyExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlAndExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlBetweenExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlBooleanComparisonExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlBooleanExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlBooleanLiteralImpl;
import com.obriro.jpa.ql.psi.impl.JpqlBracketArithmeticExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlCaseExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlCoalesceExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlCollectionMemberExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlComparisonExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlConstructorExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlConstructorItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlCountItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlDatetimeExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlDatetimeFunctionExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlDeleteClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlDeleteStatementImpl;
import com.obriro.jpa.ql.psi.impl.JpqlDerivedCollectionMemberDeclarationImpl;
import com.obriro.jpa.ql.psi.impl.JpqlEmptyComparisonExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlEntityReferenceImpl;
import com.obriro.jpa.ql.psi.impl.JpqlExistsExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlExtractDatetimeExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlFromClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlFunctionInvocationExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlGroupByClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlGroupByItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlHavingClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlIdentificationVariableImpl;
import com.obriro.jpa.ql.psi.impl.JpqlInExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlInItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlInputParameterImpl;
import com.obriro.jpa.ql.psi.impl.JpqlJoinConditionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlJoinExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlKeyValueExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlLikeExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlLiteralImpl;
import com.obriro.jpa.ql.psi.impl.JpqlMapExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlMultipleExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNewValueImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNotExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNullComparisonExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNullExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNullifExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNullsPrecedenceImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNumericFunctionExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlNumericLiteralImpl;
import com.obriro.jpa.ql.psi.impl.JpqlObjectExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlOrExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlOrderByClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlOrderByItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlPlusExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlQueryExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlReferenceExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlScalarExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSelectClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSelectStatementImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSetClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSimpleEntityExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSimpleSelectClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSimpleWhenClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlStatementImpl;
import com.obriro.jpa.ql.psi.impl.JpqlStringExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlStringFunctionExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlStringLiteralImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSubqueryExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSubqueryFromClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSubqueryFromItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlSubtypeImpl;
import com.obriro.jpa.ql.psi.impl.JpqlTreatExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlTypeExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUnaryArithmeticExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUnionIntersectionExpressionImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUnusedReservedWordsImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUpdateClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUpdateItemImpl;
import com.obriro.jpa.ql.psi.impl.JpqlUpdateStatementImpl;
import com.obriro.jpa.ql.psi.impl.JpqlWhenClauseImpl;
import com.obriro.jpa.ql.psi.impl.JpqlWhereClauseImpl;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Every field here is implicitly public static final. Each constant is therefore created once,
 * during initialisation of this interface, and every reference to WHERE_CLAUSE anywhere reaches
 * that same object. The == checks in Factory depend on this single-instance rule. A second new
 * JpqlElementType("WHERE_CLAUSE") built elsewhere would be a different object, and nodes typed
 * with it would fail every branch below.
 */
public interface JpqlTypes {

  /**
   * The composite node kinds start here, each built as a JpqlElementType; because it is assigned
   * to an IElementType field, it is a subtype of IElementType. The string argument is only a
   * label. Factory matches on object identity, never on that string, so two constants given equal
   * strings would still be treated as different kinds.
   */
  IElementType AGGREGATE_EXPRESSION = new JpqlElementType("AGGREGATE_EXPRESSION");
  IElementType AGGREGATE_FUNCTION_ITEM = new JpqlElementType("AGGREGATE_FUNCTION_ITEM");
  IElementType ALIAS_DECLARATION = new JpqlElementType("ALIAS_DECLARATION");
  IElementType ALL_OR_ANY_EXPRESSION = new JpqlElementType("ALL_OR_ANY_EXPRESSION");
  IElementType AND_EXPRESSION = new JpqlElementType("AND_EXPRESSION");
  IElementType BETWEEN_EXPRESSION = new JpqlElementType("BETWEEN_EXPRESSION");
  IElementType BOOLEAN_COMPARISON_EXPRESSION = new JpqlElementType("BOOLEAN_COMPARISON_EXPRESSION");
  IElementType BOOLEAN_EXPRESSION = new JpqlElementType("BOOLEAN_EXPRESSION");
  IElementType BOOLEAN_LITERAL = new JpqlElementType("BOOLEAN_LITERAL");
  IElementType BRACKET_ARITHMETIC_EXPRESSION = new JpqlElementType("BRACKET_ARITHMETIC_EXPRESSION");
  IElementType CASE_EXPRESSION = new JpqlElementType("CASE_EXPRESSION");
  IElementType COALESCE_EXPRESSION = new JpqlElementType("COALESCE_EXPRESSION");
  IElementType COLLECTION_MEMBER_EXPRESSION = new JpqlElementType("COLLECTION_MEMBER_EXPRESSION");
  IElementType COMPARISON_EXPRESSION = new JpqlElementType("COMPARISON_EXPRESSION");
  /**
   * CONDITIONAL_EXPRESSION has no branch in Factory.createElement, so a node of this kind passed
   * there ends at its AssertionError. The same holds for ENTITY_TYPE_EXPRESSION, EXPRESSION,
   * JOIN_ASSOCIATION_PATH_EXPRESSION, SIMPLE_COND_EXPRESSION and SIMPLE_SELECT_EXPRESSION. Of the
   * 88 composite kinds in this block, the other 82 each have exactly one branch.
   */
  IElementType CONDITIONAL_EXPRESSION = new JpqlElementType("CONDITIONAL_EXPRESSION");
  IElementType CONSTRUCTOR_EXPRESSION = new JpqlElementType("CONSTRUCTOR_EXPRESSION");
  IElementType CONSTRUCTOR_ITEM = new JpqlElementType("CONSTRUCTOR_ITEM");
  IElementType COUNT_ITEM = new JpqlElementType("COUNT_ITEM");
  IElementType DATETIME_EXPRESSION = new JpqlElementType("DATETIME_EXPRESSION");
  IElementType DATETIME_FUNCTION_EXPRESSION = new JpqlElementType("DATETIME_FUNCTION_EXPRESSION");
  IElementType DELETE_CLAUSE = new JpqlElementType("DELETE_CLAUSE");
  IElementType DELETE_STATEMENT = new JpqlElementType("DELETE_STATEMENT");
  IElementType DERIVED_COLLECTION_MEMBER_DECLARATION = new JpqlElementType("DERIVED_COLLECTION_MEMBER_DECLARATION");
  IElementType EMPTY_COMPARISON_EXPRESSION = new JpqlElementType("EMPTY_COMPARISON_EXPRESSION");
  IElementType ENTITY_REFERENCE = new JpqlElementType("ENTITY_REFERENCE");
  /**
   * Like CONDITIONAL_EXPRESSION, this kind has no branch in Factory.createElement.
   */
  IElementType ENTITY_TYPE_EXPRESSION = new JpqlElementType("ENTITY_TYPE_EXPRESSION");
  IElementType EXISTS_EXPRESSION = new JpqlElementType("EXISTS_EXPRESSION");
  /**
   * EXPRESSION is one of the six composite kinds that Factory.createElement does not map to a
   * wrapper class.
   */
  IElementType EXPRESSION = new JpqlElementType("EXPRESSION");
  IElementType EXTRACT_DATETIME_EXPRESSION = new JpqlElementType("EXTRACT_DATETIME_EXPRESSION");
  IElementType FROM_CLAUSE = new JpqlElementType("FROM_CLAUSE");
  IElementType FUNCTION_INVOCATION_EXPRESSION = new JpqlElementType("FUNCTION_INVOCATION_EXPRESSION");
  IElementType GROUP_BY_CLAUSE = new JpqlElementType("GROUP_BY_CLAUSE");
  IElementType GROUP_BY_ITEM = new JpqlElementType("GROUP_BY_ITEM");
  IElementType HAVING_CLAUSE = new JpqlElementType("HAVING_CLAUSE");
  IElementType IDENTIFICATION_VARIABLE = new JpqlElementType("IDENTIFICATION_VARIABLE");
  IElementType INPUT_PARAMETER = new JpqlElementType("INPUT_PARAMETER");
  IElementType IN_EXPRESSION = new JpqlElementType("IN_EXPRESSION");
  IElementType IN_ITEM = new JpqlElementType("IN_ITEM");
  /**
   * JOIN_ASSOCIATION_PATH_EXPRESSION is not handled by Factory.createElement, unlike
   * JOIN_CONDITION and JOIN_EXPRESSION just below it.
   */
  IElementType JOIN_ASSOCIATION_PATH_EXPRESSION = new JpqlElementType("JOIN_ASSOCIATION_PATH_EXPRESSION");
  IElementType JOIN_CONDITION = new JpqlElementType("JOIN_CONDITION");
  IElementType JOIN_EXPRESSION = new JpqlElementType("JOIN_EXPRESSION");
  IElementType KEY_VALUE_EXPRESSION = new JpqlElementType("KEY_VALUE_EXPRESSION");
  IElementType LIKE_EXPRESSION = new JpqlElementType("LIKE_EXPRESSION");
  IElementType LITERAL = new JpqlElementType("LITERAL");
  IElementType MAP_EXPRESSION = new JpqlElementType("MAP_EXPRESSION");
  IElementType MULTIPLE_EXPRESSION = new JpqlElementType("MULTIPLE_EXPRESSION");
  IElementType NEW_VALUE = new JpqlElementType("NEW_VALUE");
  IElementType NOT_EXPRESSION = new JpqlElementType("NOT_EXPRESSION");
  IElementType NULLIF_EXPRESSION = new JpqlElementType("NULLIF_EXPRESSION");
  IElementType NULLS_PRECEDENCE = new JpqlElementType("NULLS_PRECEDENCE");
  IElementType NULL_COMPARISON_EXPRESSION = new JpqlElementType("NULL_COMPARISON_EXPRESSION");
  IElementType NULL_EXPRESSION = new JpqlElementType("NULL_EXPRESSION");
  IElementType NUMERIC_FUNCTION_EXPRESSION = new JpqlElementType("NUMERIC_FUNCTION_EXPRESSION");
  IElementType NUMERIC_LITERAL = new JpqlElementType("NUMERIC_LITERAL");
  IElementType OBJECT_EXPRESSION = new JpqlElementType("OBJECT_EXPRESSION");
  IElementType ORDER_BY_CLAUSE = new JpqlElementType("ORDER_BY_CLAUSE");
  IElementType ORDER_BY_ITEM = new JpqlElementType("ORDER_BY_ITEM");
  IElementType OR_EXPRESSION = new JpqlElementType("OR_EXPRESSION");
  IElementType PLUS_EXPRESSION = new JpqlElementType("PLUS_EXPRESSION");
  IElementType QUERY_EXPRESSION = new JpqlElementType("QUERY_EXPRESSION");
  IElementType REFERENCE_EXPRESSION = new JpqlElementType("REFERENCE_EXPRESSION");
  IElementType SCALAR_EXPRESSION = new JpqlElementType("SCALAR_EXPRESSION");
  IElementType SELECT_CLAUSE = new JpqlElementType("SELECT_CLAUSE");
  IElementType SELECT_STATEMENT = new JpqlElementType("SELECT_STATEMENT");
  IElementType SET_CLAUSE = new JpqlElementType("SET_CLAUSE");
  /**
   * SIMPLE_COND_EXPRESSION has no factory branch, whereas the neighbouring
   * SIMPLE_ENTITY_EXPRESSION and SIMPLE_SELECT_CLAUSE do.
   */
  IElementType SIMPLE_COND_EXPRESSION = new JpqlElementType("SIMPLE_COND_EXPRESSION");
  IElementType SIMPLE_ENTITY_EXPRESSION = new JpqlElementType("SIMPLE_ENTITY_EXPRESSION");
  IElementType SIMPLE_SELECT_CLAUSE = new JpqlElementType("SIMPLE_SELECT_CLAUSE");
  /**
   * SIMPLE_SELECT_EXPRESSION is the last of the six composite kinds without a branch in
   * Factory.createElement.
   */
  IElementType SIMPLE_SELECT_EXPRESSION = new JpqlElementType("SIMPLE_SELECT_EXPRESSION");
  IElementType SIMPLE_WHEN_CLAUSE = new JpqlElementType("SIMPLE_WHEN_CLAUSE");
  /**
   * STATEMENT is its own kind, separate from DELETE_STATEMENT, SELECT_STATEMENT and
   * UPDATE_STATEMENT. A node typed STATEMENT becomes a JpqlStatementImpl, never one of the three
   * more specific wrappers.
   */
  IElementType STATEMENT = new JpqlElementType("STATEMENT");
  IElementType STRING_EXPRESSION = new JpqlElementType("STRING_EXPRESSION");
  IElementType STRING_FUNCTION_EXPRESSION = new JpqlElementType("STRING_FUNCTION_EXPRESSION");
  IElementType STRING_LITERAL = new JpqlElementType("STRING_LITERAL");
  IElementType SUBQUERY_EXPRESSION = new JpqlElementType("SUBQUERY_EXPRESSION");
  IElementType SUBQUERY_FROM_CLAUSE = new JpqlElementType("SUBQUERY_FROM_CLAUSE");
  IElementType SUBQUERY_FROM_ITEM = new JpqlElementType("SUBQUERY_FROM_ITEM");
  IElementType SUBTYPE = new JpqlElementType("SUBTYPE");
  IElementType TREAT_EXPRESSION = new JpqlElementType("TREAT_EXPRESSION");
  IElementType TYPE_EXPRESSION = new JpqlElementType("TYPE_EXPRESSION");
  IElementType UNARY_ARITHMETIC_EXPRESSION = new JpqlElementType("UNARY_ARITHMETIC_EXPRESSION");
  IElementType UNION_INTERSECTION_EXPRESSION = new JpqlElementType("UNION_INTERSECTION_EXPRESSION");
  IElementType UNUSED_RESERVED_WORDS = new JpqlElementType("UNUSED_RESERVED_WORDS");
  IElementType UPDATE_CLAUSE = new JpqlElementType("UPDATE_CLAUSE");
  IElementType UPDATE_ITEM = new JpqlElementType("UPDATE_ITEM");
  IElementType UPDATE_STATEMENT = new JpqlElementType("UPDATE_STATEMENT");
  IElementType WHEN_CLAUSE = new JpqlElementType("WHEN_CLAUSE");
  IElementType WHERE_CLAUSE = new JpqlElementType("WHERE_CLAUSE");

  /**
   * The token kinds start here, each built as a JpqlTokenType, which is likewise an IElementType
   * subtype. None of them appears in Factory.createElement, so a node whose type is a token kind
   * reaches the AssertionError if passed there; the factory turns only composite nodes into
   * wrappers. Token and composite constants are all separate objects. AND never equals
   * AND_EXPRESSION, even though the names overlap.
   */
  IElementType ABS = new JpqlTokenType("ABS");
  IElementType ALL = new JpqlTokenType("ALL");
  IElementType AND = new JpqlTokenType("AND");
  IElementType ANY = new JpqlTokenType("ANY");
  IElementType AS = new JpqlTokenType("AS");
  IElementType ASC = new JpqlTokenType("ASC");
  IElementType AVG = new JpqlTokenType("AVG");
  IElementType BETWEEN = new JpqlTokenType("BETWEEN");
  IElementType BIT_LENGTH = new JpqlTokenType("BIT_LENGTH");
  IElementType BOTH = new JpqlTokenType("BOTH");
  IElementType BY = new JpqlTokenType("BY");
  IElementType CASE = new JpqlTokenType("CASE");
  IElementType CEILING = new JpqlTokenType("CEILING");
  IElementType CHARACTER_LENGTH = new JpqlTokenType("CHARACTER_LENGTH");
  IElementType CHAR_LENGTH = new JpqlTokenType("CHAR_LENGTH");
  IElementType CLASS = new JpqlTokenType("CLASS");
  IElementType COALESCE = new JpqlTokenType("COALESCE");
  /**
   * From here the punctuation and operator tokens (COLON, COMMA, DOT, EQUAL, the parentheses, the
   * OP_ group, PERCENT, QUEST, SEMICOLON) use the symbol itself as their label. Keyword tokens use
   * an upper-case word instead. Either way, only the constant's identity matters to comparisons.
   */
  IElementType COLON = new JpqlTokenType(":");
  IElementType COMMA = new JpqlTokenType(",");
  IElementType CONCAT = new JpqlTokenType("CONCAT");
  IElementType COUNT = new JpqlTokenType("COUNT");
  IElementType CURRENT_DATE = new JpqlTokenType("CURRENT_DATE");
  IElementType CURRENT_TIME = new JpqlTokenType("CURRENT_TIME");
  IElementType CURRENT_TIMESTAMP = new JpqlTokenType("CURRENT_TIMESTAMP");
  IElementType DATE = new JpqlTokenType("DATE");
  IElementType DATETIME = new JpqlTokenType("DATETIME");
  IElementType DELETE = new JpqlTokenType("DELETE");
  IElementType DESC = new JpqlTokenType("DESC");
  IElementType DISTINCT = new JpqlTokenType("DISTINCT");
  IElementType DOT = new JpqlTokenType(".");
  IElementType ELSE = new JpqlTokenType("ELSE");
  IElementType EMPTY = new JpqlTokenType("EMPTY");
  IElementType END = new JpqlTokenType("END");
  IElementType ENTRY = new JpqlTokenType("ENTRY");
  IElementType EQUAL = new JpqlTokenType("=");
  IElementType ESCAPE = new JpqlTokenType("ESCAPE");
  IElementType EXCEPT = new JpqlTokenType("EXCEPT");
  IElementType EXISTS = new JpqlTokenType("EXISTS");
  IElementType EXP = new JpqlTokenType("EXP");
  IElementType EXTRACT = new JpqlTokenType("EXTRACT");
  IElementType FALSE = new JpqlTokenType("FALSE");
  IElementType FETCH = new JpqlTokenType("FETCH");
  IElementType FIRST = new JpqlTokenType("FIRST");
  IElementType FLOOR = new JpqlTokenType("FLOOR");
  IElementType FROM = new JpqlTokenType("FROM");
  IElementType FUNCTION = new JpqlTokenType("FUNCTION");
  IElementType GROUP = new JpqlTokenType("GROUP");
  IElementType HAVING = new JpqlTokenType("HAVING");
  /**
   * IDENTIFIER, like NUMBER, STRING and UNKNOWN further down, is labelled with a category word
   * rather than with source text. Its label alone does not set it apart from keyword tokens such
   * as SELECT in a printed tree.
   */
  IElementType IDENTIFIER = new JpqlTokenType("IDENTIFIER");
  IElementType IN = new JpqlTokenType("IN");
  IElementType INDEX = new JpqlTokenType("INDEX");
  IElementType INNER = new JpqlTokenType("INNER");
  IElementType INTERSECT = new JpqlTokenType("INTERSECT");
  IElementType IS = new JpqlTokenType("IS");
  IElementType JOIN = new JpqlTokenType("JOIN");
  IElementType KEY = new JpqlTokenType("KEY");
  IElementType LAST = new JpqlTokenType("LAST");
  IElementType LEADING = new JpqlTokenType("LEADING");
  IElementType LEFT = new JpqlTokenType("LEFT");
  IElementType LEFT_PAREN = new JpqlTokenType("(");
  IElementType LENGTH = new JpqlTokenType("LENGTH");
  IElementType LIKE = new JpqlTokenType("LIKE");
  IElementType LN = new JpqlTokenType("LN");
  IElementType LOCAL = new JpqlTokenType("LOCAL");
  IElementType LOCATE = new JpqlTokenType("LOCATE");
  IElementType LOWER = new JpqlTokenType("LOWER");
  IElementType MAX = new JpqlTokenType("MAX");
  IElementType MEMBER = new JpqlTokenType("MEMBER");
  IElementType MIN = new JpqlTokenType("MIN");
  IElementType MOD = new JpqlTokenType("MOD");
  IElementType NEW = new JpqlTokenType("NEW");
  IElementType NOT = new JpqlTokenType("NOT");
  /**
   * EQUAL and the OP_ constants are labelled with their symbols, but NOT_EQUAL is labelled with
   * its own constant name. Labels therefore cannot be relied on to spell out operators, and code
   * that needs an operator should compare against the constant.
   */
  IElementType NOT_EQUAL = new JpqlTokenType("NOT_EQUAL");
  /**
   * NULL is a token kind, distinct from the composite kinds NULL_EXPRESSION,
   * NULL_COMPARISON_EXPRESSION and NULLIF_EXPRESSION as well as from the NULLIF and NULLS tokens.
   * An identity check against one never matches a node typed with another.
   */
  IElementType NULL = new JpqlTokenType("NULL");
  IElementType NULLIF = new JpqlTokenType("NULLIF");
  IElementType NULLS = new JpqlTokenType("NULLS");
  /**
   * NUMBER is a token kind and NUMERIC_LITERAL a composite kind, so a check for one does not
   * accept a node of the other.
   */
  IElementType NUMBER = new JpqlTokenType("NUMBER");
  IElementType OBJECT = new JpqlTokenType("OBJECT");
  IElementType OF = new JpqlTokenType("OF");
  IElementType ON = new JpqlTokenType("ON");
  IElementType OP_DIV = new JpqlTokenType("/");
  IElementType OP_GE = new JpqlTokenType(">=");
  IElementType OP_GT = new JpqlTokenType(">");
  IElementType OP_LE = new JpqlTokenType("<=");
  IElementType OP_LT = new JpqlTokenType("<");
  IElementType OP_MINUS = new JpqlTokenType("-");
  IElementType OP_MUL = new JpqlTokenType("*");
  IElementType OP_PLUS = new JpqlTokenType("+");
  IElementType OR = new JpqlTokenType("OR");
  IElementType ORDER = new JpqlTokenType("ORDER");
  IElementType OUTER = new JpqlTokenType("OUTER");
  IElementType PERCENT = new JpqlTokenType("%");
  IElementType POSITION = new JpqlTokenType("POSITION");
  IElementType POWER = new JpqlTokenType("POWER");
  IElementType QUEST = new JpqlTokenType("?");
  IElementType REPLACE = new JpqlTokenType("REPLACE");
  IElementType RIGHT = new JpqlTokenType("RIGHT");
  IElementType RIGHT_PAREN = new JpqlTokenType(")");
  IElementType ROUND = new JpqlTokenType("ROUND");
  IElementType SELECT = new JpqlTokenType("SELECT");
  IElementType SEMICOLON = new JpqlTokenType(";");
  IElementType SET = new JpqlTokenType("SET");
  IElementType SIGN = new JpqlTokenType("SIGN");
  IElementType SIZE = new JpqlTokenType("SIZE");
  IElementType SOME = new JpqlTokenType("SOME");
  IElementType SQRT = new JpqlTokenType("SQRT");
  /**
   * STRING is a token kind, separate from the composite kinds STRING_LITERAL, STRING_EXPRESSION
   * and STRING_FUNCTION_EXPRESSION. Only those composite kinds have wrapper classes in Factory.
   */
  IElementType STRING = new JpqlTokenType("STRING");
  IElementType SUBSTRING = new JpqlTokenType("SUBSTRING");
  IElementType SUM = new JpqlTokenType("SUM");
  IElementType THEN = new JpqlTokenType("THEN");
  IElementType TIME = new JpqlTokenType("TIME");
  IElementType TRAILING = new JpqlTokenType("TRAILING");
  IElementType TREAT = new JpqlTokenType("TREAT");
  IElementType TRIM = new JpqlTokenType("TRIM");
  IElementType TRUE = new JpqlTokenType("TRUE");
  IElementType TYPE = new JpqlTokenType("TYPE");
  IElementType UNION = new JpqlTokenType("UNION");
  /**
   * UNKNOWN is an ordinary token constant like the rest. Nothing in Factory treats it specially,
   * and it reaches the AssertionError there like any other token kind.
   */
  IElementType UNKNOWN = new JpqlTokenType("UNKNOWN");
  IElementType UPDATE = new JpqlTokenType("UPDATE");
  IElementType UPPER = new JpqlTokenType("UPPER");
  IElementType VALUE = new JpqlTokenType("VALUE");
  IElementType WHEN = new JpqlTokenType("WHEN");
  IElementType WHERE = new JpqlTokenType("WHERE");

  /**
   * As a member of an interface, Factory is implicitly public and static. Callers use
   * JpqlTypes.Factory.createElement without creating an instance. It declares no fields, so
   * successive calls share nothing except the interface constants.
   */
  class Factory {
    /**
     * Builds the PSI wrapper for one composite node. The node's element type selects the Impl
     * class, and the same node is passed to that class's constructor. The node must not be null,
     * because getElementType is called on it at once and would throw NullPointerException. Its
     * type must also be one of the 82 kinds with a branch below. Each call executes new, so two
     * calls with the same node return two distinct wrapper objects.
     */
    public static PsiElement createElement(ASTNode node) {
      // The type is read once into a local, and every comparison in the chain uses that single
      // value.
      IElementType type = node.getElementType();
      // Comparison is by reference with ==, which works because each constant is exactly one
      // shared object. The branches are sorted by constant name, and since no two constants are
      // the same object, at most one branch can match; reordering them changes only how many
      // checks a lookup takes. For example, an AGGREGATE_EXPRESSION node returns after one
      // comparison, while a WHERE_CLAUSE node is matched on the eighty-second.
      if (type == AGGREGATE_EXPRESSION) {
        return new JpqlAggregateExpressionImpl(node);
      }
      else if (type == AGGREGATE_FUNCTION_ITEM) {
        return new JpqlAggregateFunctionItemImpl(node);
      }
      else if (type == ALIAS_DECLARATION) {
        return new JpqlAliasDeclarationImpl(node);
      }
      else if (type == ALL_OR_ANY_EXPRESSION) {
        return new JpqlAllOrAnyExpressionImpl(node);
      }
      else if (type == AND_EXPRESSION) {
        return new JpqlAndExpressionImpl(node);
      }
      else if (type == BETWEEN_EXPRESSION) {
        return new JpqlBetweenExpressionImpl(node);
      }
      else if (type == BOOLEAN_COMPARISON_EXPRESSION) {
        return new JpqlBooleanComparisonExpressionImpl(node);
      }
      else if (type == BOOLEAN_EXPRESSION) {
        return new JpqlBooleanExpressionImpl(node);
      }
      else if (type == BOOLEAN_LITERAL) {
        return new JpqlBooleanLiteralImpl(node);
      }
      else if (type == BRACKET_ARITHMETIC_EXPRESSION) {
        return new JpqlBracketArithmeticExpressionImpl(node);
      }
      else if (type == CASE_EXPRESSION) {
        return new JpqlCaseExpressionImpl(node);
      }
      else if (type == COALESCE_EXPRESSION) {
        return new JpqlCoalesceExpressionImpl(node);
      }
      else if (type == COLLECTION_MEMBER_EXPRESSION) {
        return new JpqlCollectionMemberExpressionImpl(node);
      }
      else if (type == COMPARISON_EXPRESSION) {
        return new JpqlComparisonExpressionImpl(node);
      }
      else if (type == CONSTRUCTOR_EXPRESSION) {
        return new JpqlConstructorExpressionImpl(node);
      }
      else if (type == CONSTRUCTOR_ITEM) {
        return new JpqlConstructorItemImpl(node);
      }
      else if (type == COUNT_ITEM) {
        return new JpqlCountItemImpl(node);
      }
      else if (type == DATETIME_EXPRESSION) {
        return new JpqlDatetimeExpressionImpl(node);
      }
      else if (type == DATETIME_FUNCTION_EXPRESSION) {
        return new JpqlDatetimeFunctionExpressionImpl(node);
      }
      else if (type == DELETE_CLAUSE) {
        return new JpqlDeleteClauseImpl(node);
      }
      else if (type == DELETE_STATEMENT) {
        // DELETE_STATEMENT, SELECT_STATEMENT and UPDATE_STATEMENT each get their own wrapper.
        // Which one is built depends only on the element type stored on the node.
        return new JpqlDeleteStatementImpl(node);
      }
      else if (type == DERIVED_COLLECTION_MEMBER_DECLARATION) {
        return new JpqlDerivedCollectionMemberDeclarationImpl(node);
      }
      else if (type == EMPTY_COMPARISON_EXPRESSION) {
        return new JpqlEmptyComparisonExpressionImpl(node);
      }
      else if (type == ENTITY_REFERENCE) {
        return new JpqlEntityReferenceImpl(node);
      }
      else if (type == EXISTS_EXPRESSION) {
        return new JpqlExistsExpressionImpl(node);
      }
      else if (type == EXTRACT_DATETIME_EXPRESSION) {
        return new JpqlExtractDatetimeExpressionImpl(node);
      }
      else if (type == FROM_CLAUSE) {
        return new JpqlFromClauseImpl(node);
      }
      else if (type == FUNCTION_INVOCATION_EXPRESSION) {
        return new JpqlFunctionInvocationExpressionImpl(node);
      }
      else if (type == GROUP_BY_CLAUSE) {
        return new JpqlGroupByClauseImpl(node);
      }
      else if (type == GROUP_BY_ITEM) {
        return new JpqlGroupByItemImpl(node);
      }
      else if (type == HAVING_CLAUSE) {
        return new JpqlHavingClauseImpl(node);
      }
      else if (type == IDENTIFICATION_VARIABLE) {
        // IDENTIFICATION_VARIABLE and ALIAS_DECLARATION map to separate Impl classes, so code that
        // inspects the wrapper's class sees two different kinds even when both cover similar text.
        return new JpqlIdentificationVariableImpl(node);
      }
      else if (type == INPUT_PARAMETER) {
        return new JpqlInputParameterImpl(node);
      }
      else if (type == IN_EXPRESSION) {
        return new JpqlInExpressionImpl(node);
      }
      else if (type == IN_ITEM) {
        return new JpqlInItemImpl(node);
      }
      else if (type == JOIN_CONDITION) {
        return new JpqlJoinConditionImpl(node);
      }
      else if (type == JOIN_EXPRESSION) {
        return new JpqlJoinExpressionImpl(node);
      }
      else if (type == KEY_VALUE_EXPRESSION) {
        return new JpqlKeyValueExpressionImpl(node);
      }
      else if (type == LIKE_EXPRESSION) {
        return new JpqlLikeExpressionImpl(node);
      }
      else if (type == LITERAL) {
        // LITERAL has its own wrapper, separate from BOOLEAN_LITERAL, NUMERIC_LITERAL and
        // STRING_LITERAL. A node typed LITERAL becomes a JpqlLiteralImpl and never one of those
        // more specific classes.
        return new JpqlLiteralImpl(node);
      }
      else if (type == MAP_EXPRESSION) {
        return new JpqlMapExpressionImpl(node);
      }
      else if (type == MULTIPLE_EXPRESSION) {
        return new JpqlMultipleExpressionImpl(node);
      }
      else if (type == NEW_VALUE) {
        return new JpqlNewValueImpl(node);
      }
      else if (type == NOT_EXPRESSION) {
        return new JpqlNotExpressionImpl(node);
      }
      else if (type == NULLIF_EXPRESSION) {
        return new JpqlNullifExpressionImpl(node);
      }
      else if (type == NULLS_PRECEDENCE) {
        return new JpqlNullsPrecedenceImpl(node);
      }
      else if (type == NULL_COMPARISON_EXPRESSION) {
        // NULL_COMPARISON_EXPRESSION is checked after NULLS_PRECEDENCE and before NULL_EXPRESSION
        // because of the sort by name. The order has no effect on the result, since each node type
        // matches at most one constant.
        return new JpqlNullComparisonExpressionImpl(node);
      }
      else if (type == NULL_EXPRESSION) {
        return new JpqlNullExpressionImpl(node);
      }
      else if (type == NUMERIC_FUNCTION_EXPRESSION) {
        return new JpqlNumericFunctionExpressionImpl(node);
      }
      else if (type == NUMERIC_LITERAL) {
        return new JpqlNumericLiteralImpl(node);
      }
      else if (type == OBJECT_EXPRESSION) {
        return new JpqlObjectExpressionImpl(node);
      }
      else if (type == ORDER_BY_CLAUSE) {
        return new JpqlOrderByClauseImpl(node);
      }
      else if (type == ORDER_BY_ITEM) {
        return new JpqlOrderByItemImpl(node);
      }
      else if (type == OR_EXPRESSION) {
        return new JpqlOrExpressionImpl(node);
      }
      else if (type == PLUS_EXPRESSION) {
        return new JpqlPlusExpressionImpl(node);
      }
      else if (type == QUERY_EXPRESSION) {
        return new JpqlQueryExpressionImpl(node);
      }
      else if (type == REFERENCE_EXPRESSION) {
        return new JpqlReferenceExpressionImpl(node);
      }
      else if (type == SCALAR_EXPRESSION) {
        return new JpqlScalarExpressionImpl(node);
      }
      else if (type == SELECT_CLAUSE) {
        return new JpqlSelectClauseImpl(node);
      }
      else if (type == SELECT_STATEMENT) {
        // A SELECT_STATEMENT node reaches this return after 59 failed comparisons, on the sixtieth
        // test in the chain. That count grows by one for every new kind inserted above it in
        // sorted order.
        return new JpqlSelectStatementImpl(node);
      }
      else if (type == SET_CLAUSE) {
        return new JpqlSetClauseImpl(node);
      }
      else if (type == SIMPLE_ENTITY_EXPRESSION) {
        return new JpqlSimpleEntityExpressionImpl(node);
      }
      else if (type == SIMPLE_SELECT_CLAUSE) {
        return new JpqlSimpleSelectClauseImpl(node);
      }
      else if (type == SIMPLE_WHEN_CLAUSE) {
        return new JpqlSimpleWhenClauseImpl(node);
      }
      else if (type == STATEMENT) {
        // STATEMENT is tested here after the three specific statement kinds. Because matching is
        // by identity, this position never lets STATEMENT capture a SELECT_STATEMENT node or the
        // reverse.
        return new JpqlStatementImpl(node);
      }
      else if (type == STRING_EXPRESSION) {
        return new JpqlStringExpressionImpl(node);
      }
      else if (type == STRING_FUNCTION_EXPRESSION) {
        return new JpqlStringFunctionExpressionImpl(node);
      }
      else if (type == STRING_LITERAL) {
        return new JpqlStringLiteralImpl(node);
      }
      else if (type == SUBQUERY_EXPRESSION) {
        return new JpqlSubqueryExpressionImpl(node);
      }
      else if (type == SUBQUERY_FROM_CLAUSE) {
        return new JpqlSubqueryFromClauseImpl(node);
      }
      else if (type == SUBQUERY_FROM_ITEM) {
        return new JpqlSubqueryFromItemImpl(node);
      }
      else if (type == SUBTYPE) {
        return new JpqlSubtypeImpl(node);
      }
      else if (type == TREAT_EXPRESSION) {
        return new JpqlTreatExpressionImpl(node);
      }
      else if (type == TYPE_EXPRESSION) {
        return new JpqlTypeExpressionImpl(node);
      }
      else if (type == UNARY_ARITHMETIC_EXPRESSION) {
        return new JpqlUnaryArithmeticExpressionImpl(node);
      }
      else if (type == UNION_INTERSECTION_EXPRESSION) {
        return new JpqlUnionIntersectionExpressionImpl(node);
      }
      else if (type == UNUSED_RESERVED_WORDS) {
        // UNUSED_RESERVED_WORDS is handled like any other composite kind: the node is wrapped in
        // its own Impl class with no extra checks.
        return new JpqlUnusedReservedWordsImpl(node);
      }
      else if (type == UPDATE_CLAUSE) {
        return new JpqlUpdateClauseImpl(node);
      }
      else if (type == UPDATE_ITEM) {
        return new JpqlUpdateItemImpl(node);
      }
      else if (type == UPDATE_STATEMENT) {
        return new JpqlUpdateStatementImpl(node);
      }
      else if (type == WHEN_CLAUSE) {
        return new JpqlWhenClauseImpl(node);
      }
      else if (type == WHERE_CLAUSE) {
        // WHERE_CLAUSE is the last branch, so every node that falls through this test has failed
        // all 82 identity checks and goes on to the throw.
        return new JpqlWhereClauseImpl(node);
      }
      // This line is reached only when no branch matched. That happens for the six composite kinds
      // without a branch, for any token kind, and for an element type not declared in this
      // interface. AssertionError is an Error, not an Exception, so a caller's catch (Exception e)
      // does not intercept it. The message concatenates the type, which calls its toString.
      throw new AssertionError("Unknown element type: " + type);
    }
  }
}
