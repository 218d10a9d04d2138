/*
 * Defines the protocol buffer message LocalityLbConfig and the message types nested in it.
 * LocalityLbConfig holds at most one of two sub-messages in a oneof: ZoneAwareLbConfig or
 * LocalityWeightedLbConfig. ZoneAwareLbConfig has six fields of its own, a nested ForceLocalZone
 * message and a LocalityBasis enum. Each message is immutable once built: changes happen in its
 * Builder, build() or buildPartial() turns the Builder into a new message, and a static PARSER
 * runs Builder.mergeFrom(CodedInputStream) to decode wire bytes. Presence is tracked either by a
 * oneof case number or by bits in bitField0_. writeTo, getSerializedSize, equals and hashCode all
 * read that presence state, so unset fields are neither written nor compared.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UInt64Value;
import com.google.protobuf.UInt64ValueOrBuilder;
import com.google.protobuf.UninitializedMessageException;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.Percent;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.v3.PercentOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The top-level message, which selects at most one locality configuration through
 * localityConfigSpecifierCase_. Instances come only from its Builder, PARSER, newInstance or
 * DEFAULT_INSTANCE, because both constructors are private.
 */
public final class LocalityLbConfig extends GeneratedMessageV3 implements LocalityLbConfigOrBuilder {
  private static final long serialVersionUID = 0L;

