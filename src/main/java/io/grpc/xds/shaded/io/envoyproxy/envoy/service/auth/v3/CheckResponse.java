/*
 * Holds an external-authorization check result as an immutable protobuf message, along with its
 * mutable Builder and a shared parser. The result has an optional google.rpc.Status, an optional
 * Struct of dynamic metadata, and at most one of three HTTP responses: denied, ok or error. The
 * message tracks which optional fields are present with bits in bitField0_. It tracks the chosen
 * HTTP response as a field number in httpResponseCase_, with the value itself in httpResponse_.
 * Parsing and copying go through the Builder: PARSER feeds tags into Builder.mergeFrom, and
 * buildPartial then copies the builder's fields and oneof into a new message. That message caches
 * its serialized size, hash code and initialization check.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3;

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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.rpc.Status;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.CheckResponse}
 */
@SuppressWarnings("serial")
public final class CheckResponse extends
    GeneratedMessageV3 implements
    CheckResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CheckResponse.newBuilder() to construct.
  private CheckResponse(GeneratedMessageV3.Builder<?> builder) {
    // Only the superclass state comes from the builder here; buildPartial0 and buildPartialOneofs
    // fill in this class's fields right after construction.
    super(builder);
  }
  /**
   * Leaves every field unset and the oneof case at 0, which makes each getter return a default;
   * DEFAULT_INSTANCE and newInstance both use this constructor.
   */
  private CheckResponse() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Reflection-based machinery calls this to get a blank instance; the parameter only limits who
    // can call it.
    return new CheckResponse();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor comes from the generated ExternalAuthProto file class, so it describes the
    // same schema that writeTo and the parser use.
    return ExternalAuthProto.internal_static_envoy_service_auth_v3_CheckResponse_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Links the reflection accessor table to this class and its Builder on first use, so later
    // calls get the table that is already set up.
    return ExternalAuthProto.internal_static_envoy_service_auth_v3_CheckResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CheckResponse.class, CheckResponse.Builder.class);
  }

  /**
   * Each constant carries the protobuf field number of the oneof member it names, and
   * HTTPRESPONSE_NOT_SET uses 0; the numbers match the values stored in httpResponseCase_.
   */
  public enum HttpResponseCase
      implements Internal.EnumLite,
          AbstractMessageLite.InternalOneOfEnum {
    DENIED_RESPONSE(2),
    OK_RESPONSE(3),
    ERROR_RESPONSE(5),
    HTTPRESPONSE_NOT_SET(0);
    private final int value;
    private HttpResponseCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static HttpResponseCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a stored field number back to a constant, and returns null for any number outside 0, 2,
     * 3 and 5; for example, 4 (dynamic_metadata) gives null because it is not a oneof member.
     */
    public static HttpResponseCase forNumber(int value) {
      switch (value) {
        case 2: return DENIED_RESPONSE;
        case 3: return OK_RESPONSE;
        case 5: return ERROR_RESPONSE;
        case 0: return HTTPRESPONSE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public HttpResponseCase
      getHttpResponseCase() {
    // Converts the raw case number into the enum; the shown code only ever stores 0, 2, 3 or 5, so
    // this always yields a constant.
    return HttpResponseCase.forNumber(
        httpResponseCase_);
  }

  /**
   * Presence bits for the non-oneof fields: 0x1 means status is set and 0x2 means dynamic_metadata
   * is set; the Builder uses a different bit for dynamic_metadata, and buildPartial0 translates
   * it.
   */
  private int bitField0_;
  /**
   * Field number of the active httpResponse member, or 0 when none is set; it decides how
   * httpResponse_ is cast.
   */
  private int httpResponseCase_ = 0;
  /**
   * Holds only the active member's message, typed as Object because the members differ in type; it
   * is meaningful only when httpResponseCase_ is not 0.
   */
  private Object httpResponse_;
  public static final int STATUS_FIELD_NUMBER = 1;
  private Status status_;
  /**
   * <code>.google.rpc.Status status = 1;</code>
   * @return Whether the status field is set.
   */
  @Override
  public boolean hasStatus() {
    // Presence comes from the bit, not from status_ being non-null, so a status explicitly set to
    // its default instance still counts as present.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.google.rpc.Status status = 1;</code>
   * @return The status.
   */
  @Override
  public com.google.rpc.Status getStatus() {
    // Never returns null; an unset status reads as the shared default instance, so callers must
    // use hasStatus to tell unset from empty.
    return status_ == null ? com.google.rpc.Status.getDefaultInstance() : status_;
  }
  /**
   * <code>.google.rpc.Status status = 1;</code>
   */
  @Override
  public com.google.rpc.StatusOrBuilder getStatusOrBuilder() {
    return status_ == null ? com.google.rpc.Status.getDefaultInstance() : status_;
  }

  public static final int DENIED_RESPONSE_FIELD_NUMBER = 2;
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
   * @return Whether the deniedResponse field is set.
   */
  @Override
  public boolean hasDeniedResponse() {
    // Denied, ok and error share one storage slot, so at most one of the three has-methods can
    // return true at a time.
    return httpResponseCase_ == 2;
  }
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
   * @return The deniedResponse.
   */
  @Override
  public DeniedHttpResponse getDeniedResponse() {
    // The cast is valid only because the case check matches the type stored for field 2; a
    // different active member falls through to the default.
    if (httpResponseCase_ == 2) {
       return (DeniedHttpResponse) httpResponse_;
    }
    return DeniedHttpResponse.getDefaultInstance();
  }
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
   */
  @Override
  public DeniedHttpResponseOrBuilder getDeniedResponseOrBuilder() {
    if (httpResponseCase_ == 2) {
       return (DeniedHttpResponse) httpResponse_;
    }
    return DeniedHttpResponse.getDefaultInstance();
  }

  public static final int OK_RESPONSE_FIELD_NUMBER = 3;
  /**
   * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
   * @return Whether the okResponse field is set.
   */
  @Override
  public boolean hasOkResponse() {
    return httpResponseCase_ == 3;
  }
  /**
   * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
   * @return The okResponse.
   */
  @Override
  public OkHttpResponse getOkResponse() {
    if (httpResponseCase_ == 3) {
       return (OkHttpResponse) httpResponse_;
    }
    return OkHttpResponse.getDefaultInstance();
  }
  /**
   * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
   */
  @Override
  public OkHttpResponseOrBuilder getOkResponseOrBuilder() {
    if (httpResponseCase_ == 3) {
       return (OkHttpResponse) httpResponse_;
    }
    return OkHttpResponse.getDefaultInstance();
  }

  public static final int ERROR_RESPONSE_FIELD_NUMBER = 5;
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
   * @return Whether the errorResponse field is set.
   */
  @Override
  public boolean hasErrorResponse() {
    // error_response uses the same DeniedHttpResponse type as denied_response but is a separate
    // field, 5, so a message with an error response reports hasDeniedResponse as false.
    return httpResponseCase_ == 5;
  }
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
   * @return The errorResponse.
   */
  @Override
  public DeniedHttpResponse getErrorResponse() {
    if (httpResponseCase_ == 5) {
       return (DeniedHttpResponse) httpResponse_;
    }
    return DeniedHttpResponse.getDefaultInstance();
  }
  /**
   * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
   */
  @Override
  public DeniedHttpResponseOrBuilder getErrorResponseOrBuilder() {
    if (httpResponseCase_ == 5) {
       return (DeniedHttpResponse) httpResponse_;
    }
    return DeniedHttpResponse.getDefaultInstance();
  }

  public static final int DYNAMIC_METADATA_FIELD_NUMBER = 4;
  private Struct dynamicMetadata_;
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
   * @return Whether the dynamicMetadata field is set.
   */
  @Override
  public boolean hasDynamicMetadata() {
    // Checks bit 0x2 in the message; the Builder's matching check uses 0x10 for the same field.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
   * @return The dynamicMetadata.
   */
  @Override
  public Struct getDynamicMetadata() {
    return dynamicMetadata_ == null ? Struct.getDefaultInstance() : dynamicMetadata_;
  }
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
   */
  @Override
  public StructOrBuilder getDynamicMetadataOrBuilder() {
    return dynamicMetadata_ == null ? Struct.getDefaultInstance() : dynamicMetadata_;
  }

  /**
   * Three-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order, so dynamic_metadata (4) is written
    // between ok_response (3) and error_response (5), even though it sits outside the oneof.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getStatus());
    }
    if (httpResponseCase_ == 2) {
      output.writeMessage(2, (DeniedHttpResponse) httpResponse_);
    }
    if (httpResponseCase_ == 3) {
      output.writeMessage(3, (OkHttpResponse) httpResponse_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getDynamicMetadata());
    }
    if (httpResponseCase_ == 5) {
      output.writeMessage(5, (DeniedHttpResponse) httpResponse_);
    }
    // Unknown fields kept from parsing are written last, which lets them survive a parse and
    // re-serialize round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; a built message does not change, so the cached
    // size stays valid once stored.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(1, getStatus());
    }
    if (httpResponseCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (DeniedHttpResponse) httpResponse_);
    }
    if (httpResponseCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (OkHttpResponse) httpResponse_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(4, getDynamicMetadata());
    }
    if (httpResponseCase_ == 5) {
      size += CodedOutputStream.computeMessageSize(5, (DeniedHttpResponse) httpResponse_);
    }
    // This must count the same fields as writeTo, or the length prefixes written for nested or
    // delimited output would not match the bytes that follow.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short-circuit; it also covers comparing DEFAULT_INSTANCE with itself.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CheckResponse)) {
      // For other types this falls back to the superclass comparison.
      return super.equals(obj);
    }
    CheckResponse other = (CheckResponse) obj;

    // Presence is compared before values, so a status set to the default instance does not equal
    // an unset status, even though both getters return the same object.
    if (hasStatus() != other.hasStatus()) return false;
    if (hasStatus()) {
      if (!getStatus()
          .equals(other.getStatus())) return false;
    }
    if (hasDynamicMetadata() != other.hasDynamicMetadata()) return false;
    if (hasDynamicMetadata()) {
      if (!getDynamicMetadata()
          .equals(other.getDynamicMetadata())) return false;
    }
    // Matching cases are required first; for example, a denied response and an error response
    // holding equal DeniedHttpResponse values still differ, because the cases are 2 and 5.
    if (!getHttpResponseCase().equals(other.getHttpResponseCase())) return false;
    switch (httpResponseCase_) {
      case 2:
        if (!getDeniedResponse()
            .equals(other.getDeniedResponse())) return false;
        break;
      case 3:
        if (!getOkResponse()
            .equals(other.getOkResponse())) return false;
        break;
      case 5:
        if (!getErrorResponse()
            .equals(other.getErrorResponse())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields take part in equality, so two messages parsed from bytes that differ only in
    // unrecognized fields are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that happens to come out as 0 is just recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The hash starts at 41 and mixes in the descriptor. Each present field then adds its field
    // number (times 37) and its value hash (times 53). This makes equal values in different
    // fields, such as denied (2) and error (5), hash differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasStatus()) {
      hash = (37 * hash) + STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getStatus().hashCode();
    }
    if (hasDynamicMetadata()) {
      hash = (37 * hash) + DYNAMIC_METADATA_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicMetadata().hashCode();
    }
    // Only the active oneof member is mixed in; it uses the same number-then-value pattern as the
    // plain fields.
    switch (httpResponseCase_) {
      case 2:
        hash = (37 * hash) + DENIED_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getDeniedResponse().hashCode();
        break;
      case 3:
        hash = (37 * hash) + OK_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getOkResponse().hashCode();
        break;
      case 5:
        hash = (37 * hash) + ERROR_RESPONSE_FIELD_NUMBER;
        hash = (53 * hash) + getErrorResponse().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are mixed in last, consistent with equals, which also compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CheckResponse parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands the input to PARSER, which builds through Builder.mergeFrom
    // and attaches any partly parsed message to the exception it throws.
    return PARSER.parseFrom(data);
  }
  public static CheckResponse parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CheckResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CheckResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CheckResponse parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through parseWithIOException, so read failures reach the caller as
    // IOException rather than wrapped in a protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CheckResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CheckResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited parsing first reads a varint length prefix and then parses only that many bytes,
    // so several messages can be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CheckResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CheckResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CheckResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default, and toBuilder below turns that into a fresh Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CheckResponse prototype) {
    // Merging into an empty builder copies every present field of the prototype, including its
    // active oneof member and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested inside another builder; the parent is notified of changes
    // so its cached state can be invalidated.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.CheckResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CheckResponseOrBuilder {
    /**
     * Same descriptor the message class returns, so reflection over a Builder and over a message
     * sees the same schema.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_CheckResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_CheckResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CheckResponse.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.CheckResponse.newBuilder()
    private Builder() {
      // Makes the eager field-builder setup run for both construction paths.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // alwaysUseFieldBuilders is a protobuf runtime switch. When it is on, the status and
      // dynamic-metadata field builders are created at once, but the oneof builders are still
      // created only on demand.
      if (CheckResponse.alwaysUseFieldBuilders) {
        getStatusFieldBuilder();
        getDynamicMetadataFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets the superclass state, including unknown fields, then each of this class's fields.
      // Plain fields drop their field builders entirely.
      super.clear();
      bitField0_ = 0;
      status_ = null;
      if (statusBuilder_ != null) {
        statusBuilder_.dispose();
        statusBuilder_ = null;
      }
      // The oneof field builders are reset but kept, unlike the status and metadata builders,
      // which are disposed. The case reset below is what marks the oneof as empty.
      if (deniedResponseBuilder_ != null) {
        deniedResponseBuilder_.clear();
      }
      if (okResponseBuilder_ != null) {
        okResponseBuilder_.clear();
      }
      if (errorResponseBuilder_ != null) {
        errorResponseBuilder_.clear();
      }
      dynamicMetadata_ = null;
      if (dynamicMetadataBuilder_ != null) {
        dynamicMetadataBuilder_.dispose();
        dynamicMetadataBuilder_ = null;
      }
      // The oneof is emptied last, after all three member builders have been reset.
      httpResponseCase_ = 0;
      httpResponse_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_CheckResponse_descriptor;
    }

    @Override
    public CheckResponse getDefaultInstanceForType() {
      return CheckResponse.getDefaultInstance();
    }

    @Override
    public CheckResponse build() {
      // isInitialized always returns true for this type, so build returns the same result as
      // buildPartial.
      CheckResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CheckResponse buildPartial() {
      // The constructor takes the superclass state; the two helpers then copy the plain fields and
      // the oneof, and onBuilt marks the builder as clean.
      CheckResponse result = new CheckResponse(this);
      // With no presence bits set there are no plain fields to copy, so the helper is skipped.
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    private void buildPartial0(CheckResponse result) {
      // Builder bits are read from a local copy and the message bits are collected in a separate
      // value, because the two use different bit layouts.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // A field builder, once created, owns the value and status_ is null, so the value must
        // come from statusBuilder_.build() in that case.
        result.status_ = statusBuilder_ == null
            ? status_
            : statusBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      // Translates the builder's dynamic-metadata bit 0x10 into the message's bit 0x2. For
      // example, builder bits 0x11 become message bits 0x3.
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.dynamicMetadata_ = dynamicMetadataBuilder_ == null
            ? dynamicMetadata_
            : dynamicMetadataBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // OR-ing keeps any bits the result already has; a freshly constructed result starts at 0.
      result.bitField0_ |= to_bitField0_;
    }

    private void buildPartialOneofs(CheckResponse result) {
      // Copies the case and the raw value first, which covers members set directly through the
      // setters.
      result.httpResponseCase_ = httpResponseCase_;
      result.httpResponse_ = this.httpResponse_;
      // If the matching field builder exists, it holds the value and httpResponse_ was nulled when
      // it was created, so the built message replaces the raw copy.
      if (httpResponseCase_ == 2 &&
          deniedResponseBuilder_ != null) {
        result.httpResponse_ = deniedResponseBuilder_.build();
      }
      if (httpResponseCase_ == 3 &&
          okResponseBuilder_ != null) {
        result.httpResponse_ = okResponseBuilder_.build();
      }
      if (httpResponseCase_ == 5 &&
          errorResponseBuilder_ != null) {
        result.httpResponse_ = errorResponseBuilder_.build();
      }
    }

    @Override
    public Builder clone() {
      // The reflective setters below just delegate to the superclass and narrow the return type to
      // this Builder.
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
      // A CheckResponse takes the typed merge below; any other Message goes through the generic
      // descriptor-based merge.
      if (other instanceof CheckResponse) {
        return mergeFrom((CheckResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CheckResponse other) {
      // Merging the default instance would change nothing, so it returns early without a change
      // notice.
      if (other == CheckResponse.getDefaultInstance()) return this;
      // Message fields are merged rather than replaced: a status already present in this builder
      // is combined field by field with the incoming one.
      if (other.hasStatus()) {
        mergeStatus(other.getStatus());
      }
      if (other.hasDynamicMetadata()) {
        mergeDynamicMetadata(other.getDynamicMetadata());
      }
      // Only the incoming active member is merged. If it differs from this builder's member, the
      // merge method switches the case and the old member is lost; for example, merging an ok
      // response into a builder holding a denied one leaves only the ok response.
      switch (other.getHttpResponseCase()) {
        case DENIED_RESPONSE: {
          mergeDeniedResponse(other.getDeniedResponse());
          break;
        }
        case OK_RESPONSE: {
          mergeOkResponse(other.getOkResponse());
          break;
        }
        case ERROR_RESPONSE: {
          mergeErrorResponse(other.getErrorResponse());
          break;
        }
        case HTTPRESPONSE_NOT_SET: {
          break;
        }
      }
      // Unknown fields accumulate, and the single change notice covers all the steps above.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The registry is required even though this message declares no extensions; a null argument
      // fails at once, before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type. Every field here is a length-delimited
          // message (wire type 2), and tag 0 marks the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2. Reading into the field builder merges, so a
            // status that appears twice on the wire is combined, not overwritten.
            case 10: {
              input.readMessage(
                  getStatusFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The bit is set after the read, so presence is recorded even for an empty nested
              // status.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getDeniedResponseFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Selecting the member builder already switches the case. For example, input with
              // field 2 followed by field 3 ends with case 3 and only the ok response built; the
              // denied builder stays but is ignored.
              httpResponseCase_ = 2;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getOkResponseFieldBuilder().getBuilder(),
                  extensionRegistry);
              httpResponseCase_ = 3;
              break;
            } // case 26
            // Tag 34 is field 4 (4 << 3 = 32, plus wire type 2).
            case 34: {
              input.readMessage(
                  getDynamicMetadataFieldBuilder().getBuilder(),
                  extensionRegistry);
              // Uses the builder-side metadata bit 0x10, which buildPartial0 later maps to 0x2.
              bitField0_ |= 0x00000010;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getErrorResponseFieldBuilder().getBuilder(),
                  extensionRegistry);
              httpResponseCase_ = 5;
              break;
            } // case 42
            // Unrecognized tags are kept as unknown fields; parseUnknownField returns false only
            // on an end-group tag, which ends this message's parse.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // The exception is unwrapped so a failure that came from the underlying stream reaches the
        // caller as its original IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure, so any fields merged before an error are still reported
        // as changes.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side copy of the oneof state, with the same meaning as the message's fields: a field
     * number, or 0, plus the member value.
     */
    private int httpResponseCase_ = 0;
    private Object httpResponse_;
    public HttpResponseCase
        getHttpResponseCase() {
      return HttpResponseCase.forNumber(
          httpResponseCase_);
    }

    /**
     * Resets only the case and the raw value. Any member field builders are kept, but
     * buildPartialOneofs ignores them while the case is 0.
     */
    public Builder clearHttpResponse() {
      httpResponseCase_ = 0;
      httpResponse_ = null;
      onChanged();
      return this;
    }

    /**
     * Builder presence bits: 0x1 for status and 0x10 for dynamic_metadata, which differs from the
     * message's 0x2.
     */
    private int bitField0_;

    private Status status_;
    /**
     * Created lazily; once it exists it holds the status value and status_ stays null.
     */
    private SingleFieldBuilderV3<
        com.google.rpc.Status, com.google.rpc.Status.Builder, com.google.rpc.StatusOrBuilder> statusBuilder_;
    /**
     * <code>.google.rpc.Status status = 1;</code>
     * @return Whether the status field is set.
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     * @return The status.
     */
    public com.google.rpc.Status getStatus() {
      // Reads from whichever holder currently owns the value: the plain field before a field
      // builder exists, the field builder after.
      if (statusBuilder_ == null) {
        return status_ == null ? com.google.rpc.Status.getDefaultInstance() : status_;
      } else {
        return statusBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public Builder setStatus(com.google.rpc.Status value) {
      // Without a field builder, null is rejected here; with one, the value goes to setMessage in
      // the protobuf runtime.
      if (statusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        status_ = value;
      } else {
        statusBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public Builder setStatus(
        com.google.rpc.Status.Builder builderForValue) {
      // The passed builder is built at once, so later changes to it do not reach this field.
      if (statusBuilder_ == null) {
        status_ = builderForValue.build();
      } else {
        statusBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public Builder mergeStatus(com.google.rpc.Status value) {
      // Combines values only when a non-default status is already present; otherwise the incoming
      // value replaces it, which gives the same result as merging into an empty message.
      if (statusBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          status_ != null &&
          status_ != com.google.rpc.Status.getDefaultInstance()) {
          getStatusBuilder().mergeFrom(value);
        } else {
          status_ = value;
        }
      } else {
        statusBuilder_.mergeFrom(value);
      }
      // The bit and change notice are applied only when status_ holds a value. In the branch that
      // goes through getStatusBuilder, that call has already set the bit and moved the value into
      // the field builder.
      if (status_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public Builder clearStatus() {
      // Clears the bit, drops the value and disposes of any field builder, so a later read returns
      // the default.
      bitField0_ = (bitField0_ & ~0x00000001);
      status_ = null;
      if (statusBuilder_ != null) {
        statusBuilder_.dispose();
        statusBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public com.google.rpc.Status.Builder getStatusBuilder() {
      // Asking for the nested builder marks the field as present even if nothing is then set on
      // it.
      bitField0_ |= 0x00000001;
      onChanged();
      return getStatusFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    public com.google.rpc.StatusOrBuilder getStatusOrBuilder() {
      // Gives a live view while a field builder exists, so reads reflect edits made through
      // getStatusBuilder.
      if (statusBuilder_ != null) {
        return statusBuilder_.getMessageOrBuilder();
      } else {
        return status_ == null ?
            com.google.rpc.Status.getDefaultInstance() : status_;
      }
    }
    /**
     * <code>.google.rpc.Status status = 1;</code>
     */
    private SingleFieldBuilderV3<
        com.google.rpc.Status, com.google.rpc.Status.Builder, com.google.rpc.StatusOrBuilder>
        getStatusFieldBuilder() {
      if (statusBuilder_ == null) {
        // Seeds the field builder with the current value, or the default if unset, and links it to
        // this builder as parent so nested edits reach onChanged.
        statusBuilder_ = new SingleFieldBuilderV3<
            com.google.rpc.Status, com.google.rpc.Status.Builder, com.google.rpc.StatusOrBuilder>(
                getStatus(),
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder; every getter checks statusBuilder_ first for this
        // reason.
        status_ = null;
      }
      return statusBuilder_;
    }

    /**
     * Field builder for oneof member 2; it exists only after getDeniedResponseFieldBuilder has
     * been called.
     */
    private SingleFieldBuilderV3<
        DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder> deniedResponseBuilder_;
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     * @return Whether the deniedResponse field is set.
     */
    @Override
    public boolean hasDeniedResponse() {
      return httpResponseCase_ == 2;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     * @return The deniedResponse.
     */
    @Override
    public DeniedHttpResponse getDeniedResponse() {
      // With or without a field builder, a value is returned only while case 2 is active; any
      // other case gives the default instance.
      if (deniedResponseBuilder_ == null) {
        if (httpResponseCase_ == 2) {
          return (DeniedHttpResponse) httpResponse_;
        }
        return DeniedHttpResponse.getDefaultInstance();
      } else {
        if (httpResponseCase_ == 2) {
          return deniedResponseBuilder_.getMessage();
        }
        return DeniedHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    public Builder setDeniedResponse(DeniedHttpResponse value) {
      // Sets the member and switches the case to 2 in one step, which replaces any ok or error
      // response that was set.
      if (deniedResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        httpResponse_ = value;
        onChanged();
      } else {
        deniedResponseBuilder_.setMessage(value);
      }
      // The case is assigned after the value, in both branches.
      httpResponseCase_ = 2;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    public Builder setDeniedResponse(
        DeniedHttpResponse.Builder builderForValue) {
      if (deniedResponseBuilder_ == null) {
        httpResponse_ = builderForValue.build();
        onChanged();
      } else {
        deniedResponseBuilder_.setMessage(builderForValue.build());
      }
      httpResponseCase_ = 2;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    public Builder mergeDeniedResponse(DeniedHttpResponse value) {
      // Without a field builder, a non-default denied response already present is merged through a
      // temporary builder into a new value; if another member is active, the incoming value simply
      // replaces it.
      if (deniedResponseBuilder_ == null) {
        if (httpResponseCase_ == 2 &&
            httpResponse_ != DeniedHttpResponse.getDefaultInstance()) {
          httpResponse_ = DeniedHttpResponse.newBuilder((DeniedHttpResponse) httpResponse_)
              .mergeFrom(value).buildPartial();
        } else {
          httpResponse_ = value;
        }
        onChanged();
      } else {
        // With a field builder, merging applies only when case 2 is active; otherwise the builder
        // may hold a stale value from an earlier selection, so setMessage overwrites it.
        if (httpResponseCase_ == 2) {
          deniedResponseBuilder_.mergeFrom(value);
        } else {
          deniedResponseBuilder_.setMessage(value);
        }
      }
      httpResponseCase_ = 2;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    public Builder clearDeniedResponse() {
      // Clears only if denied_response is the active member, so clearing it never removes an ok or
      // error response.
      if (deniedResponseBuilder_ == null) {
        if (httpResponseCase_ == 2) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
          onChanged();
        }
      } else {
        if (httpResponseCase_ == 2) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
        }
        // When a field builder exists, it is reset whatever the case is.
        deniedResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    public DeniedHttpResponse.Builder getDeniedResponseBuilder() {
      // Getting this builder selects denied_response as the active member, replacing any other
      // member.
      return getDeniedResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    @Override
    public DeniedHttpResponseOrBuilder getDeniedResponseOrBuilder() {
      // Gives the live field builder view only while case 2 is active; otherwise it returns the
      // raw value or the default.
      if ((httpResponseCase_ == 2) && (deniedResponseBuilder_ != null)) {
        return deniedResponseBuilder_.getMessageOrBuilder();
      } else {
        if (httpResponseCase_ == 2) {
          return (DeniedHttpResponse) httpResponse_;
        }
        return DeniedHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse denied_response = 2;</code>
     */
    private SingleFieldBuilderV3<
        DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder>
        getDeniedResponseFieldBuilder() {
      if (deniedResponseBuilder_ == null) {
        // If another member was active, the field builder is seeded with an empty default, not the
        // other member's value, whose type may not match.
        if (!(httpResponseCase_ == 2)) {
          httpResponse_ = DeniedHttpResponse.getDefaultInstance();
        }
        deniedResponseBuilder_ = new SingleFieldBuilderV3<
            DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder>(
                (DeniedHttpResponse) httpResponse_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so the shared slot is nulled to avoid two holders
        // for the value.
        httpResponse_ = null;
      }
      // Runs on every call, even when the field builder already exists, which is how the parser
      // switches the active member.
      httpResponseCase_ = 2;
      onChanged();
      return deniedResponseBuilder_;
    }

    private SingleFieldBuilderV3<
        OkHttpResponse, OkHttpResponse.Builder, OkHttpResponseOrBuilder> okResponseBuilder_;
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     * @return Whether the okResponse field is set.
     */
    @Override
    public boolean hasOkResponse() {
      return httpResponseCase_ == 3;
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     * @return The okResponse.
     */
    @Override
    public OkHttpResponse getOkResponse() {
      // Follows the same pattern as the denied accessors, keyed on case 3 and the OkHttpResponse
      // type.
      if (okResponseBuilder_ == null) {
        if (httpResponseCase_ == 3) {
          return (OkHttpResponse) httpResponse_;
        }
        return OkHttpResponse.getDefaultInstance();
      } else {
        if (httpResponseCase_ == 3) {
          return okResponseBuilder_.getMessage();
        }
        return OkHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    public Builder setOkResponse(OkHttpResponse value) {
      // Setting ok_response switches the case to 3, discarding any denied or error response.
      if (okResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        httpResponse_ = value;
        onChanged();
      } else {
        okResponseBuilder_.setMessage(value);
      }
      httpResponseCase_ = 3;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    public Builder setOkResponse(
        OkHttpResponse.Builder builderForValue) {
      if (okResponseBuilder_ == null) {
        httpResponse_ = builderForValue.build();
        onChanged();
      } else {
        okResponseBuilder_.setMessage(builderForValue.build());
      }
      httpResponseCase_ = 3;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    public Builder mergeOkResponse(OkHttpResponse value) {
      // As with the denied merge: it merges into an existing non-default ok value, and otherwise
      // replaces or overwrites the stale field-builder value.
      if (okResponseBuilder_ == null) {
        if (httpResponseCase_ == 3 &&
            httpResponse_ != OkHttpResponse.getDefaultInstance()) {
          httpResponse_ = OkHttpResponse.newBuilder((OkHttpResponse) httpResponse_)
              .mergeFrom(value).buildPartial();
        } else {
          httpResponse_ = value;
        }
        onChanged();
      } else {
        if (httpResponseCase_ == 3) {
          okResponseBuilder_.mergeFrom(value);
        } else {
          okResponseBuilder_.setMessage(value);
        }
      }
      httpResponseCase_ = 3;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    public Builder clearOkResponse() {
      // Has an effect on the case only while ok_response is active; a field builder, if present,
      // is reset either way.
      if (okResponseBuilder_ == null) {
        if (httpResponseCase_ == 3) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
          onChanged();
        }
      } else {
        if (httpResponseCase_ == 3) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
        }
        okResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    public OkHttpResponse.Builder getOkResponseBuilder() {
      // Selecting this builder makes ok_response the active member.
      return getOkResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    @Override
    public OkHttpResponseOrBuilder getOkResponseOrBuilder() {
      if ((httpResponseCase_ == 3) && (okResponseBuilder_ != null)) {
        return okResponseBuilder_.getMessageOrBuilder();
      } else {
        if (httpResponseCase_ == 3) {
          return (OkHttpResponse) httpResponse_;
        }
        return OkHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.OkHttpResponse ok_response = 3;</code>
     */
    private SingleFieldBuilderV3<
        OkHttpResponse, OkHttpResponse.Builder, OkHttpResponseOrBuilder>
        getOkResponseFieldBuilder() {
      // If case 3 is not active, the ok field builder starts from an empty default, nulls the
      // shared slot and forces the case to 3.
      if (okResponseBuilder_ == null) {
        if (!(httpResponseCase_ == 3)) {
          httpResponse_ = OkHttpResponse.getDefaultInstance();
        }
        okResponseBuilder_ = new SingleFieldBuilderV3<
            OkHttpResponse, OkHttpResponse.Builder, OkHttpResponseOrBuilder>(
                (OkHttpResponse) httpResponse_,
                getParentForChildren(),
                isClean());
        httpResponse_ = null;
      }
      httpResponseCase_ = 3;
      onChanged();
      return okResponseBuilder_;
    }

    private SingleFieldBuilderV3<
        DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder> errorResponseBuilder_;
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     * @return Whether the errorResponse field is set.
     */
    @Override
    public boolean hasErrorResponse() {
      return httpResponseCase_ == 5;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     * @return The errorResponse.
     */
    @Override
    public DeniedHttpResponse getErrorResponse() {
      // Case 5 is checked rather than the type, because denied and error responses share the
      // DeniedHttpResponse type and only the case number tells them apart.
      if (errorResponseBuilder_ == null) {
        if (httpResponseCase_ == 5) {
          return (DeniedHttpResponse) httpResponse_;
        }
        return DeniedHttpResponse.getDefaultInstance();
      } else {
        if (httpResponseCase_ == 5) {
          return errorResponseBuilder_.getMessage();
        }
        return DeniedHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    public Builder setErrorResponse(DeniedHttpResponse value) {
      // Setting error_response switches the case to 5; a value stored as a denied response is not
      // reused, even though the type is the same.
      if (errorResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        httpResponse_ = value;
        onChanged();
      } else {
        errorResponseBuilder_.setMessage(value);
      }
      httpResponseCase_ = 5;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    public Builder setErrorResponse(
        DeniedHttpResponse.Builder builderForValue) {
      if (errorResponseBuilder_ == null) {
        httpResponse_ = builderForValue.build();
        onChanged();
      } else {
        errorResponseBuilder_.setMessage(builderForValue.build());
      }
      httpResponseCase_ = 5;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    public Builder mergeErrorResponse(DeniedHttpResponse value) {
      // Merges only into an existing non-default error response (case 5); a denied response held
      // under case 2 is replaced, not merged.
      if (errorResponseBuilder_ == null) {
        if (httpResponseCase_ == 5 &&
            httpResponse_ != DeniedHttpResponse.getDefaultInstance()) {
          httpResponse_ = DeniedHttpResponse.newBuilder((DeniedHttpResponse) httpResponse_)
              .mergeFrom(value).buildPartial();
        } else {
          httpResponse_ = value;
        }
        onChanged();
      } else {
        if (httpResponseCase_ == 5) {
          errorResponseBuilder_.mergeFrom(value);
        } else {
          errorResponseBuilder_.setMessage(value);
        }
      }
      httpResponseCase_ = 5;
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    public Builder clearErrorResponse() {
      // Leaves a denied response in place even though it has the same type, because only case 5 is
      // cleared.
      if (errorResponseBuilder_ == null) {
        if (httpResponseCase_ == 5) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
          onChanged();
        }
      } else {
        if (httpResponseCase_ == 5) {
          httpResponseCase_ = 0;
          httpResponse_ = null;
        }
        errorResponseBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    public DeniedHttpResponse.Builder getErrorResponseBuilder() {
      // Selecting this builder makes error_response the active member.
      return getErrorResponseFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    @Override
    public DeniedHttpResponseOrBuilder getErrorResponseOrBuilder() {
      if ((httpResponseCase_ == 5) && (errorResponseBuilder_ != null)) {
        return errorResponseBuilder_.getMessageOrBuilder();
      } else {
        if (httpResponseCase_ == 5) {
          return (DeniedHttpResponse) httpResponse_;
        }
        return DeniedHttpResponse.getDefaultInstance();
      }
    }
    /**
     * <code>.envoy.service.auth.v3.DeniedHttpResponse error_response = 5;</code>
     */
    private SingleFieldBuilderV3<
        DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder>
        getErrorResponseFieldBuilder() {
      // Seeds from a default unless case 5 is already active, so a case-2 denied value is never
      // carried over as an error value.
      if (errorResponseBuilder_ == null) {
        if (!(httpResponseCase_ == 5)) {
          httpResponse_ = DeniedHttpResponse.getDefaultInstance();
        }
        errorResponseBuilder_ = new SingleFieldBuilderV3<
            DeniedHttpResponse, DeniedHttpResponse.Builder, DeniedHttpResponseOrBuilder>(
                (DeniedHttpResponse) httpResponse_,
                getParentForChildren(),
                isClean());
        httpResponse_ = null;
      }
      httpResponseCase_ = 5;
      onChanged();
      return errorResponseBuilder_;
    }

    /**
     * Plain holder for dynamic_metadata until its field builder is created; after that the field
     * builder owns the value.
     */
    private Struct dynamicMetadata_;
    private SingleFieldBuilderV3<
        Struct, Struct.Builder, StructOrBuilder> dynamicMetadataBuilder_;
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     * @return Whether the dynamicMetadata field is set.
     */
    public boolean hasDynamicMetadata() {
      // Uses the builder-side bit 0x10, unlike the message's 0x2.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     * @return The dynamicMetadata.
     */
    public Struct getDynamicMetadata() {
      if (dynamicMetadataBuilder_ == null) {
        return dynamicMetadata_ == null ? Struct.getDefaultInstance() : dynamicMetadata_;
      } else {
        return dynamicMetadataBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public Builder setDynamicMetadata(Struct value) {
      // Null is rejected only when no field builder exists; in either branch the presence bit is
      // then set.
      if (dynamicMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dynamicMetadata_ = value;
      } else {
        dynamicMetadataBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public Builder setDynamicMetadata(
        Struct.Builder builderForValue) {
      if (dynamicMetadataBuilder_ == null) {
        dynamicMetadata_ = builderForValue.build();
      } else {
        dynamicMetadataBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public Builder mergeDynamicMetadata(Struct value) {
      // Struct values are merged only when a non-default one is already present; otherwise the
      // incoming Struct is kept as is.
      if (dynamicMetadataBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0) &&
          dynamicMetadata_ != null &&
          dynamicMetadata_ != Struct.getDefaultInstance()) {
          getDynamicMetadataBuilder().mergeFrom(value);
        } else {
          dynamicMetadata_ = value;
        }
      } else {
        dynamicMetadataBuilder_.mergeFrom(value);
      }
      // The bit and change notice are applied only when dynamicMetadata_ is non-null; in the merge
      // branch, getDynamicMetadataBuilder has already set the bit.
      if (dynamicMetadata_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public Builder clearDynamicMetadata() {
      // Clearing also disposes of the field builder, so an earlier getDynamicMetadataBuilder
      // result stops affecting this builder.
      bitField0_ = (bitField0_ & ~0x00000010);
      dynamicMetadata_ = null;
      if (dynamicMetadataBuilder_ != null) {
        dynamicMetadataBuilder_.dispose();
        dynamicMetadataBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public Struct.Builder getDynamicMetadataBuilder() {
      // Marks the field present before handing out the nested builder, so even an untouched Struct
      // builder produces a present, empty field.
      bitField0_ |= 0x00000010;
      onChanged();
      return getDynamicMetadataFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    public StructOrBuilder getDynamicMetadataOrBuilder() {
      if (dynamicMetadataBuilder_ != null) {
        return dynamicMetadataBuilder_.getMessageOrBuilder();
      } else {
        return dynamicMetadata_ == null ?
            Struct.getDefaultInstance() : dynamicMetadata_;
      }
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 4;</code>
     */
    private SingleFieldBuilderV3<
        Struct, Struct.Builder, StructOrBuilder>
        getDynamicMetadataFieldBuilder() {
      if (dynamicMetadataBuilder_ == null) {
        // Seeds from getDynamicMetadata, so an unset field starts as the default Struct, and links
        // to this builder for change notices.
        dynamicMetadataBuilder_ = new SingleFieldBuilderV3<
            Struct, Struct.Builder, StructOrBuilder>(
                getDynamicMetadata(),
                getParentForChildren(),
                isClean());
        // The field builder now owns the value, so the plain field is nulled.
        dynamicMetadata_ = null;
      }
      return dynamicMetadataBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the superclass and only narrows the return type.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  private static final CheckResponse DEFAULT_INSTANCE;
  static {
    // Built once by the class's static initializer with every field unset. mergeFrom and toBuilder
    // compare against it by identity.
    DEFAULT_INSTANCE = new CheckResponse();
  }

  public static CheckResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CheckResponse>
      PARSER = new AbstractParser<CheckResponse>() {
    @Override
    public CheckResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the empty default builder, so the parsed message holds only what the input
      // contained.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the failure are attached to the exception, so callers can inspect
        // the partial message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Converts a missing-required-field failure into a protobuf parse exception; since this
        // type has no required fields, the shown code never raises it.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other read errors are wrapped as InvalidProtocolBufferException, so every parse failure
        // reaches the caller as that one type.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used instead of build because the initialization check lives in the
      // callers of parsePartialFrom.
      return builder.buildPartial();
    }
  };

  public static Parser<CheckResponse> parser() {
    // Shares the one parser instance; parseFrom and getParserForType return the same object.
    return PARSER;
  }

  @Override
  public Parser<CheckResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public CheckResponse getDefaultInstanceForType() {
    // Same shared empty instance as getDefaultInstance, for callers working through the message
    // interface.
    return DEFAULT_INSTANCE;
  }

}
