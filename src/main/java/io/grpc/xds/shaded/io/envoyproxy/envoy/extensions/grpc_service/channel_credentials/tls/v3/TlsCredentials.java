/*
 * Holds an immutable message with two optional certificate provider instances, a root one and an
 * identity one, each tracked by its own presence bit in bitField0_. The nested Builder keeps each
 * field either as a plain message or, once asked for one, as a lazily created
 * SingleFieldBuilderV3. buildPartial copies whichever store is active into a new instance along
 * with the matching presence bits. PARSER runs a fresh Builder's tag-reading mergeFrom to decode
 * the wire form. writeTo and getSerializedSize emit only present fields followed by unknown
 * fields, and the instance caches its size and hash because its state does not change after build.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.grpc_service.channel_credentials.tls.v3;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3.CommonTlsContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code
 * io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.grpc_service.channel_credentials.tls.v3.TlsCredentials}
 */
public final class TlsCredentials extends GeneratedMessageV3
    implements TlsCredentialsOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use TlsCredentials.newBuilder() to construct.
  private TlsCredentials(GeneratedMessageV3.Builder<?> builder) {
    // Field values and presence bits are not set here; Builder.buildPartial0 assigns them on the
    // new instance after this constructor returns.
    super(builder);
  }
  /**
   * Used by newInstance and for DEFAULT_INSTANCE: both fields stay null and bitField0_ stays 0, so
   * every getter falls back to the nested default instance.
   */
  private TlsCredentials() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new TlsCredentials();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    // Message and Builder share this descriptor, so reflective access through either side sees the
    // same field layout.
    return TlsCredentialsProto.internal_static_envoy_extensions_grpc_service_channel_credentials_tls_v3_TlsCredentials_descriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to both this class and its
    // Builder on first use and returns the same table afterwards.
    return TlsCredentialsProto.internal_static_envoy_extensions_grpc_service_channel_credentials_tls_v3_TlsCredentials_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TlsCredentials.class, TlsCredentials.Builder.class);
  }

  /**
   * Presence bits: 0x1 marks rootCertificateProvider and 0x2 marks identityCertificateProvider.
   * Presence comes only from these bits, so a field explicitly set to the default instance still
   * counts as present.
   */
  private int bitField0_;
  public static final int ROOT_CERTIFICATE_PROVIDER_FIELD_NUMBER = 1;
  /**
   * Null whenever the field is absent; the getters below substitute the default instance instead
   * of returning null.
   */
  private CommonTlsContext.CertificateProviderInstance rootCertificateProvider_;
  /**
   * @return Whether the rootCertificateProvider field is set.
   */
  @Override
  public boolean hasRootCertificateProvider() {
    // Checks the bit rather than the reference, because a present field may hold a value equal to
    // the default instance.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The rootCertificateProvider.
   */
  @Override
  public CommonTlsContext.CertificateProviderInstance getRootCertificateProvider() {
    // Never returns null: an absent field reads as
    // CertificateProviderInstance.getDefaultInstance(), and hasRootCertificateProvider tells the
    // two cases apart.
    return rootCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : rootCertificateProvider_;
  }
  @Override
  public CommonTlsContext.CertificateProviderInstanceOrBuilder getRootCertificateProviderOrBuilder() {
    // The stored immutable message doubles as its own OrBuilder view, so no separate builder
    // object is involved on the message side.
    return rootCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : rootCertificateProvider_;
  }

  public static final int IDENTITY_CERTIFICATE_PROVIDER_FIELD_NUMBER = 2;
  /**
   * Same null-when-absent rule as rootCertificateProvider_, guarded by bit 0x2.
   */
  private CommonTlsContext.CertificateProviderInstance identityCertificateProvider_;
  /**
   * @return Whether the identityCertificateProvider field is set.
   */
  @Override
  public boolean hasIdentityCertificateProvider() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The identityCertificateProvider.
   */
  @Override
  public CommonTlsContext.CertificateProviderInstance getIdentityCertificateProvider() {
    // Absent reads as the default instance; hasIdentityCertificateProvider distinguishes that from
    // an explicitly set default.
    return identityCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : identityCertificateProvider_;
  }
  @Override
  public CommonTlsContext.CertificateProviderInstanceOrBuilder getIdentityCertificateProviderOrBuilder() {
    return identityCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : identityCertificateProvider_;
  }

  /**
   * Tri-state cache: -1 not yet computed, 1 initialized, 0 not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the first call records 1, and later calls return true from
    // the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order and only when their presence bit is set, then
    // unknown fields are appended so that data this class does not recognise survives a parse and
    // re-serialize round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getRootCertificateProvider());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getIdentityCertificateProvider());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 on the base message, so the first call computes the size; the
    // cached value stays valid because the instance's fields are never reassigned after build.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length prefix and the nested message body together.
      size += CodedOutputStream.computeMessageSize(1, getRootCertificateProvider());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(2, getIdentityCertificateProvider());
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
    if (!(obj instanceof TlsCredentials)) {
      // Objects of another type are passed to the base equals rather than rejected outright.
      return super.equals(obj);
    }
    TlsCredentials other = (TlsCredentials) obj;

    // Presence is compared before values, so an absent field and a field set to the default
    // instance make two messages unequal.
    if (hasRootCertificateProvider() != other.hasRootCertificateProvider()) return false;
    if (hasRootCertificateProvider()) {
      if (!getRootCertificateProvider()
          .equals(other.getRootCertificateProvider())) return false;
    }
    if (hasIdentityCertificateProvider() != other.hasIdentityCertificateProvider()) return false;
    if (hasIdentityCertificateProvider()) {
      if (!getIdentityCertificateProvider()
          .equals(other.getIdentityCertificateProvider())) return false;
    }
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised data are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that really computes to 0 is recalculated on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Example with no fields set: hash = 29 * (19 * 41 + d) + u = 29 * (779 + d) + u, where d is
    // the descriptor hash and u the unknown-field hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRootCertificateProvider()) {
      // Mixing in the field number makes the same provider value hash differently depending on
      // whether it is stored as root or identity.
      hash = (37 * hash) + ROOT_CERTIFICATE_PROVIDER_FIELD_NUMBER;
      hash = (53 * hash) + getRootCertificateProvider().hashCode();
    }
    if (hasIdentityCertificateProvider()) {
      hash = (37 * hash) + IDENTITY_CERTIFICATE_PROVIDER_FIELD_NUMBER;
      hash = (53 * hash) + getIdentityCertificateProvider().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TlsCredentials parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-oriented overloads delegate to PARSER and report malformed input as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static TlsCredentials parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TlsCredentials parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TlsCredentials parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TlsCredentials parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TlsCredentials parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TlsCredentials parseFrom(InputStream input)
      throws IOException {
    // The stream overloads use parseWithIOException so that read failures from the stream surface
    // as plain IOException rather than a wrapped protocol exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TlsCredentials parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TlsCredentials parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form first reads a varint length prefix, which lets several messages be read
    // one after another from a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TlsCredentials parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TlsCredentials parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TlsCredentials parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE yields an empty Builder, so every new builder starts with both
    // fields absent.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TlsCredentials prototype) {
    // Only the fields present in prototype are copied; merging into an empty builder makes this a
    // copy of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance because it has no present fields or unknown data to
    // copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports edits upward through onChanged, which lets an
    // enclosing builder notice changes made inside this one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code
   * io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.grpc_service.channel_credentials.tls.v3.TlsCredentials}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      TlsCredentialsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return TlsCredentialsProto.internal_static_envoy_extensions_grpc_service_channel_credentials_tls_v3_TlsCredentials_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TlsCredentialsProto.internal_static_envoy_extensions_grpc_service_channel_credentials_tls_v3_TlsCredentials_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TlsCredentials.class, TlsCredentials.Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.grpc_service.channel_credentials.tls.v3.TlsCredentials.newBuilder()
    private Builder() {
      // Private; callers obtain builders through newBuilder, toBuilder or newBuilderForType.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the base-class flag alwaysUseFieldBuilders is set, both nested field builders are
      // created up front instead of on first demand.
      if (TlsCredentials.alwaysUseFieldBuilders) {
        getRootCertificateProviderFieldBuilder();
        getIdentityCertificateProviderFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets the presence bits and drops both the plain value and the nested builder of each
      // field; dispose detaches a nested builder from this parent so later edits to it no longer
      // reach here.
      super.clear();
      bitField0_ = 0;
      rootCertificateProvider_ = null;
      if (rootCertificateProviderBuilder_ != null) {
        rootCertificateProviderBuilder_.dispose();
        rootCertificateProviderBuilder_ = null;
      }
      identityCertificateProvider_ = null;
      if (identityCertificateProviderBuilder_ != null) {
        identityCertificateProviderBuilder_.dispose();
        identityCertificateProviderBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return TlsCredentialsProto.internal_static_envoy_extensions_grpc_service_channel_credentials_tls_v3_TlsCredentials_descriptor;
    }

    @Override
    public TlsCredentials getDefaultInstanceForType() {
      return TlsCredentials.getDefaultInstance();
    }

    @Override
    public TlsCredentials build() {
      // For this message isInitialized returns true on every call, so build returns the same
      // result as buildPartial.
      TlsCredentials result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TlsCredentials buildPartial() {
      TlsCredentials result = new TlsCredentials(this);
      // When no bit is set there is nothing to copy, and the result keeps null fields and zero
      // presence bits like the default instance.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(TlsCredentials result) {
      // Each field takes its value from the nested builder if one exists, otherwise from the plain
      // field. Example: with bitField0_ == 0x3 both fields are copied and the result receives bits
      // 0x3.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.rootCertificateProvider_ = rootCertificateProviderBuilder_ == null
            ? rootCertificateProvider_
            : rootCertificateProviderBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.identityCertificateProvider_ = identityCertificateProviderBuilder_ == null
            ? identityCertificateProvider_
            : identityCertificateProviderBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      // ORs the bits into the result rather than assigning them, leaving any bits already on the
      // result in place.
      result.bitField0_ |= to_bitField0_;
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
      // A TlsCredentials goes to the typed merge below; any other Message is merged reflectively
      // by the base class.
      if (other instanceof TlsCredentials) {
        return mergeFrom((TlsCredentials)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TlsCredentials other) {
      // Reference comparison against the shared default instance is a cheap shortcut, since
      // merging it would change nothing.
      if (other == TlsCredentials.getDefaultInstance()) return this;
      // Only fields present in other are merged; fields absent in other leave this builder's
      // values untouched.
      if (other.hasRootCertificateProvider()) {
        mergeRootCertificateProvider(other.getRootCertificateProvider());
      }
      if (other.hasIdentityCertificateProvider()) {
        mergeIdentityCertificateProvider(other.getIdentityCertificateProvider());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      // onChanged notifies a parent builder, if any, that this builder's contents changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so the builder always reports itself complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input. A tag is (fieldNumber << 3) | wireType, so 10 = (1
          // << 3) | 2 is field 1 length-delimited and 18 = (2 << 3) | 2 is field 2.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reading into the nested builder means a second occurrence of field 1 in the input
              // merges into the earlier value instead of replacing it.
              input.readMessage(
                  getRootCertificateProviderFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getIdentityCertificateProviderFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            default: {
              // parseUnknownField keeps unrecognised fields in the unknown set and returns false
              // only on an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the protocol exception was
        // only wrapping one.
        throw e.unwrapIOException();
      } finally {
        // Runs in finally so a parent is notified even when parsing fails partway, because fields
        // may already have been partly merged.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side presence bits, with the same layout as the message's bitField0_.
     */
    private int bitField0_;

    /**
     * Holds the value only while rootCertificateProviderBuilder_ is null; once the nested builder
     * exists it owns the value and this field is nulled.
     */
    private CommonTlsContext.CertificateProviderInstance rootCertificateProvider_;
    private SingleFieldBuilderV3<
        CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder> rootCertificateProviderBuilder_;
    /**
     * @return Whether the rootCertificateProvider field is set.
     */
    @Override
    public boolean hasRootCertificateProvider() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The rootCertificateProvider.
     */
    @Override
    public CommonTlsContext.CertificateProviderInstance getRootCertificateProvider() {
      // Reads from whichever store is active, so edits made through the nested builder are visible
      // here before build.
      if (rootCertificateProviderBuilder_ == null) {
        return rootCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : rootCertificateProvider_;
      } else {
        return rootCertificateProviderBuilder_.getMessage();
      }
    }
    public Builder setRootCertificateProvider(CommonTlsContext.CertificateProviderInstance value) {
      // The null check applies to the plain-field path; once a nested builder exists, the value is
      // handed straight to its setMessage.
      if (rootCertificateProviderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rootCertificateProvider_ = value;
      } else {
        rootCertificateProviderBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder setRootCertificateProvider(
        CommonTlsContext.CertificateProviderInstance.Builder builderForValue) {
      if (rootCertificateProviderBuilder_ == null) {
        // build() takes a snapshot, so later edits to builderForValue do not change this field.
        rootCertificateProvider_ = builderForValue.build();
      } else {
        rootCertificateProviderBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder mergeRootCertificateProvider(CommonTlsContext.CertificateProviderInstance value) {
      if (rootCertificateProviderBuilder_ == null) {
        // A field that is already present with a non-default value is merged field by field
        // through the nested builder; otherwise value simply replaces the stored one. Example: on
        // an empty builder, merging v stores v and sets bit 0x1.
        if (((bitField0_ & 0x00000001) != 0) &&
          rootCertificateProvider_ != null &&
          rootCertificateProvider_ != CommonTlsContext.CertificateProviderInstance.getDefaultInstance()) {
          getRootCertificateProviderBuilder().mergeFrom(value);
        } else {
          rootCertificateProvider_ = value;
        }
      } else {
        rootCertificateProviderBuilder_.mergeFrom(value);
      }
      // rootCertificateProvider_ is non-null here only when the replace branch stored a value; in
      // the merge-through branch getRootCertificateProviderBuilder has already set the bit and
      // moved the value into the nested builder.
      if (rootCertificateProvider_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    public Builder clearRootCertificateProvider() {
      // Clears the presence bit and both stores; disposing the nested builder detaches it so edits
      // to a builder handed out earlier no longer affect this one.
      bitField0_ = (bitField0_ & ~0x00000001);
      rootCertificateProvider_ = null;
      if (rootCertificateProviderBuilder_ != null) {
        rootCertificateProviderBuilder_.dispose();
        rootCertificateProviderBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public CommonTlsContext.CertificateProviderInstance.Builder getRootCertificateProviderBuilder() {
      // Asking for the builder marks the field present even if the caller never edits it, so build
      // will then include the field, possibly as a default message.
      bitField0_ |= 0x00000001;
      onChanged();
      return getRootCertificateProviderFieldBuilder().getBuilder();
    }
    @Override
    public CommonTlsContext.CertificateProviderInstanceOrBuilder getRootCertificateProviderOrBuilder() {
      // The nested builder's view is preferred so that edits not yet built are visible.
      if (rootCertificateProviderBuilder_ != null) {
        return rootCertificateProviderBuilder_.getMessageOrBuilder();
      } else {
        return rootCertificateProvider_ == null ?
            CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : rootCertificateProvider_;
      }
    }
    private SingleFieldBuilderV3<
        CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder>
        getRootCertificateProviderFieldBuilder() {
      if (rootCertificateProviderBuilder_ == null) {
        // The nested builder is seeded with the current value, or the default, and with this
        // builder as its change parent; isClean passes along whether this builder has unreported
        // changes. The plain field is then nulled so that the nested builder is the only store.
        rootCertificateProviderBuilder_ = new SingleFieldBuilderV3<
            CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder>(
                getRootCertificateProvider(),
                getParentForChildren(),
                isClean());
        rootCertificateProvider_ = null;
      }
      return rootCertificateProviderBuilder_;
    }

    /**
     * Same two-store scheme as rootCertificateProvider_, guarded by presence bit 0x2.
     */
    private CommonTlsContext.CertificateProviderInstance identityCertificateProvider_;
    private SingleFieldBuilderV3<
        CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder> identityCertificateProviderBuilder_;
    /**
     * @return Whether the identityCertificateProvider field is set.
     */
    @Override
    public boolean hasIdentityCertificateProvider() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The identityCertificateProvider.
     */
    @Override
    public CommonTlsContext.CertificateProviderInstance getIdentityCertificateProvider() {
      // Reads whichever store is active, as for the root field.
      if (identityCertificateProviderBuilder_ == null) {
        return identityCertificateProvider_ == null ? CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : identityCertificateProvider_;
      } else {
        return identityCertificateProviderBuilder_.getMessage();
      }
    }
    public Builder setIdentityCertificateProvider(CommonTlsContext.CertificateProviderInstance value) {
      if (identityCertificateProviderBuilder_ == null) {
        // As with the root setter, the null check applies only while no nested builder exists.
        if (value == null) {
          throw new NullPointerException();
        }
        identityCertificateProvider_ = value;
      } else {
        identityCertificateProviderBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder setIdentityCertificateProvider(
        CommonTlsContext.CertificateProviderInstance.Builder builderForValue) {
      if (identityCertificateProviderBuilder_ == null) {
        // Stores a snapshot of builderForValue; later edits to that builder are not seen here.
        identityCertificateProvider_ = builderForValue.build();
      } else {
        identityCertificateProviderBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    public Builder mergeIdentityCertificateProvider(CommonTlsContext.CertificateProviderInstance value) {
      if (identityCertificateProviderBuilder_ == null) {
        // Merges through the nested builder only when the field is present and non-default;
        // otherwise the incoming value replaces the stored one.
        if (((bitField0_ & 0x00000002) != 0) &&
          identityCertificateProvider_ != null &&
          identityCertificateProvider_ != CommonTlsContext.CertificateProviderInstance.getDefaultInstance()) {
          getIdentityCertificateProviderBuilder().mergeFrom(value);
        } else {
          identityCertificateProvider_ = value;
        }
      } else {
        identityCertificateProviderBuilder_.mergeFrom(value);
      }
      // Non-null only after the replace branch; the merge-through branch sets bit 0x2 inside
      // getIdentityCertificateProviderBuilder.
      if (identityCertificateProvider_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    public Builder clearIdentityCertificateProvider() {
      // Clears bit 0x2, drops the plain value and detaches any nested builder.
      bitField0_ = (bitField0_ & ~0x00000002);
      identityCertificateProvider_ = null;
      if (identityCertificateProviderBuilder_ != null) {
        identityCertificateProviderBuilder_.dispose();
        identityCertificateProviderBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public CommonTlsContext.CertificateProviderInstance.Builder getIdentityCertificateProviderBuilder() {
      // Marks the field present just by being called, before any edit is made through the returned
      // builder.
      bitField0_ |= 0x00000002;
      onChanged();
      return getIdentityCertificateProviderFieldBuilder().getBuilder();
    }
    @Override
    public CommonTlsContext.CertificateProviderInstanceOrBuilder getIdentityCertificateProviderOrBuilder() {
      // Uses the nested builder's live view when one exists, so edits not yet built are visible.
      if (identityCertificateProviderBuilder_ != null) {
        return identityCertificateProviderBuilder_.getMessageOrBuilder();
      } else {
        return identityCertificateProvider_ == null ?
            CommonTlsContext.CertificateProviderInstance.getDefaultInstance() : identityCertificateProvider_;
      }
    }
    private SingleFieldBuilderV3<
        CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder>
        getIdentityCertificateProviderFieldBuilder() {
      if (identityCertificateProviderBuilder_ == null) {
        // Creates the nested builder from the current value and hands it ownership by nulling
        // identityCertificateProvider_.
        identityCertificateProviderBuilder_ = new SingleFieldBuilderV3<
            CommonTlsContext.CertificateProviderInstance, CommonTlsContext.CertificateProviderInstance.Builder, CommonTlsContext.CertificateProviderInstanceOrBuilder>(
                getIdentityCertificateProvider(),
                getParentForChildren(),
                isClean());
        identityCertificateProvider_ = null;
      }
      return identityCertificateProviderBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Unknown fields are replaced wholesale; the base class does the work.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds the given unknown fields to those already held rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with both fields absent; toBuilder and mergeFrom compare against it by
   * reference to skip needless work.
   */
  private static final TlsCredentials DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TlsCredentials();
  }

  public static TlsCredentials getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<TlsCredentials>
      PARSER = new AbstractParser<TlsCredentials>() {
    @Override
    public TlsCredentials parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse starts from a fresh empty builder, so no state carries over between calls.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a decoding error the exception carries whatever was read so far, built without an
        // initialization check.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O failures are wrapped so that every failure leaves this method as
        // InvalidProtocolBufferException with the partial message attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the isInitialized check; the public parseFrom methods go through the
      // Parser base class, which does its own checking.
      return builder.buildPartial();
    }
  };

  public static Parser<TlsCredentials> parser() {
    // Returns the same parser that the static parseFrom methods use.
    return PARSER;
  }

  @Override
  public Parser<TlsCredentials> getParserForType() {
    return PARSER;
  }

  @Override
  public TlsCredentials getDefaultInstanceForType() {
    // Returns the shared empty instance, the same object as getDefaultInstance().
    return DEFAULT_INSTANCE;
  }

}
