package io.grpc.xds.shaded.com.github.xds.type.v3;

/**
 * Read-only view shared by CelExpression and its builder, so callers can inspect either without
 * copying. The deprecated parsed_expr and checked_expr accessors keep the older expression types
 * readable next to the cel.expr fields 3 and 4; the has methods tell an unset message field apart
 * from its default instance, which the get methods return when nothing is set.
 */
public interface CelExpressionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:xds.type.v3.CelExpression)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Parsed representation of the expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.ParsedExpr parsed_expr = 1 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   * @return Whether the parsedExpr field is set.
   */
  @java.lang.Deprecated boolean hasParsedExpr();
  /**
   * <pre>
   * Parsed representation of the expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.ParsedExpr parsed_expr = 1 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   * @return The parsedExpr.
   */
  @java.lang.Deprecated io.grpc.xds.shaded.com.google.api.expr.v1alpha1.ParsedExpr getParsedExpr();
  /**
   * <pre>
   * Parsed representation of the expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.ParsedExpr parsed_expr = 1 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   */
  @java.lang.Deprecated io.grpc.xds.shaded.com.google.api.expr.v1alpha1.ParsedExprOrBuilder getParsedExprOrBuilder();

  /**
   * <pre>
   * Analyzed and type-checked representation of an expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.CheckedExpr checked_expr = 2 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   * @return Whether the checkedExpr field is set.
   */
  @java.lang.Deprecated boolean hasCheckedExpr();
  /**
   * <pre>
   * Analyzed and type-checked representation of an expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.CheckedExpr checked_expr = 2 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   * @return The checkedExpr.
   */
  @java.lang.Deprecated io.grpc.xds.shaded.com.google.api.expr.v1alpha1.CheckedExpr getCheckedExpr();
  /**
   * <pre>
   * Analyzed and type-checked representation of an expression.
   * </pre>
   *
   * <code>.google.api.expr.v1alpha1.CheckedExpr checked_expr = 2 [deprecated = true, (.xds.annotations.v3.field_status) = { ... }</code>
   */
  @java.lang.Deprecated io.grpc.xds.shaded.com.google.api.expr.v1alpha1.CheckedExprOrBuilder getCheckedExprOrBuilder();

  /**
   * <pre>
   * Parsed representation. This field contains a ParsedExpr message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/syntax.proto
   * </pre>
   *
   * <code>.cel.expr.ParsedExpr cel_expr_parsed = 3;</code>
   * @return Whether the celExprParsed field is set.
   */
  boolean hasCelExprParsed();
  /**
   * <pre>
   * Parsed representation. This field contains a ParsedExpr message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/syntax.proto
   * </pre>
   *
   * <code>.cel.expr.ParsedExpr cel_expr_parsed = 3;</code>
   * @return The celExprParsed.
   */
  io.grpc.xds.shaded.dev.cel.expr.ParsedExpr getCelExprParsed();
  /**
   * <pre>
   * Parsed representation. This field contains a ParsedExpr message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/syntax.proto
   * </pre>
   *
   * <code>.cel.expr.ParsedExpr cel_expr_parsed = 3;</code>
   */
  io.grpc.xds.shaded.dev.cel.expr.ParsedExprOrBuilder getCelExprParsedOrBuilder();

  /**
   * <pre>
   * Analyzed and type-checked representation. This field contains a CheckedExpr
   * message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/checked.proto
   * </pre>
   *
   * <code>.cel.expr.CheckedExpr cel_expr_checked = 4;</code>
   * @return Whether the celExprChecked field is set.
   */
  boolean hasCelExprChecked();
  /**
   * <pre>
   * Analyzed and type-checked representation. This field contains a CheckedExpr
   * message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/checked.proto
   * </pre>
   *
   * <code>.cel.expr.CheckedExpr cel_expr_checked = 4;</code>
   * @return The celExprChecked.
   */
  io.grpc.xds.shaded.dev.cel.expr.CheckedExpr getCelExprChecked();
  /**
   * <pre>
   * Analyzed and type-checked representation. This field contains a CheckedExpr
   * message defined at
   * https://github.com/google/cel-spec/blob/master/proto/cel/expr/checked.proto
   * </pre>
   *
   * <code>.cel.expr.CheckedExpr cel_expr_checked = 4;</code>
   */
  io.grpc.xds.shaded.dev.cel.expr.CheckedExprOrBuilder getCelExprCheckedOrBuilder();

  /**
   * <pre>
   * Plain text string CEL expression.
   * </pre>
   *
   * <code>string cel_expr_string = 5;</code>
   * @return The celExprString.
   */
  java.lang.String getCelExprString();
  /**
   * <pre>
   * Plain text string CEL expression.
   * </pre>
   *
   * <code>string cel_expr_string = 5;</code>
   * @return The bytes for celExprString.
   */
  com.google.protobuf.ByteString
      getCelExprStringBytes();

  /**
   * Reports which member of the expr_specifier group is currently set, so callers can switch on it
   * instead of probing each has method in turn. Setting one member through a builder changes this
   * result, so read it again after any change.
   */
  public io.grpc.xds.shaded.com.github.xds.type.v3.CelExpression.ExprSpecifierCase getExprSpecifierCase();
}