  /**
   * Called by Builder.buildPartial. The superclass constructor takes over the builder's unknown
   * fields, and buildPartialOneofs fills in the oneof case and value afterwards.
   */
  private LocalityLbConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Empty constructor used for DEFAULT_INSTANCE and newInstance. The oneof starts at case 0 with a
   * null value, which every getter turns into a default instance.
   */
  private LocalityLbConfig() {}

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    // Hook the protobuf runtime calls to obtain a fresh empty instance. The parameter type only
    // limits who can call it.
    return new LocalityLbConfig();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is defined in CommonProto and is shared by the message and its Builder, so
    // reflection on either sees the same field list.
    return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_descriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // the first time they are needed. Reflective calls such as getField or Builder.setField depend
    // on that binding.
    return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LocalityLbConfig.class, Builder.class);
  }

  // Number of the oneof member that is set (0 when none); the value is held in localityConfigSpecifier_.
  private int localityConfigSpecifierCase_ = 0;
  /**
   * Holds the sub-message of the active oneof member: a ZoneAwareLbConfig for case 1 or a
   * LocalityWeightedLbConfig for case 2. Getters cast it according to the case number, so this
   * field and the case must always change together.
   */
  private Object localityConfigSpecifier_;

  /**
   * Maps oneof case numbers to constants. Numbers 1 and 2 equal the field numbers of the two
   * members, and 0 means neither member is set.
   */
  public enum LocalityConfigSpecifierCase
      implements com.google.protobuf.Internal.EnumLite,
          AbstractMessageLite.InternalOneOfEnum {
    ZONE_AWARE_LB_CONFIG(1),
    LOCALITY_WEIGHTED_LB_CONFIG(2),
    LOCALITYCONFIGSPECIFIER_NOT_SET(0);
    private final int value;
    private LocalityConfigSpecifierCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LocalityConfigSpecifierCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null instead of throwing for a number it does not know; for example, forNumber(3) is
     * null. The message only ever stores 0, 1 or 2 here, so getLocalityConfigSpecifierCase does
     * not get null from its own state.
     */
    public static LocalityConfigSpecifierCase forNumber(int value) {
      switch (value) {
        case 1: return ZONE_AWARE_LB_CONFIG;
        case 2: return LOCALITY_WEIGHTED_LB_CONFIG;
        case 0: return LOCALITYCONFIGSPECIFIER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public LocalityConfigSpecifierCase
  getLocalityConfigSpecifierCase() {
    // Converts the stored int to the enum on each call rather than caching it, because the int is
    // what writeTo, equals and the getters test.
    return LocalityConfigSpecifierCase.forNumber(
        localityConfigSpecifierCase_);
  }

  public static final int ZONE_AWARE_LB_CONFIG_FIELD_NUMBER = 1;
  @Override
  public boolean hasZoneAwareLbConfig() {
    // Presence comes only from the case number. An explicitly set but empty ZoneAwareLbConfig
    // still reports true here.
    return localityConfigSpecifierCase_ == 1;
  }
  @Override
  public ZoneAwareLbConfig getZoneAwareLbConfig() {
    // When the other member or no member is set, this returns the shared default instance instead
    // of null, so callers can read nested fields without a null check. Use hasZoneAwareLbConfig to
    // tell an explicitly set empty message from an absent one.
    if (localityConfigSpecifierCase_ == 1) {
       return (ZoneAwareLbConfig) localityConfigSpecifier_;
    }
    return ZoneAwareLbConfig.getDefaultInstance();
  }
  @Override
  public ZoneAwareLbConfigOrBuilder getZoneAwareLbConfigOrBuilder() {
    // On the immutable message the OrBuilder view is the message itself, with the same
    // default-instance fallback as the plain getter.
    if (localityConfigSpecifierCase_ == 1) {
       return (ZoneAwareLbConfig) localityConfigSpecifier_;
    }
    return ZoneAwareLbConfig.getDefaultInstance();
  }

  public static final int LOCALITY_WEIGHTED_LB_CONFIG_FIELD_NUMBER = 2;
  @Override
  public boolean hasLocalityWeightedLbConfig() {
    // Presence of the second member also comes only from the case number, so it cannot be true
    // while hasZoneAwareLbConfig is true.
    return localityConfigSpecifierCase_ == 2;
  }
  @Override
  public LocalityWeightedLbConfig getLocalityWeightedLbConfig() {
    // Falls back to the default instance like the other member's getter. The cast is safe because
    // case 2 is only ever paired with a LocalityWeightedLbConfig value.
    if (localityConfigSpecifierCase_ == 2) {
       return (LocalityWeightedLbConfig) localityConfigSpecifier_;
    }
    return LocalityWeightedLbConfig.getDefaultInstance();
  }
  @Override
  public LocalityWeightedLbConfigOrBuilder getLocalityWeightedLbConfigOrBuilder() {
    if (localityConfigSpecifierCase_ == 2) {
       return (LocalityWeightedLbConfig) localityConfigSpecifier_;
    }
    return LocalityWeightedLbConfig.getDefaultInstance();
  }

  /**
   * Caches the initialization check: -1 means not computed yet, 1 means true, 0 means false. No
   * field here is required, so the first call stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes the active member under field number 1 or 2. At most one branch can match because the
    // case holds a single value, and nothing is written when the case is 0.
    if (localityConfigSpecifierCase_ == 1) {
      output.writeMessage(1, (ZoneAwareLbConfig) localityConfigSpecifier_);
    }
    if (localityConfigSpecifierCase_ == 2) {
      output.writeMessage(2, (LocalityWeightedLbConfig) localityConfigSpecifier_);
    }
    // Unknown fields are written last, so fields this class does not recognise survive a parse and
    // reserialize round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. Caching is valid because the message cannot change
    // after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (localityConfigSpecifierCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the sub-message bytes. The
      // conditions here must match writeTo exactly, because callers use this size for buffers and
      // length prefixes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (ZoneAwareLbConfig) localityConfigSpecifier_);
    }
    if (localityConfigSpecifierCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (LocalityWeightedLbConfig) localityConfigSpecifier_);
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
    if (!(obj instanceof LocalityLbConfig)) {
      // A non-LocalityLbConfig argument is handed to the superclass comparison instead of
      // returning false directly.
      return super.equals(obj);
    }
    LocalityLbConfig other = (LocalityLbConfig) obj;

    // Comparing the cases first matters. A message with ZONE_AWARE_LB_CONFIG set to an empty
    // sub-message and a message with nothing set are unequal, even though getZoneAwareLbConfig
    // returns equal default instances for both.
    if (!getLocalityConfigSpecifierCase().equals(other.getLocalityConfigSpecifierCase())) return false;
    switch (localityConfigSpecifierCase_) {
      case 1:
        if (!getZoneAwareLbConfig()
            .equals(other.getZoneAwareLbConfig())) return false;
        break;
      case 2:
        if (!getLocalityWeightedLbConfig()
            .equals(other.getLocalityWeightedLbConfig())) return false;
        break;
      case 0:
      default:
    }
    // Unknown fields count toward equality, so two messages that differ only in unrecognised bytes
    // are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A memoized value of 0 means not computed yet. A hash that really comes out as 0 is just
    // recomputed on each call, which is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor hash goes in first, and the field number is mixed in before the member's own
    // hash. For case 1 the steps are hash = 37*hash + 1, then hash = 53*hash + the sub-message
    // hash, so equal sub-messages under field 1 and field 2 give different results.
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (localityConfigSpecifierCase_) {
      case 1:
        hash = (37 * hash) + ZONE_AWARE_LB_CONFIG_FIELD_NUMBER;
        hash = (53 * hash) + getZoneAwareLbConfig().hashCode();
        break;
      case 2:
        hash = (37 * hash) + LOCALITY_WEIGHTED_LB_CONFIG_FIELD_NUMBER;
        hash = (53 * hash) + getLocalityWeightedLbConfig().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static LocalityLbConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-based overloads delegate to PARSER. They throw InvalidProtocolBufferException on
    // malformed input, and the parser's parseFrom also rejects a result that fails isInitialized.
    return PARSER.parseFrom(data);
  }
  public static LocalityLbConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LocalityLbConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LocalityLbConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LocalityLbConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LocalityLbConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LocalityLbConfig parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException lets stream read failures surface as IOException instead of being
    // wrapped in InvalidProtocolBufferException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static LocalityLbConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static LocalityLbConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // sit back to back in one stream. At a clean end of stream it returns null instead of
    // throwing.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static LocalityLbConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LocalityLbConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    // A CodedInputStream overload lets the caller reuse one decoder, for example to read this
    // message out of a larger stream.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static LocalityLbConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the cheap branch of toBuilder and returns a fresh empty
    // Builder without copying anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LocalityLbConfig prototype) {
    // Starting from an empty builder, merging the prototype amounts to copying it, including its
    // unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since it has nothing to copy. Any other instance
    // is copied into a new builder through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Used when this message is edited as a nested field inside another builder. The parent passed
    // in is notified through onChanged whenever this builder changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of LocalityLbConfig, with its own oneof case and value. Once a nested
   * builder for a member exists, that member's content is read and written through it, and
   * localityConfigSpecifier_ is set to null when the nested builder takes over.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LocalityLbConfigOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LocalityLbConfig.class, Builder.class);
    }

    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Nested member builders are cleared rather than discarded, so any existing child builder
      // stays attached to this one with empty content. Resetting the case to 0 makes both members
      // absent.
      super.clear();
      bitField0_ = 0;
      if (zoneAwareLbConfigBuilder_ != null) {
        zoneAwareLbConfigBuilder_.clear();
      }
      if (localityWeightedLbConfigBuilder_ != null) {
        localityWeightedLbConfigBuilder_.clear();
      }
      localityConfigSpecifierCase_ = 0;
      localityConfigSpecifier_ = null;
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_descriptor;
    }

    @Override
    public LocalityLbConfig getDefaultInstanceForType() {
      return LocalityLbConfig.getDefaultInstance();
    }

    @Override
    public LocalityLbConfig build() {
      // Throws UninitializedMessageException only if the result fails isInitialized. That check
      // always caches true for this message, so build and buildPartial give the same result here.
      LocalityLbConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LocalityLbConfig buildPartial() {
      // Creates the message from this builder, which copies the unknown fields, and then copies
      // the oneof. onBuilt records that the current state has been built.
      LocalityLbConfig result = new LocalityLbConfig(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    private void buildPartial0(LocalityLbConfig result) {
    }

    /**
     * Copies the case and stored value first. If a nested builder exists for the active case, the
     * value is then replaced with that builder's built message, because the stored value is null
     * once a nested builder has taken over. Example: after getZoneAwareLbConfigBuilder() the
     * stored value is null and the case is 1, so the result receives
     * zoneAwareLbConfigBuilder_.build().
     */
    private void buildPartialOneofs(LocalityLbConfig result) {
      result.localityConfigSpecifierCase_ = localityConfigSpecifierCase_;
      result.localityConfigSpecifier_ = this.localityConfigSpecifier_;
      if (localityConfigSpecifierCase_ == 1 &&
          zoneAwareLbConfigBuilder_ != null) {
        result.localityConfigSpecifier_ = zoneAwareLbConfigBuilder_.build();
      }
      if (localityConfigSpecifierCase_ == 2 &&
          localityWeightedLbConfigBuilder_ != null) {
        result.localityConfigSpecifier_ = localityWeightedLbConfigBuilder_.build();
      }
    }

    @Override
    public Builder clone() {
      // Returns a Builder typed copy through the superclass clone.
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      // The reflective setters below delegate to the superclass, which goes through the field
      // accessor table bound in internalGetFieldAccessorTable.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Takes the typed fast path when other is a LocalityLbConfig. Any other message type goes
      // through the superclass's reflective merge.
      if (other instanceof LocalityLbConfig) {
        return mergeFrom((LocalityLbConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LocalityLbConfig other) {
      // Merging the default instance changes nothing, so the reference check returns early.
      if (other == LocalityLbConfig.getDefaultInstance()) return this;
      // A member set in other is merged into this builder's member of the same kind. Because both
      // merge methods set the case, a builder that had the other member set switches to other's
      // member. When other has nothing set, this builder's oneof is left untouched.
      switch (other.getLocalityConfigSpecifierCase()) {
        case ZONE_AWARE_LB_CONFIG: {
          mergeZoneAwareLbConfig(other.getZoneAwareLbConfig());
          break;
        }
        case LOCALITY_WEIGHTED_LB_CONFIG: {
          mergeLocalityWeightedLbConfig(other.getLocalityWeightedLbConfig());
          break;
        }
        case LOCALITYCONFIGSPECIFIER_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are added to this builder's set instead of replacing it.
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
      // A null registry fails before any bytes are read, so the builder is left unchanged in that
      // case.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        // Reads tags until readTag returns 0 at the end of the input. Each tag is (field number <<
        // 3) | wire type, so 10 is field 1 and 18 is field 2, both with wire type 2
        // (length-delimited).
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Parses straight into the nested builder from getZoneAwareLbConfigFieldBuilder,
              // which also sets the case to 1. A repeated field 1 therefore merges into the
              // content already held. If field 2 comes later, its case replaces this one, so the
              // last member seen wins.
              input.readMessage(
                  getZoneAwareLbConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              localityConfigSpecifierCase_ = 1;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getLocalityWeightedLbConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              localityConfigSpecifierCase_ = 2;
              break;
            } // case 18
            default: {
              // parseUnknownField keeps unrecognised fields in the builder's unknown field set so
              // they are written back later. A false return ends this message's loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException turns an InvalidProtocolBufferException that only wraps a read failure
        // back into that IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, because fields may already have changed, and any parent
        // builder has to learn about that.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side oneof state with the same meaning as the message's pair. buildPartialOneofs
     * copies it into each built message.
     */
    private int localityConfigSpecifierCase_ = 0;
    private Object localityConfigSpecifier_;

    public LocalityConfigSpecifierCase
        getLocalityConfigSpecifierCase() {
      return LocalityConfigSpecifierCase.forNumber(
          localityConfigSpecifierCase_);
    }

    /**
     * Resets only the case and the stored value. Nested builders keep whatever content they hold,
     * but with the case at 0 both getters return default instances and the built message has no
     * member.
     */
    public Builder clearLocalityConfigSpecifier() {
      localityConfigSpecifierCase_ = 0;
      localityConfigSpecifier_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    /**
     * Created lazily by getZoneAwareLbConfigFieldBuilder. It stays null until a caller asks for a
     * nested builder or parsing reads field 1.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ZoneAwareLbConfig, ZoneAwareLbConfig.Builder, ZoneAwareLbConfigOrBuilder> zoneAwareLbConfigBuilder_;
    @Override
    public boolean hasZoneAwareLbConfig() {
      return localityConfigSpecifierCase_ == 1;
    }
    @Override
    public ZoneAwareLbConfig getZoneAwareLbConfig() {
      if (zoneAwareLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 1) {
          return (ZoneAwareLbConfig) localityConfigSpecifier_;
        }
        return ZoneAwareLbConfig.getDefaultInstance();
      } else {
        if (localityConfigSpecifierCase_ == 1) {
          return zoneAwareLbConfigBuilder_.getMessage();
        }
        return ZoneAwareLbConfig.getDefaultInstance();
      }
    }
    /**
     * Replaces the member's content instead of merging into it and makes this the active member,
     * so a previously set LocalityWeightedLbConfig is dropped from the next build. On the path
     * without a nested builder, null is rejected directly.
     */
    public Builder setZoneAwareLbConfig(ZoneAwareLbConfig value) {
      if (zoneAwareLbConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        localityConfigSpecifier_ = value;
        onChanged();
      } else {
        // On the nested-builder path, setMessage stores the value and reports the change to this
        // builder itself, which is why onChanged is only called on the other path.
        zoneAwareLbConfigBuilder_.setMessage(value);
      }
      localityConfigSpecifierCase_ = 1;
      return this;
    }
    public Builder setZoneAwareLbConfig(
        ZoneAwareLbConfig.Builder builderForValue) {
      if (zoneAwareLbConfigBuilder_ == null) {
        // Builds a snapshot of builderForValue, so later edits to that builder do not reach this
        // field.
        localityConfigSpecifier_ = builderForValue.build();
        onChanged();
      } else {
        zoneAwareLbConfigBuilder_.setMessage(builderForValue.build());
      }
      localityConfigSpecifierCase_ = 1;
      return this;
    }
    public Builder mergeZoneAwareLbConfig(ZoneAwareLbConfig value) {
      // Merges field by field only when this member is already active and holds a non-default
      // message. Otherwise value is stored as is. Example: with case 2 active, merging a
      // ZoneAwareLbConfig simply installs it and switches the case to 1.
      if (zoneAwareLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 1 &&
            localityConfigSpecifier_ != ZoneAwareLbConfig.getDefaultInstance()) {
          // Stored messages are immutable, so the merge builds a new combined message instead of
          // changing the existing one.
          localityConfigSpecifier_ = ZoneAwareLbConfig.newBuilder((ZoneAwareLbConfig) localityConfigSpecifier_)
              .mergeFrom(value).buildPartial();
        } else {
          localityConfigSpecifier_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, an active member is merged in place, while an inactive one is
        // overwritten with setMessage so no stale content from an earlier use of the builder
        // survives.
        if (localityConfigSpecifierCase_ == 1) {
          zoneAwareLbConfigBuilder_.mergeFrom(value);
        } else {
          zoneAwareLbConfigBuilder_.setMessage(value);
        }
      }
      localityConfigSpecifierCase_ = 1;
      return this;
    }
    public Builder clearZoneAwareLbConfig() {
      // Resets the oneof only when this member is active. Calling it while
      // LocalityWeightedLbConfig is active leaves that member set, although an existing nested
      // builder for this member is still cleared.
      if (zoneAwareLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 1) {
          localityConfigSpecifierCase_ = 0;
          localityConfigSpecifier_ = null;
          onChanged();
        }
      } else {
        if (localityConfigSpecifierCase_ == 1) {
          localityConfigSpecifierCase_ = 0;
          localityConfigSpecifier_ = null;
        }
        zoneAwareLbConfigBuilder_.clear();
      }
      return this;
    }
    public ZoneAwareLbConfig.Builder getZoneAwareLbConfigBuilder() {
      // Returns a mutable nested builder and makes this member active. Edits made to the returned
      // builder appear in the next build of this builder.
      return getZoneAwareLbConfigFieldBuilder().getBuilder();
    }
    @Override
    public ZoneAwareLbConfigOrBuilder getZoneAwareLbConfigOrBuilder() {
      // Prefers the live nested builder view so callers see edits that have not been built yet.
      // Otherwise it falls back to the stored value or the default instance.
      if ((localityConfigSpecifierCase_ == 1) && (zoneAwareLbConfigBuilder_ != null)) {
        return zoneAwareLbConfigBuilder_.getMessageOrBuilder();
      } else {
        if (localityConfigSpecifierCase_ == 1) {
          return (ZoneAwareLbConfig) localityConfigSpecifier_;
        }
        return ZoneAwareLbConfig.getDefaultInstance();
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        ZoneAwareLbConfig, ZoneAwareLbConfig.Builder, ZoneAwareLbConfigOrBuilder>
        getZoneAwareLbConfigFieldBuilder() {
      // Creates the nested builder on first use. It is seeded with the current member if case 1 is
      // active, and with the default instance otherwise.
      if (zoneAwareLbConfigBuilder_ == null) {
        if (!(localityConfigSpecifierCase_ == 1)) {
          localityConfigSpecifier_ = ZoneAwareLbConfig.getDefaultInstance();
        }
        // Passing getParentForChildren makes nested edits call back into this builder's onChanged.
        // isClean tells the child whether this builder has unbuilt changes.
        zoneAwareLbConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ZoneAwareLbConfig, ZoneAwareLbConfig.Builder, ZoneAwareLbConfigOrBuilder>(
                (ZoneAwareLbConfig) localityConfigSpecifier_,
                getParentForChildren(),
                isClean());
        // The nested builder now owns the content, so the stored value is set to null. From here
        // on, buildPartialOneofs reads the member from the nested builder.
        localityConfigSpecifier_ = null;
      }
      // Merely asking for the field builder makes this member present. For example, calling
      // getZoneAwareLbConfigBuilder() on an empty builder and then build() gives
      // hasZoneAwareLbConfig() true with an empty sub-message.
      localityConfigSpecifierCase_ = 1;
      onChanged();
      return zoneAwareLbConfigBuilder_;
    }

    /**
     * Lazily created nested builder for the second member, managed the same way as
     * zoneAwareLbConfigBuilder_ but tied to case 2.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        LocalityWeightedLbConfig, LocalityWeightedLbConfig.Builder, LocalityWeightedLbConfigOrBuilder> localityWeightedLbConfigBuilder_;
    @Override
    public boolean hasLocalityWeightedLbConfig() {
      return localityConfigSpecifierCase_ == 2;
    }
    @Override
    public LocalityWeightedLbConfig getLocalityWeightedLbConfig() {
      // Same lookup order as getZoneAwareLbConfig: nested builder first, then the stored value,
      // with the default instance whenever case 2 is not active.
      if (localityWeightedLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 2) {
          return (LocalityWeightedLbConfig) localityConfigSpecifier_;
        }
        return LocalityWeightedLbConfig.getDefaultInstance();
      } else {
        if (localityConfigSpecifierCase_ == 2) {
          return localityWeightedLbConfigBuilder_.getMessage();
        }
        return LocalityWeightedLbConfig.getDefaultInstance();
      }
    }
    /**
     * Replaces the content, makes case 2 active and thereby drops any ZoneAwareLbConfig from the
     * next build. Null is rejected on the path without a nested builder.
     */
    public Builder setLocalityWeightedLbConfig(LocalityWeightedLbConfig value) {
      if (localityWeightedLbConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        localityConfigSpecifier_ = value;
        onChanged();
      } else {
        localityWeightedLbConfigBuilder_.setMessage(value);
      }
      localityConfigSpecifierCase_ = 2;
      return this;
    }
    public Builder setLocalityWeightedLbConfig(
        LocalityWeightedLbConfig.Builder builderForValue) {
      if (localityWeightedLbConfigBuilder_ == null) {
        // Stores a snapshot built from builderForValue, so later edits to that builder are not
        // seen here.
        localityConfigSpecifier_ = builderForValue.build();
        onChanged();
      } else {
        localityWeightedLbConfigBuilder_.setMessage(builderForValue.build());
      }
      localityConfigSpecifierCase_ = 2;
      return this;
    }
    public Builder mergeLocalityWeightedLbConfig(LocalityWeightedLbConfig value) {
      // Merges only into an active, non-default value. Otherwise value is taken as is and the case
      // switches to 2.
      if (localityWeightedLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 2 &&
            localityConfigSpecifier_ != LocalityWeightedLbConfig.getDefaultInstance()) {
          localityConfigSpecifier_ = LocalityWeightedLbConfig.newBuilder((LocalityWeightedLbConfig) localityConfigSpecifier_)
              .mergeFrom(value).buildPartial();
        } else {
          localityConfigSpecifier_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, an active member is merged in place and an inactive one is
        // replaced through setMessage.
        if (localityConfigSpecifierCase_ == 2) {
          localityWeightedLbConfigBuilder_.mergeFrom(value);
        } else {
          localityWeightedLbConfigBuilder_.setMessage(value);
        }
      }
      localityConfigSpecifierCase_ = 2;
      return this;
    }
    public Builder clearLocalityWeightedLbConfig() {
      // Resets the oneof only if case 2 is active, and clears an existing nested builder in either
      // case.
      if (localityWeightedLbConfigBuilder_ == null) {
        if (localityConfigSpecifierCase_ == 2) {
          localityConfigSpecifierCase_ = 0;
          localityConfigSpecifier_ = null;
          onChanged();
        }
      } else {
        if (localityConfigSpecifierCase_ == 2) {
          localityConfigSpecifierCase_ = 0;
          localityConfigSpecifier_ = null;
        }
        localityWeightedLbConfigBuilder_.clear();
      }
      return this;
    }
    public LocalityWeightedLbConfig.Builder getLocalityWeightedLbConfigBuilder() {
      // Returns the nested builder and, through getLocalityWeightedLbConfigFieldBuilder, marks
      // case 2 active even if the caller never edits it.
      return getLocalityWeightedLbConfigFieldBuilder().getBuilder();
    }
    @Override
    public LocalityWeightedLbConfigOrBuilder getLocalityWeightedLbConfigOrBuilder() {
      // Returns the live nested builder view when one exists and case 2 is active. Otherwise it
      // returns the stored value or the default instance.
      if ((localityConfigSpecifierCase_ == 2) && (localityWeightedLbConfigBuilder_ != null)) {
        return localityWeightedLbConfigBuilder_.getMessageOrBuilder();
      } else {
        if (localityConfigSpecifierCase_ == 2) {
          return (LocalityWeightedLbConfig) localityConfigSpecifier_;
        }
        return LocalityWeightedLbConfig.getDefaultInstance();
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        LocalityWeightedLbConfig, LocalityWeightedLbConfig.Builder, LocalityWeightedLbConfigOrBuilder>
        getLocalityWeightedLbConfigFieldBuilder() {
      // Seeds the new nested builder with the current value if case 2 is active, or with the
      // default instance otherwise. It then sets the stored value to null because the builder now
      // owns the content.
      if (localityWeightedLbConfigBuilder_ == null) {
        if (!(localityConfigSpecifierCase_ == 2)) {
          localityConfigSpecifier_ = LocalityWeightedLbConfig.getDefaultInstance();
        }
        localityWeightedLbConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LocalityWeightedLbConfig, LocalityWeightedLbConfig.Builder, LocalityWeightedLbConfigOrBuilder>(
                (LocalityWeightedLbConfig) localityConfigSpecifier_,
                getParentForChildren(),
                isClean());
        localityConfigSpecifier_ = null;
      }
      // Sets case 2 on every call, including when the nested builder already existed.
      localityConfigSpecifierCase_ = 2;
      onChanged();
      return localityWeightedLbConfigBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // setUnknownFields and mergeUnknownFields are final overrides that only delegate to the
      // superclass.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * A shared empty instance. Getters return it for absent members, and mergeFrom and toBuilder
   * compare against it by reference to skip work.
   */
  private static final LocalityLbConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LocalityLbConfig();
  }

  public static LocalityLbConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom decodes into a fresh Builder and returns buildPartial, without an
   * initialization check. On failure the partly decoded message is attached to the exception with
   * setUnfinishedMessage, so callers can inspect what was read. A plain IOException is wrapped
   * because this method may only throw InvalidProtocolBufferException.
   */
  private static final com.google.protobuf.Parser<LocalityLbConfig>
      PARSER = new com.google.protobuf.AbstractParser<LocalityLbConfig>() {
    @Override
    public LocalityLbConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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

  public static com.google.protobuf.Parser<LocalityLbConfig> parser() {
    // parser() and getParserForType return the same static PARSER, so static and instance-based
    // parsing behave the same.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<LocalityLbConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public LocalityLbConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Nested message with six fields. The message fields 1, 2 and 5 track presence with bits in
   * bitField0_. The two booleans and the enum have no presence and count as set only when they
   * differ from false or 0.
   */
  public static final class ZoneAwareLbConfig extends
      GeneratedMessageV3 implements
      ZoneAwareLbConfigOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use ZoneAwareLbConfig.newBuilder() to construct.
    private ZoneAwareLbConfig(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private ZoneAwareLbConfig() {
      // Value 0 is HEALTHY_HOSTS_NUM, which writeTo treats as the unset default.
      localityBasis_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new ZoneAwareLbConfig();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ZoneAwareLbConfig.class, Builder.class);
    }

    /**
     * Nested message with one optional UInt32Value field, minSize_. Its presence is bit 0x1 of
     * bitField0_.
     */
    public static final class ForceLocalZone extends
        GeneratedMessageV3 implements
        ForceLocalZoneOrBuilder {
      private static final long serialVersionUID = 0L;

      // Use ForceLocalZone.newBuilder() to construct.
      private ForceLocalZone(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }

      private ForceLocalZone() {}

      @Override
      @SuppressWarnings({"unused"})
      protected Object newInstance(UnusedPrivateParameter unused) {
        return new ForceLocalZone();
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_ForceLocalZone_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_ForceLocalZone_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ForceLocalZone.class, Builder.class);
      }

      /**
       * Bit 0x1 marks minSize_ as present. On the message it is set only by Builder.buildPartial0.
       */
      private int bitField0_;
      public static final int MIN_SIZE_FIELD_NUMBER = 1;
      private UInt32Value minSize_;
      @Override
      public boolean hasMinSize() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public UInt32Value getMinSize() {
        // Returns the default UInt32Value, which holds 0, when the field is absent. Use hasMinSize
        // to tell absent from an explicit 0.
        return minSize_ == null ? UInt32Value.getDefaultInstance() : minSize_;
      }
      @Override
      public UInt32ValueOrBuilder getMinSizeOrBuilder() {
        return minSize_ == null ? UInt32Value.getDefaultInstance() : minSize_;
      }

      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Writes only when the presence bit is set. An explicitly set UInt32Value holding 0 is
        // still written, as an empty field-1 message, unlike an unset one.
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getMinSize());
        }
        getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // Cached after the first computation. The condition here mirrors writeTo so that the
        // computed size matches the bytes actually written.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, getMinSize());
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
        if (!(obj instanceof ForceLocalZone)) {
          return super.equals(obj);
        }
        ForceLocalZone other = (ForceLocalZone) obj;

        // Compares presence before values, because an absent field and an explicitly set default
        // both return an equal default UInt32Value.
        if (hasMinSize() != other.hasMinSize()) return false;
        if (hasMinSize()) {
          if (!getMinSize()
              .equals(other.getMinSize())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // minSize is mixed in only when present, matching equals, so equal messages produce equal
        // hashes.
        if (hasMinSize()) {
          hash = (37 * hash) + MIN_SIZE_FIELD_NUMBER;
          hash = (53 * hash) + getMinSize().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static ForceLocalZone parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        // Same set of parse overloads as the outer message, all delegating to this class's own
        // PARSER.
        return PARSER.parseFrom(data);
      }
      public static ForceLocalZone parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ForceLocalZone parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ForceLocalZone parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ForceLocalZone parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ForceLocalZone parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ForceLocalZone parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }
      public static ForceLocalZone parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static ForceLocalZone parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }
      public static ForceLocalZone parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static ForceLocalZone parseFrom(
          CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }
      public static ForceLocalZone parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        // Returns a fresh empty Builder through the default instance's toBuilder.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(ForceLocalZone prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        // Only a non-default instance is copied into the new builder.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      protected Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          ForceLocalZoneOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_ForceLocalZone_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_ForceLocalZone_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  ForceLocalZone.class, Builder.class);
        }

        private Builder() {
          // When the runtime flag alwaysUseFieldBuilders is on, the nested builder for minSize is
          // created right away instead of on demand.
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (ForceLocalZone.alwaysUseFieldBuilders) {
            getMinSizeFieldBuilder();
          }
        }
        @Override
        public Builder clear() {
          // Disposes and drops the nested builder rather than only clearing it, which detaches it
          // from this builder so later edits to it no longer affect this one.
          super.clear();
          bitField0_ = 0;
          minSize_ = null;
          if (minSizeBuilder_ != null) {
            minSizeBuilder_.dispose();
            minSizeBuilder_ = null;
          }
          return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_ForceLocalZone_descriptor;
        }

        @Override
        public ForceLocalZone getDefaultInstanceForType() {
          return ForceLocalZone.getDefaultInstance();
        }

        @Override
        public ForceLocalZone build() {
          ForceLocalZone result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public ForceLocalZone buildPartial() {
          ForceLocalZone result = new ForceLocalZone(this);
          // Skips copying entirely when no presence bit is set, since an empty builder has nothing
          // to transfer.
          if (bitField0_ != 0) { buildPartial0(result); }
          onBuilt();
          return result;
        }

        private void buildPartial0(ForceLocalZone result) {
          // Turns builder bits into message bits. Both use 0x1 for minSize here, and the built
          // value is taken from the nested builder when one exists, because minSize_ is null in
          // that case.
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            result.minSize_ = minSizeBuilder_ == null
                ? minSize_
                : minSizeBuilder_.build();
            to_bitField0_ |= 0x00000001;
          }
          // ORs into the result's bits, which start at 0 in a newly created message.
          result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          // Uses the typed merge for ForceLocalZone and the superclass's reflective merge for
          // other types.
          if (other instanceof ForceLocalZone) {
            return mergeFrom((ForceLocalZone)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(ForceLocalZone other) {
          // Merges minSize only when other has it present, so an absent field in other never
          // clears this builder's value.
          if (other == ForceLocalZone.getDefaultInstance()) return this;
          if (other.hasMinSize()) {
            mergeMinSize(other.getMinSize());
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
          if (extensionRegistry == null) {
            throw new NullPointerException();
          }
          try {
            boolean done = false;
            while (!done) {
              // Tag 10 is field 1 with wire type 2, which is the length-delimited minSize
              // sub-message.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  // Parses into the nested builder, so a repeated field 1 merges into the content
                  // already held. The presence bit is set only after a successful read.
                  input.readMessage(
                      getMinSizeFieldBuilder().getBuilder(),
                      extensionRegistry);
                  bitField0_ |= 0x00000001;
                  break;
                } // case 10
                default: {
                  // Unrecognised fields are kept in the unknown field set and written back out
                  // later. A false result stops the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
          } finally {
            onChanged();
          } // finally
          return this;
        }
        private int bitField0_;

        private UInt32Value minSize_;
        private com.google.protobuf.SingleFieldBuilderV3<
            UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> minSizeBuilder_;
        public boolean hasMinSize() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        public UInt32Value getMinSize() {
          // Reads the nested builder when one exists, and otherwise the stored value or the
          // default instance.
          if (minSizeBuilder_ == null) {
            return minSize_ == null ? UInt32Value.getDefaultInstance() : minSize_;
          } else {
            return minSizeBuilder_.getMessage();
          }
        }
        public Builder setMinSize(UInt32Value value) {
          // Sets the presence bit even when value equals the default, so an explicitly set 0 is
          // written out. Null is rejected on the path without a nested builder.
          if (minSizeBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            minSize_ = value;
          } else {
            minSizeBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          onChanged();
          return this;
        }
        public Builder setMinSize(
            UInt32Value.Builder builderForValue) {
          if (minSizeBuilder_ == null) {
            // Stores a snapshot of builderForValue's current content.
            minSize_ = builderForValue.build();
          } else {
            minSizeBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          onChanged();
          return this;
        }
        public Builder mergeMinSize(UInt32Value value) {
          // Merges field by field only when minSize is present and holds a non-default message.
          // Otherwise value is stored as is. When a nested builder exists, the merge is delegated
          // to it.
          if (minSizeBuilder_ == null) {
            if (((bitField0_ & 0x00000001) != 0) &&
              minSize_ != null &&
              minSize_ != UInt32Value.getDefaultInstance()) {
              // getMinSizeBuilder creates a nested builder seeded with the current value and
              // merges into it. Afterwards minSize_ is null and the content lives in
              // minSizeBuilder_.
              getMinSizeBuilder().mergeFrom(value);
            } else {
              minSize_ = value;
            }
          } else {
            minSizeBuilder_.mergeFrom(value);
          }
          if (minSize_ != null) {
            bitField0_ |= 0x00000001;
            onChanged();
          }
          return this;
        }
        public Builder clearMinSize() {
          // Clears the bit, drops the value and detaches any nested builder, so the next build
          // reports the field as absent.
          bitField0_ = (bitField0_ & ~0x00000001);
          minSize_ = null;
          if (minSizeBuilder_ != null) {
            minSizeBuilder_.dispose();
            minSizeBuilder_ = null;
          }
          onChanged();
          return this;
        }
        public UInt32Value.Builder getMinSizeBuilder() {
          // Sets the presence bit before returning, so editing the returned builder makes minSize
          // present in the next build.
          bitField0_ |= 0x00000001;
          onChanged();
          return getMinSizeFieldBuilder().getBuilder();
        }
        public UInt32ValueOrBuilder getMinSizeOrBuilder() {
          if (minSizeBuilder_ != null) {
            return minSizeBuilder_.getMessageOrBuilder();
          } else {
            return minSize_ == null ?
                UInt32Value.getDefaultInstance() : minSize_;
          }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
            UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder>
            getMinSizeFieldBuilder() {
          // Seeds the nested builder with getMinSize(), which is the default when unset, and then
          // sets minSize_ to null because the builder owns the content. It does not set the
          // presence bit itself; getMinSizeBuilder and the parse loop do that.
          if (minSizeBuilder_ == null) {
            minSizeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder>(
                    getMinSize(),
                    getParentForChildren(),
                    isClean());
            minSize_ = null;
          }
          return minSizeBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

      }

      /**
       * Shared empty ForceLocalZone, used as the fallback for absent values and as the reference
       * checked by mergeFrom and toBuilder.
       */
      private static final ForceLocalZone DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new ForceLocalZone();
      }

      public static ForceLocalZone getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final com.google.protobuf.Parser<ForceLocalZone>
          PARSER = new com.google.protobuf.AbstractParser<ForceLocalZone>() {
        @Override
        public ForceLocalZone parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Same partial-parse and exception-wrapping pattern as the outer PARSER.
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

      public static com.google.protobuf.Parser<ForceLocalZone> parser() {
        return PARSER;
      }

      @Override
      public com.google.protobuf.Parser<ForceLocalZone> getParserForType() {
        return PARSER;
      }

      @Override
      public ForceLocalZone getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Read interface shared by ForceLocalZone and its Builder, so code that only reads can accept
     * either.
     */
    public interface ForceLocalZoneOrBuilder extends
        MessageOrBuilder {

      boolean hasMinSize();
      UInt32Value getMinSize();
      UInt32ValueOrBuilder getMinSizeOrBuilder();
    }

    /**
     * Wire values 0 and 1. UNRECOGNIZED stands for any other number read from the wire, which the
     * message keeps as a raw int in localityBasis_ so it can be written back unchanged.
     */
    public enum LocalityBasis
        implements ProtocolMessageEnum {
      HEALTHY_HOSTS_NUM(0),
      HEALTHY_HOSTS_WEIGHT(1),
      UNRECOGNIZED(-1),
      ;

      public static final int HEALTHY_HOSTS_NUM_VALUE = 0;
      public static final int HEALTHY_HOSTS_WEIGHT_VALUE = 1;


      public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for one throws. Callers that may see
        // unknown values use getLocalityBasisValue instead.
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static LocalityBasis valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static LocalityBasis forNumber(int value) {
        // Returns null for unknown numbers such as 7. The getters turn that null into
        // UNRECOGNIZED.
        switch (value) {
          case 0: return HEALTHY_HOSTS_NUM;
          case 1: return HEALTHY_HOSTS_WEIGHT;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<LocalityBasis>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant map the protobuf runtime uses when resolving enum values. It delegates
       * to forNumber.
       */
      private static final Internal.EnumLiteMap<
          LocalityBasis> internalValueMap =
            new Internal.EnumLiteMap<LocalityBasis>() {
              public LocalityBasis findValueByNumber(int number) {
                return LocalityBasis.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        if (this == UNRECOGNIZED) {
          throw new IllegalStateException(
              "Can't get the descriptor of an unrecognized enum value.");
        }
        // Looks up the value descriptor by ordinal, which relies on the declared order of
        // HEALTHY_HOSTS_NUM and HEALTHY_HOSTS_WEIGHT matching the descriptor's value order.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // This enum is the first enum type declared inside ZoneAwareLbConfig's descriptor.
        return ZoneAwareLbConfig.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached because values() returns a new array copy on every call.
       */
      private static final LocalityBasis[] VALUES = values();

      public static LocalityBasis valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects value descriptors that belong to other enum types. An index of -1 marks a
        // descriptor for an unknown number, which maps to UNRECOGNIZED.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      private LocalityBasis(int value) {
        this.value = value;
      }

    }

    /**
     * Bit 0x1 marks routingEnabled_, 0x2 marks minClusterSize_ and 0x4 marks forceLocalZone_. The
     * scalar fields have no bits on the message.
     */
    private int bitField0_;
    public static final int ROUTING_ENABLED_FIELD_NUMBER = 1;
    private Percent routingEnabled_;
    @Override
    public boolean hasRoutingEnabled() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public Percent getRoutingEnabled() {
      // Returns the default Percent when the field is absent. hasRoutingEnabled separates absence
      // from an explicit default.
      return routingEnabled_ == null ? Percent.getDefaultInstance() : routingEnabled_;
    }
    @Override
    public PercentOrBuilder getRoutingEnabledOrBuilder() {
      return routingEnabled_ == null ? Percent.getDefaultInstance() : routingEnabled_;
    }

    public static final int MIN_CLUSTER_SIZE_FIELD_NUMBER = 2;
    private UInt64Value minClusterSize_;
    @Override
    public boolean hasMinClusterSize() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public UInt64Value getMinClusterSize() {
      // Same absent-value fallback, using the default UInt64Value.
      return minClusterSize_ == null ? UInt64Value.getDefaultInstance() : minClusterSize_;
    }
    @Override
    public UInt64ValueOrBuilder getMinClusterSizeOrBuilder() {
      return minClusterSize_ == null ? UInt64Value.getDefaultInstance() : minClusterSize_;
    }

    public static final int FAIL_TRAFFIC_ON_PANIC_FIELD_NUMBER = 3;
    /**
     * No presence tracking: false and never set cannot be told apart, and false is never written.
     */
    private boolean failTrafficOnPanic_ = false;
    @Override
    public boolean getFailTrafficOnPanic() {
      return failTrafficOnPanic_;
    }

    public static final int FORCE_LOCALITY_DIRECT_ROUTING_FIELD_NUMBER = 4;
    /**
     * Like failTrafficOnPanic_, this has no presence and is only written when true.
     */
    private boolean forceLocalityDirectRouting_ = false;
    /**
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.ZoneAwareLbConfig.force_locality_direct_routing is deprecated.
     * @return The forceLocalityDirectRouting.
     */
    @Override
    @Deprecated public boolean getForceLocalityDirectRouting() {
      return forceLocalityDirectRouting_;
    }

    public static final int FORCE_LOCAL_ZONE_FIELD_NUMBER = 5;
    private ForceLocalZone forceLocalZone_;
    @Override
    public boolean hasForceLocalZone() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public ForceLocalZone getForceLocalZone() {
      // Returns the default ForceLocalZone when absent. hasForceLocalZone reports presence from
      // bit 0x4.
      return forceLocalZone_ == null ? ForceLocalZone.getDefaultInstance() : forceLocalZone_;
    }
    @Override
    public ForceLocalZoneOrBuilder getForceLocalZoneOrBuilder() {
      return forceLocalZone_ == null ? ForceLocalZone.getDefaultInstance() : forceLocalZone_;
    }

    public static final int LOCALITY_BASIS_FIELD_NUMBER = 6;
    /**
     * Raw enum number, which may hold a value that LocalityBasis does not define, for example one
     * read from newer data.
     */
    private int localityBasis_ = 0;
    /**
     * Returns the stored number unchanged, including numbers with no matching constant.
     */
    @Override public int getLocalityBasisValue() {
      return localityBasis_;
    }
    @Override public LocalityBasis getLocalityBasis() {
      // Example: with localityBasis_ = 5, forNumber returns null and this returns UNRECOGNIZED,
      // while getLocalityBasisValue still returns 5.
      LocalityBasis result = LocalityBasis.forNumber(localityBasis_);
      return result == null ? LocalityBasis.UNRECOGNIZED : result;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order. The booleans are written only when true and the
      // enum only when it is not 0, so an explicit false or HEALTHY_HOSTS_NUM takes no bytes and
      // reads back the same as unset.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getRoutingEnabled());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getMinClusterSize());
      }
      if (failTrafficOnPanic_ != false) {
        output.writeBool(3, failTrafficOnPanic_);
      }
      if (forceLocalityDirectRouting_ != false) {
        output.writeBool(4, forceLocalityDirectRouting_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(5, getForceLocalZone());
      }
      // An unknown enum number such as 5 passes this test and is written back unchanged.
      if (localityBasis_ != LocalityBasis.HEALTHY_HOSTS_NUM.getNumber()) {
        output.writeEnum(6, localityBasis_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      // Each condition here mirrors writeTo, so that the computed size matches the bytes written,
      // which callers rely on for buffers and length prefixes.
      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getRoutingEnabled());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getMinClusterSize());
      }
      if (failTrafficOnPanic_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, failTrafficOnPanic_);
      }
      if (forceLocalityDirectRouting_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, forceLocalityDirectRouting_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getForceLocalZone());
      }
      if (localityBasis_ != LocalityBasis.HEALTHY_HOSTS_NUM.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, localityBasis_);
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
      if (!(obj instanceof ZoneAwareLbConfig)) {
        return super.equals(obj);
      }
      ZoneAwareLbConfig other = (ZoneAwareLbConfig) obj;

      // Message fields compare presence and then value. The booleans and the raw enum int are
      // compared directly, so enum numbers 5 and 7 are unequal even though both read as
      // UNRECOGNIZED.
      if (hasRoutingEnabled() != other.hasRoutingEnabled()) return false;
      if (hasRoutingEnabled()) {
        if (!getRoutingEnabled()
            .equals(other.getRoutingEnabled())) return false;
      }
      if (hasMinClusterSize() != other.hasMinClusterSize()) return false;
      if (hasMinClusterSize()) {
        if (!getMinClusterSize()
            .equals(other.getMinClusterSize())) return false;
      }
      if (getFailTrafficOnPanic()
          != other.getFailTrafficOnPanic()) return false;
      if (getForceLocalityDirectRouting()
          != other.getForceLocalityDirectRouting()) return false;
      if (hasForceLocalZone() != other.hasForceLocalZone()) return false;
      if (hasForceLocalZone()) {
        if (!getForceLocalZone()
            .equals(other.getForceLocalZone())) return false;
      }
      if (localityBasis_ != other.localityBasis_) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The booleans and the enum are always mixed in, while message fields are mixed in only when
      // present. That matches equals, so equal messages produce equal hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasRoutingEnabled()) {
        hash = (37 * hash) + ROUTING_ENABLED_FIELD_NUMBER;
        hash = (53 * hash) + getRoutingEnabled().hashCode();
      }
      if (hasMinClusterSize()) {
        hash = (37 * hash) + MIN_CLUSTER_SIZE_FIELD_NUMBER;
        hash = (53 * hash) + getMinClusterSize().hashCode();
      }
      hash = (37 * hash) + FAIL_TRAFFIC_ON_PANIC_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getFailTrafficOnPanic());
      hash = (37 * hash) + FORCE_LOCALITY_DIRECT_ROUTING_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getForceLocalityDirectRouting());
      if (hasForceLocalZone()) {
        hash = (37 * hash) + FORCE_LOCAL_ZONE_FIELD_NUMBER;
        hash = (53 * hash) + getForceLocalZone().hashCode();
      }
      hash = (37 * hash) + LOCALITY_BASIS_FIELD_NUMBER;
      hash = (53 * hash) + localityBasis_;
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static ZoneAwareLbConfig parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parse overloads for ZoneAwareLbConfig, all delegating to its own PARSER.
      return PARSER.parseFrom(data);
    }
    public static ZoneAwareLbConfig parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ZoneAwareLbConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ZoneAwareLbConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ZoneAwareLbConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ZoneAwareLbConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ZoneAwareLbConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ZoneAwareLbConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ZoneAwareLbConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static ZoneAwareLbConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ZoneAwareLbConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ZoneAwareLbConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns a fresh empty Builder through the default instance's toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ZoneAwareLbConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Copies every set field of a non-default instance into a new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of ZoneAwareLbConfig. Its bitField0_ uses bits 0x1 to 0x20 for all six
     * fields, scalars included, while the message keeps bits only for the three message fields.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        ZoneAwareLbConfigOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ZoneAwareLbConfig.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag alwaysUseFieldBuilders is on, nested builders for all three
        // message fields are created up front.
        if (ZoneAwareLbConfig.alwaysUseFieldBuilders) {
          getRoutingEnabledFieldBuilder();
          getMinClusterSizeFieldBuilder();
          getForceLocalZoneFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets every field and presence bit, and disposes the nested builders so they are
        // detached from this builder.
        super.clear();
        bitField0_ = 0;
        routingEnabled_ = null;
        if (routingEnabledBuilder_ != null) {
          routingEnabledBuilder_.dispose();
          routingEnabledBuilder_ = null;
        }
        minClusterSize_ = null;
        if (minClusterSizeBuilder_ != null) {
          minClusterSizeBuilder_.dispose();
          minClusterSizeBuilder_ = null;
        }
        failTrafficOnPanic_ = false;
        forceLocalityDirectRouting_ = false;
        forceLocalZone_ = null;
        if (forceLocalZoneBuilder_ != null) {
          forceLocalZoneBuilder_.dispose();
          forceLocalZoneBuilder_ = null;
        }
        localityBasis_ = 0;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_ZoneAwareLbConfig_descriptor;
      }

      @Override
      public ZoneAwareLbConfig getDefaultInstanceForType() {
        return ZoneAwareLbConfig.getDefaultInstance();
      }

      @Override
      public ZoneAwareLbConfig build() {
        ZoneAwareLbConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public ZoneAwareLbConfig buildPartial() {
        ZoneAwareLbConfig result = new ZoneAwareLbConfig(this);
        // Skips the copy entirely for a builder in which nothing was set.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(ZoneAwareLbConfig result) {
        // Moves each field whose builder bit is set and translates the bits. For example, builder
        // bit 0x10 for forceLocalZone becomes message bit 0x4. Scalars are copied without a
        // message bit, so setFailTrafficOnPanic(true) copies true and leaves the result's bits
        // unchanged.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.routingEnabled_ = routingEnabledBuilder_ == null
              ? routingEnabled_
              : routingEnabledBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.minClusterSize_ = minClusterSizeBuilder_ == null
              ? minClusterSize_
              : minClusterSizeBuilder_.build();
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.failTrafficOnPanic_ = failTrafficOnPanic_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.forceLocalityDirectRouting_ = forceLocalityDirectRouting_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.forceLocalZone_ = forceLocalZoneBuilder_ == null
              ? forceLocalZone_
              : forceLocalZoneBuilder_.build();
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.localityBasis_ = localityBasis_;
        }
        // Only the message-field bits collected in to_bitField0_ reach the result.
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Uses the typed merge for ZoneAwareLbConfig and the superclass's reflective merge for
        // other types.
        if (other instanceof ZoneAwareLbConfig) {
          return mergeFrom((ZoneAwareLbConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ZoneAwareLbConfig other) {
        // Message fields are merged only when present in other. Scalars are copied only when
        // other's value is non-default, so a merge can never turn true back into false or reset
        // the enum to 0.
        if (other == ZoneAwareLbConfig.getDefaultInstance()) return this;
        if (other.hasRoutingEnabled()) {
          mergeRoutingEnabled(other.getRoutingEnabled());
        }
        if (other.hasMinClusterSize()) {
          mergeMinClusterSize(other.getMinClusterSize());
        }
        if (other.getFailTrafficOnPanic() != false) {
          setFailTrafficOnPanic(other.getFailTrafficOnPanic());
        }
        if (other.getForceLocalityDirectRouting() != false) {
          setForceLocalityDirectRouting(other.getForceLocalityDirectRouting());
        }
        if (other.hasForceLocalZone()) {
          mergeForceLocalZone(other.getForceLocalZone());
        }
        // Reads the raw field instead of the enum getter, so unknown numbers carry over unchanged.
        if (other.localityBasis_ != 0) {
          setLocalityBasisValue(other.getLocalityBasisValue());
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
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Field-to-tag layout: 10 and 18 are fields 1 and 2 with wire type 2, 24 and 32 are
            // fields 3 and 4 as varints (3<<3|0 and 4<<3|0), 42 is field 5 with wire type 2, and
            // 48 is field 6 as a varint.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Parses into the nested builder, so repeated occurrences of field 1 merge instead
                // of replacing each other.
                input.readMessage(
                    getRoutingEnabledFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 18: {
                input.readMessage(
                    getMinClusterSizeFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000002;
                break;
              } // case 18
              case 24: {
                // A repeated scalar field simply overwrites, so the last value read wins.
                failTrafficOnPanic_ = input.readBool();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 32: {
                forceLocalityDirectRouting_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 42: {
                input.readMessage(
                    getForceLocalZoneFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              case 48: {
                // readEnum returns the raw number without validating it. A number that
                // LocalityBasis does not define is stored as is and read back as UNRECOGNIZED.
                localityBasis_ = input.readEnum();
                bitField0_ |= 0x00000020;
                break;
              } // case 48
              default: {
                // Unrecognised tags go to the unknown field set and are written back by writeTo. A
                // false result ends the loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          // Always notifies, even after a failed parse, because fields may already have changed.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Builder presence bits, in field order: 0x1 routingEnabled, 0x2 minClusterSize, 0x4
       * failTrafficOnPanic, 0x8 forceLocalityDirectRouting, 0x10 forceLocalZone, 0x20
       * localityBasis.
       */
      private int bitField0_;

      private Percent routingEnabled_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Percent, Percent.Builder, PercentOrBuilder> routingEnabledBuilder_;
      public boolean hasRoutingEnabled() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      public Percent getRoutingEnabled() {
        // Reads the nested builder when one exists, and otherwise the stored value or the default
        // Percent.
        if (routingEnabledBuilder_ == null) {
          return routingEnabled_ == null ? Percent.getDefaultInstance() : routingEnabled_;
        } else {
          return routingEnabledBuilder_.getMessage();
        }
      }
      public Builder setRoutingEnabled(Percent value) {
        // Sets the presence bit even for a default Percent, so an explicitly set default is still
        // written out. Null is rejected on the path without a nested builder.
        if (routingEnabledBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          routingEnabled_ = value;
        } else {
          routingEnabledBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder setRoutingEnabled(
          Percent.Builder builderForValue) {
        if (routingEnabledBuilder_ == null) {
          // Stores a snapshot of builderForValue, so later edits to it are not seen.
          routingEnabled_ = builderForValue.build();
        } else {
          routingEnabledBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder mergeRoutingEnabled(Percent value) {
        // Merges field by field only into a present, non-default value. Otherwise value is stored
        // as is. With a nested builder, the merge is delegated to it.
        if (routingEnabledBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            routingEnabled_ != null &&
            routingEnabled_ != Percent.getDefaultInstance()) {
            getRoutingEnabledBuilder().mergeFrom(value);
          } else {
            routingEnabled_ = value;
          }
        } else {
          routingEnabledBuilder_.mergeFrom(value);
        }
        if (routingEnabled_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }
      public Builder clearRoutingEnabled() {
        // Clears the bit, drops the value and detaches any nested builder.
        bitField0_ = (bitField0_ & ~0x00000001);
        routingEnabled_ = null;
        if (routingEnabledBuilder_ != null) {
          routingEnabledBuilder_.dispose();
          routingEnabledBuilder_ = null;
        }
        onChanged();
        return this;
      }
      public Percent.Builder getRoutingEnabledBuilder() {
        // Marks the field present before handing out the nested builder, so edits to that builder
        // show up in the next build.
        bitField0_ |= 0x00000001;
        onChanged();
        return getRoutingEnabledFieldBuilder().getBuilder();
      }
      public PercentOrBuilder getRoutingEnabledOrBuilder() {
        // Returns the live nested builder view when one exists, so unbuilt edits are visible.
        if (routingEnabledBuilder_ != null) {
          return routingEnabledBuilder_.getMessageOrBuilder();
        } else {
          return routingEnabled_ == null ?
              Percent.getDefaultInstance() : routingEnabled_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          Percent, Percent.Builder, PercentOrBuilder>
          getRoutingEnabledFieldBuilder() {
        // Seeds the nested builder from getRoutingEnabled(), which is the default when unset, and
        // then sets the stored value to null because the builder owns the content.
        if (routingEnabledBuilder_ == null) {
          routingEnabledBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Percent, Percent.Builder, PercentOrBuilder>(
                  getRoutingEnabled(),
                  getParentForChildren(),
                  isClean());
          routingEnabled_ = null;
        }
        return routingEnabledBuilder_;
      }

      private UInt64Value minClusterSize_;
      private com.google.protobuf.SingleFieldBuilderV3<
          UInt64Value, UInt64Value.Builder, UInt64ValueOrBuilder> minClusterSizeBuilder_;
      public boolean hasMinClusterSize() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      public UInt64Value getMinClusterSize() {
        // Same lookup order as getRoutingEnabled: nested builder first, then the stored value or
        // the default UInt64Value.
        if (minClusterSizeBuilder_ == null) {
          return minClusterSize_ == null ? UInt64Value.getDefaultInstance() : minClusterSize_;
        } else {
          return minClusterSizeBuilder_.getMessage();
        }
      }
      public Builder setMinClusterSize(UInt64Value value) {
        // Sets bit 0x2 even for a default value, and rejects null on the path without a nested
        // builder.
        if (minClusterSizeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          minClusterSize_ = value;
        } else {
          minClusterSizeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder setMinClusterSize(
          UInt64Value.Builder builderForValue) {
        if (minClusterSizeBuilder_ == null) {
          minClusterSize_ = builderForValue.build();
        } else {
          minClusterSizeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder mergeMinClusterSize(UInt64Value value) {
        // Merges only into a present, non-default value. Otherwise value is taken as is, and a
        // nested builder receives the merge directly when one exists.
        if (minClusterSizeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
            minClusterSize_ != null &&
            minClusterSize_ != UInt64Value.getDefaultInstance()) {
            getMinClusterSizeBuilder().mergeFrom(value);
          } else {
            minClusterSize_ = value;
          }
        } else {
          minClusterSizeBuilder_.mergeFrom(value);
        }
        if (minClusterSize_ != null) {
          bitField0_ |= 0x00000002;
          onChanged();
        }
        return this;
      }
      public Builder clearMinClusterSize() {
        // Clears bit 0x2, drops the value and detaches any nested builder.
        bitField0_ = (bitField0_ & ~0x00000002);
        minClusterSize_ = null;
        if (minClusterSizeBuilder_ != null) {
          minClusterSizeBuilder_.dispose();
          minClusterSizeBuilder_ = null;
        }
        onChanged();
        return this;
      }
      public UInt64Value.Builder getMinClusterSizeBuilder() {
        // Sets bit 0x2 before handing out the nested builder, so edits to it count as a set field.
        bitField0_ |= 0x00000002;
        onChanged();
        return getMinClusterSizeFieldBuilder().getBuilder();
      }
      public UInt64ValueOrBuilder getMinClusterSizeOrBuilder() {
        if (minClusterSizeBuilder_ != null) {
          return minClusterSizeBuilder_.getMessageOrBuilder();
        } else {
          return minClusterSize_ == null ?
              UInt64Value.getDefaultInstance() : minClusterSize_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          UInt64Value, UInt64Value.Builder, UInt64ValueOrBuilder>
          getMinClusterSizeFieldBuilder() {
        if (minClusterSizeBuilder_ == null) {
          // Seeds the nested builder with the current or default value and then sets the stored
          // value to null.
          minClusterSizeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              UInt64Value, UInt64Value.Builder, UInt64ValueOrBuilder>(
                  getMinClusterSize(),
                  getParentForChildren(),
                  isClean());
          minClusterSize_ = null;
        }
        return minClusterSizeBuilder_;
      }

      /**
       * Builder copy of field 3. Its presence in the builder is bit 0x4, which buildPartial0 uses
       * only to decide whether to copy the value.
       */
      private boolean failTrafficOnPanic_ ;
      @Override
      public boolean getFailTrafficOnPanic() {
        return failTrafficOnPanic_;
      }
      /**
       * @param value The failTrafficOnPanic to set.
       * @return This builder for chaining.
       */
      public Builder setFailTrafficOnPanic(boolean value) {

        // Sets bit 0x4 even for false, so buildPartial copies false, which the message treats as
        // unset.
        failTrafficOnPanic_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearFailTrafficOnPanic() {
        // Clearing sets the value back to false and clears bit 0x4.
        bitField0_ = (bitField0_ & ~0x00000004);
        failTrafficOnPanic_ = false;
        onChanged();
        return this;
      }

      /**
       * Builder copy of field 4, tracked by bit 0x8.
       */
      private boolean forceLocalityDirectRouting_ ;
      /**
       * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.ZoneAwareLbConfig.force_locality_direct_routing is deprecated.
       * @return The forceLocalityDirectRouting.
       */
      @Override
      @Deprecated public boolean getForceLocalityDirectRouting() {
        return forceLocalityDirectRouting_;
      }
      /**
       * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.ZoneAwareLbConfig.force_locality_direct_routing is deprecated.
       * @param value The forceLocalityDirectRouting to set.
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder setForceLocalityDirectRouting(boolean value) {

        // Deprecated, but it still sets the value and bit 0x8 like any other setter.
        forceLocalityDirectRouting_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.ZoneAwareLbConfig.force_locality_direct_routing is deprecated.
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder clearForceLocalityDirectRouting() {
        // Clearing sets the value back to false and clears bit 0x8.
        bitField0_ = (bitField0_ & ~0x00000008);
        forceLocalityDirectRouting_ = false;
        onChanged();
        return this;
      }

      private ForceLocalZone forceLocalZone_;
      private com.google.protobuf.SingleFieldBuilderV3<
          ForceLocalZone, ForceLocalZone.Builder, ForceLocalZoneOrBuilder> forceLocalZoneBuilder_;
      public boolean hasForceLocalZone() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      public ForceLocalZone getForceLocalZone() {
        // Reads the nested builder when one exists, and otherwise the stored value or the default
        // ForceLocalZone.
        if (forceLocalZoneBuilder_ == null) {
          return forceLocalZone_ == null ? ForceLocalZone.getDefaultInstance() : forceLocalZone_;
        } else {
          return forceLocalZoneBuilder_.getMessage();
        }
      }
      public Builder setForceLocalZone(ForceLocalZone value) {
        // Sets bit 0x10 even for a default value, and rejects null on the path without a nested
        // builder.
        if (forceLocalZoneBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          forceLocalZone_ = value;
        } else {
          forceLocalZoneBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder setForceLocalZone(
          ForceLocalZone.Builder builderForValue) {
        if (forceLocalZoneBuilder_ == null) {
          // Stores a snapshot of builderForValue.
          forceLocalZone_ = builderForValue.build();
        } else {
          forceLocalZoneBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder mergeForceLocalZone(ForceLocalZone value) {
        // Merges only into a present, non-default value. Otherwise value is taken as is, and a
        // nested builder receives the merge directly when one exists.
        if (forceLocalZoneBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0) &&
            forceLocalZone_ != null &&
            forceLocalZone_ != ForceLocalZone.getDefaultInstance()) {
            getForceLocalZoneBuilder().mergeFrom(value);
          } else {
            forceLocalZone_ = value;
          }
        } else {
          forceLocalZoneBuilder_.mergeFrom(value);
        }
        if (forceLocalZone_ != null) {
          bitField0_ |= 0x00000010;
          onChanged();
        }
        return this;
      }
      public Builder clearForceLocalZone() {
        // Clears bit 0x10, drops the value and detaches any nested builder.
        bitField0_ = (bitField0_ & ~0x00000010);
        forceLocalZone_ = null;
        if (forceLocalZoneBuilder_ != null) {
          forceLocalZoneBuilder_.dispose();
          forceLocalZoneBuilder_ = null;
        }
        onChanged();
        return this;
      }
      public ForceLocalZone.Builder getForceLocalZoneBuilder() {
        // Sets bit 0x10 before handing out the nested builder.
        bitField0_ |= 0x00000010;
        onChanged();
        return getForceLocalZoneFieldBuilder().getBuilder();
      }
      public ForceLocalZoneOrBuilder getForceLocalZoneOrBuilder() {
        if (forceLocalZoneBuilder_ != null) {
          return forceLocalZoneBuilder_.getMessageOrBuilder();
        } else {
          return forceLocalZone_ == null ?
              ForceLocalZone.getDefaultInstance() : forceLocalZone_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          ForceLocalZone, ForceLocalZone.Builder, ForceLocalZoneOrBuilder>
          getForceLocalZoneFieldBuilder() {
        // Seeds the nested builder with getForceLocalZone() and then sets the stored value to null
        // because the builder owns the content.
        if (forceLocalZoneBuilder_ == null) {
          forceLocalZoneBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              ForceLocalZone, ForceLocalZone.Builder, ForceLocalZoneOrBuilder>(
                  getForceLocalZone(),
                  getParentForChildren(),
                  isClean());
          forceLocalZone_ = null;
        }
        return forceLocalZoneBuilder_;
      }

      /**
       * Raw enum number in the builder, tracked by bit 0x20. It may hold numbers that
       * LocalityBasis does not define.
       */
      private int localityBasis_ = 0;
      /**
       * @return The enum numeric value on the wire for localityBasis.
       */
      @Override public int getLocalityBasisValue() {
        return localityBasis_;
      }
      /**
       * @param value The enum numeric value on the wire for localityBasis to set.
       * @return This builder for chaining.
       */
      public Builder setLocalityBasisValue(int value) {
        // Accepts any int without validation. For example, 5 is stored, written as 5 and read back
        // as UNRECOGNIZED.
        localityBasis_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * @return The localityBasis.
       */
      @Override
      public LocalityBasis getLocalityBasis() {
        // Unknown numbers map to UNRECOGNIZED instead of null.
        LocalityBasis result = LocalityBasis.forNumber(localityBasis_);
        return result == null ? LocalityBasis.UNRECOGNIZED : result;
      }
      /**
       * @param value The localityBasis to set.
       * @return This builder for chaining.
       */
      public Builder setLocalityBasis(LocalityBasis value) {
        // Rejects null. Passing UNRECOGNIZED throws IllegalArgumentException from getNumber,
        // because that constant has no wire number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        localityBasis_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLocalityBasis() {
        // Clears bit 0x20 and resets the value to 0, which is HEALTHY_HOSTS_NUM.
        bitField0_ = (bitField0_ & ~0x00000020);
        localityBasis_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty ZoneAwareLbConfig, returned by LocalityLbConfig's getters when that member is
     * absent.
     */
    private static final ZoneAwareLbConfig DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ZoneAwareLbConfig();
    }

    public static ZoneAwareLbConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ZoneAwareLbConfig>
        PARSER = new com.google.protobuf.AbstractParser<ZoneAwareLbConfig>() {
      @Override
      public ZoneAwareLbConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Same partial-parse and exception-wrapping pattern as the other parsers in this file.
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

    public static com.google.protobuf.Parser<ZoneAwareLbConfig> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ZoneAwareLbConfig> getParserForType() {
      return PARSER;
    }

    @Override
    public ZoneAwareLbConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read interface implemented by ZoneAwareLbConfig and its Builder, so code that only reads can
   * accept either.
   */
  public interface ZoneAwareLbConfigOrBuilder extends
      MessageOrBuilder {

    boolean hasRoutingEnabled();
    Percent getRoutingEnabled();
    PercentOrBuilder getRoutingEnabledOrBuilder();

    boolean hasMinClusterSize();
    UInt64Value getMinClusterSize();
    UInt64ValueOrBuilder getMinClusterSizeOrBuilder();

    boolean getFailTrafficOnPanic();

    /**
     * @deprecated io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3.LocalityLbConfig.ZoneAwareLbConfig.force_locality_direct_routing is deprecated.
     * @return The forceLocalityDirectRouting.
     */
    @Deprecated boolean getForceLocalityDirectRouting();

    boolean hasForceLocalZone();
    ZoneAwareLbConfig.ForceLocalZone getForceLocalZone();
    ZoneAwareLbConfig.ForceLocalZoneOrBuilder getForceLocalZoneOrBuilder();

    int getLocalityBasisValue();
    ZoneAwareLbConfig.LocalityBasis getLocalityBasis();
  }

  /**
   * Message with no declared fields. Its content is only its unknown fields, so a parsed instance
   * keeps and rewrites whatever bytes it received, and equals and hashCode depend only on those
   * fields.
   */
  public static final class LocalityWeightedLbConfig extends
      GeneratedMessageV3 implements
      LocalityWeightedLbConfigOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use LocalityWeightedLbConfig.newBuilder() to construct.
    private LocalityWeightedLbConfig(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private LocalityWeightedLbConfig() {}

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(UnusedPrivateParameter unused) {
      return new LocalityWeightedLbConfig();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_LocalityWeightedLbConfig_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_LocalityWeightedLbConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LocalityWeightedLbConfig.class, Builder.class);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only unknown fields exist, so writing them is the whole serialization. An instance built
      // from nothing writes zero bytes.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // The size is just the unknown fields' size, for example 0 for the default instance.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof LocalityWeightedLbConfig)) {
        return super.equals(obj);
      }
      LocalityWeightedLbConfig other = (LocalityWeightedLbConfig) obj;

      // With no declared fields, equality depends only on the unknown fields.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The descriptor hash and the unknown fields' hash are the only inputs.
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static LocalityWeightedLbConfig parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parse overloads that delegate to PARSER. Every field read is kept as an unknown field.
      return PARSER.parseFrom(data);
    }
    public static LocalityWeightedLbConfig parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LocalityWeightedLbConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LocalityWeightedLbConfig parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LocalityWeightedLbConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static LocalityWeightedLbConfig parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LocalityWeightedLbConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static LocalityWeightedLbConfig parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static LocalityWeightedLbConfig parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static LocalityWeightedLbConfig parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static LocalityWeightedLbConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static LocalityWeightedLbConfig parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns a fresh empty Builder through the default instance's toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LocalityWeightedLbConfig prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // A non-default instance differs from the default only in its unknown fields, which
      // mergeFrom copies.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        LocalityWeightedLbConfigOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_LocalityWeightedLbConfig_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_LocalityWeightedLbConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                LocalityWeightedLbConfig.class, Builder.class);
      }

      private Builder() {

      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        // Only the superclass state, meaning the unknown fields, needs resetting.
        super.clear();
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_LocalityLbConfig_LocalityWeightedLbConfig_descriptor;
      }

      @Override
      public LocalityWeightedLbConfig getDefaultInstanceForType() {
        return LocalityWeightedLbConfig.getDefaultInstance();
      }

      @Override
      public LocalityWeightedLbConfig build() {
        LocalityWeightedLbConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public LocalityWeightedLbConfig buildPartial() {
        // Nothing to copy beyond the unknown fields, which the constructor takes from the builder.
        LocalityWeightedLbConfig result = new LocalityWeightedLbConfig(this);
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof LocalityWeightedLbConfig) {
          return mergeFrom((LocalityWeightedLbConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LocalityWeightedLbConfig other) {
        // Merging adds only other's unknown fields.
        if (other == LocalityWeightedLbConfig.getDefaultInstance()) return this;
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
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Every nonzero tag falls to the default branch and is kept as an unknown field.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          // Notifies a parent builder even when parsing fails partway, since unknown fields may
          // already have been added.
          onChanged();
        } // finally
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty LocalityWeightedLbConfig, returned by LocalityLbConfig's getters when that
     * member is absent.
     */
    private static final LocalityWeightedLbConfig DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LocalityWeightedLbConfig();
    }

    public static LocalityWeightedLbConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<LocalityWeightedLbConfig>
        PARSER = new com.google.protobuf.AbstractParser<LocalityWeightedLbConfig>() {
      @Override
      public LocalityWeightedLbConfig parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Same partial-parse and exception-wrapping pattern as the other parsers in this file.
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

    public static com.google.protobuf.Parser<LocalityWeightedLbConfig> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<LocalityWeightedLbConfig> getParserForType() {
      return PARSER;
    }

    @Override
    public LocalityWeightedLbConfig getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Empty because the message declares no fields. It adds nothing beyond MessageOrBuilder.
   */
  public interface LocalityWeightedLbConfigOrBuilder extends
      MessageOrBuilder {
  }

}
