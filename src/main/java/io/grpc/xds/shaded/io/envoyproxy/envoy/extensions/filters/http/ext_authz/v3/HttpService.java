/*
 * Holds the settings for an HTTP authorization service as an immutable Protocol Buffers message
 * with five fields: a server URI, a path prefix string, request settings, response settings and a
 * retry policy. Values are gathered in the nested Builder, which tracks each set field in its own
 * bit mask. buildPartial then copies the set fields into a new message, remapping the bits because
 * the message keeps no bit for the path prefix. Bytes become a message through PARSER, which runs
 * the builder's tag loop and keeps unrecognised fields so writeTo can emit them again. Serialized
 * size and hash code are cached after first use, since field values stay fixed once a message is
 * built.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3;

public final class HttpService extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)
        HttpServiceOrBuilder {
/**
 * Fixed serial version so the Java serialization identity of this message class does not depend on
 * its member layout.
 */
private static final long serialVersionUID = 0L;
  // Use HttpService.newBuilder() to construct.
  private HttpService(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes what the builder holds at the library level; the field values
    // themselves are copied afterwards by Builder.buildPartial0.
    super(builder);
  }
  private HttpService() {
    // Only the no-argument path sets the prefix here; instances built from a Builder rely on the
    // field initializer for the empty default until buildPartial0 overwrites it.
    pathPrefix_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Used by the library's reflective machinery to obtain a blank instance; the parameter exists
    // only to give this method a distinct signature.
    return new HttpService();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in the ExtAuthzProto holder and supplies field names and numbers for
    // reflection, text format and JSON handling of this message.
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_HttpService_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is bound lazily on first reflective access, pairing descriptor fields
    // with the getters of this class and its Builder.
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_HttpService_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.Builder.class);
  }

  /**
   * Presence bits for the four submessage fields: 0x1 server_uri, 0x2 authorization_request, 0x4
   * authorization_response, 0x8 retry_policy. The string path_prefix has no bit; it counts as
   * present only when non-empty.
   */
  private int bitField0_;
  public static final int SERVER_URI_FIELD_NUMBER = 1;
  /**
   * Stays null when server_uri was never set; the getters substitute the shared default instance
   * so callers never receive null.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri serverUri_;
  /**
   * <pre>
   * Sets the HTTP server URI which the authorization requests must be sent to.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
   * @return Whether the serverUri field is set.
   */
  @java.lang.Override
  public boolean hasServerUri() {
    // Answers from the presence bit rather than a null check, so a server URI that was set to an
    // empty HttpUri still reports true.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Sets the HTTP server URI which the authorization requests must be sent to.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
   * @return The serverUri.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri getServerUri() {
    // Falls back to the default instance when absent; use hasServerUri to tell an absent field
    // from an empty one, because both read the same here.
    return serverUri_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.getDefaultInstance() : serverUri_;
  }
  /**
   * <pre>
   * Sets the HTTP server URI which the authorization requests must be sent to.
   * </pre>
   *
   * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUriOrBuilder getServerUriOrBuilder() {
    return serverUri_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.getDefaultInstance() : serverUri_;
  }

  public static final int PATH_PREFIX_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile java.lang.Object pathPrefix_ = "";
  /**
   * <pre>
   * Sets a prefix to the value of authorization request header ``Path``.
   * </pre>
   *
   * <code>string path_prefix = 2;</code>
   * @return The pathPrefix.
   */
  @java.lang.Override
  public java.lang.String getPathPrefix() {
    // Reads the field once into a local so the type test and the cast act on the same object even
    // if another thread swaps the cached form meanwhile.
    java.lang.Object ref = pathPrefix_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // Decodes the bytes once and caches the String, so later calls skip decoding; both forms
      // carry the same text, so replacing one with the other changes no value.
      java.lang.String s = bs.toStringUtf8();
      pathPrefix_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Sets a prefix to the value of authorization request header ``Path``.
   * </pre>
   *
   * <code>string path_prefix = 2;</code>
   * @return The bytes for pathPrefix.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPathPrefixBytes() {
    // Mirror of getPathPrefix: encodes the String to UTF-8 on first call and caches the
    // ByteString, which writeTo and getSerializedSize can then use without re-encoding.
    java.lang.Object ref = pathPrefix_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      pathPrefix_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int AUTHORIZATION_REQUEST_FIELD_NUMBER = 7;
  /**
   * Null until set; bit 0x2 of bitField0_ records presence independently of this reference.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorizationRequest_;
  /**
   * <pre>
   * Settings used for controlling authorization request metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
   * @return Whether the authorizationRequest field is set.
   */
  @java.lang.Override
  public boolean hasAuthorizationRequest() {
    // Bit 0x2 here corresponds to builder bit 0x4, because the builder spends 0x2 on the path
    // prefix; buildPartial0 performs that shift.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Settings used for controlling authorization request metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
   * @return The authorizationRequest.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest getAuthorizationRequest() {
    return authorizationRequest_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.getDefaultInstance() : authorizationRequest_;
  }
  /**
   * <pre>
   * Settings used for controlling authorization request metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequestOrBuilder getAuthorizationRequestOrBuilder() {
    return authorizationRequest_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.getDefaultInstance() : authorizationRequest_;
  }

  public static final int AUTHORIZATION_RESPONSE_FIELD_NUMBER = 8;
  /**
   * Null until set; presence is bit 0x4 in the message and bit 0x8 in the builder.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorizationResponse_;
  /**
   * <pre>
   * Settings used for controlling authorization response metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
   * @return Whether the authorizationResponse field is set.
   */
  @java.lang.Override
  public boolean hasAuthorizationResponse() {
    // True only when buildPartial0 carried builder bit 0x8 over as message bit 0x4, or the field
    // was parsed from input.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Settings used for controlling authorization response metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
   * @return The authorizationResponse.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse getAuthorizationResponse() {
    return authorizationResponse_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance() : authorizationResponse_;
  }
  /**
   * <pre>
   * Settings used for controlling authorization response metadata.
   * </pre>
   *
   * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponseOrBuilder getAuthorizationResponseOrBuilder() {
    return authorizationResponse_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance() : authorizationResponse_;
  }

  public static final int RETRY_POLICY_FIELD_NUMBER = 9;
  /**
   * Null until set; presence is bit 0x8 in the message and bit 0x10 in the builder.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy retryPolicy_;
  /**
   * <pre>
   * Retry policy for the authorization requests.
   * </pre>
   *
   * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
   * @return Whether the retryPolicy field is set.
   */
  @java.lang.Override
  public boolean hasRetryPolicy() {
    // Checks message bit 0x8, which buildPartial0 sets from builder bit 0x10.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Retry policy for the authorization requests.
   * </pre>
   *
   * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
   * @return The retryPolicy.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy getRetryPolicy() {
    return retryPolicy_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.getDefaultInstance() : retryPolicy_;
  }
  /**
   * <pre>
   * Retry policy for the authorization requests.
   * </pre>
   *
   * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicyOrBuilder getRetryPolicyOrBuilder() {
    return retryPolicy_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.getDefaultInstance() : retryPolicy_;
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 known incomplete, 1 known complete.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields to inspect, so the first call stores 1 and every call
    // reports complete.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order 1, 2, 7, 8, 9; a submessage is written
    // whenever its bit is set, even when it holds no data.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getServerUri());
    }
    // The path prefix follows proto3 string rules: an empty value is skipped entirely, so an empty
    // prefix and an unset prefix serialize identically.
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(pathPrefix_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 2, pathPrefix_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(7, getAuthorizationRequest());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(8, getAuthorizationResponse());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(9, getRetryPolicy());
    }
    // Fields not recognised at parse time are appended last so a parse and write round trip keeps
    // them.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; the cached value stays valid because a built
    // message's fields do not change.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each branch must match the corresponding branch in writeTo. For example a 10-byte server URI
    // adds 1 tag byte, 1 length byte and 10 payload bytes, so 12.
    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getServerUri());
    }
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(pathPrefix_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, pathPrefix_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getAuthorizationRequest());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getAuthorizationResponse());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getRetryPolicy());
    }
    size += getUnknownFields().getSerializedSize();
    // Caching here lets writeMessage on an enclosing message ask for this length repeatedly
    // without recomputing it.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // A Message of another type falls through to the base comparison, which can still compare
    // reflectively by descriptor and fields.
    if (!(obj instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)) {
      return super.equals(obj);
    }
    io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService other = (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService) obj;

    // Presence is compared before content, so a message with an explicitly set empty server URI is
    // not equal to one that never set it.
    if (hasServerUri() != other.hasServerUri()) return false;
    if (hasServerUri()) {
      if (!getServerUri()
          .equals(other.getServerUri())) return false;
    }
    // The prefix is compared as decoded text, so one side caching a ByteString and the other a
    // String still compares equal.
    if (!getPathPrefix()
        .equals(other.getPathPrefix())) return false;
    if (hasAuthorizationRequest() != other.hasAuthorizationRequest()) return false;
    if (hasAuthorizationRequest()) {
      if (!getAuthorizationRequest()
          .equals(other.getAuthorizationRequest())) return false;
    }
    if (hasAuthorizationResponse() != other.hasAuthorizationResponse()) return false;
    if (hasAuthorizationResponse()) {
      if (!getAuthorizationResponse()
          .equals(other.getAuthorizationResponse())) return false;
    }
    if (hasRetryPolicy() != other.hasRetryPolicy()) return false;
    if (hasRetryPolicy()) {
      if (!getRetryPolicy()
          .equals(other.getRetryPolicy())) return false;
    }
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised data differ.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero marks an uncomputed hash; a hash that really comes out as zero is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41 and mixes in the descriptor so messages of different types with equal content
    // tend to hash apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasServerUri()) {
      // Each present field mixes in its field number before its value, for example hash = 37 *
      // hash + 1 and then hash = 53 * hash + the URI's hash, so equal values in different fields
      // contribute differently.
      hash = (37 * hash) + SERVER_URI_FIELD_NUMBER;
      hash = (53 * hash) + getServerUri().hashCode();
    }
    // The prefix is mixed in unconditionally; an empty prefix still adds the field number 2 and
    // the hash of "", which is consistent with equals comparing the text.
    hash = (37 * hash) + PATH_PREFIX_FIELD_NUMBER;
    hash = (53 * hash) + getPathPrefix().hashCode();
    if (hasAuthorizationRequest()) {
      hash = (37 * hash) + AUTHORIZATION_REQUEST_FIELD_NUMBER;
      hash = (53 * hash) + getAuthorizationRequest().hashCode();
    }
    if (hasAuthorizationResponse()) {
      hash = (37 * hash) + AUTHORIZATION_RESPONSE_FIELD_NUMBER;
      hash = (53 * hash) + getAuthorizationResponse().hashCode();
    }
    if (hasRetryPolicy()) {
      hash = (37 * hash) + RETRY_POLICY_FIELD_NUMBER;
      hash = (53 * hash) + getRetryPolicy().hashCode();
    }
    // Unknown fields are mixed last, matching their role in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload delegates to PARSER, which builds without the initialization check
    // and wraps failures in InvalidProtocolBufferException carrying the partly read message.
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream overloads go through parseWithIOException so a plain IOException from the stream
    // reaches the caller as is rather than wrapped.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from a single stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from DEFAULT_INSTANCE reaches the toBuilder shortcut below, yielding an empty
    // Builder without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService prototype) {
    // Copies the prototype's set fields into a fresh builder; submessages merge into empty slots,
    // so this amounts to a copy.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Skips merging for the default instance since it has nothing set; any other message is merged
    // field by field into the new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // The parent is notified through onChanged when this nested builder changes, so an enclosing
    // builder knows its cached child is stale.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Configuration for an external authorization service.
   * </pre>
   *
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpServiceOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message's, so reflective code sees identical field definitions on
      // the builder.
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_HttpService_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_HttpService_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.newBuilder()
    private Builder() {
      // Field builders are normally created on first use; this only forces them when the
      // library-wide test flag alwaysUseFieldBuilders is on.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // A builder created with a parent forwards change notifications upward through the base
      // class.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        // Creating each field builder also moves any plain value into it, which is harmless here
        // since a fresh builder holds none.
        getServerUriFieldBuilder();
        getAuthorizationRequestFieldBuilder();
        getAuthorizationResponseFieldBuilder();
        getRetryPolicyFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Resets the base state first, then every field; nested field builders are disposed so they
      // stop reporting changes to this builder and are recreated on next use.
      super.clear();
      bitField0_ = 0;
      serverUri_ = null;
      if (serverUriBuilder_ != null) {
        serverUriBuilder_.dispose();
        serverUriBuilder_ = null;
      }
      // Restores the proto3 default for the string; bit 0x2 was already cleared with the whole bit
      // mask.
      pathPrefix_ = "";
      authorizationRequest_ = null;
      if (authorizationRequestBuilder_ != null) {
        authorizationRequestBuilder_.dispose();
        authorizationRequestBuilder_ = null;
      }
      authorizationResponse_ = null;
      if (authorizationResponseBuilder_ != null) {
        authorizationResponseBuilder_.dispose();
        authorizationResponseBuilder_ = null;
      }
      retryPolicy_ = null;
      if (retryPolicyBuilder_ != null) {
        retryPolicyBuilder_.dispose();
        retryPolicyBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_HttpService_descriptor;
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService getDefaultInstanceForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.getDefaultInstance();
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService build() {
      // isInitialized always succeeds for this message, so build never throws the uninitialized
      // exception and behaves like buildPartial.
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService buildPartial() {
      // The private constructor takes the builder for base state only; field values are copied
      // afterwards.
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService result = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService(this);
      // When no bits are set there is nothing to copy and the result keeps every default, with an
      // empty prefix and null submessages.
      if (bitField0_ != 0) { buildPartial0(result); }
      // Tells the base builder a message was produced so later edits are reported to a parent
      // again.
      onBuilt();
      return result;
    }

    private void buildPartial0(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService result) {
      // Builder bits are 0x1 server URI, 0x2 prefix, 0x4 request, 0x8 response, 0x10 retry;
      // message bits drop the prefix and shift the rest down. Example: builder 0x13 yields server
      // URI, prefix and retry policy, and message bits 0x9.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // With a field builder, build() produces a fresh message snapshot; without one the stored
        // message is already immutable and is shared directly.
        result.serverUri_ = serverUriBuilder_ == null
            ? serverUri_
            : serverUriBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // The raw String or ByteString is copied without conversion; no message bit is set because
        // the prefix's presence is its non-emptiness.
        result.pathPrefix_ = pathPrefix_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.authorizationRequest_ = authorizationRequestBuilder_ == null
            ? authorizationRequest_
            : authorizationRequestBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.authorizationResponse_ = authorizationResponseBuilder_ == null
            ? authorizationResponse_
            : authorizationResponseBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.retryPolicy_ = retryPolicyBuilder_ == null
            ? retryPolicy_
            : retryPolicyBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // ORed into the result because the result is freshly constructed with bitField0_ at zero.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // Overridden only to narrow the return type; the copy itself is done by the base class.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact type takes the typed merge below, which avoids reflection; any
      // other Message is merged reflectively by descriptor.
      if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService) {
        return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService other) {
      // Merging the shared default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService.getDefaultInstance()) return this;
      if (other.hasServerUri()) {
        // Submessages merge recursively into any existing value rather than replacing it,
        // following Protocol Buffers merge rules.
        mergeServerUri(other.getServerUri());
      }
      // Only a non-empty prefix overwrites, so merging a message with an empty prefix cannot clear
      // a prefix already set here.
      if (!other.getPathPrefix().isEmpty()) {
        // Copies the other message's cached form as is, skipping a decode or encode; the text is
        // the same either way.
        pathPrefix_ = other.pathPrefix_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (other.hasAuthorizationRequest()) {
        mergeAuthorizationRequest(other.getAuthorizationRequest());
      }
      if (other.hasAuthorizationResponse()) {
        mergeAuthorizationResponse(other.getAuthorizationResponse());
      }
      if (other.hasRetryPolicy()) {
        mergeRetryPolicy(other.getRetryPolicy());
      }
      // Unknown fields from the other message are added to this builder's, so they survive into
      // the next build.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No required fields exist anywhere in this message, so the builder always reports complete.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry is required even though this message declares no extensions; null is rejected
      // before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is field number shifted left three bits ORed with the wire type; all five
          // known fields are length-delimited, wire type 2. A tag of 0 means input ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is (1 << 3) | 2. Reading into the field builder's nested builder merges with
            // any value already present, so a field repeated in the input is combined, not
            // replaced.
            case 10: {
              input.readMessage(
                  getServerUriFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // Tag 18 is (2 << 3) | 2. A later occurrence overwrites an earlier one, and bytes
              // that are not valid UTF-8 cause the parse to fail.
              pathPrefix_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 58 is (7 << 3) | 2; the builder bit is 0x4, not 0x2, because the builder
            // reserves 0x2 for the prefix.
            case 58: {
              input.readMessage(
                  getAuthorizationRequestFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 58
            // Tag 66 is (8 << 3) | 2 and sets builder bit 0x8.
            case 66: {
              input.readMessage(
                  getAuthorizationResponseFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 66
            // Tag 74 is (9 << 3) | 2 and sets builder bit 0x10.
            case 74: {
              input.readMessage(
                  getRetryPolicyFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 74
            default: {
              // Unrecognised tags are kept as unknown fields; a false return means an end-group
              // tag was read, which ends this message inside an enclosing group.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the protocol exception only
        // wrapped one, so stream failures keep their original type.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure so a parent builder learns of any fields already merged before the
        // error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side presence bits, one per field including the prefix: 0x1, 0x2, 0x4, 0x8, 0x10 in
     * field order.
     */
    private int bitField0_;

    /**
     * At most one of serverUri_ and serverUriBuilder_ holds the value: once the field builder
     * exists, serverUri_ is nulled and the builder owns it.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri serverUri_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUriOrBuilder> serverUriBuilder_;
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     * @return Whether the serverUri field is set.
     */
    public boolean hasServerUri() {
      // Reads builder bit 0x1, which setters, merges, getServerUriBuilder and parsing set, and
      // clearServerUri removes.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     * @return The serverUri.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri getServerUri() {
      // Returns the stored message when no field builder exists, otherwise asks the field builder,
      // which builds a snapshot of its current state.
      if (serverUriBuilder_ == null) {
        return serverUri_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.getDefaultInstance() : serverUri_;
      } else {
        return serverUriBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public Builder setServerUri(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri value) {
      // The explicit null check covers only the plain path; when a field builder exists the value
      // goes straight to setMessage instead.
      if (serverUriBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        serverUri_ = value;
      } else {
        serverUriBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public Builder setServerUri(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.Builder builderForValue) {
      if (serverUriBuilder_ == null) {
        // The passed builder is built now, so later edits to builderForValue do not reach this
        // field.
        serverUri_ = builderForValue.build();
      } else {
        serverUriBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public Builder mergeServerUri(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri value) {
      if (serverUriBuilder_ == null) {
        // Merges only into an existing non-default value; when the field is absent or holds the
        // default instance, the incoming value is stored as is, which gives the same result as
        // merging into empty.
        if (((bitField0_ & 0x00000001) != 0) &&
          serverUri_ != null &&
          serverUri_ != io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.getDefaultInstance()) {
          getServerUriBuilder().mergeFrom(value);
        } else {
          serverUri_ = value;
        }
      } else {
        serverUriBuilder_.mergeFrom(value);
      }
      // Sets the bit only when serverUri_ holds a value; the branch through getServerUriBuilder
      // has set the bit itself and left serverUri_ null.
      if (serverUri_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public Builder clearServerUri() {
      // Clears the bit first and disposes any field builder so it detaches from this parent; the
      // next access starts from the default.
      bitField0_ = (bitField0_ & ~0x00000001);
      serverUri_ = null;
      if (serverUriBuilder_ != null) {
        serverUriBuilder_.dispose();
        serverUriBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.Builder getServerUriBuilder() {
      // Marks the field present even if the caller never edits it, so an empty HttpUri will then
      // be built and serialized.
      bitField0_ |= 0x00000001;
      onChanged();
      return getServerUriFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUriOrBuilder getServerUriOrBuilder() {
      // Gives a read-only view without creating a field builder or touching the presence bit.
      if (serverUriBuilder_ != null) {
        return serverUriBuilder_.getMessageOrBuilder();
      } else {
        return serverUri_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.getDefaultInstance() : serverUri_;
      }
    }
    /**
     * <pre>
     * Sets the HTTP server URI which the authorization requests must be sent to.
     * </pre>
     *
     * <code>.envoy.config.core.v3.HttpUri server_uri = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUriOrBuilder> 
        getServerUriFieldBuilder() {
      // Created on first use, seeded with the current value, this builder as parent for change
      // notices, and the clean flag; serverUri_ is then nulled so only one copy exists.
      if (serverUriBuilder_ == null) {
        serverUriBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUriOrBuilder>(
                getServerUri(),
                getParentForChildren(),
                isClean());
        serverUri_ = null;
      }
      return serverUriBuilder_;
    }

    /**
     * Same String-or-ByteString cache as the message field, but not volatile because builders are
     * not shared across threads.
     */
    private java.lang.Object pathPrefix_ = "";
    /**
     * <pre>
     * Sets a prefix to the value of authorization request header ``Path``.
     * </pre>
     *
     * <code>string path_prefix = 2;</code>
     * @return The pathPrefix.
     */
    public java.lang.String getPathPrefix() {
      java.lang.Object ref = pathPrefix_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        // Decodes once and caches the String, so repeated reads during building do not re-decode.
        java.lang.String s = bs.toStringUtf8();
        pathPrefix_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * Sets a prefix to the value of authorization request header ``Path``.
     * </pre>
     *
     * <code>string path_prefix = 2;</code>
     * @return The bytes for pathPrefix.
     */
    public com.google.protobuf.ByteString
        getPathPrefixBytes() {
      java.lang.Object ref = pathPrefix_;
      // Encodes once and caches the ByteString for reuse.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        pathPrefix_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Sets a prefix to the value of authorization request header ``Path``.
     * </pre>
     *
     * <code>string path_prefix = 2;</code>
     * @param value The pathPrefix to set.
     * @return This builder for chaining.
     */
    public Builder setPathPrefix(
        java.lang.String value) {
      // Null is rejected; the empty string is accepted and sets bit 0x2, yet it is still skipped
      // when the built message is written.
      if (value == null) { throw new NullPointerException(); }
      pathPrefix_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sets a prefix to the value of authorization request header ``Path``.
     * </pre>
     *
     * <code>string path_prefix = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPathPrefix() {
      // Reads the empty default from the shared instance and clears bit 0x2, so buildPartial0
      // leaves the result's prefix at its initializer value.
      pathPrefix_ = getDefaultInstance().getPathPrefix();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Sets a prefix to the value of authorization request header ``Path``.
     * </pre>
     *
     * <code>string path_prefix = 2;</code>
     * @param value The bytes for pathPrefix to set.
     * @return This builder for chaining.
     */
    public Builder setPathPrefixBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected here, matching the parse path that requires
      // UTF-8 for this field.
      checkByteStringIsUtf8(value);
      pathPrefix_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * Same single-owner pairing as serverUri_: either this reference or
     * authorizationRequestBuilder_ holds the value, never both.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorizationRequest_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequestOrBuilder> authorizationRequestBuilder_;
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     * @return Whether the authorizationRequest field is set.
     */
    public boolean hasAuthorizationRequest() {
      // Builder bit 0x4, which becomes message bit 0x2 in buildPartial0.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     * @return The authorizationRequest.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest getAuthorizationRequest() {
      if (authorizationRequestBuilder_ == null) {
        return authorizationRequest_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.getDefaultInstance() : authorizationRequest_;
      } else {
        return authorizationRequestBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public Builder setAuthorizationRequest(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest value) {
      // As with the server URI, null is checked only when no field builder exists.
      if (authorizationRequestBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        authorizationRequest_ = value;
      } else {
        authorizationRequestBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public Builder setAuthorizationRequest(
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.Builder builderForValue) {
      if (authorizationRequestBuilder_ == null) {
        // Builds the passed builder immediately; it is not retained.
        authorizationRequest_ = builderForValue.build();
      } else {
        authorizationRequestBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public Builder mergeAuthorizationRequest(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest value) {
      if (authorizationRequestBuilder_ == null) {
        // Merges into a present non-default value; otherwise replaces, which equals merging into
        // empty.
        if (((bitField0_ & 0x00000004) != 0) &&
          authorizationRequest_ != null &&
          authorizationRequest_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.getDefaultInstance()) {
          getAuthorizationRequestBuilder().mergeFrom(value);
        } else {
          authorizationRequest_ = value;
        }
      } else {
        authorizationRequestBuilder_.mergeFrom(value);
      }
      // The bit is set here only while the plain reference holds the value; the
      // getAuthorizationRequestBuilder branch sets it itself.
      if (authorizationRequest_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public Builder clearAuthorizationRequest() {
      // Clears bit 0x4 and disposes any field builder so the next access starts from the default.
      bitField0_ = (bitField0_ & ~0x00000004);
      authorizationRequest_ = null;
      if (authorizationRequestBuilder_ != null) {
        authorizationRequestBuilder_.dispose();
        authorizationRequestBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.Builder getAuthorizationRequestBuilder() {
      // Marks the field present before handing out the nested builder, so an untouched builder
      // still yields a serialized empty submessage.
      bitField0_ |= 0x00000004;
      onChanged();
      return getAuthorizationRequestFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequestOrBuilder getAuthorizationRequestOrBuilder() {
      // Read-only access that never creates the field builder or changes presence.
      if (authorizationRequestBuilder_ != null) {
        return authorizationRequestBuilder_.getMessageOrBuilder();
      } else {
        return authorizationRequest_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.getDefaultInstance() : authorizationRequest_;
      }
    }
    /**
     * <pre>
     * Settings used for controlling authorization request metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest authorization_request = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequestOrBuilder> 
        getAuthorizationRequestFieldBuilder() {
      if (authorizationRequestBuilder_ == null) {
        // Lazily created from the current value; authorizationRequest_ is nulled right after so
        // the field builder is the only holder.
        authorizationRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequestOrBuilder>(
                getAuthorizationRequest(),
                getParentForChildren(),
                isClean());
        authorizationRequest_ = null;
      }
      return authorizationRequestBuilder_;
    }

    /**
     * Plain holder for the response settings, paired with authorizationResponseBuilder_ under the
     * same one-owner rule.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorizationResponse_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponseOrBuilder> authorizationResponseBuilder_;
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     * @return Whether the authorizationResponse field is set.
     */
    public boolean hasAuthorizationResponse() {
      // Builder bit 0x8, which becomes message bit 0x4 in buildPartial0.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     * @return The authorizationResponse.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse getAuthorizationResponse() {
      if (authorizationResponseBuilder_ == null) {
        return authorizationResponse_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance() : authorizationResponse_;
      } else {
        return authorizationResponseBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public Builder setAuthorizationResponse(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse value) {
      // Null is checked only on the plain path; with a field builder the value goes to setMessage.
      if (authorizationResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        authorizationResponse_ = value;
      } else {
        authorizationResponseBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public Builder setAuthorizationResponse(
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder builderForValue) {
      if (authorizationResponseBuilder_ == null) {
        // The passed builder is built now; later edits to it are not seen here.
        authorizationResponse_ = builderForValue.build();
      } else {
        authorizationResponseBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public Builder mergeAuthorizationResponse(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse value) {
      if (authorizationResponseBuilder_ == null) {
        // Merges into a present non-default value; otherwise the incoming message is stored
        // directly.
        if (((bitField0_ & 0x00000008) != 0) &&
          authorizationResponse_ != null &&
          authorizationResponse_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance()) {
          getAuthorizationResponseBuilder().mergeFrom(value);
        } else {
          authorizationResponse_ = value;
        }
      } else {
        authorizationResponseBuilder_.mergeFrom(value);
      }
      // The bit is set here only when the plain reference holds the value; the nested-builder
      // branch sets it itself.
      if (authorizationResponse_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public Builder clearAuthorizationResponse() {
      // Clears bit 0x8 and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000008);
      authorizationResponse_ = null;
      if (authorizationResponseBuilder_ != null) {
        authorizationResponseBuilder_.dispose();
        authorizationResponseBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder getAuthorizationResponseBuilder() {
      // Marks the field present before returning the nested builder, even if it is never edited.
      bitField0_ |= 0x00000008;
      onChanged();
      return getAuthorizationResponseFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponseOrBuilder getAuthorizationResponseOrBuilder() {
      // Read-only view; creates nothing and leaves presence unchanged.
      if (authorizationResponseBuilder_ != null) {
        return authorizationResponseBuilder_.getMessageOrBuilder();
      } else {
        return authorizationResponse_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance() : authorizationResponse_;
      }
    }
    /**
     * <pre>
     * Settings used for controlling authorization response metadata.
     * </pre>
     *
     * <code>.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse authorization_response = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponseOrBuilder> 
        getAuthorizationResponseFieldBuilder() {
      if (authorizationResponseBuilder_ == null) {
        // Lazily created from the current value, then authorizationResponse_ is nulled so only the
        // field builder holds it.
        authorizationResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponseOrBuilder>(
                getAuthorizationResponse(),
                getParentForChildren(),
                isClean());
        authorizationResponse_ = null;
      }
      return authorizationResponseBuilder_;
    }

    /**
     * Plain holder for the retry policy, paired with retryPolicyBuilder_ under the same one-owner
     * rule.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy retryPolicy_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicyOrBuilder> retryPolicyBuilder_;
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     * @return Whether the retryPolicy field is set.
     */
    public boolean hasRetryPolicy() {
      // Builder bit 0x10, the highest builder bit; it becomes message bit 0x8 in buildPartial0.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     * @return The retryPolicy.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy getRetryPolicy() {
      if (retryPolicyBuilder_ == null) {
        return retryPolicy_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.getDefaultInstance() : retryPolicy_;
      } else {
        return retryPolicyBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public Builder setRetryPolicy(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy value) {
      // Null is checked only on the plain path; with a field builder the value goes to setMessage.
      if (retryPolicyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        retryPolicy_ = value;
      } else {
        retryPolicyBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public Builder setRetryPolicy(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.Builder builderForValue) {
      if (retryPolicyBuilder_ == null) {
        // The passed builder is built now; it is not kept.
        retryPolicy_ = builderForValue.build();
      } else {
        retryPolicyBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public Builder mergeRetryPolicy(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy value) {
      if (retryPolicyBuilder_ == null) {
        // Merges into a present non-default policy; otherwise the incoming policy is stored
        // directly.
        if (((bitField0_ & 0x00000010) != 0) &&
          retryPolicy_ != null &&
          retryPolicy_ != io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.getDefaultInstance()) {
          getRetryPolicyBuilder().mergeFrom(value);
        } else {
          retryPolicy_ = value;
        }
      } else {
        retryPolicyBuilder_.mergeFrom(value);
      }
      // The bit is set here only when the plain reference holds the value; the nested-builder
      // branch sets it itself.
      if (retryPolicy_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public Builder clearRetryPolicy() {
      // Clears bit 0x10 and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000010);
      retryPolicy_ = null;
      if (retryPolicyBuilder_ != null) {
        retryPolicyBuilder_.dispose();
        retryPolicyBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.Builder getRetryPolicyBuilder() {
      // Marks the policy present before returning the nested builder, even if it is never edited.
      bitField0_ |= 0x00000010;
      onChanged();
      return getRetryPolicyFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicyOrBuilder getRetryPolicyOrBuilder() {
      // Read-only view; creates nothing and leaves presence unchanged.
      if (retryPolicyBuilder_ != null) {
        return retryPolicyBuilder_.getMessageOrBuilder();
      } else {
        return retryPolicy_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.getDefaultInstance() : retryPolicy_;
      }
    }
    /**
     * <pre>
     * Retry policy for the authorization requests.
     * </pre>
     *
     * <code>.envoy.config.core.v3.RetryPolicy retry_policy = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicyOrBuilder> 
        getRetryPolicyFieldBuilder() {
      if (retryPolicyBuilder_ == null) {
        // Lazily created from the current policy, then retryPolicy_ is nulled so only the field
        // builder holds it.
        retryPolicyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicy.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RetryPolicyOrBuilder>(
                getRetryPolicy(),
                getParentForChildren(),
                isClean());
        retryPolicy_ = null;
      }
      return retryPolicyBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Final overrides that only delegate, fixing the return type to this Builder for chaining.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService)
  private static final io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService DEFAULT_INSTANCE;
  static {
    // The shared empty instance: every submessage null, prefix empty, no bits set. newBuilder, the
    // getters' fallbacks and the merge shortcut all compare against or start from it.
    DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService();
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<HttpService>
      PARSER = new com.google.protobuf.AbstractParser<HttpService>() {
    @java.lang.Override
    public HttpService parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing always goes through a fresh builder, so the tag loop in Builder.mergeFrom is the
      // only decoding path.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled builder is built and attached to the exception so callers can inspect
        // the fields read before the failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Converted into the protocol exception type so parse callers handle one exception type;
        // it cannot arise here since the message is always initialized.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped the same way and also carry the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check; for this message the check would pass anyway.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<HttpService> parser() {
    // Static access to the shared parser, usable without an instance.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<HttpService> getParserForType() {
    // Instance access to the same parser, for code that works through the Message interface.
    return PARSER;
  }

  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService getDefaultInstanceForType() {
    // Same shared default instance as getDefaultInstance, reached through the instance method the
    // Message interface requires.
    return DEFAULT_INSTANCE;
  }

}
