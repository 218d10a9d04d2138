/*
 * Holds the protobuf file descriptor for one message type that has a single field,
 * TransportSocket, plus that message's descriptor and reflection accessor table. The static
 * initializer parses the serialized descriptor against two dependency descriptors and takes the
 * message descriptor from it. It then builds the accessor table and re-reads custom options
 * through an extension registry. getDescriptor hands out the finished file descriptor.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.http_11_proxy.v3;

public final class UpstreamHttp11ConnectProto {
  private UpstreamHttp11ConnectProto() {}

  /**
   * Empty body: nothing is added to the registry passed in.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes overload resolution pick the ExtensionRegistryLite version. ExtensionRegistry
    // is the more specific match, so without the cast this method would call itself forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_envoy_extensions_transport_sockets_http_11_proxy_v3_Http11ProxyUpstreamTransport_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_envoy_extensions_transport_sockets_http_11_proxy_v3_Http11ProxyUpstreamTransport_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\nRenvoy/extensions/transport_sockets/http" +
      "_11_proxy/v3/upstream_http_11_connect.pr" +
      "oto\0223envoy.extensions.transport_sockets" +
      ".http_11_proxy.v3\032\037envoy/config/core/v3/" +
      "base.proto\032\035udpa/annotations/status.prot" +
      "o\"_\n\034Http11ProxyUpstreamTransport\022?\n\020tra" +
      "nsport_socket\030\001 \001(\0132%.envoy.config.core." +
      "v3.TransportSocketB\325\001\nAio.envoyproxy.env" +
      "oy.extensions.transport_sockets.http_11_" +
      "proxy.v3B\032UpstreamHttp11ConnectProtoP\001Zj" +
      "github.com/envoyproxy/go-control-plane/e" +
      "nvoy/extensions/transport_sockets/http_1" +
      "1_proxy/v3;http_11_proxyv3\272\200\310\321\006\002\020\002b\006prot" +
      "o3"
    };
    // Parses descriptorData and links it to the descriptors of the files it depends on. Building
    // that array runs each dependency's class initializer first if it has not run yet.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto.getDescriptor(),
          io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor(),
        });
    internal_static_envoy_extensions_transport_sockets_http_11_proxy_v3_Http11ProxyUpstreamTransport_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are camel-cased field names, listed in field order and matched reflectively
    // to getter and setter methods. A name that does not match breaks reflection on that field.
    internal_static_envoy_extensions_transport_sockets_http_11_proxy_v3_Http11ProxyUpstreamTransport_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_envoy_extensions_transport_sockets_http_11_proxy_v3_Http11ProxyUpstreamTransport_descriptor,
        new String[] { "TransportSocket", });
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // The option extension must be registered before internalUpdateFileDescriptor runs. Only then
    // can the file's options be re-read so that this option appears as a typed extension instead
    // of an unknown field.
    registry.add(io.grpc.xds.shaded.udpa.annotations.Status.fileStatus);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto.getDescriptor();
    io.grpc.xds.shaded.udpa.annotations.Status.getDescriptor();
  }
}
