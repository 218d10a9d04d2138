/*
 * Holds an immutable configuration message for consistent-hash load balancing, with three fields:
 * a boolean for hostname-based hashing, an optional unsigned 32-bit balance factor, and an ordered
 * list of hash policies. Its Builder collects values, and buildPartial copies them into a new
 * message. Bytes flow in through PARSER, which drives Builder.mergeFrom(CodedInputStream) and then
 * buildPartial. Bytes flow out through writeTo, whose field order and conditions getSerializedSize
 * must match exactly. The message and the builder share the hash policy list: the builder freezes
 * it before handing it over, and copies it again before any later change.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.route.v3.RouteAction.HashPolicy;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.route.v3.RouteAction.HashPolicyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is set either by a constructor or by Builder.buildPartial and is not changed
 * afterwards, so the memoized size and hash code can be computed once and reused.
 */
public final class ConsistentHashingLbConfig extends GeneratedMessageV3 implements ConsistentHashingLbConfigOrBuilder {
  /**
   * These numbers are the wire field numbers; they reappear in writeTo, getSerializedSize,
   * hashCode and the tags in Builder.mergeFrom, and must stay consistent across all of them.
   */
  public static final int HASH_BALANCE_FACTOR_FIELD_NUMBER = 2;
  public static final int HASH_POLICY_FIELD_NUMBER = 3;
  public static final int USE_HOSTNAME_FOR_HASHING_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  private static final ConsistentHashingLbConfig DEFAULT_INSTANCE;
  private static final Parser<ConsistentHashingLbConfig> PARSER;
  /**
   * Only bit 1 is used on the message, marking that hashBalanceFactor_ was explicitly set; the
   * boolean field has no presence bit and is treated as absent when false.
   */
  private int bitField0_;
  private UInt32Value hashBalanceFactor_;
  private boolean useHostnameForHashing_;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized fills it in on first use.
   */
  private byte memoizedIsInitialized;
  /**
   * May be the same list object the builder held; buildPartialRepeatedFields wraps it as
   * unmodifiable before sharing, so it must not be mutated here.
   */
  private List<HashPolicy> hashPolicy_;

