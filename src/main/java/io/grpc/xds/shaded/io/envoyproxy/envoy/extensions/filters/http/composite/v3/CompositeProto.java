package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.ConfigSourceProto;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.ExtensionProto;
import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Migrate;
import io.grpc.xds.shaded.udpa.annotations.Status;

public final class CompositeProto {
   // Serialized composite.proto file descriptor; must be built before the message descriptors below.
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n:envoy/extensions/filters/http/composite/v3/composite.proto\u0012*envoy.extensions.filters.http.composite.v3\u001a\u001fenvoy/config/core/v3/base.proto\u001a(envoy/config/core/v3/config_source.proto\u001a$envoy/config/core/v3/extension.proto\u001a\u001eudpa/annotations/migrate.proto\u001a\u001dudpa/annotations/status.proto\u001a\u0017validate/validate.proto\"\u00f6\u0001\n\tComposite\u0012i\n\u0013named_filter_chains\u0018\u0001 \u0003(\u000b2L.envoy.extensions.filters.http.composite.v3.Composite.NamedFilterChainsEntry\u001a~\n\u0016NamedFilterChainsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012S\n\u0005value\u0018\u0002 \u0001(\u000b2D.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration:\u00028\u0001\"\\\n\u0018FilterChainConfiguration\u0012@\n\ftyped_config\u0018\u0001 \u0003(\u000b2*.envoy.config.core.v3.TypedExtensionConfig\"m\n\rDynamicConfig\u0012\u0015\n\u0004name\u0018\u0001 \u0001(\tB\u0007\u00faB\u0004r\u0002\u0010\u0001\u0012E\n\u0010config_discovery\u0018\u0002 \u0001(\u000b2+.envoy.config.core.v3.ExtensionConfigSource\"\u0093\u0003\n\u0013ExecuteFilterAction\u0012U\n\ftyped_config\u0018\u0001 \u0001(\u000b2*.envoy.config.core.v3.TypedExtensionConfigB\u0013\u00f2\u0098\u00fe\u008f\u0005\r\u0012\u000bconfig_type\u0012f\n\u000edynamic_config\u0018\u0002 \u0001(\u000b29.envoy.extensions.filters.http.composite.v3.DynamicConfigB\u0013\u00f2\u0098\u00fe\u008f\u0005\r\u0012\u000bconfig_type\u0012Z\n\ffilter_chain\u0018\u0004 \u0001(\u000b2D.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration\u0012\u0019\n\u0011filter_chain_name\u0018\u0005 \u0001(\t\u0012F\n\u000esample_percent\u0018\u0003 \u0001(\u000b2..envoy.config.core.v3.RuntimeFractionalPercentB\u00b3\u0001\n8io.envoyproxy.envoy.extensions.filters.http.composite.v3B\u000eCompositeProtoP\u0001Z]github.com/envoyproxy/go-control-plane/envoy/extensions/filters/http/composite/v3;compositev3\u00ba\u0080\u00c8\u00d1\u0006\u0002\u0010\u0002b\u0006proto3"}, new Descriptors.FileDescriptor[]{BaseProto.getDescriptor(), ConfigSourceProto.getDescriptor(), ExtensionProto.getDescriptor(), Migrate.getDescriptor(), Status.getDescriptor(), Validate.getDescriptor()});
   static final Descriptors.Descriptor internal_static_envoy_extensions_filters_http_composite_v3_Composite_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   static final GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_filters_http_composite_v3_Composite_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_envoy_extensions_filters_http_composite_v3_Composite_NamedFilterChainsEntry_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_filters_http_composite_v3_Composite_NamedFilterChainsEntry_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_envoy_extensions_filters_http_composite_v3_DynamicConfig_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_filters_http_composite_v3_DynamicConfig_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_fieldAccessorTable;

   private CompositeProto() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      String[] fieldNames = new String[]{"NamedFilterChains"};
      internal_static_envoy_extensions_filters_http_composite_v3_Composite_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_envoy_extensions_filters_http_composite_v3_Composite_descriptor, fieldNames);
      internal_static_envoy_extensions_filters_http_composite_v3_Composite_NamedFilterChainsEntry_descriptor = (Descriptors.Descriptor)internal_static_envoy_extensions_filters_http_composite_v3_Composite_descriptor.getNestedTypes().get(0);
      fieldNames = new String[]{"Key", "Value"};
      internal_static_envoy_extensions_filters_http_composite_v3_Composite_NamedFilterChainsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_envoy_extensions_filters_http_composite_v3_Composite_NamedFilterChainsEntry_descriptor, fieldNames);
      internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      fieldNames = new String[]{"TypedConfig"};
      internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor, fieldNames);
      internal_static_envoy_extensions_filters_http_composite_v3_DynamicConfig_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      fieldNames = new String[]{"Name", "ConfigDiscovery"};
      internal_static_envoy_extensions_filters_http_composite_v3_DynamicConfig_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_envoy_extensions_filters_http_composite_v3_DynamicConfig_descriptor, fieldNames);
      internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      fieldNames = new String[]{"TypedConfig", "DynamicConfig", "FilterChain", "FilterChainName", "SamplePercent"};
      internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor, fieldNames);
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(Migrate.fieldMigrate);
      registry.add(Status.fileStatus);
      registry.add(Validate.rules);
      Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
      BaseProto.getDescriptor();
      ConfigSourceProto.getDescriptor();
      ExtensionProto.getDescriptor();
      Migrate.getDescriptor();
      Status.getDescriptor();
      Validate.getDescriptor();
   }
}
