/*
 * Builds and holds the protobuf file descriptor for AttributeContext, its nested messages and its
 * map entry types, with one descriptor and one reflection accessor table per message. The static
 * initializer runs once, when the class is loaded. It parses the serialized descriptor against six
 * dependency descriptors and reaches each nested message from the top-level one by nested-type
 * index. It then builds each accessor table from its descriptor and re-reads custom options
 * through a registry holding three option extensions. getDescriptor returns the finished file
 * descriptor.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3;

public final class AttributeContextProto {
  private AttributeContextProto() {}

  /**
   * Empty body: nothing is added to the registry passed in.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload. Without it, overload resolution would
    // pick this more specific method again and recurse without end.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Every descriptor and accessor-table pair below is static final and package-private, assigned
   * exactly once in the static initializer. Reading one from another class first runs that
   * initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_Peer_fieldAccessorTable;
  /**
   * Peer.LabelsEntry is the entry message behind Peer's Labels map field, with one Key and one
   * Value field.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_LabelsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_Peer_LabelsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_Request_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_Request_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_HeadersEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_HeadersEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_TLSSession_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_TLSSession_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_service_auth_v3_AttributeContext_ContextExtensionsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_service_auth_v3_AttributeContext_ContextExtensionsEntry_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static initializer. Class initialization finishes before
   * this method's first call from another class, so callers see it already built.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // descriptorData is one serialized descriptor split across string literals. The concatenation
    // is joined at compile time, and the parser reads each char as one byte.
    String[] descriptorData = {
      "\n-envoy/service/auth/v3/attribute_context" +
      ".proto\022\025envoy.service.auth.v3\032\"envoy/con" +
      "fig/core/v3/address.proto\032\037envoy/config/" +
      "core/v3/base.proto\032\037google/protobuf/time" +
      "stamp.proto\032\036udpa/annotations/migrate.pr" +
      "oto\032\035udpa/annotations/status.proto\032!udpa/" +
      "annotations/versioning.proto\"\237\014\n\020AttributeContext\022<\n\006source\030\001 \001(\0132,." +
      "envoy.service.auth.v3.AttributeContext.P" +
      "eer\022A\n\013destination\030\002 \001(\0132,.envoy.service" +
      ".auth.v3.AttributeContext.Peer\022@\n\007reques" +
      "t\030\004 \001(\0132/.envoy.service.auth.v3.Attribut" +
      "eContext.Request\022Z\n\022context_extensions\030\n" +
      " \003(\0132>.envoy.service.auth.v3.AttributeCo" +
      "ntext.ContextExtensionsEntry\0228\n\020metadata" +
      "_context\030\013 \001(\0132\036.envoy.config.core.v3.Me" +
      "tadata\022>\n\026route_metadata_context\030\r \001(\0132\036" +
      ".envoy.config.core.v3.Metadata\022G\n\013tls_ses" +
      "sion\030\014 \001(\01322.envoy.service.auth.v3.Attri" +
      "buteContext.TLSSession\032\234\002\n\004Peer\022.\n\007addre" +
      "ss\030\001 \001(\0132\035.envoy.config.core.v3.Address\022" +
      "\017\n\007service\030\002 \001(\t\022H\n\006labels\030\003 \003(\01328.envoy" +
      ".service.auth.v3.AttributeContext.Peer.L" +
      "abelsEntry\022\021\n\tprincipal\030\004 \001(\t\022\023\n\013certifi" +
      "cate\030\005 \001(\t\032-\n\013LabelsEntry\022\013\n\003key\030\001 \001(\t\022\r" +
      "\n\005value\030\002 \001(\t:\0028\001:2\232\305\210\036-\n+envoy.service." +
      "auth.v2.AttributeContext.Peer\032\255\001\n\007Reques" +
      "t\022(\n\004time\030\001 \001(\0132\032.google.protobuf.Timest" +
      "amp\022A\n\004http\030\002 \001(\01323.envoy.service.auth.v" +
      "3.AttributeContext.HttpRequest:5\232\305\210\0360\n.e" +
      "nvoy.service.auth.v2.AttributeContext.Re" +
      "quest\032\325\003\n\013HttpRequest\022\n\n\002id\030\001 \001(\t\022\016\n\006met" +
      "hod\030\002 \001(\t\022g\n\007headers\030\003 \003(\0132@.envoy.servi" +
      "ce.auth.v3.AttributeContext.HttpRequest." +
      "HeadersEntryB\024\362\230\376\217\005\016\022\014headers_type\022I\n\nh" +
      "eader_map\030\r \001(\0132\037.envoy.config.core.v3.H" +
      "eaderMapB\024\362\230\376\217\005\016\022\014headers_type\022\014\n\004path\030" +
      "\004 \001(\t\022\014\n\004host\030\005 \001(\t\022\016\n\006scheme\030\006 \001(\t\022\r\n\005" +
      "query\030\007 \001(\t\022\020\n\010fragment\030\010 \001(\t\022\014\n\004size\030\t " +
      "\001(\003\022\020\n\010protocol\030\n \001(\t\022\014\n\004body\030\013 \001(\t\022\020\n\br" +
      "aw_body\030\014 \001(\014\032.\n\014HeadersEntry\022\013\n\003key\030\001 \001" +
      "(\t\022\r\n\005value\030\002 \001(\t:\0028\001:9\232\305\210\0364\n2envoy.ser" +
      "vice.auth.v2.AttributeContext.HttpReques" +
      "t\032\031\n\nTLSSession\022\013\n\003sni\030\001 \001(\t\0328\n\026ContextE" +
      "xtensionsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001" +
      "(\t:\0028\001:-\232\305\210\036(\n&envoy.service.auth.v2.Attr" +
      "ibuteContextB\213\001\n#io.envoyproxy.envoy.ser" +
      "vice.auth.v3B\025AttributeContextProtoP\001ZCg" +
      "ithub.com/envoyproxy/go-control-plane/en" +
      "voy/service/auth/v3;authv3\272\200\310\321\006\002\020\002b\006pro" +
      "to3"
    };
    // Linking against the six dependency descriptors lets message and field references inside the
    // serialized data resolve. Each dependency class initializes here if it has not already.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.getDescriptor(),
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
          io.grpc.xds.shaded.udpa.annotations.Migrate.getDescriptor(),
          io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor(),
          io.grpc.xds.shaded.udpa.annotations.Versioning.getDescriptor(),
        });
    // Index 0 is the first message type declared in the file, the top-level AttributeContext.
    internal_static_envoy_service_auth_v3_AttributeContext_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Seven accessor names, listed in the descriptor's field order. Each is matched reflectively
    // to its getter and setter, so a name that does not match breaks reflection on that field.
    internal_static_envoy_service_auth_v3_AttributeContext_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_descriptor,
        new String[] { "Source", "Destination", "Request", "ContextExtensions", "MetadataContext", "RouteMetadataContext", "TlsSession", });
    // Nested types are fetched by their declaration index under the parent: Peer 0, Request 1,
    // HttpRequest 2, TLSSession 3, ContextExtensionsEntry 4. Reordering nested messages in the
    // descriptor without changing these indices would bind a descriptor to the wrong field.
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_descriptor.getNestedTypes().get(0);
    // Five fields, Address through Certificate. Labels is the map field backed by LabelsEntry.
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_Peer_descriptor,
        new String[] { "Address", "Service", "Labels", "Principal", "Certificate", });
    // LabelsEntry sits under Peer, not AttributeContext, so this index 0 counts Peer's own nested
    // types.
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_LabelsEntry_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_Peer_descriptor.getNestedTypes().get(0);
    internal_static_envoy_service_auth_v3_AttributeContext_Peer_LabelsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_Peer_LabelsEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_envoy_service_auth_v3_AttributeContext_Request_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_descriptor.getNestedTypes().get(1);
    // Request has two fields, Time and Http.
    internal_static_envoy_service_auth_v3_AttributeContext_Request_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_Request_descriptor,
        new String[] { "Time", "Http", });
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_descriptor.getNestedTypes().get(2);
    // Thirteen names, Id through RawBody, one per field of HttpRequest. Headers is a map field
    // backed by HeadersEntry, while HeaderMap is a separate field.
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_descriptor,
        new String[] { "Id", "Method", "Headers", "HeaderMap", "Path", "Host", "Scheme", "Query", "Fragment", "Size", "Protocol", "Body", "RawBody", });
    // Index 0 here counts HttpRequest's nested types, not those of AttributeContext.
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_HeadersEntry_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_descriptor.getNestedTypes().get(0);
    internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_HeadersEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_HttpRequest_HeadersEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_envoy_service_auth_v3_AttributeContext_TLSSession_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_descriptor.getNestedTypes().get(3);
    // TLSSession has a single field, Sni.
    internal_static_envoy_service_auth_v3_AttributeContext_TLSSession_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_TLSSession_descriptor,
        new String[] { "Sni", });
    // ContextExtensionsEntry, at the last index, 4, backs AttributeContext's ContextExtensions map
    // field with a Key and a Value field.
    internal_static_envoy_service_auth_v3_AttributeContext_ContextExtensionsEntry_descriptor =
      internal_static_envoy_service_auth_v3_AttributeContext_descriptor.getNestedTypes().get(4);
    internal_static_envoy_service_auth_v3_AttributeContext_ContextExtensionsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_service_auth_v3_AttributeContext_ContextExtensionsEntry_descriptor,
        new String[] { "Key", "Value", });
    // The registry holds three option extensions so that internalUpdateFileDescriptor can re-read
    // the file's options and turn those custom options from unknown fields into typed extensions.
    // Any option extension not added here stays unknown.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(io.grpc.xds.shaded.udpa.annotations.Migrate.fieldMigrate);
    registry.add(io.grpc.xds.shaded.udpa.annotations.Status.fileStatus);
    registry.add(io.grpc.xds.shaded.udpa.annotations.Versioning.versioning);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls return dependency descriptors that were already built when the dependency array
    // above was formed.
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.AddressProto.getDescriptor();
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Migrate.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Versioning.getDescriptor();
  }
}
