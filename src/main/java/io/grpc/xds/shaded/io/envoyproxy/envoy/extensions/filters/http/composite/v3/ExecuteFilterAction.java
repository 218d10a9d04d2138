/*
 * Holds one protocol buffer message with four optional sub-message fields (typed config, dynamic
 * config, filter chain and sample percent) and one string field (filter chain name), together with
 * the mutable Builder that creates and parses it. Values enter through the Builder's setters, its
 * merge methods or its tag-reading loop, which PARSER drives. buildPartial then copies them into a
 * new message and translates the Builder's five presence bits into the message's four.
 * Serialization, size, equality and hashing read those message bits, so a sub-message counts only
 * when its bit is set, while the string counts whenever it is non-empty. Size and hash are cached
 * on the message after their first computation.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3;

/**
 * Read-only view of the fields; instances come only from the Builder, PARSER or DEFAULT_INSTANCE,
 * because both constructors are private.
 */
public final class ExecuteFilterAction extends com.google.protobuf.GeneratedMessageV3
    implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)
    ExecuteFilterActionOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ExecuteFilterAction.newBuilder() to construct.
  private ExecuteFilterAction(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial; the field values are not taken here but copied in afterwards
    // by buildPartial0, so until then every sub-message is null and the name is the empty string
    // from its initializer.
    super(builder);
  }
  /**
   * Builds the all-unset instance used for DEFAULT_INSTANCE and for newInstance: no presence bits,
   * null sub-messages and an empty name.
   */
  private ExecuteFilterAction() {
    filterChainName_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the reflective machinery of the base class create a blank instance; the parameter only
    // selects this overload and is ignored.
    return new ExecuteFilterAction();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in CompositeProto, which owns the schema for the whole composite
    // package; equals-by-reflection and hashCode both depend on it.
    return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is initialized lazily on first use, binding the descriptor's fields to
    // this class's and the Builder's getters and setters for reflective access.
    return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExecuteFilterAction.class, ExecuteFilterAction.Builder.class);
  }

  /**
   * Presence bits of the built message: 0x1 typed config, 0x2 dynamic config, 0x4 filter chain,
   * 0x8 sample percent; the name has no bit. The Builder uses a different layout, so these masks
   * must not be copied into Builder code.
   */
  private int bitField0_;
  /**
   * Field numbers are fed into hashCode and match the tags written by writeTo; tag equals field
   * number shifted left by three, plus wire type 2.
   */
  public static final int TYPED_CONFIG_FIELD_NUMBER = 1;
  /**
   * Stays null when the field is unset; the getters below substitute the default instance so
   * callers never see null.
   */
  private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig typedConfig_;
  /**
   * @return Whether the typedConfig field is set.
   */
  @java.lang.Override
  public boolean hasTypedConfig() {
    // Presence comes from the bit, not from the null check, so a field explicitly set to an empty
    // message still reports true.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The typedConfig.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig getTypedConfig() {
    // Returns the shared default instance when unset, so comparing the result against null never
    // detects absence; use hasTypedConfig for that.
    return typedConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.getDefaultInstance() : typedConfig_;
  }
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder getTypedConfigOrBuilder() {
    // On a built message the stored value is already immutable, so the same object serves as the
    // OrBuilder view.
    return typedConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.getDefaultInstance() : typedConfig_;
  }

  /**
   * Bit 0x2 tracks this field in both the message and the Builder.
   */
  public static final int DYNAMIC_CONFIG_FIELD_NUMBER = 2;
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig dynamicConfig_;
  /**
   * @return Whether the dynamicConfig field is set.
   */
  @java.lang.Override
  public boolean hasDynamicConfig() {
    // Bit 0x2 is set by buildPartial0 only when the Builder had its own bit 0x2 set.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The dynamicConfig.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig getDynamicConfig() {
    // Same default-instance fallback as getTypedConfig, keeping the getter non-null.
    return dynamicConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.getDefaultInstance() : dynamicConfig_;
  }
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfigOrBuilder getDynamicConfigOrBuilder() {
    return dynamicConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.getDefaultInstance() : dynamicConfig_;
  }

  /**
   * Field number 4, although it is declared before the name (5) and sample percent (3); bit 0x4
   * tracks it.
   */
  public static final int FILTER_CHAIN_FIELD_NUMBER = 4;
  private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration filterChain_;
  /**
   * @return Whether the filterChain field is set.
   */
  @java.lang.Override
  public boolean hasFilterChain() {
    // Bit 0x4 here corresponds to Builder bit 0x4, one of the few positions that match between the
    // two layouts.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The filterChain.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration getFilterChain() {
    // Returns FilterChainConfiguration's default instance when nothing was set.
    return filterChain_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.getDefaultInstance() : filterChain_;
  }
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfigurationOrBuilder getFilterChainOrBuilder() {
    return filterChain_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.getDefaultInstance() : filterChain_;
  }

  /**
   * Field number 5; the only scalar field, and the only one whose presence is judged by emptiness
   * rather than a bit.
   */
  public static final int FILTER_CHAIN_NAME_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a UTF-8 ByteString, and the getters swap one form for the other on
   * demand; volatile so the swapped reference is published to other threads reading the same
   * message.
   */
  @SuppressWarnings("serial")
  private volatile java.lang.Object filterChainName_ = "";
  /**
   * @return The filterChainName.
   */
  @java.lang.Override
  public java.lang.String getFilterChainName() {
    // Reads the field once into a local so that a concurrent swap cannot change its type between
    // the instanceof test and the cast.
    java.lang.Object ref = filterChainName_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // Decodes the bytes once and caches the String, so later calls take the fast branch; both
      // forms hold the same text, which keeps equals and hashCode stable.
      java.lang.String s = bs.toStringUtf8();
      filterChainName_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for filterChainName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFilterChainNameBytes() {
    // The mirror of getFilterChainName: caches the encoded bytes so writeTo and getSerializedSize
    // do not re-encode each time.
    java.lang.Object ref = filterChainName_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      filterChainName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Field number 3 but message bit 0x8, because the bits follow declaration order while numbers
   * follow the schema; in the Builder this field uses bit 0x10.
   */
  public static final int SAMPLE_PERCENT_FIELD_NUMBER = 3;
  private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent samplePercent_;
  /**
   * @return Whether the samplePercent field is set.
   */
  @java.lang.Override
  public boolean hasSamplePercent() {
    // Example: a Builder with bits 0x10 and 0x1 yields a message with bits 0x8 and 0x1, so this
    // returns true.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * @return The samplePercent.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent getSamplePercent() {
    // Falls back to RuntimeFractionalPercent's default instance when unset.
    return samplePercent_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.getDefaultInstance() : samplePercent_;
  }
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercentOrBuilder getSamplePercentOrBuilder() {
    return samplePercent_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.getDefaultInstance() : samplePercent_;
  }

  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // Returns the cached answer on every call after the first.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required and no sub-message check runs here, so the first call stores 1 and the
    // method always returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order, which is why sample percent (number 3,
    // bit 0x8) is written before filter chain (number 4, bit 0x4).
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getTypedConfig());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(2, getDynamicConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(3, getSamplePercent());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(4, getFilterChain());
    }
    // An empty name is skipped, so a message whose name is "" serializes exactly like one that
    // never set it.
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(filterChainName_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, filterChainName_);
    }
    // Unknown fields kept from parsing are written last so that they survive a parse and
    // re-serialize round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; afterwards the cached value is returned without
    // walking the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch mirrors a branch in writeTo; the two must stay in step or the length prefixes
    // written for nested or delimited messages would be wrong.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getTypedConfig());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getDynamicConfig());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getSamplePercent());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getFilterChain());
    }
    // Example: name "ab" adds one tag byte, one length byte and two data bytes, 4 bytes in all.
    if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(filterChainName_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, filterChainName_);
    }
    size += getUnknownFields().getSerializedSize();
    // Caching is sound because none of the fields read here changes after build; the name's
    // String-to-bytes swap keeps the same content.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // Identity comparison short-circuits the field-by-field walk.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)) {
      // A non-ExecuteFilterAction argument goes to the base class comparison, which works on
      // descriptors and field values.
      return super.equals(obj);
    }
    io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction other = (io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction) obj;

    // Presence must match before values are compared, so an unset field and a field set to its
    // default are unequal.
    if (hasTypedConfig() != other.hasTypedConfig()) return false;
    if (hasTypedConfig()) {
      if (!getTypedConfig()
          .equals(other.getTypedConfig())) return false;
    }
    if (hasDynamicConfig() != other.hasDynamicConfig()) return false;
    if (hasDynamicConfig()) {
      if (!getDynamicConfig()
          .equals(other.getDynamicConfig())) return false;
    }
    if (hasFilterChain() != other.hasFilterChain()) return false;
    if (hasFilterChain()) {
      if (!getFilterChain()
          .equals(other.getFilterChain())) return false;
    }
    // The name has no presence bit, so it is always compared by value; an unset name and an empty
    // name are equal.
    if (!getFilterChainName()
        .equals(other.getFilterChainName())) return false;
    if (hasSamplePercent() != other.hasSamplePercent()) return false;
    if (hasSamplePercent()) {
      if (!getSamplePercent()
          .equals(other.getSamplePercent())) return false;
    }
    // Messages that differ only in fields this code does not know about are still unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 means not yet computed; a message whose hash really works out to 0 is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The mixing constants are fixed; changing any of them changes every hash but not equality.
    int hash = 41;
    // Mixing in the descriptor hash keeps messages of different types with identical fields from
    // colliding trivially.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasTypedConfig()) {
      // The field number is mixed in before the value, so the same sub-message placed in different
      // fields gives different hashes.
      hash = (37 * hash) + TYPED_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getTypedConfig().hashCode();
    }
    if (hasDynamicConfig()) {
      hash = (37 * hash) + DYNAMIC_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicConfig().hashCode();
    }
    if (hasFilterChain()) {
      hash = (37 * hash) + FILTER_CHAIN_FIELD_NUMBER;
      hash = (53 * hash) + getFilterChain().hashCode();
    }
    // The name is always mixed in, even when empty, matching equals, which always compares it.
    hash = (37 * hash) + FILTER_CHAIN_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getFilterChainName().hashCode();
    if (hasSamplePercent()) {
      hash = (37 * hash) + SAMPLE_PERCENT_FIELD_NUMBER;
      hash = (53 * hash) + getSamplePercent().hashCode();
    }
    // Unknown fields are part of equals, so they must be part of the hash as well.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER; malformed input surfaces as
    // InvalidProtocolBufferException carrying whatever had been read so far.
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The extension registry is passed through to nested reads; this message declares no
    // extensions of its own.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The stream variants use parseWithIOException so that a genuine stream failure reaches the
    // caller as IOException rather than wrapped in a parse exception.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The delimited variant first reads a varint length and then parses exactly that many bytes,
    // which lets several messages share one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes the branch that skips merging, so this returns an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction prototype) {
    // Starts empty and then merges the prototype, copying its set sub-messages, its non-empty name
    // and its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so that case returns a plain new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified through onChanged when this nested Builder is edited, which lets an
    // enclosing Builder invalidate its own cached state.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterActionOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Identical to the message's descriptor, so reflective code treats the Builder and the
      // message as one type.
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the same table as the message, keyed by both classes.
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExecuteFilterAction.class, ExecuteFilterAction.Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction.newBuilder()
    private Builder() {
      // With the global flag off this does nothing, and field builders are created only on demand.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent is stored by the base class and reached later through onChanged.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the global flag is set, all four field builders are created up front, so later
      // getters read from them instead of the plain fields.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getTypedConfigFieldBuilder();
        getDynamicConfigFieldBuilder();
        getFilterChainFieldBuilder();
        getSamplePercentFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Clears unknown fields and base-class state before resetting this Builder's own fields.
      super.clear();
      // Dropping every presence bit at once makes a later buildPartial skip copying altogether.
      bitField0_ = 0;
      typedConfig_ = null;
      if (typedConfigBuilder_ != null) {
        // Disposing detaches the field builder from this parent so that its later edits no longer
        // notify this Builder.
        typedConfigBuilder_.dispose();
        typedConfigBuilder_ = null;
      }
      dynamicConfig_ = null;
      if (dynamicConfigBuilder_ != null) {
        dynamicConfigBuilder_.dispose();
        dynamicConfigBuilder_ = null;
      }
      filterChain_ = null;
      if (filterChainBuilder_ != null) {
        filterChainBuilder_.dispose();
        filterChainBuilder_ = null;
      }
      // The name is reset to the empty string, not to null; the getters assume the field is never
      // null.
      filterChainName_ = "";
      samplePercent_ = null;
      if (samplePercentBuilder_ != null) {
        samplePercentBuilder_.dispose();
        samplePercentBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_ExecuteFilterAction_descriptor;
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction getDefaultInstanceForType() {
      // The Builder's default is the message's shared default instance.
      return io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction.getDefaultInstance();
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction build() {
      // Runs buildPartial and then the initialization check; with isInitialized always true here,
      // build returns the same result as buildPartial.
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction buildPartial() {
      // The constructor only hands unknown fields to the base class; every declared field is
      // copied afterwards by buildPartial0.
      io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction result = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction(this);
      // A Builder with no bits set yields a message with default values, which is equal to the
      // default instance.
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt lets the base class mark this Builder clean, so later edits notify the parent
      // again.
      onBuilt();
      return result;
    }

    private void buildPartial0(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction result) {
      // Reads Builder bits and collects message bits separately, because the two layouts differ
      // for the name and for sample percent.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // When a field builder exists it owns the value and typedConfig_ is null, so the value
        // must come from build on the field builder.
        result.typedConfig_ = typedConfigBuilder_ == null
            ? typedConfig_
            : typedConfigBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.dynamicConfig_ = dynamicConfigBuilder_ == null
            ? dynamicConfig_
            : dynamicConfigBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.filterChain_ = filterChainBuilder_ == null
            ? filterChain_
            : filterChainBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // The name is copied without setting any message bit, since the message tracks it only by
      // emptiness.
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.filterChainName_ = filterChainName_;
      }
      // Builder bit 0x10 becomes message bit 0x8; example: Builder bits 0x1|0x8|0x10 = 0x19 yield
      // message bits 0x1|0x8 = 0x9.
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.samplePercent_ = samplePercentBuilder_ == null
            ? samplePercent_
            : samplePercentBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      // OR rather than assignment keeps any bit already on the result, though a new result starts
      // at 0.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // The base class copies the field state into a new Builder; the override only narrows the
      // return type.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective mutators delegate to the base class, which routes through the accessor table to
      // the typed setters below.
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      // Clearing by descriptor also ends up in the typed clear methods, which reset the matching
      // Builder bit.
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      // This message declares no oneof groups, so there is nothing for this call to clear here.
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      // This message has no repeated fields; the override exists only to return the Builder type.
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // As with setRepeatedField, the override only narrows the return type.
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A same-typed argument takes the typed merge below; any other message type goes through the
      // reflective merge of the base class.
      if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction) {
        return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction other) {
      // Merging the default instance would change nothing, so it returns at once without calling
      // onChanged.
      if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction.getDefaultInstance()) return this;
      if (other.hasTypedConfig()) {
        // Sub-messages are merged field by field rather than replaced, so fields set only in this
        // Builder's copy survive.
        mergeTypedConfig(other.getTypedConfig());
      }
      if (other.hasDynamicConfig()) {
        mergeDynamicConfig(other.getDynamicConfig());
      }
      if (other.hasFilterChain()) {
        mergeFilterChain(other.getFilterChain());
      }
      // An empty name in other never clears a name already set here; only a non-empty one
      // overwrites it.
      if (!other.getFilterChainName().isEmpty()) {
        // Copies the raw String-or-bytes object, avoiding a decode.
        filterChainName_ = other.filterChainName_;
        // 0x8 is the name's bit in the Builder layout.
        bitField0_ |= 0x00000008;
        onChanged();
      }
      if (other.hasSamplePercent()) {
        mergeSamplePercent(other.getSamplePercent());
      }
      // Unknown fields from other are added to those already held, not substituted for them.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // No field is required, so any Builder state can be built.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // An explicit null registry is rejected before any input is consumed; callers without
      // extensions pass the empty registry.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10.
            case 10: {
              // Reading into the field builder merges with any value already there, so a field
              // that appears twice in the input is combined, not replaced.
              input.readMessage(
                  getTypedConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            // Tag 18 = (2 << 3) | 2 is the dynamic config.
            case 18: {
              input.readMessage(
                  getDynamicConfigFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 26 = (3 << 3) | 2 is the sample percent; note that its Builder bit is 0x10.
            case 26: {
              input.readMessage(
                  getSamplePercentFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 26
            // Tag 34 = (4 << 3) | 2 is the filter chain.
            case 34: {
              input.readMessage(
                  getFilterChainFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 34
            // Tag 42 = (5 << 3) | 2 is the name; invalid UTF-8 fails the parse, and a later
            // occurrence replaces an earlier one.
            case 42: {
              filterChainName_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000008;
              break;
            } // case 42
            default: {
              // Unknown tags are kept in the unknown field set; false means an end-group tag,
              // which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps so that an IOException raised by the stream reaches the caller in its original
        // form.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so the parent learns about any fields already changed
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder presence bits: 0x1 typed config, 0x2 dynamic config, 0x4 filter chain, 0x8 name,
     * 0x10 sample percent.
     */
    private int bitField0_;

    /**
     * Holds the value only while no field builder exists; once getTypedConfigFieldBuilder runs,
     * this is null and the field builder owns the value.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig typedConfig_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder> typedConfigBuilder_;
    /**
     * @return Whether the typedConfig field is set.
     */
    public boolean hasTypedConfig() {
      // Set by the setters, by merge when the value is non-null, by parsing, and by merely calling
      // getTypedConfigBuilder.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The typedConfig.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig getTypedConfig() {
      // Two storage modes: the plain field before a field builder exists, and the field builder
      // after; both fall back to the default instance.
      if (typedConfigBuilder_ == null) {
        return typedConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.getDefaultInstance() : typedConfig_;
      } else {
        return typedConfigBuilder_.getMessage();
      }
    }
    /**
     * Replaces rather than merges; the previous value is discarded.
     */
    public Builder setTypedConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig value) {
      if (typedConfigBuilder_ == null) {
        // The null check guards the plain field; in the other branch the value goes straight to
        // setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        typedConfig_ = value;
      } else {
        typedConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * The builder argument is built at once, so later edits to it do not reach this field.
     */
    public Builder setTypedConfig(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.Builder builderForValue) {
      if (typedConfigBuilder_ == null) {
        typedConfig_ = builderForValue.build();
      } else {
        typedConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * Merges into an existing non-default value, but simply adopts the argument when the field is
     * unset or still the default instance, which avoids copying.
     */
    public Builder mergeTypedConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig value) {
      if (typedConfigBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          typedConfig_ != null &&
          typedConfig_ != io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.getDefaultInstance()) {
          // Merging through getTypedConfigBuilder moves the value into a field builder, after
          // which typedConfig_ is null.
          getTypedConfigBuilder().mergeFrom(value);
        } else {
          typedConfig_ = value;
        }
      } else {
        typedConfigBuilder_.mergeFrom(value);
      }
      // After the field builder path typedConfig_ is null and the bit stays as it was; after the
      // adopt path a non-null value sets the bit.
      if (typedConfig_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    public Builder clearTypedConfig() {
      // The bit is cleared first so that hasTypedConfig reports false even before the value is
      // dropped.
      bitField0_ = (bitField0_ & ~0x00000001);
      typedConfig_ = null;
      if (typedConfigBuilder_ != null) {
        // The field builder is discarded rather than reset; a later edit creates a new one from
        // the cleared state.
        typedConfigBuilder_.dispose();
        typedConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.Builder getTypedConfigBuilder() {
      // Asking for the nested Builder marks the field present even if nothing is ever set on it,
      // so an empty message will be written.
      bitField0_ |= 0x00000001;
      onChanged();
      // Edits made through the returned Builder show up in later getTypedConfig calls and in
      // buildPartial.
      return getTypedConfigFieldBuilder().getBuilder();
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder getTypedConfigOrBuilder() {
      // Once a field builder exists it answers with either its built message or its live nested
      // Builder.
      if (typedConfigBuilder_ != null) {
        return typedConfigBuilder_.getMessageOrBuilder();
      } else {
        return typedConfig_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.getDefaultInstance() : typedConfig_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder> 
        getTypedConfigFieldBuilder() {
      // Created lazily and seeded with the current value, or with the default instance when unset;
      // isClean tells it whether the parent has unsent changes.
      if (typedConfigBuilder_ == null) {
        typedConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder>(
                getTypedConfig(),
                getParentForChildren(),
                isClean());
        // Nulling the plain field leaves the field builder as the only holder, which every getter
        // above depends on.
        typedConfig_ = null;
      }
      return typedConfigBuilder_;
    }

    /**
     * Plain storage for the dynamic config, under the same rule: null once its field builder
     * exists.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig dynamicConfig_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfigOrBuilder> dynamicConfigBuilder_;
    /**
     * @return Whether the dynamicConfig field is set.
     */
    public boolean hasDynamicConfig() {
      // Builder bit 0x2 maps to message bit 0x2 in buildPartial0.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The dynamicConfig.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig getDynamicConfig() {
      // Reads from whichever store currently owns the dynamic config.
      if (dynamicConfigBuilder_ == null) {
        return dynamicConfig_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.getDefaultInstance() : dynamicConfig_;
      } else {
        return dynamicConfigBuilder_.getMessage();
      }
    }
    /**
     * Rejects null on the plain path, sets bit 0x2 and notifies the parent.
     */
    public Builder setDynamicConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig value) {
      if (dynamicConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dynamicConfig_ = value;
      } else {
        dynamicConfigBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * Builds the supplied Builder immediately; the snapshot is what gets stored.
     */
    public Builder setDynamicConfig(
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.Builder builderForValue) {
      if (dynamicConfigBuilder_ == null) {
        dynamicConfig_ = builderForValue.build();
      } else {
        dynamicConfigBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * As with the typed config, an unset or default value is replaced outright, while a real value
     * is merged into.
     */
    public Builder mergeDynamicConfig(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig value) {
      if (dynamicConfigBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          dynamicConfig_ != null &&
          dynamicConfig_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.getDefaultInstance()) {
          getDynamicConfigBuilder().mergeFrom(value);
        } else {
          dynamicConfig_ = value;
        }
      } else {
        dynamicConfigBuilder_.mergeFrom(value);
      }
      // The bit is set only when the plain field ended up holding a value.
      if (dynamicConfig_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    public Builder clearDynamicConfig() {
      // Clears bit 0x2, drops the value and disposes any field builder.
      bitField0_ = (bitField0_ & ~0x00000002);
      dynamicConfig_ = null;
      if (dynamicConfigBuilder_ != null) {
        dynamicConfigBuilder_.dispose();
        dynamicConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.Builder getDynamicConfigBuilder() {
      // Marks the field present as a side effect of returning the nested Builder.
      bitField0_ |= 0x00000002;
      onChanged();
      return getDynamicConfigFieldBuilder().getBuilder();
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfigOrBuilder getDynamicConfigOrBuilder() {
      // The field builder's view may be a live Builder, so callers must not keep it expecting a
      // fixed value.
      if (dynamicConfigBuilder_ != null) {
        return dynamicConfigBuilder_.getMessageOrBuilder();
      } else {
        return dynamicConfig_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.getDefaultInstance() : dynamicConfig_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfigOrBuilder> 
        getDynamicConfigFieldBuilder() {
      // Seeds the new field builder with the current value and then hands ownership to it.
      if (dynamicConfigBuilder_ == null) {
        dynamicConfigBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfig.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.DynamicConfigOrBuilder>(
                getDynamicConfig(),
                getParentForChildren(),
                isClean());
        dynamicConfig_ = null;
      }
      return dynamicConfigBuilder_;
    }

    /**
     * Plain storage for the filter chain, with Builder bit 0x4.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration filterChain_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfigurationOrBuilder> filterChainBuilder_;
    /**
     * @return Whether the filterChain field is set.
     */
    public boolean hasFilterChain() {
      // Bit 0x4 in the Builder maps to bit 0x4 in the message.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The filterChain.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration getFilterChain() {
      // Returns the field builder's message when one exists, otherwise the stored value or the
      // default.
      if (filterChainBuilder_ == null) {
        return filterChain_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.getDefaultInstance() : filterChain_;
      } else {
        return filterChainBuilder_.getMessage();
      }
    }
    /**
     * Replaces any previous filter chain and sets bit 0x4.
     */
    public Builder setFilterChain(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration value) {
      if (filterChainBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        filterChain_ = value;
      } else {
        filterChainBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * The argument is built at call time; later edits to it are not seen here.
     */
    public Builder setFilterChain(
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.Builder builderForValue) {
      if (filterChainBuilder_ == null) {
        filterChain_ = builderForValue.build();
      } else {
        filterChainBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * Merging follows the same adopt-or-merge rule as the other sub-messages, keyed on bit 0x4.
     */
    public Builder mergeFilterChain(io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration value) {
      if (filterChainBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          filterChain_ != null &&
          filterChain_ != io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.getDefaultInstance()) {
          getFilterChainBuilder().mergeFrom(value);
        } else {
          filterChain_ = value;
        }
      } else {
        filterChainBuilder_.mergeFrom(value);
      }
      // Only a non-null adopted value sets the bit; merging null into an unset field leaves it
      // unset.
      if (filterChain_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    public Builder clearFilterChain() {
      // Clears bit 0x4 and discards both stores.
      bitField0_ = (bitField0_ & ~0x00000004);
      filterChain_ = null;
      if (filterChainBuilder_ != null) {
        filterChainBuilder_.dispose();
        filterChainBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.Builder getFilterChainBuilder() {
      // Returning the nested Builder forces presence, so the filter chain is written even if left
      // empty.
      bitField0_ |= 0x00000004;
      onChanged();
      return getFilterChainFieldBuilder().getBuilder();
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfigurationOrBuilder getFilterChainOrBuilder() {
      // Prefers the field builder's view when it exists.
      if (filterChainBuilder_ != null) {
        return filterChainBuilder_.getMessageOrBuilder();
      } else {
        return filterChain_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.getDefaultInstance() : filterChain_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfigurationOrBuilder> 
        getFilterChainFieldBuilder() {
      // Creates the field builder from the current filter chain and nulls the plain field.
      if (filterChainBuilder_ == null) {
        filterChainBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfigurationOrBuilder>(
                getFilterChain(),
                getParentForChildren(),
                isClean());
        filterChain_ = null;
      }
      return filterChainBuilder_;
    }

    /**
     * Holds either a String or a ByteString; it is never null, since every setter rejects null and
     * clear restores "".
     */
    private java.lang.Object filterChainName_ = "";
    /**
     * @return The filterChainName.
     */
    public java.lang.String getFilterChainName() {
      java.lang.Object ref = filterChainName_;
      // Decodes bytes left by parsing or by setFilterChainNameBytes and caches the String.
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        filterChainName_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * @return The bytes for filterChainName.
     */
    public com.google.protobuf.ByteString
        getFilterChainNameBytes() {
      // Encodes and caches the bytes when the field holds a String.
      java.lang.Object ref = filterChainName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        filterChainName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * @param value The filterChainName to set.
     * @return This builder for chaining.
     */
    public Builder setFilterChainName(
        java.lang.String value) {
      // Sets bit 0x8 even for an empty string, yet the built message still treats an empty name as
      // absent.
      if (value == null) { throw new NullPointerException(); }
      filterChainName_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearFilterChainName() {
      // The default instance's name is "", so this restores the empty string and clears bit 0x8.
      filterChainName_ = getDefaultInstance().getFilterChainName();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for filterChainName to set.
     * @return This builder for chaining.
     */
    public Builder setFilterChainNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes are checked for valid UTF-8 up front, so getFilterChainName can later decode them
      // without loss.
      checkByteStringIsUtf8(value);
      filterChainName_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * Plain storage for the sample percent; its Builder bit is 0x10, which becomes message bit
     * 0x8.
     */
    private io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent samplePercent_;
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercentOrBuilder> samplePercentBuilder_;
    /**
     * @return Whether the samplePercent field is set.
     */
    public boolean hasSamplePercent() {
      // Uses 0x10, not the message's 0x8; mixing the two layouts up would report the name's bit
      // instead.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * @return The samplePercent.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent getSamplePercent() {
      // Reads from whichever store owns the sample percent.
      if (samplePercentBuilder_ == null) {
        return samplePercent_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.getDefaultInstance() : samplePercent_;
      } else {
        return samplePercentBuilder_.getMessage();
      }
    }
    /**
     * Rejects null on the plain path, sets bit 0x10 and notifies the parent.
     */
    public Builder setSamplePercent(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent value) {
      if (samplePercentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        samplePercent_ = value;
      } else {
        samplePercentBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * Takes a snapshot of the supplied Builder.
     */
    public Builder setSamplePercent(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.Builder builderForValue) {
      if (samplePercentBuilder_ == null) {
        samplePercent_ = builderForValue.build();
      } else {
        samplePercentBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * Adopts the value when bit 0x10 is clear or the stored value is the default, and merges into
     * it otherwise.
     */
    public Builder mergeSamplePercent(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent value) {
      if (samplePercentBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0) &&
          samplePercent_ != null &&
          samplePercent_ != io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.getDefaultInstance()) {
          getSamplePercentBuilder().mergeFrom(value);
        } else {
          samplePercent_ = value;
        }
      } else {
        samplePercentBuilder_.mergeFrom(value);
      }
      // After the field builder path samplePercent_ is null, so bit 0x10 keeps its earlier state.
      if (samplePercent_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    public Builder clearSamplePercent() {
      // Clears bit 0x10 and discards both the value and any field builder.
      bitField0_ = (bitField0_ & ~0x00000010);
      samplePercent_ = null;
      if (samplePercentBuilder_ != null) {
        samplePercentBuilder_.dispose();
        samplePercentBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.Builder getSamplePercentBuilder() {
      // Returning the nested Builder sets bit 0x10, so even an untouched sample percent will be
      // written as field 3.
      bitField0_ |= 0x00000010;
      onChanged();
      return getSamplePercentFieldBuilder().getBuilder();
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercentOrBuilder getSamplePercentOrBuilder() {
      // Returns a live view when a field builder exists.
      if (samplePercentBuilder_ != null) {
        return samplePercentBuilder_.getMessageOrBuilder();
      } else {
        return samplePercent_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.getDefaultInstance() : samplePercent_;
      }
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercentOrBuilder> 
        getSamplePercentFieldBuilder() {
      // Creates the field builder lazily from the current sample percent, then hands it sole
      // ownership.
      if (samplePercentBuilder_ == null) {
        samplePercentBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercent.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.RuntimeFractionalPercentOrBuilder>(
                getSamplePercent(),
                getParentForChildren(),
                isClean());
        samplePercent_ = null;
      }
      return samplePercentBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces all unknown fields; the override only fixes the return type.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields rather than replacing them; the typed mergeFrom relies
      // on this.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction)
  private static final io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction DEFAULT_INSTANCE;
  static {
    // Created once when the class loads; newBuilder, toBuilder and the merge shortcut all compare
    // against this exact instance.
    DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction();
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction getDefaultInstance() {
    // Shared by all callers, never null, and has no field set.
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom overload; it fills a fresh Builder and returns
   * buildPartial, so no initialization check runs.
   */
  private static final com.google.protobuf.Parser<ExecuteFilterAction>
      PARSER = new com.google.protobuf.AbstractParser<ExecuteFilterAction>() {
    @java.lang.Override
    public ExecuteFilterAction parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse uses its own Builder, so concurrent parses share no state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the partly built message lets a caller inspect what was read before the
        // failure.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A missing required field would be reported as a parse error here; this message has none.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException is wrapped so that every failure from this method is an
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial rather than build, consistent with partial parsing.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<ExecuteFilterAction> parser() {
    // Exposes the same PARSER instance used by the static parse methods.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ExecuteFilterAction> getParserForType() {
    // Reflective callers get the same parser as parser().
    return PARSER;
  }

  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.ExecuteFilterAction getDefaultInstanceForType() {
    // Matches getDefaultInstance, so instance-level and static lookups return the same object.
    return DEFAULT_INSTANCE;
  }

}
