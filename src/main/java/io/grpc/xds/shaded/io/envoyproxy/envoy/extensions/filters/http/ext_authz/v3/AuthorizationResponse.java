/*
 * Holds five optional ListStringMatcher settings as an immutable protobuf message, together with
 * the mutable Builder that assembles it and the PARSER that reads it from the wire format. The
 * message and the Builder each track whether a setting is present with one bit of their own
 * bitField0_, and an unset setting reads back as the ListStringMatcher default instance rather
 * than null. Parsing runs PARSER, then newBuilder(), then Builder.mergeFrom(CodedInputStream),
 * then buildPartial, which copies only the flagged settings into a fresh message. Serialization,
 * size and hash code are all driven by the presence bits. Size and hash are cached on the message
 * after their first computation, which holds up because a built message's fields are not
 * reassigned afterwards.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.ListStringMatcher;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.ListStringMatcherOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * [#next-free-field: 6]
 * </pre>
 *
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse}
 */
public final class AuthorizationResponse extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse)
    AuthorizationResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use AuthorizationResponse.newBuilder() to construct.
  private AuthorizationResponse(GeneratedMessageV3.Builder<?> builder) {
    // Reached from Builder.buildPartial. The five settings and their presence bits are filled in
    // afterwards by buildPartial0, so right after this call every has-method on the new message
    // still returns false.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and by newInstance. All five fields stay null and bitField0_ stays
   * zero, so every getter falls back to the ListStringMatcher default instance.
   */
  private AuthorizationResponse() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Hands the base class a fresh empty message. It shares no state with this instance.
    return new AuthorizationResponse();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in ExtAuthzProto and is shared by the message and its Builder;
    // reflective access and descriptor-based equality both depend on it.
    return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the shared table to this class and its Builder on
    // first use. The reflective paths, such as Builder.setField and clearField, go through this
    // table.
    return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AuthorizationResponse.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder.class);
  }

  /**
   * Presence bits follow declaration order, not field-number order: 0x1 is
   * allowed_upstream_headers (field 1), 0x2 allowed_upstream_headers_to_append (field 3), 0x4
   * allowed_client_headers (field 2), 0x8 allowed_client_headers_on_success (field 4), 0x10
   * dynamic_metadata_from_headers (field 5). Changing a mask means changing it in the Builder's
   * bitField0_, in writeTo, getSerializedSize, buildPartial0 and the parse loop too.
   */
  private int bitField0_;
  /**
   * Field numbers are mixed into hashCode so that the same matcher stored under two different
   * settings gives two different hashes.
   */
  public static final int ALLOWED_UPSTREAM_HEADERS_FIELD_NUMBER = 1;
  /**
   * Null whenever the setting was never set; the getters below substitute the default instance, so
   * callers never see this null.
   */
  private ListStringMatcher allowedUpstreamHeaders_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
   * @return Whether the allowedUpstreamHeaders field is set.
   */
  @Override
  public boolean hasAllowedUpstreamHeaders() {
    // Presence comes from the bit, not from a null check. A setting explicitly set to an empty
    // matcher still reports true here and is still written out by writeTo.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
   * @return The allowedUpstreamHeaders.
   */
  @Override
  public ListStringMatcher getAllowedUpstreamHeaders() {
    // Never returns null. When the setting is unset this gives the shared default instance, which
    // is indistinguishable by content from an explicitly set empty matcher; only
    // hasAllowedUpstreamHeaders tells them apart.
    return allowedUpstreamHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeaders_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
   */
  @Override
  public ListStringMatcherOrBuilder getAllowedUpstreamHeadersOrBuilder() {
    // The immutable message itself serves as the read-only view, so this returns the same object
    // as the plain getter.
    return allowedUpstreamHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeaders_;
  }

  public static final int ALLOWED_UPSTREAM_HEADERS_TO_APPEND_FIELD_NUMBER = 3;
  private ListStringMatcher allowedUpstreamHeadersToAppend_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
   * @return Whether the allowedUpstreamHeadersToAppend field is set.
   */
  @Override
  public boolean hasAllowedUpstreamHeadersToAppend() {
    // Bit 0x2 belongs to field number 3, because bits are handed out in declaration order.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
   * @return The allowedUpstreamHeadersToAppend.
   */
  @Override
  public ListStringMatcher getAllowedUpstreamHeadersToAppend() {
    // Same null-to-default rule as the other getters: unset yields
    // ListStringMatcher.getDefaultInstance().
    return allowedUpstreamHeadersToAppend_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeadersToAppend_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
   */
  @Override
  public ListStringMatcherOrBuilder getAllowedUpstreamHeadersToAppendOrBuilder() {
    return allowedUpstreamHeadersToAppend_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeadersToAppend_;
  }

  public static final int ALLOWED_CLIENT_HEADERS_FIELD_NUMBER = 2;
  private ListStringMatcher allowedClientHeaders_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
   * @return Whether the allowedClientHeaders field is set.
   */
  @Override
  public boolean hasAllowedClientHeaders() {
    // Bit 0x4 belongs to field number 2. The field number and the bit position do not line up for
    // this setting.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
   * @return The allowedClientHeaders.
   */
  @Override
  public ListStringMatcher getAllowedClientHeaders() {
    return allowedClientHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeaders_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
   */
  @Override
  public ListStringMatcherOrBuilder getAllowedClientHeadersOrBuilder() {
    return allowedClientHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeaders_;
  }

  public static final int ALLOWED_CLIENT_HEADERS_ON_SUCCESS_FIELD_NUMBER = 4;
  private ListStringMatcher allowedClientHeadersOnSuccess_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
   * @return Whether the allowedClientHeadersOnSuccess field is set.
   */
  @Override
  public boolean hasAllowedClientHeadersOnSuccess() {
    // Bit 0x8 for field number 4.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
   * @return The allowedClientHeadersOnSuccess.
   */
  @Override
  public ListStringMatcher getAllowedClientHeadersOnSuccess() {
    return allowedClientHeadersOnSuccess_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeadersOnSuccess_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
   */
  @Override
  public ListStringMatcherOrBuilder getAllowedClientHeadersOnSuccessOrBuilder() {
    return allowedClientHeadersOnSuccess_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeadersOnSuccess_;
  }

  public static final int DYNAMIC_METADATA_FROM_HEADERS_FIELD_NUMBER = 5;
  private ListStringMatcher dynamicMetadataFromHeaders_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
   * @return Whether the dynamicMetadataFromHeaders field is set.
   */
  @Override
  public boolean hasDynamicMetadataFromHeaders() {
    // Bit 0x10 for field number 5, the highest of the five bits in use.
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
   * @return The dynamicMetadataFromHeaders.
   */
  @Override
  public ListStringMatcher getDynamicMetadataFromHeaders() {
    return dynamicMetadataFromHeaders_ == null ? ListStringMatcher.getDefaultInstance() : dynamicMetadataFromHeaders_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
   */
  @Override
  public ListStringMatcherOrBuilder getDynamicMetadataFromHeadersOrBuilder() {
    return dynamicMetadataFromHeaders_ == null ? ListStringMatcher.getDefaultInstance() : dynamicMetadataFromHeaders_;
  }

  /**
   * Cached result of isInitialized: -1 means not computed yet, 1 means initialized. Only the value
   * 1 is ever stored by this class.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // None of the five settings is required, so the first call records 1 and every later call
    // returns true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field number (1, 2, 3, 4, 5), so the masks are checked in
    // the order 0x1, 0x4, 0x2, 0x8, 0x10 rather than in bit order. Reordering these blocks changes
    // the byte output, though parsers accept any order.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getAllowedUpstreamHeaders());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(2, getAllowedClientHeaders());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(3, getAllowedUpstreamHeadersToAppend());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getAllowedClientHeadersOnSuccess());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getDynamicMetadataFromHeaders());
    }
    // Unknown fields collected while parsing are written last, so a field this class doesn't know
    // survives a parse and reserialize round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize holds -1 until the first computation. The cached value is returned from then
    // on, so size is computed at most once per message.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length prefix and the nested bytes. For example,
      // field 1 with a nested matcher of 5 bytes costs 1 tag byte, 1 length byte and 5 body bytes,
      // 7 in all.
      size += CodedOutputStream.computeMessageSize(1, getAllowedUpstreamHeaders());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(2, getAllowedClientHeaders());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getAllowedUpstreamHeadersToAppend());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream.computeMessageSize(4, getAllowedClientHeadersOnSuccess());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream.computeMessageSize(5, getDynamicMetadataFromHeaders());
    }
    // Unknown fields count toward the size because writeTo emits them too; leaving them out would
    // make the reported size smaller than the bytes written.
    size += getUnknownFields().getSerializedSize();
    // Cached before returning. writeTo of an enclosing message can then ask for this size
    // repeatedly without walking the nested matchers again.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // An identity match short-cuts the comparison of all five settings and the unknown fields.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AuthorizationResponse)) {
      // Objects that aren't an AuthorizationResponse go to the base-class comparison instead of
      // returning false directly.
      return super.equals(obj);
    }
    AuthorizationResponse other = (AuthorizationResponse) obj;

    // Presence is compared before content. An unset setting and one set to an empty matcher are
    // therefore unequal, even though both getters return equal default instances.
    if (hasAllowedUpstreamHeaders() != other.hasAllowedUpstreamHeaders()) return false;
    if (hasAllowedUpstreamHeaders()) {
      if (!getAllowedUpstreamHeaders()
          .equals(other.getAllowedUpstreamHeaders())) return false;
    }
    if (hasAllowedUpstreamHeadersToAppend() != other.hasAllowedUpstreamHeadersToAppend()) return false;
    if (hasAllowedUpstreamHeadersToAppend()) {
      if (!getAllowedUpstreamHeadersToAppend()
          .equals(other.getAllowedUpstreamHeadersToAppend())) return false;
    }
    if (hasAllowedClientHeaders() != other.hasAllowedClientHeaders()) return false;
    if (hasAllowedClientHeaders()) {
      if (!getAllowedClientHeaders()
          .equals(other.getAllowedClientHeaders())) return false;
    }
    if (hasAllowedClientHeadersOnSuccess() != other.hasAllowedClientHeadersOnSuccess()) return false;
    if (hasAllowedClientHeadersOnSuccess()) {
      if (!getAllowedClientHeadersOnSuccess()
          .equals(other.getAllowedClientHeadersOnSuccess())) return false;
    }
    if (hasDynamicMetadataFromHeaders() != other.hasDynamicMetadataFromHeaders()) return false;
    if (hasDynamicMetadataFromHeaders()) {
      if (!getDynamicMetadataFromHeaders()
          .equals(other.getDynamicMetadataFromHeaders())) return false;
    }
    // Unknown fields take part in equality. Two messages that differ only in fields this class
    // can't read still compare unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. A mix that happens to come out as 0 is recomputed on every
    // call, but the result is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starting from 41 and mixing in the descriptor's hash keeps messages of different types with
    // similar contents from colliding as easily.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasAllowedUpstreamHeaders()) {
      // Each present setting adds 37 times the hash plus its field number, then 53 times that plus
      // the matcher's hash. Unset settings add nothing, matching the presence-first rule in
      // equals.
      hash = (37 * hash) + ALLOWED_UPSTREAM_HEADERS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedUpstreamHeaders().hashCode();
    }
    if (hasAllowedUpstreamHeadersToAppend()) {
      hash = (37 * hash) + ALLOWED_UPSTREAM_HEADERS_TO_APPEND_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedUpstreamHeadersToAppend().hashCode();
    }
    if (hasAllowedClientHeaders()) {
      hash = (37 * hash) + ALLOWED_CLIENT_HEADERS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedClientHeaders().hashCode();
    }
    if (hasAllowedClientHeadersOnSuccess()) {
      hash = (37 * hash) + ALLOWED_CLIENT_HEADERS_ON_SUCCESS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedClientHeadersOnSuccess().hashCode();
    }
    if (hasDynamicMetadataFromHeaders()) {
      hash = (37 * hash) + DYNAMIC_METADATA_FROM_HEADERS_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicMetadataFromHeaders().hashCode();
    }
    // Unknown fields are mixed in last, consistent with equals comparing them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AuthorizationResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // PARSER.parseFrom parses and then checks initialization. Malformed input surfaces as
    // InvalidProtocolBufferException with no partial result returned to the caller.
    return PARSER.parseFrom(data);
  }
  public static AuthorizationResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The extension registry is passed down to Builder.mergeFrom, which throws
    // NullPointerException if it is null.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AuthorizationResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AuthorizationResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AuthorizationResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AuthorizationResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AuthorizationResponse parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException lets real stream I/O failures surface as IOException rather than being
    // folded into InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AuthorizationResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static AuthorizationResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form reads a varint length prefix first and then exactly that many bytes.
    // Several messages written one after another on one stream can be read back one per call this
    // way.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static AuthorizationResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static AuthorizationResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from an already positioned CodedInputStream. The caller owns the stream and its
    // limits.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AuthorizationResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Goes through toBuilder on the default instance, which takes the short path and returns a
    // brand-new empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AuthorizationResponse prototype) {
    // Only the settings the prototype marks as present are copied, each one merged through the
    // matching merge method.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge. Any other message is merged
    // into a fresh Builder, and later edits to that Builder don't touch this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent link lets edits made in this nested Builder be reported to an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * [#next-free-field: 6]
   * </pre>
   *
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse)
      AuthorizationResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class, so reflective code sees the message and its Builder
      // as one type.
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AuthorizationResponse.class, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.newBuilder()
    private Builder() {
      // Private, so code outside this class gets builders only through newBuilder, toBuilder or
      // newBuilderForType.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is kept by the base class and used to report changes upward through onChanged.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the protobuf runtime flag alwaysUseFieldBuilders is on, all five nested field
      // builders are created up front. Otherwise each one is created lazily on first need.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getAllowedUpstreamHeadersFieldBuilder();
        getAllowedUpstreamHeadersToAppendFieldBuilder();
        getAllowedClientHeadersFieldBuilder();
        getAllowedClientHeadersOnSuccessFieldBuilder();
        getDynamicMetadataFromHeadersFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets the base-class state first, then the five settings, so the Builder ends up matching
      // newBuilder() output.
      super.clear();
      // Dropping every presence bit at once means nothing carries over into the next build.
      bitField0_ = 0;
      allowedUpstreamHeaders_ = null;
      if (allowedUpstreamHeadersBuilder_ != null) {
        // Disposing detaches the old nested builder from this one, so later edits to it no longer
        // mark this Builder changed. Nulling the reference makes the next access start from the
        // default again.
        allowedUpstreamHeadersBuilder_.dispose();
        allowedUpstreamHeadersBuilder_ = null;
      }
      allowedUpstreamHeadersToAppend_ = null;
      if (allowedUpstreamHeadersToAppendBuilder_ != null) {
        allowedUpstreamHeadersToAppendBuilder_.dispose();
        allowedUpstreamHeadersToAppendBuilder_ = null;
      }
      allowedClientHeaders_ = null;
      if (allowedClientHeadersBuilder_ != null) {
        allowedClientHeadersBuilder_.dispose();
        allowedClientHeadersBuilder_ = null;
      }
      allowedClientHeadersOnSuccess_ = null;
      if (allowedClientHeadersOnSuccessBuilder_ != null) {
        allowedClientHeadersOnSuccessBuilder_.dispose();
        allowedClientHeadersOnSuccessBuilder_ = null;
      }
      dynamicMetadataFromHeaders_ = null;
      if (dynamicMetadataFromHeadersBuilder_ != null) {
        dynamicMetadataFromHeadersBuilder_.dispose();
        dynamicMetadataFromHeadersBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      // Descriptor accessor used by the base class for reflective operations on this Builder.
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationResponse_descriptor;
    }

    @Override
    public AuthorizationResponse getDefaultInstanceForType() {
      // The shared empty message is used by reflection and by the merge logic to represent this
      // type.
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance();
    }

    @Override
    public AuthorizationResponse build() {
      // buildPartial does the copying. For this type, isInitialized on the result returns true, so
      // the throw below is not reached.
      AuthorizationResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AuthorizationResponse buildPartial() {
      // The constructor passes this Builder to the base class; the settings themselves are copied
      // next.
      AuthorizationResponse result = new AuthorizationResponse(this);
      // When no presence bit is set, there is nothing to copy and the result stays equal to the
      // default instance's contents.
      if (bitField0_ != 0) { buildPartial0(result); }
      // Tells the base class a message was produced from the current state.
      onBuilt();
      return result;
    }

    private void buildPartial0(AuthorizationResponse result) {
      // The source bits are read once and the target bits are collected separately. For example,
      // source bits 0x5 copy allowed_upstream_headers (0x1) and allowed_client_headers (0x4) and
      // give the result bits 0x5.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // When a nested field builder exists, it holds the value and the plain field is null, so
        // the builder is asked to build. Otherwise the plain field is copied as is.
        result.allowedUpstreamHeaders_ = allowedUpstreamHeadersBuilder_ == null
            ? allowedUpstreamHeaders_
            : allowedUpstreamHeadersBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.allowedUpstreamHeadersToAppend_ = allowedUpstreamHeadersToAppendBuilder_ == null
            ? allowedUpstreamHeadersToAppend_
            : allowedUpstreamHeadersToAppendBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.allowedClientHeaders_ = allowedClientHeadersBuilder_ == null
            ? allowedClientHeaders_
            : allowedClientHeadersBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.allowedClientHeadersOnSuccess_ = allowedClientHeadersOnSuccessBuilder_ == null
            ? allowedClientHeadersOnSuccess_
            : allowedClientHeadersOnSuccessBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.dynamicMetadataFromHeaders_ = dynamicMetadataFromHeadersBuilder_ == null
            ? dynamicMetadataFromHeaders_
            : dynamicMetadataFromHeadersBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      // Merged with OR into the result's bits, which start at zero on the new message, so the
      // result is flagged exactly like this Builder.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      // Returns a Builder of this type so calls can keep chaining without casting.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // This and the following reflective setters go through the field accessor table. The
      // overrides only narrow the return type to Builder.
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
        int index,
        Object value) {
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
      // A message of this same type takes the typed merge path below. Any other Message goes
      // through the base class's descriptor-driven merge.
      if (other instanceof AuthorizationResponse) {
        return mergeFrom((AuthorizationResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AuthorizationResponse other) {
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse.getDefaultInstance()) return this;
      if (other.hasAllowedUpstreamHeaders()) {
        // Settings are merged, not replaced: when this Builder already holds a non-empty matcher,
        // the other matcher's contents are folded into it.
        mergeAllowedUpstreamHeaders(other.getAllowedUpstreamHeaders());
      }
      if (other.hasAllowedUpstreamHeadersToAppend()) {
        mergeAllowedUpstreamHeadersToAppend(other.getAllowedUpstreamHeadersToAppend());
      }
      if (other.hasAllowedClientHeaders()) {
        mergeAllowedClientHeaders(other.getAllowedClientHeaders());
      }
      if (other.hasAllowedClientHeadersOnSuccess()) {
        mergeAllowedClientHeadersOnSuccess(other.getAllowedClientHeadersOnSuccess());
      }
      if (other.hasDynamicMetadataFromHeaders()) {
        mergeDynamicMetadataFromHeaders(other.getDynamicMetadataFromHeaders());
      }
      // Unknown fields from the other message are added to this Builder's own, so neither set is
      // lost.
      this.mergeUnknownFields(other.getUnknownFields());
      // Called once after all five settings so observers see a single change.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No setting is required, so a Builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      if (extensionRegistry == null) {
        // A null registry is rejected up front, before any bytes are consumed.
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input. Each known tag is the field number shifted left
          // three bits, plus wire type 2 for a length-delimited message; for example, field 3
          // gives 3 * 8 + 2 = 26.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // readMessage parses into the existing nested builder. If field 1 appears twice in
              // the input, the second occurrence is merged onto the first instead of replacing it.
              input.readMessage(
                  getAllowedUpstreamHeadersFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The bit is set after the nested read returns. If the read throws, this setting
              // stays unflagged even though its nested builder may hold partial data.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getAllowedClientHeadersFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Tag 18 is field 2, which sets bit 0x4. Field numbers and bits don't line up for
              // this setting.
              bitField0_ |= 0x00000004;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getAllowedUpstreamHeadersToAppendFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Tag 26 is field 3, which sets bit 0x2.
              bitField0_ |= 0x00000002;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getAllowedClientHeadersOnSuccessFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Tag 34 is field 4, which sets bit 0x8.
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getDynamicMetadataFromHeadersFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Tag 42 is field 5, which sets bit 0x10.
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            default: {
              // Unrecognized tags are kept as unknown fields so writeTo can emit them again. A
              // false return means an end-group tag was read, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the parse error only wrapped
        // one, so stream failures reach the caller as I/O errors.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still hears about the partial changes
        // already applied.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Same bit layout as the message's bitField0_. buildPartial0 copies these bits across one for
     * one.
     */
    private int bitField0_;

    /**
     * Each setting's value lives in exactly one of this pair: in the plain field until a nested
     * field builder is created, and from then on only in that builder.
     */
    private ListStringMatcher allowedUpstreamHeaders_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> allowedUpstreamHeadersBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     * @return Whether the allowedUpstreamHeaders field is set.
     */
    public boolean hasAllowedUpstreamHeaders() {
      // Reads the Builder's own presence bit, which the setters, the merge methods, getXBuilder
      // and the parse loop set.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     * @return The allowedUpstreamHeaders.
     */
    public ListStringMatcher getAllowedUpstreamHeaders() {
      // Asks the nested builder when there is one, because the plain field is null once the nested
      // builder exists.
      if (allowedUpstreamHeadersBuilder_ == null) {
        return allowedUpstreamHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeaders_;
      } else {
        return allowedUpstreamHeadersBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public Builder setAllowedUpstreamHeaders(ListStringMatcher value) {
      if (allowedUpstreamHeadersBuilder_ == null) {
        // Null is rejected here only when no nested builder exists. On the nested-builder path the
        // value goes straight to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        allowedUpstreamHeaders_ = value;
      } else {
        allowedUpstreamHeadersBuilder_.setMessage(value);
      }
      // Set and notify come after storing the value, so the bit is never on while the old value is
      // still in place.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public Builder setAllowedUpstreamHeaders(
        ListStringMatcher.Builder builderForValue) {
      if (allowedUpstreamHeadersBuilder_ == null) {
        // The given builder is built right away, so later edits to builderForValue don't reach
        // this setting.
        allowedUpstreamHeaders_ = builderForValue.build();
      } else {
        allowedUpstreamHeadersBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public Builder mergeAllowedUpstreamHeaders(ListStringMatcher value) {
      if (allowedUpstreamHeadersBuilder_ == null) {
        // Merges into the existing value only when the setting is flagged and holds a non-empty
        // matcher. For example, with nothing set the incoming value is stored as is; with a
        // non-empty matcher already set, getAllowedUpstreamHeadersBuilder creates the nested
        // builder and merges into it.
        if (((bitField0_ & 0x00000001) != 0) &&
          allowedUpstreamHeaders_ != null &&
          allowedUpstreamHeaders_ != ListStringMatcher.getDefaultInstance()) {
          getAllowedUpstreamHeadersBuilder().mergeFrom(value);
        } else {
          allowedUpstreamHeaders_ = value;
        }
      } else {
        allowedUpstreamHeadersBuilder_.mergeFrom(value);
      }
      // The bit and the change notice follow only when the plain field holds a value, as it does
      // after the replace path with a non-null argument.
      if (allowedUpstreamHeaders_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public Builder clearAllowedUpstreamHeaders() {
      // Clears only bit 0x1 with the mask ~0x1; the other four presence bits are left as they
      // were.
      bitField0_ = (bitField0_ & ~0x00000001);
      allowedUpstreamHeaders_ = null;
      if (allowedUpstreamHeadersBuilder_ != null) {
        // Disposing detaches the nested builder so edits made through a reference the caller still
        // holds no longer reach this Builder.
        allowedUpstreamHeadersBuilder_.dispose();
        allowedUpstreamHeadersBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public ListStringMatcher.Builder getAllowedUpstreamHeadersBuilder() {
      // The setting is flagged as present before the nested builder is returned, because the
      // caller is expected to edit it in place.
      bitField0_ |= 0x00000001;
      onChanged();
      return getAllowedUpstreamHeadersFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    public ListStringMatcherOrBuilder getAllowedUpstreamHeadersOrBuilder() {
      if (allowedUpstreamHeadersBuilder_ != null) {
        // Returns the nested builder's live view without building a message, which is cheaper
        // while editing continues.
        return allowedUpstreamHeadersBuilder_.getMessageOrBuilder();
      } else {
        return allowedUpstreamHeaders_ == null ?
            ListStringMatcher.getDefaultInstance() : allowedUpstreamHeaders_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getAllowedUpstreamHeadersFieldBuilder() {
      if (allowedUpstreamHeadersBuilder_ == null) {
        // Seeded with the current value, or with the default instance when unset, and linked to
        // this Builder's parent hooks so edits through it mark this Builder changed.
        allowedUpstreamHeadersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getAllowedUpstreamHeaders(),
                getParentForChildren(),
                isClean());
        // The plain field is nulled so the value has a single owner from now on; every accessor
        // above checks the nested builder first for this reason.
        allowedUpstreamHeaders_ = null;
      }
      return allowedUpstreamHeadersBuilder_;
    }

    private ListStringMatcher allowedUpstreamHeadersToAppend_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> allowedUpstreamHeadersToAppendBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     * @return Whether the allowedUpstreamHeadersToAppend field is set.
     */
    public boolean hasAllowedUpstreamHeadersToAppend() {
      // Bit 0x2, for field number 3.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     * @return The allowedUpstreamHeadersToAppend.
     */
    public ListStringMatcher getAllowedUpstreamHeadersToAppend() {
      if (allowedUpstreamHeadersToAppendBuilder_ == null) {
        // Falls back to the default instance while no nested builder exists and nothing has been
        // stored.
        return allowedUpstreamHeadersToAppend_ == null ? ListStringMatcher.getDefaultInstance() : allowedUpstreamHeadersToAppend_;
      } else {
        return allowedUpstreamHeadersToAppendBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public Builder setAllowedUpstreamHeadersToAppend(ListStringMatcher value) {
      if (allowedUpstreamHeadersToAppendBuilder_ == null) {
        // Null is rejected only when no nested builder exists.
        if (value == null) {
          throw new NullPointerException();
        }
        allowedUpstreamHeadersToAppend_ = value;
      } else {
        allowedUpstreamHeadersToAppendBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public Builder setAllowedUpstreamHeadersToAppend(
        ListStringMatcher.Builder builderForValue) {
      if (allowedUpstreamHeadersToAppendBuilder_ == null) {
        // Built immediately, so the stored value is a snapshot of builderForValue at this moment.
        allowedUpstreamHeadersToAppend_ = builderForValue.build();
      } else {
        allowedUpstreamHeadersToAppendBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public Builder mergeAllowedUpstreamHeadersToAppend(ListStringMatcher value) {
      if (allowedUpstreamHeadersToAppendBuilder_ == null) {
        // Same merge-or-replace choice as for allowed_upstream_headers, keyed on bit 0x2.
        if (((bitField0_ & 0x00000002) != 0) &&
          allowedUpstreamHeadersToAppend_ != null &&
          allowedUpstreamHeadersToAppend_ != ListStringMatcher.getDefaultInstance()) {
          getAllowedUpstreamHeadersToAppendBuilder().mergeFrom(value);
        } else {
          allowedUpstreamHeadersToAppend_ = value;
        }
      } else {
        allowedUpstreamHeadersToAppendBuilder_.mergeFrom(value);
      }
      if (allowedUpstreamHeadersToAppend_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public Builder clearAllowedUpstreamHeadersToAppend() {
      // The mask ~0x2 drops only this setting's bit.
      bitField0_ = (bitField0_ & ~0x00000002);
      allowedUpstreamHeadersToAppend_ = null;
      if (allowedUpstreamHeadersToAppendBuilder_ != null) {
        allowedUpstreamHeadersToAppendBuilder_.dispose();
        allowedUpstreamHeadersToAppendBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public ListStringMatcher.Builder getAllowedUpstreamHeadersToAppendBuilder() {
      // Bit 0x2 is set before the nested builder is handed out for in-place edits.
      bitField0_ |= 0x00000002;
      onChanged();
      return getAllowedUpstreamHeadersToAppendFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    public ListStringMatcherOrBuilder getAllowedUpstreamHeadersToAppendOrBuilder() {
      if (allowedUpstreamHeadersToAppendBuilder_ != null) {
        return allowedUpstreamHeadersToAppendBuilder_.getMessageOrBuilder();
      } else {
        return allowedUpstreamHeadersToAppend_ == null ?
            ListStringMatcher.getDefaultInstance() : allowedUpstreamHeadersToAppend_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_upstream_headers_to_append = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getAllowedUpstreamHeadersToAppendFieldBuilder() {
      if (allowedUpstreamHeadersToAppendBuilder_ == null) {
        // Created lazily on first use and seeded with the current value; the plain field is nulled
        // right after.
        allowedUpstreamHeadersToAppendBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getAllowedUpstreamHeadersToAppend(),
                getParentForChildren(),
                isClean());
        allowedUpstreamHeadersToAppend_ = null;
      }
      return allowedUpstreamHeadersToAppendBuilder_;
    }

    private ListStringMatcher allowedClientHeaders_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> allowedClientHeadersBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     * @return Whether the allowedClientHeaders field is set.
     */
    public boolean hasAllowedClientHeaders() {
      // Bit 0x4, for field number 2.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     * @return The allowedClientHeaders.
     */
    public ListStringMatcher getAllowedClientHeaders() {
      if (allowedClientHeadersBuilder_ == null) {
        return allowedClientHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeaders_;
      } else {
        return allowedClientHeadersBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public Builder setAllowedClientHeaders(ListStringMatcher value) {
      if (allowedClientHeadersBuilder_ == null) {
        // Null is rejected only when no nested builder exists.
        if (value == null) {
          throw new NullPointerException();
        }
        allowedClientHeaders_ = value;
      } else {
        allowedClientHeadersBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public Builder setAllowedClientHeaders(
        ListStringMatcher.Builder builderForValue) {
      if (allowedClientHeadersBuilder_ == null) {
        // Built immediately, so later edits to builderForValue don't reach this setting.
        allowedClientHeaders_ = builderForValue.build();
      } else {
        allowedClientHeadersBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public Builder mergeAllowedClientHeaders(ListStringMatcher value) {
      if (allowedClientHeadersBuilder_ == null) {
        // Merges into the existing value only if bit 0x4 is set and the stored matcher is neither
        // null nor the default instance; otherwise the incoming value replaces it.
        if (((bitField0_ & 0x00000004) != 0) &&
          allowedClientHeaders_ != null &&
          allowedClientHeaders_ != ListStringMatcher.getDefaultInstance()) {
          getAllowedClientHeadersBuilder().mergeFrom(value);
        } else {
          allowedClientHeaders_ = value;
        }
      } else {
        allowedClientHeadersBuilder_.mergeFrom(value);
      }
      if (allowedClientHeaders_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public Builder clearAllowedClientHeaders() {
      // The mask ~0x4 leaves the other presence bits untouched.
      bitField0_ = (bitField0_ & ~0x00000004);
      allowedClientHeaders_ = null;
      if (allowedClientHeadersBuilder_ != null) {
        allowedClientHeadersBuilder_.dispose();
        allowedClientHeadersBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public ListStringMatcher.Builder getAllowedClientHeadersBuilder() {
      // Bit 0x4 is set before the nested builder is returned.
      bitField0_ |= 0x00000004;
      onChanged();
      return getAllowedClientHeadersFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    public ListStringMatcherOrBuilder getAllowedClientHeadersOrBuilder() {
      if (allowedClientHeadersBuilder_ != null) {
        return allowedClientHeadersBuilder_.getMessageOrBuilder();
      } else {
        return allowedClientHeaders_ == null ?
            ListStringMatcher.getDefaultInstance() : allowedClientHeaders_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getAllowedClientHeadersFieldBuilder() {
      if (allowedClientHeadersBuilder_ == null) {
        // After this runs, allowedClientHeaders_ stays null until clear or
        // clearAllowedClientHeaders disposes the nested builder.
        allowedClientHeadersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getAllowedClientHeaders(),
                getParentForChildren(),
                isClean());
        allowedClientHeaders_ = null;
      }
      return allowedClientHeadersBuilder_;
    }

    private ListStringMatcher allowedClientHeadersOnSuccess_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> allowedClientHeadersOnSuccessBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     * @return Whether the allowedClientHeadersOnSuccess field is set.
     */
    public boolean hasAllowedClientHeadersOnSuccess() {
      // Bit 0x8, for field number 4.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     * @return The allowedClientHeadersOnSuccess.
     */
    public ListStringMatcher getAllowedClientHeadersOnSuccess() {
      if (allowedClientHeadersOnSuccessBuilder_ == null) {
        return allowedClientHeadersOnSuccess_ == null ? ListStringMatcher.getDefaultInstance() : allowedClientHeadersOnSuccess_;
      } else {
        return allowedClientHeadersOnSuccessBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public Builder setAllowedClientHeadersOnSuccess(ListStringMatcher value) {
      if (allowedClientHeadersOnSuccessBuilder_ == null) {
        // Null is rejected only when no nested builder exists.
        if (value == null) {
          throw new NullPointerException();
        }
        allowedClientHeadersOnSuccess_ = value;
      } else {
        allowedClientHeadersOnSuccessBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public Builder setAllowedClientHeadersOnSuccess(
        ListStringMatcher.Builder builderForValue) {
      if (allowedClientHeadersOnSuccessBuilder_ == null) {
        // Built immediately, so this holds a snapshot of the builder passed in.
        allowedClientHeadersOnSuccess_ = builderForValue.build();
      } else {
        allowedClientHeadersOnSuccessBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public Builder mergeAllowedClientHeadersOnSuccess(ListStringMatcher value) {
      if (allowedClientHeadersOnSuccessBuilder_ == null) {
        // Merge-or-replace choice keyed on bit 0x8, with the same rules as the other settings.
        if (((bitField0_ & 0x00000008) != 0) &&
          allowedClientHeadersOnSuccess_ != null &&
          allowedClientHeadersOnSuccess_ != ListStringMatcher.getDefaultInstance()) {
          getAllowedClientHeadersOnSuccessBuilder().mergeFrom(value);
        } else {
          allowedClientHeadersOnSuccess_ = value;
        }
      } else {
        allowedClientHeadersOnSuccessBuilder_.mergeFrom(value);
      }
      if (allowedClientHeadersOnSuccess_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public Builder clearAllowedClientHeadersOnSuccess() {
      // The mask ~0x8 clears only this setting.
      bitField0_ = (bitField0_ & ~0x00000008);
      allowedClientHeadersOnSuccess_ = null;
      if (allowedClientHeadersOnSuccessBuilder_ != null) {
        allowedClientHeadersOnSuccessBuilder_.dispose();
        allowedClientHeadersOnSuccessBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public ListStringMatcher.Builder getAllowedClientHeadersOnSuccessBuilder() {
      // Bit 0x8 is set before the nested builder is handed out.
      bitField0_ |= 0x00000008;
      onChanged();
      return getAllowedClientHeadersOnSuccessFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    public ListStringMatcherOrBuilder getAllowedClientHeadersOnSuccessOrBuilder() {
      if (allowedClientHeadersOnSuccessBuilder_ != null) {
        return allowedClientHeadersOnSuccessBuilder_.getMessageOrBuilder();
      } else {
        return allowedClientHeadersOnSuccess_ == null ?
            ListStringMatcher.getDefaultInstance() : allowedClientHeadersOnSuccess_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_client_headers_on_success = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getAllowedClientHeadersOnSuccessFieldBuilder() {
      if (allowedClientHeadersOnSuccessBuilder_ == null) {
        // Seeded with the current value and linked to this Builder's parent hooks, then the plain
        // field is nulled.
        allowedClientHeadersOnSuccessBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getAllowedClientHeadersOnSuccess(),
                getParentForChildren(),
                isClean());
        allowedClientHeadersOnSuccess_ = null;
      }
      return allowedClientHeadersOnSuccessBuilder_;
    }

    private ListStringMatcher dynamicMetadataFromHeaders_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> dynamicMetadataFromHeadersBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     * @return Whether the dynamicMetadataFromHeaders field is set.
     */
    public boolean hasDynamicMetadataFromHeaders() {
      // Bit 0x10, for field number 5.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     * @return The dynamicMetadataFromHeaders.
     */
    public ListStringMatcher getDynamicMetadataFromHeaders() {
      if (dynamicMetadataFromHeadersBuilder_ == null) {
        return dynamicMetadataFromHeaders_ == null ? ListStringMatcher.getDefaultInstance() : dynamicMetadataFromHeaders_;
      } else {
        return dynamicMetadataFromHeadersBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public Builder setDynamicMetadataFromHeaders(ListStringMatcher value) {
      if (dynamicMetadataFromHeadersBuilder_ == null) {
        // Null is rejected only when no nested builder exists.
        if (value == null) {
          throw new NullPointerException();
        }
        dynamicMetadataFromHeaders_ = value;
      } else {
        dynamicMetadataFromHeadersBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public Builder setDynamicMetadataFromHeaders(
        ListStringMatcher.Builder builderForValue) {
      if (dynamicMetadataFromHeadersBuilder_ == null) {
        // Built immediately, so this holds a snapshot.
        dynamicMetadataFromHeaders_ = builderForValue.build();
      } else {
        dynamicMetadataFromHeadersBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public Builder mergeDynamicMetadataFromHeaders(ListStringMatcher value) {
      if (dynamicMetadataFromHeadersBuilder_ == null) {
        // Merge-or-replace choice keyed on bit 0x10.
        if (((bitField0_ & 0x00000010) != 0) &&
          dynamicMetadataFromHeaders_ != null &&
          dynamicMetadataFromHeaders_ != ListStringMatcher.getDefaultInstance()) {
          getDynamicMetadataFromHeadersBuilder().mergeFrom(value);
        } else {
          dynamicMetadataFromHeaders_ = value;
        }
      } else {
        dynamicMetadataFromHeadersBuilder_.mergeFrom(value);
      }
      if (dynamicMetadataFromHeaders_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public Builder clearDynamicMetadataFromHeaders() {
      // The mask ~0x10 clears only this setting's bit.
      bitField0_ = (bitField0_ & ~0x00000010);
      dynamicMetadataFromHeaders_ = null;
      if (dynamicMetadataFromHeadersBuilder_ != null) {
        dynamicMetadataFromHeadersBuilder_.dispose();
        dynamicMetadataFromHeadersBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public ListStringMatcher.Builder getDynamicMetadataFromHeadersBuilder() {
      // Bit 0x10 is set before the nested builder is returned for editing.
      bitField0_ |= 0x00000010;
      onChanged();
      return getDynamicMetadataFromHeadersFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    public ListStringMatcherOrBuilder getDynamicMetadataFromHeadersOrBuilder() {
      if (dynamicMetadataFromHeadersBuilder_ != null) {
        return dynamicMetadataFromHeadersBuilder_.getMessageOrBuilder();
      } else {
        return dynamicMetadataFromHeaders_ == null ?
            ListStringMatcher.getDefaultInstance() : dynamicMetadataFromHeaders_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher dynamic_metadata_from_headers = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getDynamicMetadataFromHeadersFieldBuilder() {
      if (dynamicMetadataFromHeadersBuilder_ == null) {
        // Last of the five lazily created nested builders; the plain field is nulled once the
        // builder owns the value.
        dynamicMetadataFromHeadersBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getDynamicMetadataFromHeaders(),
                getParentForChildren(),
                isClean());
        dynamicMetadataFromHeaders_ = null;
      }
      return dynamicMetadataFromHeadersBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Final override that only narrows the return type to Builder.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Final override that only narrows the return type to Builder; it merges the given set into
      // the existing unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationResponse)
  private static final AuthorizationResponse DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, with every setting unset. newBuilder, getDefaultInstance
    // and the merge identity check all use this one object.
    DEFAULT_INSTANCE = new AuthorizationResponse();
  }

  public static AuthorizationResponse getDefaultInstance() {
    // Returns the same shared object on every call; the merge methods rely on identity comparison
    // with it.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AuthorizationResponse>
      PARSER = new AbstractParser<AuthorizationResponse>() {
    @Override
    public AuthorizationResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing fills a fresh Builder, so a failed parse never touches an existing message.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // A parse error carries the partly built message, giving callers whatever was read before
        // the failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Turned into an InvalidProtocolBufferException, still carrying the partial message, so
        // callers see one exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O failures are wrapped the same way, with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check; the public parseFrom paths apply it
      // afterwards.
      return builder.buildPartial();
    }
  };

  public static Parser<AuthorizationResponse> parser() {
    // Exposes the shared parser for code that parses without naming this class.
    return PARSER;
  }

  @Override
  public Parser<AuthorizationResponse> getParserForType() {
    // Same shared parser, reachable from an instance.
    return PARSER;
  }

  @Override
  public AuthorizationResponse getDefaultInstanceForType() {
    // Returns the shared empty message, the same object getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
