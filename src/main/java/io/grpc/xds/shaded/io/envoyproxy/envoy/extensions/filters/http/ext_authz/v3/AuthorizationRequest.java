/*
 * Holds an immutable message with one optional nested matcher (field 1) and a repeated list of
 * header values (field 2), plus a Builder that assembles it. Parsing runs from the parseFrom
 * overloads into the static PARSER, which drives Builder.mergeFrom over wire tags and returns
 * buildPartial. Writing runs through writeTo and getSerializedSize, which visit the fields in
 * number order and then the unknown fields. On both classes, field 1's presence is a bit in
 * bitField0_; the Builder's bit 0x2 records whether it owns a private mutable copy of the list.
 * The Builder holds each field either as a plain value or inside a nested field builder, never
 * both, and every accessor checks which.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValue;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOrBuilder;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.ListStringMatcher;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.ListStringMatcherOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest}
 */
public final class AuthorizationRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest)
    AuthorizationRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use AuthorizationRequest.newBuilder() to construct.
  private AuthorizationRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Builds the default instance and blank instances from newInstance; the list starts as the
   * shared empty list so getters never see null, and field 1 stays null with its presence bit
   * clear.
   */
  private AuthorizationRequest() {
    headersToAdd_ = Collections.emptyList();
  }

  /**
   * Returns a fresh empty message for the runtime, equal in content to DEFAULT_INSTANCE but a
   * separate object.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new AuthorizationRequest();
  }

  /**
   * Both the descriptor and the accessor table come from ExtAuthzProto, so reflective calls such
   * as setField and clearField resolve fields through them.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AuthorizationRequest.class, Builder.class);
  }

  /**
   * Bit 0x1 marks that allowed_headers was set; it is the only bit the message side reads.
   */
  private int bitField0_;
  public static final int ALLOWED_HEADERS_FIELD_NUMBER = 1;
  /**
   * Null when unset; the getters substitute the default instance, so callers must use
   * hasAllowedHeaders to tell an unset field from an empty matcher.
   */
  private ListStringMatcher allowedHeaders_;
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
   * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
   * @return Whether the allowedHeaders field is set.
   */
  @java.lang.Deprecated public boolean hasAllowedHeaders() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
   * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
   * @return The allowedHeaders.
   */
  @java.lang.Deprecated public ListStringMatcher getAllowedHeaders() {
    return allowedHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedHeaders_;
  }
  /**
   * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
   * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
   */
  @java.lang.Deprecated public ListStringMatcherOrBuilder getAllowedHeadersOrBuilder() {
    return allowedHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedHeaders_;
  }

  public static final int HEADERS_TO_ADD_FIELD_NUMBER = 2;
  /**
   * Never null: set to the empty list in the constructor, or to a list handed over by the Builder
   * in buildPartialRepeatedFields.
   */
  @SuppressWarnings("serial")
  private List<HeaderValue> headersToAdd_;
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
   */
  @java.lang.Override
  public List<HeaderValue> getHeadersToAddList() {
    // Returned without a copy; when the Builder held the list itself it wrapped it as unmodifiable
    // before handing it over.
    return headersToAdd_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
   */
  @java.lang.Override
  public List<? extends HeaderValueOrBuilder>
      getHeadersToAddOrBuilderList() {
    return headersToAdd_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
   */
  @java.lang.Override
  public int getHeadersToAddCount() {
    return headersToAdd_.size();
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
   */
  @java.lang.Override
  public HeaderValue getHeadersToAdd(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to count minus one, as List.get
    // does.
    return headersToAdd_.get(index);
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
   */
  @java.lang.Override
  public HeaderValueOrBuilder getHeadersToAddOrBuilder(
      int index) {
    return headersToAdd_.get(index);
  }

  /**
   * -1 means not yet computed, 1 initialized, 0 not; the value can be cached because the message
   * cannot change.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is required, so the check always ends here with true and caches it.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Field 1 is written only when its presence bit is set, so an unset matcher takes no bytes
    // while a set but empty one still writes its tag and a zero length.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getAllowedHeaders());
    }
    // Each element is written as its own length-delimited field 2 entry in list order; an empty
    // list writes nothing.
    for (int i = 0; i < headersToAdd_.size(); i++) {
      output.writeMessage(2, headersToAdd_.get(i));
    }
    // Unknown fields kept from parsing are written last, so a parse-then-write round trip keeps
    // fields this class does not know.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; because the message is immutable the first result is reused on
    // later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // For example, a set but empty matcher adds 2 bytes: one for tag 10 and one for the zero
      // length.
      size += CodedOutputStream.computeMessageSize(1, getAllowedHeaders());
    }
    for (int i = 0; i < headersToAdd_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, headersToAdd_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof AuthorizationRequest)) {
      return super.equals(obj);
    }
    AuthorizationRequest other = (AuthorizationRequest) obj;

    // Presence is compared before the value, so a message with an explicitly set empty matcher is
    // not equal to one with the field unset, even though both getters return the default instance.
    if (hasAllowedHeaders() != other.hasAllowedHeaders()) return false;
    if (hasAllowedHeaders()) {
      if (!getAllowedHeaders()
          .equals(other.getAllowedHeaders())) return false;
    }
    // List equality is element by element in order, so the same headers in a different order make
    // the messages unequal.
    if (!getHeadersToAddList()
        .equals(other.getHeadersToAddList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero marks not yet computed; a hash that happens to come out as zero is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its number and its value with distinct primes, so the same value
    // under another field number hashes differently; an empty list adds nothing, matching equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasAllowedHeaders()) {
      hash = (37 * hash) + ALLOWED_HEADERS_FIELD_NUMBER;
      hash = (53 * hash) + getAllowedHeaders().hashCode();
    }
    if (getHeadersToAddCount() > 0) {
      hash = (37 * hash) + HEADERS_TO_ADD_FIELD_NUMBER;
      hash = (53 * hash) + getHeadersToAddList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * In-memory overloads throw InvalidProtocolBufferException on malformed input; the
   * initialization check they make always passes for this message.
   */
  public static AuthorizationRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AuthorizationRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AuthorizationRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AuthorizationRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AuthorizationRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AuthorizationRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, so a failure of the stream itself surfaces
   * as its IOException rather than as a parse error.
   */
  public static AuthorizationRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AuthorizationRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * in turn from one stream; returns null if the stream is already at its end.
   */
  public static AuthorizationRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static AuthorizationRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AuthorizationRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AuthorizationRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder turns into a fresh empty Builder without
   * merging.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's fields into a new Builder by merging; a field unset in the prototype
   * stays unset.
   */
  public static Builder newBuilder(AuthorizationRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing set, so it gets a bare Builder; any other message is merged
    // into a new one.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Ties the new Builder to a parent so that, when this message is nested inside another builder,
   * its changes are reported upward through onChanged.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest)
      AuthorizationRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AuthorizationRequest.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime's alwaysUseFieldBuilders flag is set, both nested field builders are
     * created up front, so every later access takes the builder branch of its accessor.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAllowedHeadersFieldBuilder();
        getHeadersToAddFieldBuilder();
      }
    }
    /**
     * Resets presence and list ownership; a nested list builder is emptied and kept, while the
     * single-field builder is disposed and dropped.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      allowedHeaders_ = null;
      if (allowedHeadersBuilder_ != null) {
        allowedHeadersBuilder_.dispose();
        allowedHeadersBuilder_ = null;
      }
      if (headersToAddBuilder_ == null) {
        headersToAdd_ = Collections.emptyList();
      } else {
        headersToAdd_ = null;
        headersToAddBuilder_.clear();
      }
      // Clearing bit 0x2 marks the list as not owned, so the next add copies it before writing.
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExtAuthzProto.internal_static_envoy_extensions_filters_http_ext_authz_v3_AuthorizationRequest_descriptor;
    }

    @java.lang.Override
    public AuthorizationRequest getDefaultInstanceForType() {
      return AuthorizationRequest.getDefaultInstance();
    }

    @java.lang.Override
    public AuthorizationRequest build() {
      // Differs from buildPartial only by the initialization check, which never fails for this
      // message.
      AuthorizationRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public AuthorizationRequest buildPartial() {
      // Repeated fields are moved first, then singular ones only when some builder bit is set,
      // which skips work for a builder that never touched field 1.
      AuthorizationRequest result = new AuthorizationRequest(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Hands the list to the result without copying; since the builder keeps pointing at the same
     * list, it is wrapped unmodifiable and bit 0x2 is cleared, so the next builder change copies
     * it and the built message is unaffected.
     */
    private void buildPartialRepeatedFields(AuthorizationRequest result) {
      if (headersToAddBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          headersToAdd_ = Collections.unmodifiableList(headersToAdd_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.headersToAdd_ = headersToAdd_;
      } else {
        // In nested-list mode the list builder produces the result's list instead.
        result.headersToAdd_ = headersToAddBuilder_.build();
      }
    }

    /**
     * Only field 1's presence bit is copied; bit 0x2 is builder-side list ownership and has no
     * meaning on the message. The value comes from the nested builder if one exists, otherwise
     * from the plain field.
     */
    private void buildPartial0(AuthorizationRequest result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.allowedHeaders_ = allowedHeadersBuilder_ == null
            ? allowedHeaders_
            : allowedHeadersBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      // OR-ing keeps any bit the result already holds.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      // Messages of this exact type take the typed merge below; anything else goes through the
      // base class's reflective field-by-field merge.
      if (other instanceof AuthorizationRequest) {
        return mergeFrom((AuthorizationRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AuthorizationRequest other) {
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == AuthorizationRequest.getDefaultInstance()) return this;
      if (other.hasAllowedHeaders()) {
        // A set field 1 in other is merged into the current value rather than replacing it; see
        // mergeAllowedHeaders.
        mergeAllowedHeaders(other.getAllowedHeaders());
      }
      if (headersToAddBuilder_ == null) {
        if (!other.headersToAdd_.isEmpty()) {
          // An empty list here just shares other's list, and bit 0x2 is cleared so the first later
          // change copies it. With 2 entries here and 3 in other, the else branch copies into a
          // private list and ends with 5.
          if (headersToAdd_.isEmpty()) {
            headersToAdd_ = other.headersToAdd_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureHeadersToAddIsMutable();
            headersToAdd_.addAll(other.headersToAdd_);
          }
          onChanged();
        }
      } else {
        if (!other.headersToAdd_.isEmpty()) {
          // An empty nested list builder is dropped and replaced by the shared list, the same
          // cheap path as above; it is recreated only when alwaysUseFieldBuilders is set.
          if (headersToAddBuilder_.isEmpty()) {
            headersToAddBuilder_.dispose();
            headersToAddBuilder_ = null;
            headersToAdd_ = other.headersToAdd_;
            bitField0_ = (bitField0_ & ~0x00000002);
            headersToAddBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getHeadersToAddFieldBuilder() : null;
          } else {
            headersToAddBuilder_.addAllMessages(other.headersToAdd_);
          }
        }
      }
      // Unknown fields of other are merged into this builder's own rather than replacing them.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No required fields, so a Builder is always ready to build.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is refused before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type: 10 is field
          // 1 and 18 is field 2, both length-delimited, and 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reads straight into the nested builder, so when field 1 appears several times on
              // the wire, each occurrence is merged into the one before.
              input.readMessage(
                  getAllowedHeadersFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // Each field 2 occurrence is parsed as a whole HeaderValue and appended, keeping
              // wire order.
              HeaderValue m =
                  input.readMessage(
                      HeaderValue.parser(),
                      extensionRegistry);
              if (headersToAddBuilder_ == null) {
                ensureHeadersToAddIsMutable();
                headersToAdd_.add(m);
              } else {
                headersToAddBuilder_.addMessage(m);
              }
              break;
            } // case 18
            default: {
              // Unrecognized tags are kept as unknown fields; parseUnknownField returns false on
              // an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Rethrows the underlying IOException if the parse error wraps one, otherwise the parse
        // error itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, so the fields read before the error stay in the builder and are
        // reported as a change.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 means field 1 is set; bit 0x2 means headersToAdd_ is a private ArrayList this
     * builder may change in place.
     */
    private int bitField0_;

    private ListStringMatcher allowedHeaders_;
    /**
     * At most one of allowedHeaders_ and this builder holds the value: once the nested builder
     * exists, the plain field stays null.
     */
    private SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder> allowedHeadersBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     * @return Whether the allowedHeaders field is set.
     */
    @java.lang.Deprecated public boolean hasAllowedHeaders() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     * @return The allowedHeaders.
     */
    @java.lang.Deprecated public ListStringMatcher getAllowedHeaders() {
      // Once the nested builder exists, its message is the value; otherwise null means unset and
      // reads as the default instance.
      if (allowedHeadersBuilder_ == null) {
        return allowedHeaders_ == null ? ListStringMatcher.getDefaultInstance() : allowedHeaders_;
      } else {
        return allowedHeadersBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public Builder setAllowedHeaders(ListStringMatcher value) {
      // Null is refused in plain mode; the value replaces any earlier one rather than merging.
      if (allowedHeadersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        allowedHeaders_ = value;
      } else {
        allowedHeadersBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public Builder setAllowedHeaders(
        ListStringMatcher.Builder builderForValue) {
      // The given builder is built at this moment, so later changes to it do not reach this
      // message.
      if (allowedHeadersBuilder_ == null) {
        allowedHeaders_ = builderForValue.build();
      } else {
        allowedHeadersBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public Builder mergeAllowedHeaders(ListStringMatcher value) {
      // Merges only when a real, non-default value is already set; otherwise the incoming value
      // replaces the field. For example, merging into an unset field stores the given message
      // itself with no copy.
      if (allowedHeadersBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          allowedHeaders_ != null &&
          allowedHeaders_ != ListStringMatcher.getDefaultInstance()) {
          // getAllowedHeadersBuilder switches the field into nested-builder mode, then value is
          // merged into it field by field.
          getAllowedHeadersBuilder().mergeFrom(value);
        } else {
          allowedHeaders_ = value;
        }
      } else {
        allowedHeadersBuilder_.mergeFrom(value);
      }
      if (allowedHeaders_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public Builder clearAllowedHeaders() {
      // Drops the value and disposes the nested builder, so the next access starts again in plain
      // mode.
      bitField0_ = (bitField0_ & ~0x00000001);
      allowedHeaders_ = null;
      if (allowedHeadersBuilder_ != null) {
        allowedHeadersBuilder_.dispose();
        allowedHeadersBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public ListStringMatcher.Builder getAllowedHeadersBuilder() {
      // The field is marked set before any edit, so even an untouched returned builder makes field
      // 1 present, written as an empty matcher.
      bitField0_ |= 0x00000001;
      onChanged();
      return getAllowedHeadersFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest.allowed_headers is deprecated.
     */
    @java.lang.Deprecated public ListStringMatcherOrBuilder getAllowedHeadersOrBuilder() {
      if (allowedHeadersBuilder_ != null) {
        return allowedHeadersBuilder_.getMessageOrBuilder();
      } else {
        return allowedHeaders_ == null ?
            ListStringMatcher.getDefaultInstance() : allowedHeaders_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.ListStringMatcher allowed_headers = 1 [deprecated = true];</code>
     */
    private SingleFieldBuilderV3<
        ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>
        getAllowedHeadersFieldBuilder() {
      // Converts to nested-builder mode once: the current value, or the default instance if unset,
      // seeds the builder, and the plain field is cleared so only one copy exists.
      if (allowedHeadersBuilder_ == null) {
        allowedHeadersBuilder_ = new SingleFieldBuilderV3<
            ListStringMatcher, ListStringMatcher.Builder, ListStringMatcherOrBuilder>(
                getAllowedHeaders(),
                getParentForChildren(),
                isClean());
        allowedHeaders_ = null;
      }
      return allowedHeadersBuilder_;
    }

    /**
     * Starts as the shared immutable empty list; bit 0x2 stays clear until
     * ensureHeadersToAddIsMutable copies it.
     */
    private List<HeaderValue> headersToAdd_ =
      Collections.emptyList();
    private void ensureHeadersToAddIsMutable() {
      // Copy-on-write: a list this builder does not own, such as the empty list, another message's
      // list or one already handed to a built message, is copied into a new ArrayList before the
      // first change.
      if (!((bitField0_ & 0x00000002) != 0)) {
        headersToAdd_ = new ArrayList<HeaderValue>(headersToAdd_);
        bitField0_ |= 0x00000002;
       }
    }

    private RepeatedFieldBuilderV3<
        HeaderValue, HeaderValue.Builder, HeaderValueOrBuilder> headersToAddBuilder_;

    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public List<HeaderValue> getHeadersToAddList() {
      if (headersToAddBuilder_ == null) {
        // A read-only view, not a copy, so later changes to this builder's own list show through
        // it.
        return Collections.unmodifiableList(headersToAdd_);
      } else {
        return headersToAddBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public int getHeadersToAddCount() {
      if (headersToAddBuilder_ == null) {
        return headersToAdd_.size();
      } else {
        return headersToAddBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public HeaderValue getHeadersToAdd(int index) {
      if (headersToAddBuilder_ == null) {
        return headersToAdd_.get(index);
      } else {
        return headersToAddBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder setHeadersToAdd(
        int index, HeaderValue value) {
      // Null is refused in plain mode; set replaces an existing entry and throws
      // IndexOutOfBoundsException when index is not below the count.
      if (headersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersToAddIsMutable();
        headersToAdd_.set(index, value);
        onChanged();
      } else {
        headersToAddBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder setHeadersToAdd(
        int index, HeaderValue.Builder builderForValue) {
      // The given builder is built at this moment; later edits to it do not change the stored
      // entry.
      if (headersToAddBuilder_ == null) {
        ensureHeadersToAddIsMutable();
        headersToAdd_.set(index, builderForValue.build());
        onChanged();
      } else {
        headersToAddBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder addHeadersToAdd(HeaderValue value) {
      if (headersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersToAddIsMutable();
        headersToAdd_.add(value);
        onChanged();
      } else {
        headersToAddBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder addHeadersToAdd(
        int index, HeaderValue value) {
      // Inserts before index and shifts later entries right; index may equal the count, which
      // appends.
      if (headersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersToAddIsMutable();
        headersToAdd_.add(index, value);
        onChanged();
      } else {
        headersToAddBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder addHeadersToAdd(
        HeaderValue.Builder builderForValue) {
      if (headersToAddBuilder_ == null) {
        ensureHeadersToAddIsMutable();
        headersToAdd_.add(builderForValue.build());
        onChanged();
      } else {
        headersToAddBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder addHeadersToAdd(
        int index, HeaderValue.Builder builderForValue) {
      if (headersToAddBuilder_ == null) {
        ensureHeadersToAddIsMutable();
        headersToAdd_.add(index, builderForValue.build());
        onChanged();
      } else {
        headersToAddBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder addAllHeadersToAdd(
        Iterable<? extends HeaderValue> values) {
      // Copies the list first if it is shared, then appends every element of values in order.
      if (headersToAddBuilder_ == null) {
        ensureHeadersToAddIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, headersToAdd_);
        onChanged();
      } else {
        headersToAddBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder clearHeadersToAdd() {
      if (headersToAddBuilder_ == null) {
        // Goes back to the shared empty list rather than clearing in place, since the old list may
        // be shared with a built message.
        headersToAdd_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        headersToAddBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public Builder removeHeadersToAdd(int index) {
      if (headersToAddBuilder_ == null) {
        // Copies first so a list shared with a built message is not changed; later entries shift
        // left by one.
        ensureHeadersToAddIsMutable();
        headersToAdd_.remove(index);
        onChanged();
      } else {
        headersToAddBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public HeaderValue.Builder getHeadersToAddBuilder(
        int index) {
      // Switches the list into nested-builder mode for the rest of this builder's life; edits
      // through the returned element builder reach the next build.
      return getHeadersToAddFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public HeaderValueOrBuilder getHeadersToAddOrBuilder(
        int index) {
      if (headersToAddBuilder_ == null) {
        return headersToAdd_.get(index);
      } else {
        return headersToAddBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public List<? extends HeaderValueOrBuilder>
         getHeadersToAddOrBuilderList() {
      if (headersToAddBuilder_ != null) {
        return headersToAddBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(headersToAdd_);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public HeaderValue.Builder addHeadersToAddBuilder() {
      // Appends a default HeaderValue and returns its builder, so the new entry counts even if the
      // builder is never edited.
      return getHeadersToAddFieldBuilder().addBuilder(
          HeaderValue.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public HeaderValue.Builder addHeadersToAddBuilder(
        int index) {
      return getHeadersToAddFieldBuilder().addBuilder(
          index, HeaderValue.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValue headers_to_add = 2;</code>
     */
    public List<HeaderValue.Builder>
         getHeadersToAddBuilderList() {
      return getHeadersToAddFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        HeaderValue, HeaderValue.Builder, HeaderValueOrBuilder>
        getHeadersToAddFieldBuilder() {
      // Converts to nested-list mode once: the current list and its ownership bit are passed in so
      // the nested builder knows whether it may change that list in place, and the plain field is
      // cleared.
      if (headersToAddBuilder_ == null) {
        headersToAddBuilder_ = new RepeatedFieldBuilderV3<
            HeaderValue, HeaderValue.Builder, HeaderValueOrBuilder>(
                headersToAdd_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        headersToAdd_ = null;
      }
      return headersToAddBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.AuthorizationRequest)
  private static final AuthorizationRequest DEFAULT_INSTANCE;
  static {
    // The shared default, with no field set and an empty list; newBuilder and getDefaultInstance
    // both rely on it.
    DEFAULT_INSTANCE = new AuthorizationRequest();
  }

  public static AuthorizationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AuthorizationRequest>
      PARSER = new AbstractParser<AuthorizationRequest>() {
    @java.lang.Override
    public AuthorizationRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parses into a fresh Builder and returns buildPartial, so no initialization check is made
      // here. On any failure the thrown exception carries the fields read so far as its unfinished
      // message, and a plain IOException is wrapped as a parse error.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * The same parser instance backs every static parse method and getParserForType.
   */
  public static Parser<AuthorizationRequest> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<AuthorizationRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public AuthorizationRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
