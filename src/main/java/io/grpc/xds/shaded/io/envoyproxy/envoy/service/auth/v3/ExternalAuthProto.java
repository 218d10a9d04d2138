/*
 * Builds and holds the protobuf file descriptor for the external authorization service messages,
 * plus a reflection accessor table for each of its four message types. Class initialization runs
 * in textual order. The first static block parses the embedded serialized descriptor against its
 * dependency descriptors. The static fields then pick the message descriptors out by index and
 * wrap each in an accessor table. The last static block re-reads the descriptor's options with a
 * registry of custom annotation extensions.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3;

import io.grpc.xds.shaded.envoy.annotations.Deprecation;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.HttpStatusProto;
import io.grpc.xds.shaded.udpa.annotations.Status;
import io.grpc.xds.shaded.udpa.annotations.Versioning;

public final class ExternalAuthProto {

    /**
     * Private, so the class is never instantiated and serves only as a holder of static descriptor
     * state.
     */
    private ExternalAuthProto() {
    }

    static {
        // Assigns descriptor before its declaration further down, which Java allows for a plain
        // assignment. The string array is the serialized descriptor split into chunks.
        // internalBuildGeneratedFileFrom resolves its type references against the dependency
        // array, so each listed class must be able to produce its own descriptor first.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[] {
                                "\n)envoy/service/auth/v3/external_auth.proto\022\025envoy.service.auth."
                                        + "v3\032\037envoy/config/core/v3/base.proto\032-envoy/service/a"
                                        + "uth/v3/attribute_context.proto\032\037envoy/type/v3/http"
                                        + "_status.proto\032\034google/protobuf/struct.proto\032\027goo"
                                        + "gle/rpc/status.proto\032#envoy/annotations/deprecat"
                                        + "ion.proto\032\035udpa/annotations/status.proto\032!udpa/a"
                                        + "nnotations/versioning.proto\"v\n\014CheckRequest\022;\n\n"
                                        + "attributes\030\001 \001(\0132\'.envoy.service.auth.v3.Attr"
                                        + "ibuteContext:)\232\305\210\036$\n\"envoy.service.auth.v2.C"
                                        + "heckRequest\"\270\001\n\022DeniedHttpResponse\022)\n\006statu"
                                        + "s\030\001 \001(\0132\031.envoy.type.v3.HttpStatus\0228\n\007head"
                                        + "ers\030\002 \003(\0132\'.envoy.config.core.v3.HeaderValu"
                                        + "eOption\022\014\n\004body\030\003 \001(\t:/\232\305\210\036*\n(envoy.servi"
                                        + "ce.auth.v2.DeniedHttpResponse\"\207\003\n\016OkHttpRe"
                                        + "sponse\0228\n\007headers\030\002 \003(\0132\'.envoy.config.cor"
                                        + "e.v3.HeaderValueOption\022\031\n\021headers_to_remove"
                                        + "\030\005 \003(\t\022>\n\020dynamic_metadata\030\003 \001(\0132\027.google."
                                        + "protobuf.StructB\013\030\001\222\307\206\330\004\0033.0\022H\n\027response_he"
                                        + "aders_to_add\030\006 \003(\0132\'.envoy.config.core.v3.H"
                                        + "eaderValueOption\022E\n\027query_parameters_to_se"
                                        + "t\030\007 \003(\0132$.envoy.config.core.v3.QueryParamet"
                                        + "er\022\"\n\032query_parameters_to_remove\030\010 \003(\t:+\232\305\210"
                                        + "\036&\n$envoy.service.auth.v2.OkHttpResponse\"\354\002"
                                        + "\n\rCheckResponse\022\"\n\006status\030\001 \001(\0132\022.google.rp"
                                        + "c.Status\022D\n\017denied_response\030\002 \001(\0132).envoy."
                                        + "service.auth.v3.DeniedHttpResponseH\000\022<\n\013ok_"
                                        + "response\030\003 \001(\0132%.envoy.service.auth.v3.OkHtt"
                                        + "pResponseH\000\022C\n\016error_response\030\005 \001(\0132).envoy"
                                        + ".service.auth.v3.DeniedHttpResponseH\000\0221\n\020dy"
                                        + "namic_metadata\030\004 \001(\0132\027.google.protobuf.Struc"
                                        + "t:*\232\305\210\036%\n#envoy.service.auth.v2.CheckRespon"
                                        + "seB\017\n\rhttp_response2e\n\rAuthorization\022T\n\005Check\022#.en"
                                        + "voy.service.auth.v3.CheckRequest\032$.envoy.se"
                                        + "rvice.auth.v3.CheckResponse\"\000B\207\001\n#io.envoyprox"
                                        + "y.envoy.service.auth.v3B\021ExternalAuthProtoP\001ZC"
                                        + "github.com/envoyproxy/go-control-plane/envoy/ser"
                                        + "vice/auth/v3;authv3\272\200\310\321\006\002\020\002b\006proto3"
                        },
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.BaseProto.getDescriptor(),
                                io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.AttributeContextProto.getDescriptor(),
                                HttpStatusProto.getDescriptor(),
                                com.google.protobuf.StructProto.getDescriptor(),
                                com.google.rpc.StatusProto.getDescriptor(),
                                Deprecation.getDescriptor(),
                                Status.getDescriptor(),
                                Versioning.getDescriptor(),
                        });
    }

    /**
     * Message types are fetched by position, so indices 0 through 3 must follow the order of the
     * messages inside the embedded descriptor. getDescriptor returns a built value here only
     * because the first static block has already run.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_service_auth_v3_CheckRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
    /**
     * Names are camel-case field names in declaration order. The table uses each one to find the
     * generated accessor methods by reflection, for example Attributes for getAttributes.
     */
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_envoy_service_auth_v3_CheckRequest_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_envoy_service_auth_v3_CheckRequest_descriptor,
            new String[] { "Attributes", });
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_service_auth_v3_DeniedHttpResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
    /**
     * Three names for three fields, so this message has no oneof.
     */
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_envoy_service_auth_v3_DeniedHttpResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_envoy_service_auth_v3_DeniedHttpResponse_descriptor,
            new String[] { "Status", "Headers", "Body", });
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_service_auth_v3_OkHttpResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
    /**
     * Six names for six fields, again with no oneof, so each name must line up with the field at
     * the same position.
     */
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_envoy_service_auth_v3_OkHttpResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_envoy_service_auth_v3_OkHttpResponse_descriptor,
            new String[] { "Headers", "HeadersToRemove", "DynamicMetadata", "ResponseHeadersToAdd",
                    "QueryParametersToSet", "QueryParametersToRemove", });
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_service_auth_v3_CheckResponse_descriptor =
            getDescriptor().getMessageTypes().get(3);
    /**
     * Six names are given, but only five are fields. The table reads names past the field count as
     * oneof names, so HttpResponse names this message's single oneof, and the five field names
     * must stay ahead of it.
     */
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_envoy_service_auth_v3_CheckResponse_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_envoy_service_auth_v3_CheckResponse_descriptor,
            new String[] { "Status", "DeniedResponse", "OkResponse", "ErrorResponse", "DynamicMetadata", "HttpResponse", });

    /**
     * Returns the shared descriptor, which after class initialization is the instance already
     * updated with the custom option extensions below.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Must stay without an initializer. One here would run after the first static block and reset
     * the parsed value to null for the update below and for later getDescriptor callers.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        // Collects the three custom option extensions so the descriptor's annotation options can
        // be recognized when they are re-parsed.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(Deprecation.deprecatedAtMinorVersion);
        registry.add(Status.fileStatus);
        registry.add(Versioning.versioning);
        // Re-parses the descriptor's options with the registry, so those annotation values become
        // typed extensions rather than unknown fields. The update applies to the same descriptor
        // object the message descriptors above were taken from.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Touches each dependency's descriptor again and drops the results, so these calls only
        // make sure those classes are initialized.
        BaseProto.getDescriptor();
        AttributeContextProto.getDescriptor();
        HttpStatusProto.getDescriptor();
        com.google.protobuf.StructProto.getDescriptor();
        com.google.rpc.StatusProto.getDescriptor();
        Deprecation.getDescriptor();
        Status.getDescriptor();
        Versioning.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // Widens the argument to the lite registry type, so both overloads share one body.
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Adds nothing, since this class declares no extension fields of its own to register.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