  private ConsistentHashingLbConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
  }

  /**
   * Used for DEFAULT_INSTANCE and newInstance; it starts with false, no balance factor and an
   * empty immutable list.
   */
  private ConsistentHashingLbConfig() {
    this.useHostnameForHashing_ = false;
    this.memoizedIsInitialized = -1;
    this.hashPolicy_ = Collections.emptyList();
  }

  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
    return new ConsistentHashingLbConfig();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_ConsistentHashingLbConfig_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_ConsistentHashingLbConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(ConsistentHashingLbConfig.class, Builder.class);
  }

  public boolean getUseHostnameForHashing() {
    return this.useHostnameForHashing_;
  }

  public boolean hasHashBalanceFactor() {
    return (this.bitField0_ & 1) != 0;
  }

  /**
   * Never returns null: when the factor is unset this returns the shared default UInt32Value,
   * whose value is 0, so callers must use hasHashBalanceFactor to tell unset from an explicit 0.
   */
  public UInt32Value getHashBalanceFactor() {
    return this.hashBalanceFactor_ == null ? UInt32Value.getDefaultInstance() : this.hashBalanceFactor_;
  }

  public UInt32ValueOrBuilder getHashBalanceFactorOrBuilder() {
    return this.hashBalanceFactor_ == null ? UInt32Value.getDefaultInstance() : this.hashBalanceFactor_;
  }

  public List<HashPolicy> getHashPolicyList() {
    return this.hashPolicy_;
  }

  public List<? extends HashPolicyOrBuilder> getHashPolicyOrBuilderList() {
    return this.hashPolicy_;
  }

  public int getHashPolicyCount() {
    return this.hashPolicy_.size();
  }

  public HashPolicy getHashPolicy(int index) {
    return this.hashPolicy_.get(index);
  }

  public HashPolicyOrBuilder getHashPolicyOrBuilder(int index) {
    return this.hashPolicy_.get(index);
  }

  /**
   * No field of this message is required, so the first call stores 1 and every later call returns
   * true from the cache.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  /**
   * Fields are written in ascending field-number order, followed by any unknown fields kept from
   * parsing, so unrecognized data survives a parse-and-write round trip.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (this.useHostnameForHashing_) {
      // A false boolean is skipped, so false and unset produce the same bytes.
      output.writeBool(1, this.useHostnameForHashing_);
    }

    // The balance factor is written whenever its presence bit is set, even when it holds 0, which
    // keeps an explicit 0 distinct from absent.
    if ((this.bitField0_ & 1) != 0) {
      output.writeMessage(2, this.getHashBalanceFactor());
    }

    for(int i = 0; i < this.hashPolicy_.size(); ++i) {
      output.writeMessage(3, this.hashPolicy_.get(i));
    }

    this.getUnknownFields().writeTo(output);
  }

  /**
   * The size is computed once and cached in memoizedSize, where -1 means not yet computed; this is
   * valid only because the message never changes after construction.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      // Each condition here mirrors one in writeTo; if they ever differ, the length prefixes
      // written for nested messages would be wrong.
      if (this.useHostnameForHashing_) {
        size += CodedOutputStream.computeBoolSize(1, this.useHostnameForHashing_);
      }

      if ((1 & this.bitField0_) != 0) {
        size += CodedOutputStream.computeMessageSize(2, this.getHashBalanceFactor());
      }

      for(int i = 0; i < this.hashPolicy_.size(); ++i) {
        size += CodedOutputStream.computeMessageSize(3, this.hashPolicy_.get(i));
      }

      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
  }

  /**
   * Two messages are equal only if the boolean, the presence and value of the balance factor, the
   * policy list in order, and the unknown fields all match; any other object type is handed to the
   * superclass comparison.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof ConsistentHashingLbConfig)) {
      return super.equals(obj);
    } else {
      ConsistentHashingLbConfig other = (ConsistentHashingLbConfig)obj;
      if (this.getUseHostnameForHashing() != other.getUseHostnameForHashing()) {
        return false;
      } else if (this.hasHashBalanceFactor() != other.hasHashBalanceFactor()) {
        return false;
      } else if (this.hasHashBalanceFactor() && !this.getHashBalanceFactor().equals(other.getHashBalanceFactor())) {
        return false;
      } else if (!this.getHashPolicyList().equals(other.getHashPolicyList())) {
        return false;
      } else {
        return this.getUnknownFields().equals(other.getUnknownFields());
      }
    }
  }

  /**
   * A cached value of 0 is read as not yet computed, so a message whose hash really is 0
   * recomputes it on every call, with the same result.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      int hash = 779 + getDescriptor().hashCode();
      // Field 1 is mixed in unconditionally, while fields 2 and 3 are mixed in only when present
      // or non-empty, so an empty list and an unset factor hash the same as the default.
      hash = 37 * hash + 1;
      hash = 53 * hash + Internal.hashBoolean(this.getUseHostnameForHashing());
      if (this.hasHashBalanceFactor()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + this.getHashBalanceFactor().hashCode();
      }

      if (this.getHashPolicyCount() > 0) {
        hash = 37 * hash + 3;
        hash = 53 * hash + this.getHashPolicyList().hashCode();
      }

      hash = 29 * hash + this.getUnknownFields().hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  /**
   * Each parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException on
   * malformed input.
   */
  public static ConsistentHashingLbConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static ConsistentHashingLbConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ConsistentHashingLbConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static ConsistentHashingLbConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ConsistentHashingLbConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static ConsistentHashingLbConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * The stream variants use parseWithIOException so that a plain read failure surfaces as
   * IOException instead of being wrapped.
   */
  public static ConsistentHashingLbConfig parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static ConsistentHashingLbConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited form first reads a varint length and then parses exactly that many bytes, so
   * several messages can be read one after another from one stream.
   */
  public static ConsistentHashingLbConfig parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static ConsistentHashingLbConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static ConsistentHashingLbConfig parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static ConsistentHashingLbConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Starts from the default instance, which toBuilder turns into an empty Builder without merging
   * anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(ConsistentHashingLbConfig prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public Builder toBuilder() {
    // The default instance has nothing to copy, so an empty Builder is returned; any other
    // instance is merged field by field into a fresh Builder.
    return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
  }

  /**
   * Used when this message is nested inside another builder; the parent is notified through
   * onChanged when this builder changes.
   */
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  public static ConsistentHashingLbConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ConsistentHashingLbConfig> parser() {
    return PARSER;
  }

  public Parser<ConsistentHashingLbConfig> getParserForType() {
    return PARSER;
  }

  public ConsistentHashingLbConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    // DEFAULT_INSTANCE must exist before any parse runs, because the parser starts each parse from
    // newBuilder, which reads it.
    DEFAULT_INSTANCE = new ConsistentHashingLbConfig();
    PARSER = new AbstractParser<ConsistentHashingLbConfig>() {
      // Every failure path attaches the partly built message to the exception, so a caller can
      // inspect the fields read before the error.
      public ConsistentHashingLbConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Builder builder = ConsistentHashingLbConfig.newBuilder();

        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // A plain IOException from the input is wrapped so this method only ever throws
          // InvalidProtocolBufferException.
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }

        // buildPartial skips the initialization check; that is harmless here because build never
        // rejects this message type.
        return builder.buildPartial();
      }
    };
  }

  /**
   * Mutable, single-threaded builder; each setter records a bit in bitField0_, calls onChanged so
   * a parent builder can see the change, and returns this for chaining.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConsistentHashingLbConfigOrBuilder {
    /**
     * Bit 1 marks the boolean as set, bit 2 marks the balance factor as set, and bit 4 marks
     * hashPolicy_ as a private mutable ArrayList; without bit 4 the list may be shared or
     * immutable.
     */
    private int bitField0_;
    private boolean useHostnameForHashing_;
    private UInt32Value hashBalanceFactor_;
    /**
     * At most one of hashBalanceFactor_ and hashBalanceFactorBuilder_ holds the value; once the
     * field builder exists, hashBalanceFactor_ is null and all reads go through the builder.
     */
    private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> hashBalanceFactorBuilder_;
    private List<HashPolicy> hashPolicy_;
    /**
     * Similar to the balance factor: once hashPolicyBuilder_ exists, hashPolicy_ is null and every
     * list operation goes through the field builder.
     */
    private RepeatedFieldBuilderV3<HashPolicy, HashPolicy.Builder, HashPolicyOrBuilder> hashPolicyBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_ConsistentHashingLbConfig_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_ConsistentHashingLbConfig_fieldAccessorTable.ensureFieldAccessorsInitialized(ConsistentHashingLbConfig.class, Builder.class);
    }

    private Builder() {
      this.useHostnameForHashing_ = false;
      this.hashPolicy_ = Collections.emptyList();
      this.maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.useHostnameForHashing_ = false;
      this.hashPolicy_ = Collections.emptyList();
      this.maybeForceBuilderInitialization();
    }

    /**
     * When the alwaysUseFieldBuilders flag is on, both nested field builders are created up front
     * instead of lazily.
     */
    private void maybeForceBuilderInitialization() {
      if (ConsistentHashingLbConfig.alwaysUseFieldBuilders) {
        this.getHashBalanceFactorFieldBuilder();
        this.getHashPolicyFieldBuilder();
      }

    }

    /**
     * Resets every field to its default and releases the nested field builders, so the builder can
     * be reused from an empty state.
     */
    public Builder clear() {
      super.clear();
      this.bitField0_ = 0;
      this.useHostnameForHashing_ = false;
      this.hashBalanceFactor_ = null;
      if (this.hashBalanceFactorBuilder_ != null) {
        this.hashBalanceFactorBuilder_.dispose();
        this.hashBalanceFactorBuilder_ = null;
      }

      // An existing repeated field builder is cleared instead of being discarded, so builders
      // handed out earlier stay attached to it.
      if (this.hashPolicyBuilder_ == null) {
        this.hashPolicy_ = Collections.emptyList();
      } else {
        this.hashPolicy_ = null;
        this.hashPolicyBuilder_.clear();
      }

      this.bitField0_ &= -5;
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return CommonProto.internal_static_envoy_extensions_load_balancing_policies_common_v3_ConsistentHashingLbConfig_descriptor;
    }

    public ConsistentHashingLbConfig getDefaultInstanceForType() {
      return ConsistentHashingLbConfig.getDefaultInstance();
    }

    /**
     * Adds the initialization check to buildPartial; for this type the check always passes, so
     * build and buildPartial return the same result.
     */
    public ConsistentHashingLbConfig build() {
      ConsistentHashingLbConfig result = this.buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      } else {
        return result;
      }
    }

    public ConsistentHashingLbConfig buildPartial() {
      ConsistentHashingLbConfig result = new ConsistentHashingLbConfig(this);
      // The repeated field is copied first and unconditionally, because an empty list has no
      // presence bit; the scalar fields are copied only if some bit is set.
      this.buildPartialRepeatedFields(result);
      if (this.bitField0_ != 0) {
        this.buildPartial0(result);
      }

      this.onBuilt();
      return result;
    }

    private void buildPartialRepeatedFields(ConsistentHashingLbConfig result) {
      if (this.hashPolicyBuilder_ == null) {
        if ((this.bitField0_ & 4) != 0) {
          // Freezes the list before sharing it with the message and clears bit 4, so any later
          // change in this builder copies the list instead of altering the built message.
          this.hashPolicy_ = Collections.unmodifiableList(this.hashPolicy_);
          this.bitField0_ &= -5;
        }

        result.hashPolicy_ = this.hashPolicy_;
      } else {
        result.hashPolicy_ = this.hashPolicyBuilder_.build();
      }

    }

    private void buildPartial0(ConsistentHashingLbConfig result) {
      int fromBitField0 = this.bitField0_;
      if ((fromBitField0 & 1) != 0) {
        // When bit 1 is clear, the message keeps its default false, so clearing in the builder and
        // leaving unset have the same effect.
        result.useHostnameForHashing_ = this.useHostnameForHashing_;
      }

      // The builder's bit 2 (hash balance factor) maps to the message's bit 1.
      int toBitField0 = 0;
      if ((fromBitField0 & 2) != 0) {
        result.hashBalanceFactor_ = this.hashBalanceFactorBuilder_ == null ? this.hashBalanceFactor_ : this.hashBalanceFactorBuilder_.build();
        toBitField0 |= 1;
      }

      result.bitField0_ |= toBitField0;
    }

    public Builder clone() {
      return super.clone();
    }

    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    public Builder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Messages of other types go through the superclass, which merges by descriptor field by
     * field.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof ConsistentHashingLbConfig) {
        return this.mergeFrom((ConsistentHashingLbConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merging follows protobuf rules: scalars are overwritten, the nested balance factor is merged
     * field-wise, and hash policies are appended after the existing ones.
     */
    public Builder mergeFrom(ConsistentHashingLbConfig other) {
      if (other == ConsistentHashingLbConfig.getDefaultInstance()) {
        return this;
      } else {
        // Only a true value is copied, so merging a message whose flag is false never resets a
        // true already in this builder.
        if (other.getUseHostnameForHashing()) {
          this.setUseHostnameForHashing(other.getUseHostnameForHashing());
        }

        if (other.hasHashBalanceFactor()) {
          this.mergeHashBalanceFactor(other.getHashBalanceFactor());
        }

        if (this.hashPolicyBuilder_ == null) {
          if (!other.hashPolicy_.isEmpty()) {
            if (this.hashPolicy_.isEmpty()) {
              // When this builder's list is empty, the other message's immutable list is adopted
              // by reference instead of copied; clearing bit 4 makes the next mutation copy it
              // first.
              this.hashPolicy_ = other.hashPolicy_;
              this.bitField0_ &= -5;
            } else {
              this.ensureHashPolicyIsMutable();
              this.hashPolicy_.addAll(other.hashPolicy_);
            }

            this.onChanged();
          }
        } else if (!other.hashPolicy_.isEmpty()) {
          // An empty field builder is discarded and the other list adopted directly, which avoids
          // wrapping every element in a nested builder only to append them.
          if (this.hashPolicyBuilder_.isEmpty()) {
            this.hashPolicyBuilder_.dispose();
            this.hashPolicyBuilder_ = null;
            this.hashPolicy_ = other.hashPolicy_;
            this.bitField0_ &= -5;
            this.hashPolicyBuilder_ = ConsistentHashingLbConfig.alwaysUseFieldBuilders ? this.getHashPolicyFieldBuilder() : null;
          } else {
            this.hashPolicyBuilder_.addAllMessages(other.hashPolicy_);
          }
        }

        // Unknown fields from the other message are merged as well, so they are kept in the
        // result.
        this.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
      }
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tag-value pairs until end of input (tag 0) or an end-group tag, merging each known
     * field into this builder; a null registry is rejected before any byte is read.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      if (extensionRegistry == null) {
        throw new NullPointerException();
      } else {
        boolean done = false;

        try {
          while(!done) {
            // A tag is (fieldNumber << 3) | wireType: field 1 as a varint gives 8, field 2
            // length-delimited gives 2*8+2 = 18, and field 3 length-delimited gives 3*8+2 = 26.
            int tag = input.readTag();
            HashPolicy policy;
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                // The presence bit is set even when the decoded value is false; buildPartial0 then
                // copies false, which matches the default.
                this.useHostnameForHashing_ = input.readBool();
                this.bitField0_ |= 1;
                break;
              case 18:
                // The value is merged into the existing nested builder, so when field 2 appears
                // several times in the input, the later occurrences merge into the earlier ones.
                input.readMessage(this.getHashBalanceFactorFieldBuilder().getBuilder(), extensionRegistry);
                this.bitField0_ |= 2;
                break;
              case 26:
                // Each occurrence of field 3 appends one policy, which keeps their order as it was
                // on the wire.
                policy = input.readMessage(HashPolicy.parser(), extensionRegistry);
                if (this.hashPolicyBuilder_ == null) {
                  this.ensureHashPolicyIsMutable();
                  this.hashPolicy_.add(policy);
                } else {
                  this.hashPolicyBuilder_.addMessage(policy);
                }
                break;
              default:
                // Unrecognized fields are kept in the unknown field set; a false return means an
                // end-group tag was reached, which stops the loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // An I/O failure that arrived wrapped as InvalidProtocolBufferException is rethrown as
          // the original IOException.
          throw e.unwrapIOException();
        } finally {
          // onChanged runs even when parsing fails, so a parent builder still learns that fields
          // read before the error were applied.
          this.onChanged();
        }

        return this;
      }
    }

    public boolean getUseHostnameForHashing() {
      return this.useHostnameForHashing_;
    }

    public Builder setUseHostnameForHashing(boolean value) {
      this.useHostnameForHashing_ = value;
      this.bitField0_ |= 1;
      this.onChanged();
      return this;
    }

    public Builder clearUseHostnameForHashing() {
      // -2 is ~1 and clears the boolean's set bit; -3 and -5 likewise clear bits 2 and 4 elsewhere
      // in this builder.
      this.bitField0_ &= -2;
      this.useHostnameForHashing_ = false;
      this.onChanged();
      return this;
    }

    public boolean hasHashBalanceFactor() {
      return (this.bitField0_ & 2) != 0;
    }

    /**
     * Reads from whichever storage is active; when the factor is unset and no field builder
     * exists, it returns the default UInt32Value instead of null.
     */
    public UInt32Value getHashBalanceFactor() {
      if (this.hashBalanceFactorBuilder_ == null) {
        return this.hashBalanceFactor_ == null ? UInt32Value.getDefaultInstance() : this.hashBalanceFactor_;
      } else {
        return this.hashBalanceFactorBuilder_.getMessage();
      }
    }

    /**
     * Null is rejected directly on the plain-field path; on the field-builder path the check is
     * left to SingleFieldBuilderV3.
     */
    public Builder setHashBalanceFactor(UInt32Value value) {
      if (this.hashBalanceFactorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }

        this.hashBalanceFactor_ = value;
      } else {
        this.hashBalanceFactorBuilder_.setMessage(value);
      }

      this.bitField0_ |= 2;
      this.onChanged();
      return this;
    }

    public Builder setHashBalanceFactor(UInt32Value.Builder builderForValue) {
      if (this.hashBalanceFactorBuilder_ == null) {
        this.hashBalanceFactor_ = builderForValue.build();
      } else {
        this.hashBalanceFactorBuilder_.setMessage(builderForValue.build());
      }

      this.bitField0_ |= 2;
      this.onChanged();
      return this;
    }

    /**
     * Merges field by field only when a non-default value is already set here; otherwise the
     * incoming value simply replaces the current one.
     */
    public Builder mergeHashBalanceFactor(UInt32Value value) {
      if (this.hashBalanceFactorBuilder_ == null) {
        if ((this.bitField0_ & 2) != 0 && this.hashBalanceFactor_ != null && this.hashBalanceFactor_ != UInt32Value.getDefaultInstance()) {
          this.getHashBalanceFactorBuilder().mergeFrom(value);
        } else {
          this.hashBalanceFactor_ = value;
        }
      } else {
        this.hashBalanceFactorBuilder_.mergeFrom(value);
      }

      if (this.hashBalanceFactor_ != null) {
        this.bitField0_ |= 2;
        this.onChanged();
      }

      return this;
    }

    /**
     * Releases the nested field builder, so the next access goes back to the plain field.
     */
    public Builder clearHashBalanceFactor() {
      this.bitField0_ &= -3;
      this.hashBalanceFactor_ = null;
      if (this.hashBalanceFactorBuilder_ != null) {
        this.hashBalanceFactorBuilder_.dispose();
        this.hashBalanceFactorBuilder_ = null;
      }

      this.onChanged();
      return this;
    }

    /**
     * Marks the factor as set before returning, because the caller may change the returned builder
     * without calling any setter here.
     */
    public UInt32Value.Builder getHashBalanceFactorBuilder() {
      this.bitField0_ |= 2;
      this.onChanged();
      return (UInt32Value.Builder)this.getHashBalanceFactorFieldBuilder().getBuilder();
    }

    public UInt32ValueOrBuilder getHashBalanceFactorOrBuilder() {
      if (this.hashBalanceFactorBuilder_ != null) {
        return this.hashBalanceFactorBuilder_.getMessageOrBuilder();
      } else {
        return this.hashBalanceFactor_ == null ? UInt32Value.getDefaultInstance() : this.hashBalanceFactor_;
      }
    }

    /**
     * Switches storage lazily: the field builder is seeded with the current value, or the default
     * when unset, and hashBalanceFactor_ is then set to null.
     */
    private SingleFieldBuilderV3<UInt32Value, UInt32Value.Builder, UInt32ValueOrBuilder> getHashBalanceFactorFieldBuilder() {
      if (this.hashBalanceFactorBuilder_ == null) {
        this.hashBalanceFactorBuilder_ = new SingleFieldBuilderV3<>(this.getHashBalanceFactor(), this.getParentForChildren(), this.isClean());
        this.hashBalanceFactor_ = null;
      }

      return this.hashBalanceFactorBuilder_;
    }

    /**
     * Copy-on-write: bit 4 clear means the list may be shared with a built message or be an
     * immutable empty list, so it is copied into a new ArrayList before the first change.
     */
    private void ensureHashPolicyIsMutable() {
      if ((this.bitField0_ & 4) == 0) {
        this.hashPolicy_ = new ArrayList<>(this.hashPolicy_);
        this.bitField0_ |= 4;
      }

    }

    /**
     * Returns an unmodifiable view, so callers must use the add, set and remove methods to change
     * the list.
     */
    public List<HashPolicy> getHashPolicyList() {
      return this.hashPolicyBuilder_ == null ? Collections.unmodifiableList(this.hashPolicy_) : this.hashPolicyBuilder_.getMessageList();
    }

    public int getHashPolicyCount() {
      return this.hashPolicyBuilder_ == null ? this.hashPolicy_.size() : this.hashPolicyBuilder_.getCount();
    }

    public HashPolicy getHashPolicy(int index) {
      return this.hashPolicyBuilder_ == null ? this.hashPolicy_.get(index) : this.hashPolicyBuilder_.getMessage(index);
    }

    /**
     * The index must already exist in the list; set on the underlying list throws for an index
     * outside 0 to count-1.
     */
    public Builder setHashPolicy(int index, HashPolicy value) {
      if (this.hashPolicyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }

        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.set(index, value);
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setHashPolicy(int index, HashPolicy.Builder builderForValue) {
      if (this.hashPolicyBuilder_ == null) {
        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.set(index, builderForValue.build());
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.setMessage(index, builderForValue.build());
      }

      return this;
    }

    public Builder addHashPolicy(HashPolicy value) {
      if (this.hashPolicyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }

        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.add(value);
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.addMessage(value);
      }

      return this;
    }

    public Builder addHashPolicy(int index, HashPolicy value) {
      if (this.hashPolicyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }

        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.add(index, value);
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.addMessage(index, value);
      }

      return this;
    }

    public Builder addHashPolicy(HashPolicy.Builder builderForValue) {
      if (this.hashPolicyBuilder_ == null) {
        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.add(builderForValue.build());
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.addMessage(builderForValue.build());
      }

      return this;
    }

    public Builder addHashPolicy(int index, HashPolicy.Builder builderForValue) {
      if (this.hashPolicyBuilder_ == null) {
        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.add(index, builderForValue.build());
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.addMessage(index, builderForValue.build());
      }

      return this;
    }

    /**
     * Appends every element of the given iterable in its iteration order, after any policies
     * already present.
     */
    public Builder addAllHashPolicy(Iterable<? extends HashPolicy> values) {
      if (this.hashPolicyBuilder_ == null) {
        this.ensureHashPolicyIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.hashPolicy_);
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.addAllMessages(values);
      }

      return this;
    }

    /**
     * Replaces the list with an immutable empty one and clears bit 4, so a later add makes a new
     * ArrayList.
     */
    public Builder clearHashPolicy() {
      if (this.hashPolicyBuilder_ == null) {
        this.hashPolicy_ = Collections.emptyList();
        this.bitField0_ &= -5;
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.clear();
      }

      return this;
    }

    /**
     * Removes the element at the index and shifts the later policies down by one.
     */
    public Builder removeHashPolicy(int index) {
      if (this.hashPolicyBuilder_ == null) {
        this.ensureHashPolicyIsMutable();
        this.hashPolicy_.remove(index);
        this.onChanged();
      } else {
        this.hashPolicyBuilder_.remove(index);
      }

      return this;
    }

    /**
     * Forces the switch to the repeated field builder, after which hashPolicy_ stays null and
     * edits made to the returned builder appear in the next build.
     */
    public HashPolicy.Builder getHashPolicyBuilder(int index) {
      return (HashPolicy.Builder)this.getHashPolicyFieldBuilder().getBuilder(index);
    }

    public HashPolicyOrBuilder getHashPolicyOrBuilder(int index) {
      return this.hashPolicyBuilder_ == null ? this.hashPolicy_.get(index) : this.hashPolicyBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends HashPolicyOrBuilder> getHashPolicyOrBuilderList() {
      return this.hashPolicyBuilder_ != null ? this.hashPolicyBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.hashPolicy_);
    }

    /**
     * Appends a new empty policy and returns its builder, which the caller then fills in.
     */
    public HashPolicy.Builder addHashPolicyBuilder() {
      return (HashPolicy.Builder)this.getHashPolicyFieldBuilder().addBuilder(HashPolicy.getDefaultInstance());
    }

    public HashPolicy.Builder addHashPolicyBuilder(int index) {
      return (HashPolicy.Builder)this.getHashPolicyFieldBuilder().addBuilder(index, HashPolicy.getDefaultInstance());
    }

    public List<HashPolicy.Builder> getHashPolicyBuilderList() {
      return this.getHashPolicyFieldBuilder().getBuilderList();
    }

    /**
     * The mutable flag, taken from bit 4, tells the field builder whether it may change the given
     * list in place or must copy it first.
     */
    private RepeatedFieldBuilderV3<HashPolicy, HashPolicy.Builder, HashPolicyOrBuilder> getHashPolicyFieldBuilder() {
      if (this.hashPolicyBuilder_ == null) {
        this.hashPolicyBuilder_ = new RepeatedFieldBuilderV3<>(this.hashPolicy_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
        this.hashPolicy_ = null;
      }

      return this.hashPolicyBuilder_;
    }

    /**
     * Both overrides only narrow the return type to Builder, so calls can still be chained.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }
}
