/*
 * Immutable protobuf message with seven optional message-typed fields: five BoolValue wrappers
 * (numbers 1 to 4 and 7) and two RegexMatcher values (numbers 5 and 6). Whether each field is
 * present is tracked by one bit in bitField0_, not by null checks. Messages are assembled by the
 * nested Builder, which keeps each field either as a plain value or inside a lazily created
 * SingleFieldBuilderV3, and buildPartial copies whichever one holds the value into a new message
 * together with the presence bits. Parsing goes from PARSER to Builder.mergeFrom(CodedInputStream)
 * and then to buildPartial, while writeTo emits only fields whose bit is set, followed by unknown
 * fields. Serialized size and hash code are cached on first use, which relies on a built message's
 * fields being assigned only inside buildPartial.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.RegexMatcher;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.RegexMatcherOrBuilder;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules}
 */
public final class HeaderMutationRules extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules)
    HeaderMutationRulesOrBuilder {
/**
 * Fixed Java serialization version for this message class.
 */
private static final long serialVersionUID = 0L;
  // Use HeaderMutationRules.newBuilder() to construct.
  private HeaderMutationRules(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial; the base constructor takes over the builder's unknown fields,
    // and buildPartial0 then fills the seven field slots and the presence bits of the new
    // instance.
    super(builder);
  }
  /**
   * Leaves every field null and bitField0_ at zero, which is exactly the state DEFAULT_INSTANCE
   * and newInstance need.
   */
  private HeaderMutationRules() {
  }

  @SuppressWarnings({"unused"})
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Hook through which the protobuf base class obtains a fresh empty message; the
    // UnusedPrivateParameter argument carries no data.
    return new HeaderMutationRules();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The same descriptor object is returned by Builder.getDescriptor and getDescriptorForType, so
    // message and builder always describe the same schema.
    return MutationRulesProto.internal_static_envoy_config_common_mutation_rules_v3_HeaderMutationRules_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table drives the reflection-style getField and setField calls;
    // ensureFieldAccessorsInitialized binds it to this class and its Builder the first time it is
    // needed.
    return MutationRulesProto.internal_static_envoy_config_common_mutation_rules_v3_HeaderMutationRules_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            HeaderMutationRules.class, Builder.class);
  }

  /**
   * Presence bits, one per field: bit n-1 marks field n, so 0x01 is allowAllRouting and 0x40 is
   * disallowIsError. In a built message they are written only by Builder.buildPartial0.
   */
  private int bitField0_;
  /**
   * Field numbers also fix the wire tags: every field here is length-delimited (wire type 2), so
   * the tag is number * 8 + 2, giving 10 for field 1.
   */
  public static final int ALLOW_ALL_ROUTING_FIELD_NUMBER = 1;
  /**
   * Null while the field is unset; getters substitute the default instance so that callers never
   * see null.
   */
  private BoolValue allowAllRouting_;
  /**
   * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
   * @return Whether the allowAllRouting field is set.
   */
  @Override
  public boolean hasAllowAllRouting() {
    // Presence is read from bit 0x01 and not from the reference, so a field explicitly set to a
    // false BoolValue still reports true here.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
   * @return The allowAllRouting.
   */
  @Override
  public BoolValue getAllowAllRouting() {
    // Never returns null. When the field is unset the result is the BoolValue default, whose value
    // is false, so only hasAllowAllRouting can tell "unset" from "set to false".
    return allowAllRouting_ == null ? BoolValue.getDefaultInstance() : allowAllRouting_;
  }
  /**
   * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
   */
  @Override
  public BoolValueOrBuilder getAllowAllRoutingOrBuilder() {
    // On the immutable message the read-only view is the same object that getAllowAllRouting
    // returns.
    return allowAllRouting_ == null ? BoolValue.getDefaultInstance() : allowAllRouting_;
  }

  /**
   * Tag for field 2 is 2 * 8 + 2 = 18, the case that Builder.mergeFrom matches.
   */
  public static final int ALLOW_ENVOY_FIELD_NUMBER = 2;
  private BoolValue allowEnvoy_;
  /**
   * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
   * @return Whether the allowEnvoy field is set.
   */
  @Override
  public boolean hasAllowEnvoy() {
    // Presence comes from bit 0x02 of bitField0_.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
   * @return The allowEnvoy.
   */
  @Override
  public BoolValue getAllowEnvoy() {
    // Falls back to the BoolValue default (false) when no value was stored.
    return allowEnvoy_ == null ? BoolValue.getDefaultInstance() : allowEnvoy_;
  }
  /**
   * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
   */
  @Override
  public BoolValueOrBuilder getAllowEnvoyOrBuilder() {
    return allowEnvoy_ == null ? BoolValue.getDefaultInstance() : allowEnvoy_;
  }

  /**
   * Field 3, wire tag 26, presence bit 0x04.
   */
  public static final int DISALLOW_SYSTEM_FIELD_NUMBER = 3;
  private BoolValue disallowSystem_;
  /**
   * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
   * @return Whether the disallowSystem field is set.
   */
  @Override
  public boolean hasDisallowSystem() {
    // Bit 0x04 records whether disallowSystem was set, independent of its boolean value.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
   * @return The disallowSystem.
   */
  @Override
  public BoolValue getDisallowSystem() {
    // Returns the stored wrapper or the BoolValue default, never null.
    return disallowSystem_ == null ? BoolValue.getDefaultInstance() : disallowSystem_;
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
   */
  @Override
  public BoolValueOrBuilder getDisallowSystemOrBuilder() {
    return disallowSystem_ == null ? BoolValue.getDefaultInstance() : disallowSystem_;
  }

  /**
   * Field 4, wire tag 34, presence bit 0x08.
   */
  public static final int DISALLOW_ALL_FIELD_NUMBER = 4;
  private BoolValue disallowAll_;
  /**
   * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
   * @return Whether the disallowAll field is set.
   */
  @Override
  public boolean hasDisallowAll() {
    // Bit 0x08 reports presence of disallowAll.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
   * @return The disallowAll.
   */
  @Override
  public BoolValue getDisallowAll() {
    // Unset gives the BoolValue default instance.
    return disallowAll_ == null ? BoolValue.getDefaultInstance() : disallowAll_;
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
   */
  @Override
  public BoolValueOrBuilder getDisallowAllOrBuilder() {
    return disallowAll_ == null ? BoolValue.getDefaultInstance() : disallowAll_;
  }

  /**
   * Field 5 holds a RegexMatcher message instead of a BoolValue, wire tag 42, presence bit 0x10.
   */
  public static final int ALLOW_EXPRESSION_FIELD_NUMBER = 5;
  private RegexMatcher allowExpression_;
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
   * @return Whether the allowExpression field is set.
   */
  @Override
  public boolean hasAllowExpression() {
    // Bit 0x10 reports presence of allowExpression.
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
   * @return The allowExpression.
   */
  @Override
  public RegexMatcher getAllowExpression() {
    // Unset yields RegexMatcher's default instance, an empty matcher, rather than null.
    return allowExpression_ == null ? RegexMatcher.getDefaultInstance() : allowExpression_;
  }
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
   */
  @Override
  public RegexMatcherOrBuilder getAllowExpressionOrBuilder() {
    return allowExpression_ == null ? RegexMatcher.getDefaultInstance() : allowExpression_;
  }

  /**
   * Field 6, also a RegexMatcher, wire tag 50, presence bit 0x20.
   */
  public static final int DISALLOW_EXPRESSION_FIELD_NUMBER = 6;
  private RegexMatcher disallowExpression_;
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
   * @return Whether the disallowExpression field is set.
   */
  @Override
  public boolean hasDisallowExpression() {
    // Bit 0x20 reports presence of disallowExpression.
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
   * @return The disallowExpression.
   */
  @Override
  public RegexMatcher getDisallowExpression() {
    // Falls back to the empty RegexMatcher default when unset.
    return disallowExpression_ == null ? RegexMatcher.getDefaultInstance() : disallowExpression_;
  }
  /**
   * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
   */
  @Override
  public RegexMatcherOrBuilder getDisallowExpressionOrBuilder() {
    return disallowExpression_ == null ? RegexMatcher.getDefaultInstance() : disallowExpression_;
  }

  /**
   * Field 7, the last field, wire tag 58, presence bit 0x40.
   */
  public static final int DISALLOW_IS_ERROR_FIELD_NUMBER = 7;
  private BoolValue disallowIsError_;
  /**
   * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
   * @return Whether the disallowIsError field is set.
   */
  @Override
  public boolean hasDisallowIsError() {
    // Bit 0x40 reports presence of disallowIsError.
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
   * @return The disallowIsError.
   */
  @Override
  public BoolValue getDisallowIsError() {
    // Returns the BoolValue default (false) when the field is unset.
    return disallowIsError_ == null ? BoolValue.getDefaultInstance() : disallowIsError_;
  }
  /**
   * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
   */
  @Override
  public BoolValueOrBuilder getDisallowIsErrorOrBuilder() {
    return disallowIsError_ == null ? BoolValue.getDefaultInstance() : disallowIsError_;
  }

  /**
   * Cached answer of isInitialized: -1 means not computed yet, 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Reads the cache once into a local so that both checks see the same value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is required, so the first call records 1 and returns true, and
    // later calls return at the first check.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Writes only fields whose presence bit is set, in ascending field-number order. A field set
    // to a default value is still written: a false BoolValue in field 1 goes out as tag 10
    // followed by length 0.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getAllowAllRouting());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getAllowEnvoy());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getDisallowSystem());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getDisallowAll());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getAllowExpression());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(6, getDisallowExpression());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeMessage(7, getDisallowIsError());
    }
    // Unknown fields kept from parsing are appended last, so bytes this class cannot interpret
    // survive a parse and re-serialize round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize holds -1 until the first computation; caching is valid because a built
    // message's fields do not change later.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag, the length varint and the nested body. For example, a
      // BoolValue with value true has a 2-byte body (field tag plus value 1), so field 1 adds 1 +
      // 1 + 2 = 4 bytes, and a false BoolValue adds only 2.
      size += CodedOutputStream.computeMessageSize(1, getAllowAllRouting());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(2, getAllowEnvoy());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getDisallowSystem());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += CodedOutputStream.computeMessageSize(4, getDisallowAll());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream.computeMessageSize(5, getAllowExpression());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += CodedOutputStream.computeMessageSize(6, getDisallowExpression());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += CodedOutputStream.computeMessageSize(7, getDisallowIsError());
    }
    // Unknown fields count toward the size because writeTo emits them too; leaving them out would
    // make the size disagree with the bytes written.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity check skips the field-by-field comparison when an instance is compared with itself.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof HeaderMutationRules)) {
      // Other message types go to the base class comparison rather than returning false outright.
      return super.equals(obj);
    }
    HeaderMutationRules other = (HeaderMutationRules) obj;

    // Presence is compared before values, so an unset field and a field set to a false BoolValue
    // count as different even though both getters return a false value.
    if (hasAllowAllRouting() != other.hasAllowAllRouting()) return false;
    if (hasAllowAllRouting()) {
      if (!getAllowAllRouting()
          .equals(other.getAllowAllRouting())) return false;
    }
    if (hasAllowEnvoy() != other.hasAllowEnvoy()) return false;
    if (hasAllowEnvoy()) {
      if (!getAllowEnvoy()
          .equals(other.getAllowEnvoy())) return false;
    }
    if (hasDisallowSystem() != other.hasDisallowSystem()) return false;
    if (hasDisallowSystem()) {
      if (!getDisallowSystem()
          .equals(other.getDisallowSystem())) return false;
    }
    if (hasDisallowAll() != other.hasDisallowAll()) return false;
    if (hasDisallowAll()) {
      if (!getDisallowAll()
          .equals(other.getDisallowAll())) return false;
    }
    // RegexMatcher fields are compared with the same rule: presence first, then the nested
    // message's own equals.
    if (hasAllowExpression() != other.hasAllowExpression()) return false;
    if (hasAllowExpression()) {
      if (!getAllowExpression()
          .equals(other.getAllowExpression())) return false;
    }
    if (hasDisallowExpression() != other.hasDisallowExpression()) return false;
    if (hasDisallowExpression()) {
      if (!getDisallowExpression()
          .equals(other.getDisallowExpression())) return false;
    }
    if (hasDisallowIsError() != other.hasDisallowIsError()) return false;
    if (hasDisallowIsError()) {
      if (!getDisallowIsError()
          .equals(other.getDisallowIsError())) return false;
    }
    // Unknown fields take part in equality, so two messages that differ only in unrecognised bytes
    // are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means "not computed yet", so a hash that really works out to 0 is recomputed on each
    // call; the result stays the same either way.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from 41 and mixes in the descriptor: 19 * 41 = 779 plus the descriptor's hash, which
    // separates this type from other messages with the same field values.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasAllowAllRouting()) {
      // Each present field mixes in its field number before its value, so the same BoolValue
      // stored in field 1 or in field 2 produces different hashes. Unset fields add nothing, which
      // matches equals.
      hash = (37 * hash) + ALLOW_ALL_ROUTING_FIELD_NUMBER;
      hash = (53 * hash) + getAllowAllRouting().hashCode();
    }
    if (hasAllowEnvoy()) {
      hash = (37 * hash) + ALLOW_ENVOY_FIELD_NUMBER;
      hash = (53 * hash) + getAllowEnvoy().hashCode();
    }
    if (hasDisallowSystem()) {
      hash = (37 * hash) + DISALLOW_SYSTEM_FIELD_NUMBER;
      hash = (53 * hash) + getDisallowSystem().hashCode();
    }
    if (hasDisallowAll()) {
      hash = (37 * hash) + DISALLOW_ALL_FIELD_NUMBER;
      hash = (53 * hash) + getDisallowAll().hashCode();
    }
    if (hasAllowExpression()) {
      hash = (37 * hash) + ALLOW_EXPRESSION_FIELD_NUMBER;
      hash = (53 * hash) + getAllowExpression().hashCode();
    }
    if (hasDisallowExpression()) {
      hash = (37 * hash) + DISALLOW_EXPRESSION_FIELD_NUMBER;
      hash = (53 * hash) + getDisallowExpression().hashCode();
    }
    if (hasDisallowIsError()) {
      hash = (37 * hash) + DISALLOW_IS_ERROR_FIELD_NUMBER;
      hash = (53 * hash) + getDisallowIsError().hashCode();
    }
    // With no field set, the result is 29 * (779 + descriptor hash) + unknown-fields hash, using
    // int arithmetic that wraps on overflow.
    hash = (29 * hash) + getUnknownFields().hashCode();
    // Stored only after the whole value is computed, so a concurrent reader sees either 0 or the
    // final hash.
    memoizedHashCode = hash;
    return hash;
  }

  public static HeaderMutationRules parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // In-memory inputs go straight to PARSER, which throws InvalidProtocolBufferException on
    // malformed bytes.
    return PARSER.parseFrom(data);
  }
  public static HeaderMutationRules parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The extension registry is passed through to Builder.mergeFrom, which rejects a null registry
    // with NullPointerException.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeaderMutationRules parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HeaderMutationRules parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeaderMutationRules parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HeaderMutationRules parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HeaderMutationRules parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream-based parsing goes through parseWithIOException, so read failures from the stream
    // surface as plain IOException instead of staying wrapped in a protocol exception.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static HeaderMutationRules parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static HeaderMutationRules parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Delimited parsing first reads a varint length prefix and then exactly that many bytes, which
    // lets several messages share one stream back to back.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static HeaderMutationRules parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static HeaderMutationRules parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Parses from an already positioned CodedInputStream; reading stops at tag 0 (end of input) or
    // at an end-group tag.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static HeaderMutationRules parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on DEFAULT_INSTANCE takes the cheap path and returns a new empty Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(HeaderMutationRules prototype) {
    // The prototype's set fields are merged into the fresh builder, so later changes through the
    // builder do not alter the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Only a non-default message needs its fields merged in; for the default instance an empty
    // Builder already has the same content.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent, which is how nested
    // builders invalidate the enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules)
      HeaderMutationRulesOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class, so reflection on the builder and on the built
      // message agree.
      return MutationRulesProto.internal_static_envoy_config_common_mutation_rules_v3_HeaderMutationRules_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the shared accessor table to this Builder class for reflection-based field access.
      return MutationRulesProto.internal_static_envoy_config_common_mutation_rules_v3_HeaderMutationRules_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HeaderMutationRules.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules.newBuilder()
    private Builder() {
      // Plain builder with no parent; changes notify nobody outside this builder.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The base constructor records the parent so that onChanged can propagate edits to it.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // Only when the protobuf library flag alwaysUseFieldBuilders is on are all seven nested
      // field builders created up front instead of on first use.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getAllowAllRoutingFieldBuilder();
        getAllowEnvoyFieldBuilder();
        getDisallowSystemFieldBuilder();
        getDisallowAllFieldBuilder();
        getAllowExpressionFieldBuilder();
        getDisallowExpressionFieldBuilder();
        getDisallowIsErrorFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // The base clear resets unknown fields; the lines below then drop every field value and
      // presence bit held here.
      super.clear();
      // Zeroing all presence bits at once makes every has method report false before the values
      // themselves are dropped.
      bitField0_ = 0;
      allowAllRouting_ = null;
      // A nested field builder is disposed, not just dropped, so it stops sending change
      // notifications into this builder.
      if (allowAllRoutingBuilder_ != null) {
        allowAllRoutingBuilder_.dispose();
        allowAllRoutingBuilder_ = null;
      }
      allowEnvoy_ = null;
      if (allowEnvoyBuilder_ != null) {
        allowEnvoyBuilder_.dispose();
        allowEnvoyBuilder_ = null;
      }
      disallowSystem_ = null;
      if (disallowSystemBuilder_ != null) {
        disallowSystemBuilder_.dispose();
        disallowSystemBuilder_ = null;
      }
      disallowAll_ = null;
      if (disallowAllBuilder_ != null) {
        disallowAllBuilder_.dispose();
        disallowAllBuilder_ = null;
      }
      allowExpression_ = null;
      if (allowExpressionBuilder_ != null) {
        allowExpressionBuilder_.dispose();
        allowExpressionBuilder_ = null;
      }
      disallowExpression_ = null;
      if (disallowExpressionBuilder_ != null) {
        disallowExpressionBuilder_.dispose();
        disallowExpressionBuilder_ = null;
      }
      disallowIsError_ = null;
      if (disallowIsErrorBuilder_ != null) {
        disallowIsErrorBuilder_.dispose();
        disallowIsErrorBuilder_ = null;
      }
      // Returns the same builder so that calls can be chained.
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return MutationRulesProto.internal_static_envoy_config_common_mutation_rules_v3_HeaderMutationRules_descriptor;
    }

    @Override
    public HeaderMutationRules getDefaultInstanceForType() {
      // Delegates to the message class, so both hand out the one shared DEFAULT_INSTANCE.
      return HeaderMutationRules.getDefaultInstance();
    }

    @Override
    public HeaderMutationRules build() {
      // build adds an initialization check over buildPartial; with no required fields in this
      // message that check passes.
      HeaderMutationRules result = buildPartial();
      if (!result.isInitialized()) {
        // Unreachable for this type in practice, but kept by the build contract: an uninitialized
        // result would raise UninitializedMessageException.
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HeaderMutationRules buildPartial() {
      // The new message receives the unknown fields through its constructor; field values are
      // copied next.
      HeaderMutationRules result = new HeaderMutationRules(this);
      // When no presence bit is set, the copy step is skipped and the result keeps null fields and
      // a zero bitField0_, the same state as an empty message.
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt lets the base builder record that a message was produced from its current state.
      onBuilt();
      return result;
    }

    private void buildPartial0(HeaderMutationRules result) {
      // Snapshots the builder's bits; only fields marked present are copied, and the result gets
      // exactly those bits.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Takes the value from wherever it currently lives: the plain field, or a build of the
        // nested field builder once one exists.
        result.allowAllRouting_ = allowAllRoutingBuilder_ == null
            ? allowAllRouting_
            : allowAllRoutingBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.allowEnvoy_ = allowEnvoyBuilder_ == null
            ? allowEnvoy_
            : allowEnvoyBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.disallowSystem_ = disallowSystemBuilder_ == null
            ? disallowSystem_
            : disallowSystemBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.disallowAll_ = disallowAllBuilder_ == null
            ? disallowAll_
            : disallowAllBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.allowExpression_ = allowExpressionBuilder_ == null
            ? allowExpression_
            : allowExpressionBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.disallowExpression_ = disallowExpressionBuilder_ == null
            ? disallowExpression_
            : disallowExpressionBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.disallowIsError_ = disallowIsErrorBuilder_ == null
            ? disallowIsError_
            : disallowIsErrorBuilder_.build();
        to_bitField0_ |= 0x00000040;
      }
      // ORs the bits in rather than assigning, leaving any bit already on the fresh message
      // untouched.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      // Returns a copy of the builder through the base class; the copy does not share later edits
      // with this builder.
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      // Reflection-based setter delegated to the base class, which finds the field through the
      // accessor table.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      // Clears a field chosen by descriptor through the accessor table.
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      // This message has no oneof groups; the call is simply passed to the base class.
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // This message has no repeated fields; the base class handles any such call by descriptor.
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      // Passed to the base class, which uses the accessor table to handle the field.
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Same-type messages take the typed merge below; any other message type falls back to the
      // slower descriptor-driven merge in the base class.
      if (other instanceof HeaderMutationRules) {
        return mergeFrom((HeaderMutationRules)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(HeaderMutationRules other) {
      // Merging the shared empty default changes nothing, so the method returns at once; the check
      // is by identity, not by equals.
      if (other == HeaderMutationRules.getDefaultInstance()) return this;
      // Only fields present in other are merged. An unset field in other never clears or
      // overwrites a value already held here.
      if (other.hasAllowAllRouting()) {
        mergeAllowAllRouting(other.getAllowAllRouting());
      }
      if (other.hasAllowEnvoy()) {
        mergeAllowEnvoy(other.getAllowEnvoy());
      }
      if (other.hasDisallowSystem()) {
        // Each field uses its own merge method, so a field already present here is combined with
        // the incoming value instead of being replaced wholesale.
        mergeDisallowSystem(other.getDisallowSystem());
      }
      if (other.hasDisallowAll()) {
        mergeDisallowAll(other.getDisallowAll());
      }
      if (other.hasAllowExpression()) {
        mergeAllowExpression(other.getAllowExpression());
      }
      if (other.hasDisallowExpression()) {
        mergeDisallowExpression(other.getDisallowExpression());
      }
      if (other.hasDisallowIsError()) {
        mergeDisallowIsError(other.getDisallowIsError());
      }
      // Unknown fields from other are added to those already in this builder.
      this.mergeUnknownFields(other.getUnknownFields());
      // One change notification after all fields are merged, so a parent builder is invalidated
      // once.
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry is checked up front, so a null argument fails before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop through the first case.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (1 * 8 + 2). readMessage merges the bytes into
            // the field's nested builder, so if the field appears twice the two copies are merged
            // and later values win inside the wrapper.
            case 10: {
              input.readMessage(
                  getAllowAllRoutingFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The presence bit is set only after the nested message was read successfully; a
              // read that throws leaves the bit as it was.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // Tag 18, field 2: merged into the allowEnvoy nested builder.
            case 18: {
              input.readMessage(
                  getAllowEnvoyFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 26, field 3: merged into the disallowSystem nested builder.
            case 26: {
              input.readMessage(
                  getDisallowSystemFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            // Tag 34, field 4: merged into the disallowAll nested builder.
            case 34: {
              input.readMessage(
                  getDisallowAllFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // Tag 42, field 5: the bytes are read as a RegexMatcher and merged into the
            // allowExpression builder.
            case 42: {
              input.readMessage(
                  getAllowExpressionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            // Tag 50, field 6: merged into the disallowExpression builder.
            case 50: {
              input.readMessage(
                  getDisallowExpressionFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            // Tag 58, field 7: merged into the disallowIsError builder.
            case 58: {
              input.readMessage(
                  getDisallowIsErrorFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            default: {
              // Any other tag, including a known field number sent with a wrong wire type, is kept
              // as an unknown field. A false return means an end-group tag, which ends this
              // message's loop.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the protocol exception only wraps an underlying IOException, that IOException is
        // thrown instead, so stream failures keep their original type.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure, so fields read before an error still notify any parent
        // builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The builder's own presence bits, using the same masks as the message: 0x01 for field 1 up to
     * 0x40 for field 7.
     */
    private int bitField0_;

    /**
     * Holds the value while no nested field builder exists; once getAllowAllRoutingFieldBuilder
     * creates one, this is set to null and the field builder owns the value.
     */
    private BoolValue allowAllRouting_;
    /**
     * Created on demand; while present it is the only source of the field's value for getters,
     * merges and buildPartial.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> allowAllRoutingBuilder_;
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     * @return Whether the allowAllRouting field is set.
     */
    public boolean hasAllowAllRouting() {
      // Reads bit 0x01; the bit, not the storage, decides presence.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     * @return The allowAllRouting.
     */
    public BoolValue getAllowAllRouting() {
      // Reads from whichever store is active, falling back to the BoolValue default, so the result
      // is never null.
      if (allowAllRoutingBuilder_ == null) {
        return allowAllRouting_ == null ? BoolValue.getDefaultInstance() : allowAllRouting_;
      } else {
        return allowAllRoutingBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public Builder setAllowAllRouting(BoolValue value) {
      // Without a nested builder a null value is rejected here with NullPointerException; with
      // one, the value goes to setMessage instead.
      if (allowAllRoutingBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        allowAllRouting_ = value;
      } else {
        allowAllRoutingBuilder_.setMessage(value);
      }
      // Setting always marks the field present, even when the value equals the default false
      // wrapper.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public Builder setAllowAllRouting(
        BoolValue.Builder builderForValue) {
      // The given builder is built right away, so later changes to builderForValue do not reach
      // this field.
      if (allowAllRoutingBuilder_ == null) {
        allowAllRouting_ = builderForValue.build();
      } else {
        allowAllRoutingBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public Builder mergeAllowAllRouting(BoolValue value) {
      // Merge combines with a stored value only when the field is marked present and holds a
      // non-default wrapper; otherwise the incoming value simply replaces it.
      if (allowAllRoutingBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          allowAllRouting_ != null &&
          allowAllRouting_ != BoolValue.getDefaultInstance()) {
          // getAllowAllRoutingBuilder sets the presence bit and moves the stored value into a new
          // nested builder, and the incoming value is merged into it there.
          getAllowAllRoutingBuilder().mergeFrom(value);
        } else {
          // Replacing covers the unset and default cases, where merging would give the same
          // result; passing null on this path leaves the field null.
          allowAllRouting_ = value;
        }
      } else {
        // When a nested builder already exists, the merge goes straight into it.
        allowAllRoutingBuilder_.mergeFrom(value);
      }
      // Only the plain-storage path marks presence here. After the nested-builder path the plain
      // field is null, and presence was set earlier by getAllowAllRoutingBuilder.
      if (allowAllRouting_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public Builder clearAllowAllRouting() {
      // Clearing resets bit 0x01 first, then drops both stores.
      bitField0_ = (bitField0_ & ~0x00000001);
      allowAllRouting_ = null;
      if (allowAllRoutingBuilder_ != null) {
        // Disposing detaches the nested builder so that it no longer reports changes to this
        // builder.
        allowAllRoutingBuilder_.dispose();
        allowAllRoutingBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public BoolValue.Builder getAllowAllRoutingBuilder() {
      // Asking for a mutable nested builder marks the field present at once, even if the caller
      // never changes it; the result then holds the default false wrapper.
      bitField0_ |= 0x00000001;
      onChanged();
      // The returned builder is live: edits to it show up in this builder's getters and in the
      // next build.
      return getAllowAllRoutingFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    public BoolValueOrBuilder getAllowAllRoutingOrBuilder() {
      // Prefers the nested builder's live view when one exists, otherwise the stored message or
      // the default.
      if (allowAllRoutingBuilder_ != null) {
        return allowAllRoutingBuilder_.getMessageOrBuilder();
      } else {
        return allowAllRouting_ == null ?
            BoolValue.getDefaultInstance() : allowAllRouting_;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue allow_all_routing = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getAllowAllRoutingFieldBuilder() {
      // First call seeds the nested builder with the current value (or the default), links it to
      // this builder as its parent, and passes the clean state along.
      if (allowAllRoutingBuilder_ == null) {
        allowAllRoutingBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getAllowAllRouting(),
                getParentForChildren(),
                isClean());
        // The plain field is set to null so the value has one owner from now on; the getters and
        // buildPartial0 switch to the nested builder.
        allowAllRouting_ = null;
      }
      return allowAllRoutingBuilder_;
    }

    /**
     * Plain storage for field 2 until a nested builder takes over.
     */
    private BoolValue allowEnvoy_;
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> allowEnvoyBuilder_;
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     * @return Whether the allowEnvoy field is set.
     */
    public boolean hasAllowEnvoy() {
      // Reads bit 0x02 for field 2's presence.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     * @return The allowEnvoy.
     */
    public BoolValue getAllowEnvoy() {
      // Reads the active store, falling back to the BoolValue default.
      if (allowEnvoyBuilder_ == null) {
        return allowEnvoy_ == null ? BoolValue.getDefaultInstance() : allowEnvoy_;
      } else {
        return allowEnvoyBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public Builder setAllowEnvoy(BoolValue value) {
      // Null is rejected only on the plain-storage path; otherwise the value goes to the nested
      // builder.
      if (allowEnvoyBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        allowEnvoy_ = value;
      } else {
        allowEnvoyBuilder_.setMessage(value);
      }
      // Marks field 2 present with bit 0x02.
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public Builder setAllowEnvoy(
        BoolValue.Builder builderForValue) {
      if (allowEnvoyBuilder_ == null) {
        // Builds the argument immediately, taking a snapshot of its current state.
        allowEnvoy_ = builderForValue.build();
      } else {
        allowEnvoyBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public Builder mergeAllowEnvoy(BoolValue value) {
      // Merges into an existing non-default value, otherwise replaces it, the same rule as field 1
      // but using bit 0x02.
      if (allowEnvoyBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          allowEnvoy_ != null &&
          allowEnvoy_ != BoolValue.getDefaultInstance()) {
          getAllowEnvoyBuilder().mergeFrom(value);
        } else {
          allowEnvoy_ = value;
        }
      } else {
        allowEnvoyBuilder_.mergeFrom(value);
      }
      // Presence is set here only when the plain field ended up non-null.
      if (allowEnvoy_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public Builder clearAllowEnvoy() {
      // Clears bit 0x02 and drops both stores.
      bitField0_ = (bitField0_ & ~0x00000002);
      allowEnvoy_ = null;
      if (allowEnvoyBuilder_ != null) {
        allowEnvoyBuilder_.dispose();
        allowEnvoyBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public BoolValue.Builder getAllowEnvoyBuilder() {
      // Marks field 2 present before handing out the live nested builder.
      bitField0_ |= 0x00000002;
      onChanged();
      return getAllowEnvoyFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    public BoolValueOrBuilder getAllowEnvoyOrBuilder() {
      // Live view from the nested builder when present, otherwise the stored value or the default.
      if (allowEnvoyBuilder_ != null) {
        return allowEnvoyBuilder_.getMessageOrBuilder();
      } else {
        return allowEnvoy_ == null ?
            BoolValue.getDefaultInstance() : allowEnvoy_;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue allow_envoy = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getAllowEnvoyFieldBuilder() {
      if (allowEnvoyBuilder_ == null) {
        // Created lazily with the current value; the plain field is set to null right after so the
        // nested builder owns the value.
        allowEnvoyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getAllowEnvoy(),
                getParentForChildren(),
                isClean());
        allowEnvoy_ = null;
      }
      return allowEnvoyBuilder_;
    }

    private BoolValue disallowSystem_;
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> disallowSystemBuilder_;
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     * @return Whether the disallowSystem field is set.
     */
    public boolean hasDisallowSystem() {
      // Bit 0x04 holds field 3's presence.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     * @return The disallowSystem.
     */
    public BoolValue getDisallowSystem() {
      // The active store decides the value; the default false wrapper stands in when nothing is
      // stored.
      if (disallowSystemBuilder_ == null) {
        return disallowSystem_ == null ? BoolValue.getDefaultInstance() : disallowSystem_;
      } else {
        return disallowSystemBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public Builder setDisallowSystem(BoolValue value) {
      // Null is only checked on the plain-storage path.
      if (disallowSystemBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        disallowSystem_ = value;
      } else {
        disallowSystemBuilder_.setMessage(value);
      }
      // Marks field 3 present regardless of the wrapped boolean.
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public Builder setDisallowSystem(
        BoolValue.Builder builderForValue) {
      if (disallowSystemBuilder_ == null) {
        // Snapshot of the passed builder; it is not kept.
        disallowSystem_ = builderForValue.build();
      } else {
        disallowSystemBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public Builder mergeDisallowSystem(BoolValue value) {
      // Combines with an existing non-default value or replaces it, guarded by bit 0x04.
      if (disallowSystemBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          disallowSystem_ != null &&
          disallowSystem_ != BoolValue.getDefaultInstance()) {
          getDisallowSystemBuilder().mergeFrom(value);
        } else {
          disallowSystem_ = value;
        }
      } else {
        disallowSystemBuilder_.mergeFrom(value);
      }
      // Bit set only when plain storage holds a value after the merge.
      if (disallowSystem_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public Builder clearDisallowSystem() {
      // Clears bit 0x04 and releases any nested builder.
      bitField0_ = (bitField0_ & ~0x00000004);
      disallowSystem_ = null;
      if (disallowSystemBuilder_ != null) {
        disallowSystemBuilder_.dispose();
        disallowSystemBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public BoolValue.Builder getDisallowSystemBuilder() {
      // Marks field 3 present before returning the mutable nested builder.
      bitField0_ |= 0x00000004;
      onChanged();
      return getDisallowSystemFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    public BoolValueOrBuilder getDisallowSystemOrBuilder() {
      // Read-only view that follows the active store.
      if (disallowSystemBuilder_ != null) {
        return disallowSystemBuilder_.getMessageOrBuilder();
      } else {
        return disallowSystem_ == null ?
            BoolValue.getDefaultInstance() : disallowSystem_;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_system = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getDisallowSystemFieldBuilder() {
      if (disallowSystemBuilder_ == null) {
        // Lazily wraps the current value; plain storage is set to null afterwards.
        disallowSystemBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getDisallowSystem(),
                getParentForChildren(),
                isClean());
        disallowSystem_ = null;
      }
      return disallowSystemBuilder_;
    }

    private BoolValue disallowAll_;
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> disallowAllBuilder_;
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     * @return Whether the disallowAll field is set.
     */
    public boolean hasDisallowAll() {
      // Bit 0x08 holds field 4's presence.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     * @return The disallowAll.
     */
    public BoolValue getDisallowAll() {
      // Returns the live or stored value, or the false default.
      if (disallowAllBuilder_ == null) {
        return disallowAll_ == null ? BoolValue.getDefaultInstance() : disallowAll_;
      } else {
        return disallowAllBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public Builder setDisallowAll(BoolValue value) {
      // Rejects null only when no nested builder exists.
      if (disallowAllBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        disallowAll_ = value;
      } else {
        disallowAllBuilder_.setMessage(value);
      }
      // Marks field 4 present.
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public Builder setDisallowAll(
        BoolValue.Builder builderForValue) {
      if (disallowAllBuilder_ == null) {
        // The built copy is stored; the caller's builder stays independent.
        disallowAll_ = builderForValue.build();
      } else {
        disallowAllBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public Builder mergeDisallowAll(BoolValue value) {
      // Merge rule for field 4: combine with a present, non-default value, else replace.
      if (disallowAllBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0) &&
          disallowAll_ != null &&
          disallowAll_ != BoolValue.getDefaultInstance()) {
          getDisallowAllBuilder().mergeFrom(value);
        } else {
          disallowAll_ = value;
        }
      } else {
        disallowAllBuilder_.mergeFrom(value);
      }
      // Sets bit 0x08 only when plain storage is non-null afterwards.
      if (disallowAll_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public Builder clearDisallowAll() {
      // Clears bit 0x08 and disposes any nested builder.
      bitField0_ = (bitField0_ & ~0x00000008);
      disallowAll_ = null;
      if (disallowAllBuilder_ != null) {
        disallowAllBuilder_.dispose();
        disallowAllBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public BoolValue.Builder getDisallowAllBuilder() {
      // Handing out the nested builder marks field 4 present.
      bitField0_ |= 0x00000008;
      onChanged();
      return getDisallowAllFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    public BoolValueOrBuilder getDisallowAllOrBuilder() {
      // Follows whichever store currently owns field 4.
      if (disallowAllBuilder_ != null) {
        return disallowAllBuilder_.getMessageOrBuilder();
      } else {
        return disallowAll_ == null ?
            BoolValue.getDefaultInstance() : disallowAll_;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_all = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getDisallowAllFieldBuilder() {
      if (disallowAllBuilder_ == null) {
        // Seeds a nested builder from the current value and hands ownership to it.
        disallowAllBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getDisallowAll(),
                getParentForChildren(),
                isClean());
        disallowAll_ = null;
      }
      return disallowAllBuilder_;
    }

    /**
     * Plain storage for the RegexMatcher in field 5.
     */
    private RegexMatcher allowExpression_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder> allowExpressionBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     * @return Whether the allowExpression field is set.
     */
    public boolean hasAllowExpression() {
      // Bit 0x10 holds field 5's presence.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     * @return The allowExpression.
     */
    public RegexMatcher getAllowExpression() {
      // Returns the live or stored matcher, or the empty RegexMatcher default.
      if (allowExpressionBuilder_ == null) {
        return allowExpression_ == null ? RegexMatcher.getDefaultInstance() : allowExpression_;
      } else {
        return allowExpressionBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public Builder setAllowExpression(RegexMatcher value) {
      // Null is rejected on the plain path; an explicit empty matcher is still accepted and marks
      // the field present.
      if (allowExpressionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        allowExpression_ = value;
      } else {
        allowExpressionBuilder_.setMessage(value);
      }
      // Marks field 5 present.
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public Builder setAllowExpression(
        RegexMatcher.Builder builderForValue) {
      if (allowExpressionBuilder_ == null) {
        // Builds the given RegexMatcher builder now; later edits to it are not seen here.
        allowExpression_ = builderForValue.build();
      } else {
        allowExpressionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public Builder mergeAllowExpression(RegexMatcher value) {
      // For a RegexMatcher, merging means the nested message's own field-by-field merge, applied
      // only when a present, non-default matcher is already stored.
      if (allowExpressionBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0) &&
          allowExpression_ != null &&
          allowExpression_ != RegexMatcher.getDefaultInstance()) {
          getAllowExpressionBuilder().mergeFrom(value);
        } else {
          allowExpression_ = value;
        }
      } else {
        allowExpressionBuilder_.mergeFrom(value);
      }
      // Presence is recorded here only for the plain-storage outcome.
      if (allowExpression_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public Builder clearAllowExpression() {
      // Clears bit 0x10 and both stores for field 5.
      bitField0_ = (bitField0_ & ~0x00000010);
      allowExpression_ = null;
      if (allowExpressionBuilder_ != null) {
        allowExpressionBuilder_.dispose();
        allowExpressionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public RegexMatcher.Builder getAllowExpressionBuilder() {
      // Marks field 5 present, then exposes the live nested RegexMatcher builder.
      bitField0_ |= 0x00000010;
      onChanged();
      return getAllowExpressionFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    public RegexMatcherOrBuilder getAllowExpressionOrBuilder() {
      // Read-only view from the active store.
      if (allowExpressionBuilder_ != null) {
        return allowExpressionBuilder_.getMessageOrBuilder();
      } else {
        return allowExpression_ == null ?
            RegexMatcher.getDefaultInstance() : allowExpression_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher allow_expression = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder>
        getAllowExpressionFieldBuilder() {
      if (allowExpressionBuilder_ == null) {
        // Lazily created with the current matcher; plain storage is set to null so the nested
        // builder owns it.
        allowExpressionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder>(
                getAllowExpression(),
                getParentForChildren(),
                isClean());
        allowExpression_ = null;
      }
      return allowExpressionBuilder_;
    }

    /**
     * Plain storage for the RegexMatcher in field 6.
     */
    private RegexMatcher disallowExpression_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder> disallowExpressionBuilder_;
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     * @return Whether the disallowExpression field is set.
     */
    public boolean hasDisallowExpression() {
      // Bit 0x20 holds field 6's presence.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     * @return The disallowExpression.
     */
    public RegexMatcher getDisallowExpression() {
      // Live or stored matcher, or the empty default.
      if (disallowExpressionBuilder_ == null) {
        return disallowExpression_ == null ? RegexMatcher.getDefaultInstance() : disallowExpression_;
      } else {
        return disallowExpressionBuilder_.getMessage();
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public Builder setDisallowExpression(RegexMatcher value) {
      // Null rejected only without a nested builder.
      if (disallowExpressionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        disallowExpression_ = value;
      } else {
        disallowExpressionBuilder_.setMessage(value);
      }
      // Marks field 6 present.
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public Builder setDisallowExpression(
        RegexMatcher.Builder builderForValue) {
      if (disallowExpressionBuilder_ == null) {
        // Stores a built snapshot of the argument.
        disallowExpression_ = builderForValue.build();
      } else {
        disallowExpressionBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public Builder mergeDisallowExpression(RegexMatcher value) {
      // Combines with a present, non-default matcher, otherwise replaces, guarded by bit 0x20.
      if (disallowExpressionBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0) &&
          disallowExpression_ != null &&
          disallowExpression_ != RegexMatcher.getDefaultInstance()) {
          getDisallowExpressionBuilder().mergeFrom(value);
        } else {
          disallowExpression_ = value;
        }
      } else {
        disallowExpressionBuilder_.mergeFrom(value);
      }
      // Bit 0x20 set only when plain storage is non-null afterwards.
      if (disallowExpression_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public Builder clearDisallowExpression() {
      // Clears bit 0x20 and disposes any nested builder.
      bitField0_ = (bitField0_ & ~0x00000020);
      disallowExpression_ = null;
      if (disallowExpressionBuilder_ != null) {
        disallowExpressionBuilder_.dispose();
        disallowExpressionBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public RegexMatcher.Builder getDisallowExpressionBuilder() {
      // Marks field 6 present before returning its live builder.
      bitField0_ |= 0x00000020;
      onChanged();
      return getDisallowExpressionFieldBuilder().getBuilder();
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    public RegexMatcherOrBuilder getDisallowExpressionOrBuilder() {
      // Follows the store that currently owns field 6.
      if (disallowExpressionBuilder_ != null) {
        return disallowExpressionBuilder_.getMessageOrBuilder();
      } else {
        return disallowExpression_ == null ?
            RegexMatcher.getDefaultInstance() : disallowExpression_;
      }
    }
    /**
     * <code>.envoy.type.matcher.v3.RegexMatcher disallow_expression = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder>
        getDisallowExpressionFieldBuilder() {
      if (disallowExpressionBuilder_ == null) {
        // Moves field 6 into a new nested builder on first use.
        disallowExpressionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder>(
                getDisallowExpression(),
                getParentForChildren(),
                isClean());
        disallowExpression_ = null;
      }
      return disallowExpressionBuilder_;
    }

    /**
     * Plain storage for field 7's BoolValue.
     */
    private BoolValue disallowIsError_;
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder> disallowIsErrorBuilder_;
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     * @return Whether the disallowIsError field is set.
     */
    public boolean hasDisallowIsError() {
      // Bit 0x40, the highest presence bit in use, holds field 7's presence.
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     * @return The disallowIsError.
     */
    public BoolValue getDisallowIsError() {
      // Returns the live or stored wrapper, or the false default.
      if (disallowIsErrorBuilder_ == null) {
        return disallowIsError_ == null ? BoolValue.getDefaultInstance() : disallowIsError_;
      } else {
        return disallowIsErrorBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public Builder setDisallowIsError(BoolValue value) {
      // Null is rejected only on the plain-storage path.
      if (disallowIsErrorBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        disallowIsError_ = value;
      } else {
        disallowIsErrorBuilder_.setMessage(value);
      }
      // Marks field 7 present.
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public Builder setDisallowIsError(
        BoolValue.Builder builderForValue) {
      if (disallowIsErrorBuilder_ == null) {
        // Builds the argument now and stores the result.
        disallowIsError_ = builderForValue.build();
      } else {
        disallowIsErrorBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public Builder mergeDisallowIsError(BoolValue value) {
      // Same merge rule for field 7, keyed on bit 0x40.
      if (disallowIsErrorBuilder_ == null) {
        if (((bitField0_ & 0x00000040) != 0) &&
          disallowIsError_ != null &&
          disallowIsError_ != BoolValue.getDefaultInstance()) {
          getDisallowIsErrorBuilder().mergeFrom(value);
        } else {
          disallowIsError_ = value;
        }
      } else {
        disallowIsErrorBuilder_.mergeFrom(value);
      }
      // Sets bit 0x40 only when plain storage ends up non-null.
      if (disallowIsError_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public Builder clearDisallowIsError() {
      // Clears bit 0x40 and releases both stores.
      bitField0_ = (bitField0_ & ~0x00000040);
      disallowIsError_ = null;
      if (disallowIsErrorBuilder_ != null) {
        disallowIsErrorBuilder_.dispose();
        disallowIsErrorBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public BoolValue.Builder getDisallowIsErrorBuilder() {
      // Marks field 7 present before exposing its nested builder.
      bitField0_ |= 0x00000040;
      onChanged();
      return getDisallowIsErrorFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    public BoolValueOrBuilder getDisallowIsErrorOrBuilder() {
      // Read-only view following the active store.
      if (disallowIsErrorBuilder_ != null) {
        return disallowIsErrorBuilder_.getMessageOrBuilder();
      } else {
        return disallowIsError_ == null ?
            BoolValue.getDefaultInstance() : disallowIsError_;
      }
    }
    /**
     * <code>.google.protobuf.BoolValue disallow_is_error = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        BoolValue, BoolValue.Builder, BoolValueOrBuilder>
        getDisallowIsErrorFieldBuilder() {
      if (disallowIsErrorBuilder_ == null) {
        // Creates field 7's nested builder from the current value and hands it ownership.
        disallowIsErrorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            BoolValue, BoolValue.Builder, BoolValueOrBuilder>(
                getDisallowIsError(),
                getParentForChildren(),
                isClean());
        disallowIsError_ = null;
      }
      return disallowIsErrorBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set; declared final so subclasses cannot change it.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.mutation_rules.v3.HeaderMutationRules)
  private static final HeaderMutationRules DEFAULT_INSTANCE;
  static {
    // Built by the no-arg constructor, so every field is unset; newBuilder, toBuilder and the
    // identity checks in mergeFrom all depend on this single shared instance.
    DEFAULT_INSTANCE = new HeaderMutationRules();
  }

  public static HeaderMutationRules getDefaultInstance() {
    // Every caller receives the same instance, which is why comparing by identity against it is
    // reliable.
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared parser for all parseFrom variants; it accepts partial results and never runs the build
   * initialization check.
   */
  private static final com.google.protobuf.Parser<HeaderMutationRules>
      PARSER = new com.google.protobuf.AbstractParser<HeaderMutationRules>() {
    @Override
    public HeaderMutationRules parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse starts from a fresh empty builder, so nothing carries over between calls.
      Builder builder = newBuilder();
      try {
        // Reads the whole input into the builder through the tag loop in Builder.mergeFrom.
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Whatever was parsed before the error is attached to the exception, so callers can
        // inspect the partial message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An initialization failure is turned into a protocol exception so that callers deal with
        // one exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped the same way, again with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial rather than build, so no initialization check happens here.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<HeaderMutationRules> parser() {
    // Exposes the shared parser for code that handles messages generically.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<HeaderMutationRules> getParserForType() {
    // Instance-level access to the same shared parser.
    return PARSER;
  }

  @Override
  public HeaderMutationRules getDefaultInstanceForType() {
    // Instance-level access to the shared empty message.
    return DEFAULT_INSTANCE;
  }

}
