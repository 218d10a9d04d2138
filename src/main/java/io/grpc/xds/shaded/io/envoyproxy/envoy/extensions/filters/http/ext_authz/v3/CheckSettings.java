package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.GrpcService;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.GrpcServiceOrBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Extra settings on a per virtualhost/route/weighted-cluster level.
 * </p>
 *
 * <p>
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.CheckSettings}
 * </p>
 */
public final class CheckSettings extends
    GeneratedMessageV3 implements
    CheckSettingsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CheckSettings.newBuilder() to construct.
  private CheckSettings(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private CheckSettings() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new CheckSettings();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapFieldReflectionAccessor internalGetMapFieldReflection(
      int number) {
    switch (number) {
      case 1:
        return internalGetContextExtensions();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CheckSettings.class, Builder.class);
  }

  private int bitField0_;
  /**
   * Selects which member of the service_override oneof is held: 0 means none, 4 means
   * grpc_service, 5 means http_service. serviceOverride_ holds the matching message or null, so
   * the case number and the stored object must always change together.
   */
  private int serviceOverrideCase_ = 0;
  private Object serviceOverride_;
  public enum ServiceOverrideCase
      implements Internal.EnumLite,
          AbstractMessageLite.InternalOneOfEnum {
    GRPC_SERVICE(4),
    HTTP_SERVICE(5),
    SERVICEOVERRIDE_NOT_SET(0);
    private final int value;
    private ServiceOverrideCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ServiceOverrideCase valueOf(int value) {
      return forNumber(value);
    }

    public static ServiceOverrideCase forNumber(int value) {
      switch (value) {
        case 4: return GRPC_SERVICE;
        case 5: return HTTP_SERVICE;
        case 0: return SERVICEOVERRIDE_NOT_SET;
        // Any number other than 0, 4 or 5 yields null. Callers that chain a call on the result,
        // such as equals, depend on serviceOverrideCase_ only ever holding one of those three
        // values.
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ServiceOverrideCase
  getServiceOverrideCase() {
    return ServiceOverrideCase.forNumber(
        serviceOverrideCase_);
  }

  public static final int CONTEXT_EXTENSIONS_FIELD_NUMBER = 1;
  private static final class ContextExtensionsDefaultEntryHolder {
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry.<String, String>newDefaultInstance(
                ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_ContextExtensionsEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  @SuppressWarnings("serial")
  private MapField<String, String> contextExtensions_;
  private MapField<String, String>
  internalGetContextExtensions() {
    // An unset map uses the shared empty MapField instead of allocating one, so a message without
    // context extensions never holds its own map object.
    if (contextExtensions_ == null) {
      return MapField.emptyMapField(
          ContextExtensionsDefaultEntryHolder.defaultEntry);
    }
    return contextExtensions_;
  }

  public int getContextExtensionsCount() {
    return internalGetContextExtensions().getMap().size();
  }
  /**
   * <pre>
   * Context extensions to set on a per virtualhost/route/weighted-cluster level.
   * These will be passed to extension as the context_extensions on the
   * Authorization request.
   * </pre>
   *
   * <code>map&lt;string, string&gt; context_extensions = 1;</code>
   */
  @Override
  public boolean containsContextExtensions(
      String key) {
    // Map keys and values can't be null in protobuf maps, so a null key is rejected up front
    // instead of giving a misleading "absent" answer.
    if (key == null) { throw new NullPointerException("map key"); }
    return internalGetContextExtensions().getMap().containsKey(key);
  }
  /**
   * Use {@link #getContextExtensionsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, String> getContextExtensions() {
    return getContextExtensionsMap();
  }
  /**
   * <pre>
   * Context extensions to set on a per virtualhost/route/weighted-cluster level.
   * These will be passed to extension as the context_extensions on the
   * Authorization request.
   * </pre>
   *
   * <code>map&lt;string, string&gt; context_extensions = 1;</code>
   */
  @Override
  public java.util.Map<String, String> getContextExtensionsMap() {
    return internalGetContextExtensions().getMap();
  }
  /**
   * <pre>
   * Context extensions to set on a per virtualhost/route/weighted-cluster level.
   * These will be passed to extension as the context_extensions on the
   * Authorization request.
   * </pre>
   *
   * <code>map&lt;string, string&gt; context_extensions = 1;</code>
   */
  @Override
  public String getContextExtensionsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException("map key"); }
    java.util.Map<String, String> map =
        internalGetContextExtensions().getMap();
    // containsKey is checked first because map values are never null, which makes the containsKey
    // test the only way to tell a missing key apart from a stored one.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * Context extensions to set on a per virtualhost/route/weighted-cluster level.
   * These will be passed to extension as the context_extensions on the
   * Authorization request.
   * </pre>
   *
   * <code>map&lt;string, string&gt; context_extensions = 1;</code>
   */
  @Override
  public String getContextExtensionsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    java.util.Map<String, String> map =
        internalGetContextExtensions().getMap();
    if (!map.containsKey(key)) {
      // A missing key raises an exception here and is never returned as null; use
      // getContextExtensionsOrDefault when absence is expected.
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int DISABLE_REQUEST_BODY_BUFFERING_FIELD_NUMBER = 2;
  private boolean disableRequestBodyBuffering_ = false;
  /**
   * <pre>
   * When set to true, disable the configuration of the :ref:`request_body &lt;envoy_v3_api_field_extensions.filters.http.ext_authz.v3.ExtAuthz.request_body&gt;`
   * for this route or virtual host.
   * </pre>
   *
   * <code>bool disable_request_body_buffering = 2;</code>
   * @return The disableRequestBodyBuffering.
   */
  @Override
  public boolean getDisableRequestBodyBuffering() {
    return disableRequestBodyBuffering_;
  }

  public static final int WITH_REQUEST_BODY_FIELD_NUMBER = 3;
  private BufferSettings withRequestBody_;
  /**
   * <pre>
   * Enable the buffer of virtual host or route level.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
   * @return Whether the withRequestBody field is set.
   */
  @Override
  public boolean hasWithRequestBody() {
    // In the message, bit 0x1 of bitField0_ records only the presence of with_request_body. The
    // builder numbers its bits differently, and buildPartial0 converts the builder's 0x4 bit into
    // this one.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Enable the buffer of virtual host or route level.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
   * @return The withRequestBody.
   */
  @Override
  public BufferSettings getWithRequestBody() {
    // An absent submessage reads as the shared default instance and never as null, so callers can
    // chain getters without a null check. Presence has to be tested with hasWithRequestBody.
    return withRequestBody_ == null ? BufferSettings.getDefaultInstance() : withRequestBody_;
  }
  /**
   * <pre>
   * Enable the buffer of virtual host or route level.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
   */
  @Override
  public BufferSettingsOrBuilder getWithRequestBodyOrBuilder() {
    return withRequestBody_ == null ? BufferSettings.getDefaultInstance() : withRequestBody_;
  }

  public static final int GRPC_SERVICE_FIELD_NUMBER = 4;
  /**
   * <pre>
   * The per-route override grpc_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
   * @return Whether the grpcService field is set.
   */
  @Override
  public boolean hasGrpcService() {
    return serviceOverrideCase_ == 4;
  }
  /**
   * <pre>
   * The per-route override grpc_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
   * @return The grpcService.
   */
  @Override
  public GrpcService getGrpcService() {
    // The cast is sound only while the case number says 4. Reading the wrong oneof member returns
    // the default instance and never throws.
    if (serviceOverrideCase_ == 4) {
       return (GrpcService) serviceOverride_;
    }
    return GrpcService.getDefaultInstance();
  }
  /**
   * <pre>
   * The per-route override grpc_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
   */
  @Override
  public GrpcServiceOrBuilder getGrpcServiceOrBuilder() {
    if (serviceOverrideCase_ == 4) {
       return (GrpcService) serviceOverride_;
    }
    return GrpcService.getDefaultInstance();
  }

  public static final int HTTP_SERVICE_FIELD_NUMBER = 5;
  /**
   * <pre>
   * The per-route override http_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
   * @return Whether the httpService field is set.
   */
  @Override
  public boolean hasHttpService() {
    return serviceOverrideCase_ == 5;
  }
  /**
   * <pre>
   * The per-route override http_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
   * @return The httpService.
   */
  @Override
  public HttpService getHttpService() {
    if (serviceOverrideCase_ == 5) {
       return (HttpService) serviceOverride_;
    }
    return HttpService.getDefaultInstance();
  }
  /**
   * <pre>
   * The per-route override http_service of ext_authz.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
   */
  @Override
  public HttpServiceOrBuilder getHttpServiceOrBuilder() {
    if (serviceOverrideCase_ == 5) {
       return (HttpService) serviceOverride_;
    }
    return HttpService.getDefaultInstance();
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The value -1 means not yet computed, 1 means initialized and 0 means not initialized. This
    // message has no required fields, so the first call always stores 1.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order, and unknown fields go last. Map entries
    // are written as repeated field-1 entry messages.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetContextExtensions(),
        ContextExtensionsDefaultEntryHolder.defaultEntry,
        1);
    // In proto3 a false bool is the default value and is left off the wire entirely, so a false
    // value and an unset value serialize identically.
    if (disableRequestBodyBuffering_ != false) {
      output.writeBool(2, disableRequestBodyBuffering_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getWithRequestBody());
    }
    // At most one of fields 4 and 5 is written, because the case number can hold only one value at
    // a time.
    if (serviceOverrideCase_ == 4) {
      output.writeMessage(4, (GrpcService) serviceOverride_);
    }
    if (serviceOverrideCase_ == 5) {
      output.writeMessage(5, (HttpService) serviceOverride_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is memoized in memoizedSize, with -1 meaning not yet computed. This is sound
    // because a built message is never mutated afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (java.util.Map.Entry<String, String> entry
         : internalGetContextExtensions().getMap().entrySet()) {
      // Each map entry is sized as a full MapEntry message (key field 1, value field 2) wrapped
      // under field 1, matching what writeTo emits.
      com.google.protobuf.MapEntry<String, String>
      contextExtensions__ = ContextExtensionsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, contextExtensions__);
    }
    if (disableRequestBodyBuffering_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, disableRequestBodyBuffering_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(3, getWithRequestBody());
    }
    if (serviceOverrideCase_ == 4) {
      size += CodedOutputStream
        .computeMessageSize(4, (GrpcService) serviceOverride_);
    }
    if (serviceOverrideCase_ == 5) {
      size += CodedOutputStream
        .computeMessageSize(5, (HttpService) serviceOverride_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CheckSettings)) {
      // Objects that are not CheckSettings fall back to the generic descriptor-based comparison in
      // the superclass.
      return super.equals(obj);
    }
    CheckSettings other = (CheckSettings) obj;

    if (!internalGetContextExtensions().equals(
        other.internalGetContextExtensions())) return false;
    if (getDisableRequestBodyBuffering()
        != other.getDisableRequestBodyBuffering()) return false;
    if (hasWithRequestBody() != other.hasWithRequestBody()) return false;
    if (hasWithRequestBody()) {
      if (!getWithRequestBody()
          .equals(other.getWithRequestBody())) return false;
    }
    // The oneof cases are compared first, so two messages that hold different service types are
    // never equal, even when both hold default contents.
    if (!getServiceOverrideCase().equals(other.getServiceOverrideCase())) return false;
    switch (serviceOverrideCase_) {
      case 4:
        if (!getGrpcService()
            .equals(other.getGrpcService())) return false;
        break;
      case 5:
        if (!getHttpService()
            .equals(other.getHttpService())) return false;
        break;
      case 0:
      default:
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A result of 0 is treated as "not computed". A hash that genuinely comes out as 0 is
    // recomputed on every call, though it stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // An empty map adds nothing to the hash. This matches equals, which treats an unset map and an
    // empty map alike.
    if (!internalGetContextExtensions().getMap().isEmpty()) {
      hash = (37 * hash) + CONTEXT_EXTENSIONS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetContextExtensions().hashCode();
    }
    // The bool is always mixed in, even when false. This keeps the hash consistent with equals,
    // which compares the bool unconditionally.
    hash = (37 * hash) + DISABLE_REQUEST_BODY_BUFFERING_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getDisableRequestBodyBuffering());
    if (hasWithRequestBody()) {
      hash = (37 * hash) + WITH_REQUEST_BODY_FIELD_NUMBER;
      hash = (53 * hash) + getWithRequestBody().hashCode();
    }
    switch (serviceOverrideCase_) {
      case 4:
        hash = (37 * hash) + GRPC_SERVICE_FIELD_NUMBER;
        hash = (53 * hash) + getGrpcService().hashCode();
        break;
      case 5:
        hash = (37 * hash) + HTTP_SERVICE_FIELD_NUMBER;
        hash = (53 * hash) + getHttpService().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CheckSettings parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CheckSettings parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckSettings parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CheckSettings parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckSettings parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CheckSettings parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckSettings parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CheckSettings parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CheckSettings parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CheckSettings parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CheckSettings parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CheckSettings parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every builder starts from the default instance, so a new builder begins with all fields
    // unset and serviceOverrideCase_ at 0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CheckSettings prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a fresh Builder skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Extra settings on a per virtualhost/route/weighted-cluster level.
   * </pre>
   *
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.CheckSettings}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CheckSettingsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      switch (number) {
        case 1:
          return internalGetContextExtensions();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
        int number) {
      switch (number) {
        case 1:
          return internalGetMutableContextExtensions();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CheckSettings.class, Builder.class);
    }

    // Construct using CheckSettings.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        // When the runtime flag forces field builders, the nested builder is created eagerly.
        // Otherwise it is created lazily on first use.
        getWithRequestBodyFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Builder presence bits: 0x1 is context_extensions, 0x2 is disable_request_body_buffering
      // and 0x4 is with_request_body.
      bitField0_ = 0;
      internalGetMutableContextExtensions().clear();
      disableRequestBodyBuffering_ = false;
      withRequestBody_ = null;
      if (withRequestBodyBuilder_ != null) {
        // dispose detaches the nested builder from this parent, so later edits to it can no longer
        // mark this builder as changed.
        withRequestBodyBuilder_.dispose();
        withRequestBodyBuilder_ = null;
      }
      if (grpcServiceBuilder_ != null) {
        // The oneof builders are cleared rather than dropped, so a builder obtained earlier
        // through getGrpcServiceBuilder stays attached. The case is reset just below.
        grpcServiceBuilder_.clear();
      }
      if (httpServiceBuilder_ != null) {
        httpServiceBuilder_.clear();
      }
      serviceOverrideCase_ = 0;
      serviceOverride_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_CheckSettings_descriptor;
    }

    @Override
    public CheckSettings getDefaultInstanceForType() {
      return CheckSettings.getDefaultInstance();
    }

    @Override
    public CheckSettings build() {
      CheckSettings result = buildPartial();
      // This check can never fail for this type, because isInitialized always returns true, but
      // build keeps the generic contract.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CheckSettings buildPartial() {
      CheckSettings result = new CheckSettings(this);
      // A bitField0_ of zero means no non-oneof field was touched, so copying is skipped. The
      // oneof is copied separately because its presence is tracked by the case number, not by
      // these bits.
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    private void buildPartial0(CheckSettings result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // The builder's MapField is handed to the message and then frozen. Any later put on the
        // builder goes through internalGetMutableContextExtensions, which sees the frozen map and
        // copies it first, so the message is never altered.
        result.contextExtensions_ = internalGetContextExtensions();
        result.contextExtensions_.makeImmutable();
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.disableRequestBodyBuffering_ = disableRequestBodyBuffering_;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.withRequestBody_ = withRequestBodyBuilder_ == null
            ? withRequestBody_
            : withRequestBodyBuilder_.build();
        // The builder's 0x4 bit becomes the message's 0x1 bit. For example, a builder with
        // bitField0_ = 0x7 yields a message whose bitField0_ is 0x1.
        to_bitField0_ |= 0x00000001;
      }
      result.bitField0_ |= to_bitField0_;
    }

    private void buildPartialOneofs(CheckSettings result) {
      result.serviceOverrideCase_ = serviceOverrideCase_;
      // The stored object is copied first. If a nested builder exists, its build result replaces
      // it, because while a builder is active serviceOverride_ is null.
      result.serviceOverride_ = this.serviceOverride_;
      if (serviceOverrideCase_ == 4 &&
          grpcServiceBuilder_ != null) {
        result.serviceOverride_ = grpcServiceBuilder_.build();
      }
      if (serviceOverrideCase_ == 5 &&
          httpServiceBuilder_ != null) {
        result.serviceOverride_ = httpServiceBuilder_.build();
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CheckSettings) {
        return mergeFrom((CheckSettings)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CheckSettings other) {
      // Merging the default instance is a no-op, which also avoids the mutable-map copy and the
      // change notification.
      if (other == CheckSettings.getDefaultInstance()) return this;
      internalGetMutableContextExtensions().mergeFrom(
          other.internalGetContextExtensions());
      // The presence bit is set even when the other map is empty, because
      // internalGetMutableContextExtensions was already called.
      bitField0_ |= 0x00000001;
      // A false value in the other message counts as unset, so it never overwrites true in this
      // builder. Only true carries over in a merge.
      if (other.getDisableRequestBodyBuffering() != false) {
        setDisableRequestBodyBuffering(other.getDisableRequestBodyBuffering());
      }
      if (other.hasWithRequestBody()) {
        mergeWithRequestBody(other.getWithRequestBody());
      }
      // Merging into the oneof replaces this builder's member when the other message holds a
      // different member, and merges field by field when both hold the same one. See
      // mergeGrpcService and mergeHttpService.
      switch (other.getServiceOverrideCase()) {
        case GRPC_SERVICE: {
          mergeGrpcService(other.getGrpcService());
          break;
        }
        case HTTP_SERVICE: {
          mergeHttpService(other.getHttpService());
          break;
        }
        case SERVICEOVERRIDE_NOT_SET: {
          break;
        }
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected up front so the failure surfaces here instead of partway
      // through nested message parsing.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag values are (field number << 3) | wire type. For example, 10 is field 1 with
            // length-delimited type 2; 16 is field 2 with varint type 0; 26, 34 and 42 are fields
            // 3, 4 and 5, each length-delimited.
            case 10: {
              com.google.protobuf.MapEntry<String, String>
              contextExtensions__ = input.readMessage(
                  ContextExtensionsDefaultEntryHolder.defaultEntry.getParserForType(),
                  extensionRegistry);
              // When a map key repeats on the wire, the later entry replaces the earlier one.
              internalGetMutableContextExtensions().getMutableMap().put(
                  contextExtensions__.getKey(), contextExtensions__.getValue());
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              disableRequestBodyBuffering_ = input.readBool();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 26: {
              input.readMessage(
                  getWithRequestBodyFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              // A repeated field-4 occurrence merges into the existing builder instead of
              // replacing it. If field 5 had been set, the builder is started from the default,
              // because getGrpcServiceFieldBuilder resets the stored object when the case is not
              // 4.
              input.readMessage(
                  getGrpcServiceFieldBuilder().getBuilder(),
                  extensionRegistry);
              serviceOverrideCase_ = 4;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getHttpServiceFieldBuilder().getBuilder(),
                  extensionRegistry);
              serviceOverrideCase_ = 5;
              break;
            } // case 42
            default: {
              // parseUnknownField returns false only on an end-group tag, which ends this message.
              // Every other unrecognized field is kept in the unknown field set.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // An IOException wrapped during parsing is unwrapped so callers see the original I/O
        // failure rather than a protocol error.
        throw e.unwrapIOException();
      } finally {
        // The change is signalled even when parsing fails, so parent builders see the partial
        // content that was merged before the failure.
        onChanged();
      } // finally
      return this;
    }
    private int serviceOverrideCase_ = 0;
    private Object serviceOverride_;
    public ServiceOverrideCase
        getServiceOverrideCase() {
      return ServiceOverrideCase.forNumber(
          serviceOverrideCase_);
    }

    public Builder clearServiceOverride() {
      // Only the case and the stored object are reset. An existing nested builder for either
      // member stays attached, and it is consulted only when the case is set to its number again.
      serviceOverrideCase_ = 0;
      serviceOverride_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    private MapField<
        String, String> contextExtensions_;
    private MapField<String, String>
        internalGetContextExtensions() {
      if (contextExtensions_ == null) {
        return MapField.emptyMapField(
            ContextExtensionsDefaultEntryHolder.defaultEntry);
      }
      return contextExtensions_;
    }
    private MapField<String, String>
        internalGetMutableContextExtensions() {
      if (contextExtensions_ == null) {
        contextExtensions_ = MapField.newMapField(
            ContextExtensionsDefaultEntryHolder.defaultEntry);
      }
      // A map that was handed to a built message is frozen, so it is copied before mutation to
      // keep that message unchanged.
      if (!contextExtensions_.isMutable()) {
        contextExtensions_ = contextExtensions_.copy();
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return contextExtensions_;
    }
    public int getContextExtensionsCount() {
      return internalGetContextExtensions().getMap().size();
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    @Override
    public boolean containsContextExtensions(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetContextExtensions().getMap().containsKey(key);
    }
    /**
     * Use {@link #getContextExtensionsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, String> getContextExtensions() {
      return getContextExtensionsMap();
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    @Override
    public java.util.Map<String, String> getContextExtensionsMap() {
      return internalGetContextExtensions().getMap();
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    @Override
    public String getContextExtensionsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<String, String> map =
          internalGetContextExtensions().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    @Override
    public String getContextExtensionsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<String, String> map =
          internalGetContextExtensions().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearContextExtensions() {
      // The bit is cleared first and then set again by internalGetMutableContextExtensions. As a
      // result an emptied map still counts as touched, which is harmless because an empty map is
      // not written.
      bitField0_ = (bitField0_ & ~0x00000001);
      internalGetMutableContextExtensions().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    public Builder removeContextExtensions(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      internalGetMutableContextExtensions().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, String>
        getMutableContextExtensions() {
      bitField0_ |= 0x00000001;
      return internalGetMutableContextExtensions().getMutableMap();
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    public Builder putContextExtensions(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException("map key"); }
      // Protobuf map values can't be null, so null is rejected here and never stored.
      if (value == null) { throw new NullPointerException("map value"); }
      internalGetMutableContextExtensions().getMutableMap()
          .put(key, value);
      bitField0_ |= 0x00000001;
      return this;
    }
    /**
     * <pre>
     * Context extensions to set on a per virtualhost/route/weighted-cluster level.
     * These will be passed to extension as the context_extensions on the
     * Authorization request.
     * </pre>
     *
     * <code>map&lt;string, string&gt; context_extensions = 1;</code>
     */
    public Builder putAllContextExtensions(
        java.util.Map<String, String> values) {
      // No null check happens in this method. Null keys or values in the argument are left to the
      // mutable map's own put checks.
      internalGetMutableContextExtensions().getMutableMap()
          .putAll(values);
      bitField0_ |= 0x00000001;
      return this;
    }

    private boolean disableRequestBodyBuffering_ ;
    /**
     * <pre>
     * When set to true, disable the configuration of the :ref:`request_body &lt;envoy_v3_api_field_extensions.filters.http.ext_authz.v3.ExtAuthz.request_body&gt;`
     * for this route or virtual host.
     * </pre>
     *
     * <code>bool disable_request_body_buffering = 2;</code>
     * @return The disableRequestBodyBuffering.
     */
    @Override
    public boolean getDisableRequestBodyBuffering() {
      return disableRequestBodyBuffering_;
    }
    /**
     * <pre>
     * When set to true, disable the configuration of the :ref:`request_body &lt;envoy_v3_api_field_extensions.filters.http.ext_authz.v3.ExtAuthz.request_body&gt;`
     * for this route or virtual host.
     * </pre>
     *
     * <code>bool disable_request_body_buffering = 2;</code>
     * @param value The disableRequestBodyBuffering to set.
     * @return This builder for chaining.
     */
    public Builder setDisableRequestBodyBuffering(boolean value) {

      // Setting false still marks the field as touched, but false is not written out, because
      // proto3 omits defaults.
      disableRequestBodyBuffering_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * When set to true, disable the configuration of the :ref:`request_body &lt;envoy_v3_api_field_extensions.filters.http.ext_authz.v3.ExtAuthz.request_body&gt;`
     * for this route or virtual host.
     * </pre>
     *
     * <code>bool disable_request_body_buffering = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDisableRequestBodyBuffering() {
      bitField0_ = (bitField0_ & ~0x00000002);
      disableRequestBodyBuffering_ = false;
      onChanged();
      return this;
    }

    private BufferSettings withRequestBody_;
    private SingleFieldBuilderV3<
        BufferSettings, BufferSettings.Builder, BufferSettingsOrBuilder> withRequestBodyBuilder_;
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     * @return Whether the withRequestBody field is set.
     */
    public boolean hasWithRequestBody() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     * @return The withRequestBody.
     */
    public BufferSettings getWithRequestBody() {
      if (withRequestBodyBuilder_ == null) {
        return withRequestBody_ == null ? BufferSettings.getDefaultInstance() : withRequestBody_;
      } else {
        return withRequestBodyBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public Builder setWithRequestBody(BufferSettings value) {
      if (withRequestBodyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        withRequestBody_ = value;
      } else {
        // With an active nested builder, the null check is left to setMessage.
        withRequestBodyBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public Builder setWithRequestBody(
        BufferSettings.Builder builderForValue) {
      if (withRequestBodyBuilder_ == null) {
        withRequestBody_ = builderForValue.build();
      } else {
        withRequestBodyBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public Builder mergeWithRequestBody(BufferSettings value) {
      if (withRequestBodyBuilder_ == null) {
        // A merge happens only into a real, non-default value. If the stored value is absent or is
        // the default instance, the argument simply becomes the value, without a copy.
        if (((bitField0_ & 0x00000004) != 0) &&
          withRequestBody_ != null &&
          withRequestBody_ != BufferSettings.getDefaultInstance()) {
          getWithRequestBodyBuilder().mergeFrom(value);
        } else {
          withRequestBody_ = value;
        }
      } else {
        withRequestBodyBuilder_.mergeFrom(value);
      }
      // On the builder path withRequestBody_ is null, so the presence bit and the change
      // notification are skipped there. Presence then rests on the bit as it was before the merge.
      if (withRequestBody_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public Builder clearWithRequestBody() {
      bitField0_ = (bitField0_ & ~0x00000004);
      withRequestBody_ = null;
      if (withRequestBodyBuilder_ != null) {
        withRequestBodyBuilder_.dispose();
        withRequestBodyBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public BufferSettings.Builder getWithRequestBodyBuilder() {
      // Asking for the mutable builder marks the field present, even if nothing is then set on it.
      bitField0_ |= 0x00000004;
      onChanged();
      return getWithRequestBodyFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    public BufferSettingsOrBuilder getWithRequestBodyOrBuilder() {
      if (withRequestBodyBuilder_ != null) {
        return withRequestBodyBuilder_.getMessageOrBuilder();
      } else {
        return withRequestBody_ == null ?
            BufferSettings.getDefaultInstance() : withRequestBody_;
      }
    }
    /**
     * <pre>
     * Enable the buffer of virtual host or route level.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.BufferSettings with_request_body = 3;</code>
     */
    private SingleFieldBuilderV3<
        BufferSettings, BufferSettings.Builder, BufferSettingsOrBuilder>
        getWithRequestBodyFieldBuilder() {
      if (withRequestBodyBuilder_ == null) {
        withRequestBodyBuilder_ = new SingleFieldBuilderV3<
            BufferSettings, BufferSettings.Builder, BufferSettingsOrBuilder>(
                getWithRequestBody(),
                getParentForChildren(),
                isClean());
        // From here on the nested builder owns the value, and withRequestBody_ stays null until
        // clear. Readers must check the builder first.
        withRequestBody_ = null;
      }
      return withRequestBodyBuilder_;
    }

    private SingleFieldBuilderV3<
        GrpcService, GrpcService.Builder, GrpcServiceOrBuilder> grpcServiceBuilder_;
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     * @return Whether the grpcService field is set.
     */
    @Override
    public boolean hasGrpcService() {
      return serviceOverrideCase_ == 4;
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     * @return The grpcService.
     */
    @Override
    public GrpcService getGrpcService() {
      if (grpcServiceBuilder_ == null) {
        if (serviceOverrideCase_ == 4) {
          return (GrpcService) serviceOverride_;
        }
        return GrpcService.getDefaultInstance();
      } else {
        if (serviceOverrideCase_ == 4) {
          return grpcServiceBuilder_.getMessage();
        }
        return GrpcService.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    public Builder setGrpcService(GrpcService value) {
      if (grpcServiceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        serviceOverride_ = value;
        onChanged();
      } else {
        grpcServiceBuilder_.setMessage(value);
      }
      serviceOverrideCase_ = 4;
      return this;
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    public Builder setGrpcService(
        GrpcService.Builder builderForValue) {
      if (grpcServiceBuilder_ == null) {
        serviceOverride_ = builderForValue.build();
        onChanged();
      } else {
        grpcServiceBuilder_.setMessage(builderForValue.build());
      }
      serviceOverrideCase_ = 4;
      return this;
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    public Builder mergeGrpcService(GrpcService value) {
      if (grpcServiceBuilder_ == null) {
        // The merge combines fields only when this oneof already holds a non-default GrpcService.
        // In every other case the argument replaces whatever member was held.
        if (serviceOverrideCase_ == 4 &&
            serviceOverride_ != GrpcService.getDefaultInstance()) {
          serviceOverride_ = GrpcService.newBuilder((GrpcService) serviceOverride_)
              .mergeFrom(value).buildPartial();
        } else {
          serviceOverride_ = value;
        }
        onChanged();
      } else {
        if (serviceOverrideCase_ == 4) {
          grpcServiceBuilder_.mergeFrom(value);
        } else {
          // When the builder exists but the case is not 4, its leftover contents belong to no live
          // value, so they are overwritten instead of merged.
          grpcServiceBuilder_.setMessage(value);
        }
      }
      serviceOverrideCase_ = 4;
      return this;
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    public Builder clearGrpcService() {
      if (grpcServiceBuilder_ == null) {
        if (serviceOverrideCase_ == 4) {
          serviceOverrideCase_ = 0;
          serviceOverride_ = null;
          onChanged();
        }
      } else {
        if (serviceOverrideCase_ == 4) {
          serviceOverrideCase_ = 0;
          serviceOverride_ = null;
        }
        // The nested builder is cleared even when the case is not 4, so its stale contents cannot
        // resurface if the case is set back to 4 later.
        grpcServiceBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    public GrpcService.Builder getGrpcServiceBuilder() {
      return getGrpcServiceFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    @Override
    public GrpcServiceOrBuilder getGrpcServiceOrBuilder() {
      if ((serviceOverrideCase_ == 4) && (grpcServiceBuilder_ != null)) {
        return grpcServiceBuilder_.getMessageOrBuilder();
      } else {
        if (serviceOverrideCase_ == 4) {
           return (GrpcService) serviceOverride_;
        }
        return GrpcService.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * The per-route override grpc_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.config.core.v3.GrpcService grpc_service = 4;</code>
     */
    private SingleFieldBuilderV3<
        GrpcService, GrpcService.Builder, GrpcServiceOrBuilder>
        getGrpcServiceFieldBuilder() {
      if (grpcServiceBuilder_ == null) {
        // If the oneof holds the other member or nothing, the new builder starts from an empty
        // GrpcService. Any HttpService that was held is discarded.
        if (!(serviceOverrideCase_ == 4)) {
          serviceOverride_ = GrpcService.getDefaultInstance();
        }
        grpcServiceBuilder_ = new SingleFieldBuilderV3<
            GrpcService, GrpcService.Builder, GrpcServiceOrBuilder>(
                (GrpcService) serviceOverride_,
                getParentForChildren(),
                isClean());
        serviceOverride_ = null;
      }
      // Obtaining the field builder switches the oneof to grpc_service, even if the caller never
      // edits it.
      serviceOverrideCase_ = 4;
      onChanged();
      return grpcServiceBuilder_;
    }

    private SingleFieldBuilderV3<
        HttpService, HttpService.Builder, HttpServiceOrBuilder> httpServiceBuilder_;
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     * @return Whether the httpService field is set.
     */
    @Override
    public boolean hasHttpService() {
      return serviceOverrideCase_ == 5;
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     * @return The httpService.
     */
    @Override
    public HttpService getHttpService() {
      if (httpServiceBuilder_ == null) {
        if (serviceOverrideCase_ == 5) {
          return (HttpService) serviceOverride_;
        }
        return HttpService.getDefaultInstance();
      } else {
        if (serviceOverrideCase_ == 5) {
          return httpServiceBuilder_.getMessage();
        }
        return HttpService.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    public Builder setHttpService(HttpService value) {
      if (httpServiceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        serviceOverride_ = value;
        onChanged();
      } else {
        httpServiceBuilder_.setMessage(value);
      }
      serviceOverrideCase_ = 5;
      return this;
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    public Builder setHttpService(
        HttpService.Builder builderForValue) {
      if (httpServiceBuilder_ == null) {
        serviceOverride_ = builderForValue.build();
        onChanged();
      } else {
        httpServiceBuilder_.setMessage(builderForValue.build());
      }
      serviceOverrideCase_ = 5;
      return this;
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    public Builder mergeHttpService(HttpService value) {
      if (httpServiceBuilder_ == null) {
        // The merge combines fields only when this oneof already holds a non-default HttpService.
        // In every other case the argument replaces whatever member was held.
        if (serviceOverrideCase_ == 5 &&
            serviceOverride_ != HttpService.getDefaultInstance()) {
          serviceOverride_ = HttpService.newBuilder((HttpService) serviceOverride_)
              .mergeFrom(value).buildPartial();
        } else {
          serviceOverride_ = value;
        }
        onChanged();
      } else {
        if (serviceOverrideCase_ == 5) {
          httpServiceBuilder_.mergeFrom(value);
        } else {
          httpServiceBuilder_.setMessage(value);
        }
      }
      serviceOverrideCase_ = 5;
      return this;
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    public Builder clearHttpService() {
      if (httpServiceBuilder_ == null) {
        if (serviceOverrideCase_ == 5) {
          serviceOverrideCase_ = 0;
          serviceOverride_ = null;
          onChanged();
        }
      } else {
        if (serviceOverrideCase_ == 5) {
          serviceOverrideCase_ = 0;
          serviceOverride_ = null;
        }
        httpServiceBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    public HttpService.Builder getHttpServiceBuilder() {
      return getHttpServiceFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    @Override
    public HttpServiceOrBuilder getHttpServiceOrBuilder() {
      if ((serviceOverrideCase_ == 5) && (httpServiceBuilder_ != null)) {
        return httpServiceBuilder_.getMessageOrBuilder();
      } else {
        if (serviceOverrideCase_ == 5) {
           return (HttpService) serviceOverride_;
        }
        return HttpService.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * The per-route override http_service of ext_authz.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.HttpService http_service = 5;</code>
     */
    private SingleFieldBuilderV3<
        HttpService, HttpService.Builder, HttpServiceOrBuilder>
        getHttpServiceFieldBuilder() {
      if (httpServiceBuilder_ == null) {
        // If the oneof holds grpc_service or nothing, the new builder starts from an empty
        // HttpService and the previous member is discarded.
        if (!(serviceOverrideCase_ == 5)) {
          serviceOverride_ = HttpService.getDefaultInstance();
        }
        httpServiceBuilder_ = new SingleFieldBuilderV3<
            HttpService, HttpService.Builder, HttpServiceOrBuilder>(
                (HttpService) serviceOverride_,
                getParentForChildren(),
                isClean());
        serviceOverride_ = null;
      }
      // Obtaining the field builder switches the oneof to http_service, even if the caller never
      // edits it.
      serviceOverrideCase_ = 5;
      onChanged();
      return httpServiceBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final CheckSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CheckSettings();
  }

  public static CheckSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CheckSettings>
      PARSER = new AbstractParser<CheckSettings>() {
    @Override
    public CheckSettings parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a malformed input, the exception carries whatever was parsed before the failure, so
        // callers can inspect the partial message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because this parser may return messages without the initialization
      // check. For this type the check could never fail anyway.
      return builder.buildPartial();
    }
  };

  public static Parser<CheckSettings> parser() {
    return PARSER;
  }

  @Override
  public Parser<CheckSettings> getParserForType() {
    return PARSER;
  }

  @Override
  public CheckSettings getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
