/*
 * Builds the protobuf file descriptor for the xds.type.v3 cel schema once, when the class loads,
 * from an embedded serialized form plus the descriptors of the files it imports. It then derives
 * the descriptors and reflection accessor tables of its two messages, CelExpression and
 * CelExtractString, and keeps them in package-private static fields. The static block has a set
 * order: the file descriptor must exist before its message types are indexed, and the options are
 * re-parsed with an extension registry last. getDescriptor hands out the finished file descriptor.
 */
package io.grpc.xds.shaded.com.github.xds.type.v3;

public final class CelProto {
  /**
   * Holds only static state, so the private constructor keeps the class from being instantiated.
   */
  private CelProto() {}
  static {
    // Serialized descriptor bytes as Java string literals, split into pieces and joined at compile
    // time.
    java.lang.String[] descriptorData = {
      "\n\025xds/type/v3/cel.proto\022\013xds.type.v3\032&go" +
      "ogle/api/expr/v1alpha1/checked.proto\032%go" +
      "ogle/api/expr/v1alpha1/syntax.proto\032\026cel" +
      "/expr/checked.proto\032\025cel/expr/syntax.pr" +
      "oto\032\036google/protobuf/wrappers.proto\032\037xd" +
      "s/annotations/v3/status.proto\032\027validate" +
      "/validate.proto\"\236\002\n\rCelExpression\022?\n\013pa" +
      "rsed_expr\030\001 \001(\0132$.google.api.expr.v1alph" +
      "a1.ParsedExprB\002\030\001H\000\022A\n\014checked_expr\030\002 \001(" +
      "\0132%.google.api.expr.v1alpha1.CheckedExpr" +
      "B\002\030\001H\000\022-\n\017cel_expr_parsed\030\003 \001(\0132\024.cel.ex" +
      "pr.ParsedExpr\022/\n\020cel_expr_checked\030\004 \001(\0132" +
      "\025.cel.expr.CheckedExpr\022\027\n\017cel_expr_strin" +
      "g\030\005 \001(\tB\020\n\016expr_specifier\"\203\001\n\020CelExtract" +
      "String\022:\n\014expr_extract\030\001 \001(\0132\032.xds.type." +
      "v3.CelExpressionB\010\372B\005\212\001\002\020\001\0223\n\rdefault_v" +
      "alue\030\002 \001(\0132\034.google.protobuf.StringValue" +
      "BP\n\026com.github.xds.type.v3B\010CelProtoP\001Z\"" +
      "github.com/cncf/xds/go/xds/type/v3\322\306\244\341\006" +
      "\002\010\001b\006proto3"
    };
    // Resolves the embedded schema's imports against these already-built dependency descriptors;
    // each entry's getDescriptor call also loads that class first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.com.google.api.expr.v1alpha1.DeclProto.getDescriptor(),
          io.grpc.xds.shaded.com.google.api.expr.v1alpha1.SyntaxProto.getDescriptor(),
          io.grpc.xds.shaded.dev.cel.expr.DeclProto.getDescriptor(),
          io.grpc.xds.shaded.dev.cel.expr.SyntaxProto.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
          io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor(),
        });
    // Index 0 is the first message type in the schema, CelExpression; index 1 below is
    // CelExtractString.
    internal_static_xds_type_v3_CelExpression_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names map to the camel-cased getters and setters used by reflection; the last name,
    // ExprSpecifier, is the oneof that holds the other five fields.
    internal_static_xds_type_v3_CelExpression_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        CelProto.internal_static_xds_type_v3_CelExpression_descriptor,
        new java.lang.String[] { "ParsedExpr", "CheckedExpr", "CelExprParsed", "CelExprChecked", "CelExprString", "ExprSpecifier", });
    internal_static_xds_type_v3_CelExtractString_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_xds_type_v3_CelExtractString_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        CelProto.internal_static_xds_type_v3_CelExtractString_descriptor,
        new java.lang.String[] { "ExprExtract", "DefaultValue", });
    // The registry carries the validation-rule and field-status extensions, so
    // internalUpdateFileDescriptor can re-parse the custom options in the descriptor as typed
    // values rather than unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.rules);
    registry.add(io.grpc.xds.shaded.xds.annotations.v3.Status.fileStatus);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(CelProto.descriptor, registry);
    // These calls only force each dependency class to finish static initialization; their return
    // values are discarded.
    io.grpc.xds.shaded.com.google.api.expr.v1alpha1.DeclProto.getDescriptor();
    io.grpc.xds.shaded.com.google.api.expr.v1alpha1.SyntaxProto.getDescriptor();
    io.grpc.xds.shaded.dev.cel.expr.DeclProto.getDescriptor();
    io.grpc.xds.shaded.dev.cel.expr.SyntaxProto.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
    io.grpc.xds.shaded.xds.annotations.v3.Status.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate.getDescriptor();
  }

  /**
   * Empty because this schema declares no extensions of its own.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes this call the Lite overload above instead of calling itself again.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Already set by the static block, which runs before any static method can be called.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_v3_CelExpression_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_v3_CelExpression_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_xds_type_v3_CelExtractString_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_xds_type_v3_CelExtractString_fieldAccessorTable;
}
