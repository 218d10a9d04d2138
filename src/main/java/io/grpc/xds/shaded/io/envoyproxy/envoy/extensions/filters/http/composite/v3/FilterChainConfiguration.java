/*
 * Holds an immutable protobuf message with one repeated field: an ordered list of
 * TypedExtensionConfig entries under field number 1. A nested Builder creates, changes and merges
 * instances, and the static PARSER decodes bytes by filling a fresh Builder and then calling
 * buildPartial. The Builder keeps the entries in one of two forms. One is a plain list, where bit
 * 0x1 of bitField0_ records whether the builder owns a mutable copy. The other is a
 * RepeatedFieldBuilderV3, created once nested element builders are requested; after that the plain
 * list is null and every accessor checks which form is active. The built message caches its
 * serialized size, hash code and initialization result, because it does not change after building.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfig;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.TypedExtensionConfigOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterChainConfiguration extends GeneratedMessageV3 implements FilterChainConfigurationOrBuilder {
  private static final long serialVersionUID = 0L;
  
  /**
   * Leaves typedConfig_ unset; Builder.buildPartialRepeatedFields assigns it immediately after
   * this constructor returns.
   */
  private FilterChainConfiguration(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  
  /**
   * Used for DEFAULT_INSTANCE and newInstance; starting with the shared immutable empty list means
   * the getters below never see null.
   */
  private FilterChainConfiguration() {
    this.typedConfig_ = Collections.emptyList();
  }
  
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    // Reflection hook of the protobuf runtime; returns a new empty message, not the default
    // instance.
    return new FilterChainConfiguration();
  }
  
  /**
   * The schema descriptor comes from CompositeProto's static file data and is shared by the
   * message and its Builder.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor;
  }
  
  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // The accessor table is bound to this class and Builder on first use and drives the reflective
    // getField/setField paths.
    return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FilterChainConfiguration.class, Builder.class);
  }
  
  /**
   * Field 1 with the length-delimited wire type gives the tag (1 << 3) | 2 = 10 that mergeFrom
   * matches.
   */
  public static final int TYPED_CONFIG_FIELD_NUMBER = 1;
  /**
   * Either the shared empty list, a list adopted from another message, or a builder's list frozen
   * by buildPartialRepeatedFields, so the built message never holds a list the builder still edits
   * in place.
   */
  @SuppressWarnings("serial")
  private List<TypedExtensionConfig> typedConfig_;
  
  /**
   * <code>repeated .envoy.config.core.v3.TypedExtensionConfig typed_config = 1;</code>
   */
  @Override
  public List<TypedExtensionConfig> getTypedConfigList() {
    // Returns the stored list itself with no copy; it is unmodifiable whenever it came from a
    // Builder.
    return typedConfig_;
  }
  
  @Override
  public List<? extends TypedExtensionConfigOrBuilder> getTypedConfigOrBuilderList() {
    return typedConfig_;
  }
  
  @Override
  public int getTypedConfigCount() {
    return typedConfig_.size();
  }
  
  @Override
  public TypedExtensionConfig getTypedConfig(int index) {
    // Out-of-range indexes throw IndexOutOfBoundsException under the List contract.
    return typedConfig_.get(index);
  }
  
  @Override
  public TypedExtensionConfigOrBuilder getTypedConfigOrBuilder(int index) {
    return typedConfig_.get(index);
  }
  
  /**
   * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    
    // No required fields are checked, so the first call stores 1 and every later call returns from
    // the cache.
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Each element is written as its own field-1 record in list order; mergeFrom appends in the
    // order read, so order survives a round trip.
    for (int i = 0; i < typedConfig_.size(); i++) {
      output.writeMessage(1, typedConfig_.get(i));
    }
    // Unknown fields kept from parsing are written after the known field, so data this schema does
    // not know is not lost on re-serialization.
    getUnknownFields().writeTo(output);
  }
  
  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; caching is valid because the message is immutable
    // once built.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    
    size = 0;
    for (int i = 0; i < typedConfig_.size(); i++) {
      // Each element costs a tag byte, a varint length prefix and its own bytes: an element
      // encoding to 5 bytes adds 1 + 1 + 5 = 7.
      size += CodedOutputStream.computeMessageSize(1, typedConfig_.get(i));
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
    if (!(obj instanceof FilterChainConfiguration)) {
      // Other types fall back to the base-class comparison instead of returning false outright.
      return super.equals(obj);
    }
    FilterChainConfiguration other = (FilterChainConfiguration) obj;
    
    // List equality is element by element in order, so the same entries in a different order make
    // the messages unequal.
    if (!getTypedConfigList()
        .equals(other.getTypedConfigList())) {
      return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that happens to equal 0 is simply recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The field is mixed in only when the list is non-empty, so an empty list adds nothing beyond
    // the descriptor and unknown fields; this matches equals, where two empty lists compare equal.
    if (getTypedConfigCount() > 0) {
      hash = (37 * hash) + TYPED_CONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getTypedConfigList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  
  public static FilterChainConfiguration parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    // All byte-based overloads delegate to PARSER and throw InvalidProtocolBufferException on
    // malformed input.
    return PARSER.parseFrom(data);
  }
  
  public static FilterChainConfiguration parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static FilterChainConfiguration parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static FilterChainConfiguration parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static FilterChainConfiguration parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  
  public static FilterChainConfiguration parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static FilterChainConfiguration parseFrom(InputStream input)
      throws IOException {
    // Stream-based overloads declare IOException because reading the stream itself can fail, apart
    // from malformed data.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static FilterChainConfiguration parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static FilterChainConfiguration parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited parsing first reads a varint length prefix and then decodes only that many bytes,
    // so several messages can share one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  
  public static FilterChainConfiguration parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static FilterChainConfiguration parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static FilterChainConfiguration parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }
  
  public static Builder newBuilder() {
    // The default instance's toBuilder returns a plain new Builder, so this is an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  public static Builder newBuilder(FilterChainConfiguration prototype) {
    // The prototype's list may at first be shared rather than copied; the builder copies it only
    // on its first in-place change.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }
  
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A parent-linked builder is used when this message is edited as a child of another builder,
    // so changes here are reported upward through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FilterChainConfigurationOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor;
    }
    
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FilterChainConfiguration.class, Builder.class);
    }
    
    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.composite.v3.FilterChainConfiguration.newBuilder()
    private Builder() {
      
    }
    
    private Builder(
        BuilderParent parent) {
      super(parent);
      
    }
    
    @Override
    public Builder clear() {
      // If a field builder exists it stays the owner and is emptied in place; otherwise the list
      // is reset to the shared empty list.
      super.clear();
      bitField0_ = 0;
      if (typedConfigBuilder_ == null) {
        typedConfig_ = Collections.emptyList();
      } else {
        typedConfig_ = null;
        typedConfigBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return CompositeProto.internal_static_envoy_extensions_filters_http_composite_v3_FilterChainConfiguration_descriptor;
    }
    
    @Override
    public FilterChainConfiguration getDefaultInstanceForType() {
      return FilterChainConfiguration.getDefaultInstance();
    }
    
    @Override
    public FilterChainConfiguration build() {
      // isInitialized on this message always returns true, so build never throws here and gives
      // the same result as buildPartial.
      FilterChainConfiguration result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
    
    @Override
    public FilterChainConfiguration buildPartial() {
      // The list is moved into the result first; the base constructor has already copied the
      // unknown fields.
      FilterChainConfiguration result = new FilterChainConfiguration(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) {
        buildPartial0(result);
      }
      onBuilt();
      return result;
    }
    
    private void buildPartialRepeatedFields(
        FilterChainConfiguration result) {
      // Plain-list mode: if the builder owns a mutable ArrayList (bit set), it is frozen and the
      // bit cleared. Trace: add A sets the bit with list [A]; buildPartial gives the result an
      // unmodifiable [A] and clears the bit; a later add B copies to a new ArrayList [A, B], and
      // the result still holds [A].
      if (typedConfigBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          typedConfig_ = Collections.unmodifiableList(typedConfig_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.typedConfig_ = typedConfig_;
      } else {
        // In field-builder mode the field builder produces the element list itself from its nested
        // builders.
        result.typedConfig_ = typedConfigBuilder_.build();
      }
    }
    
    private void buildPartial0(FilterChainConfiguration result) {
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
      // The typed overload is taken when possible; other Message types go through the base class's
      // reflective merge.
      if (other instanceof FilterChainConfiguration) {
        return mergeFrom((FilterChainConfiguration) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    
    public Builder mergeFrom(FilterChainConfiguration other) {
      // The default instance has no entries and no unknown fields, so merging it changes nothing.
      if (other == FilterChainConfiguration.getDefaultInstance()) {
        return this;
      }
      if (typedConfigBuilder_ == null) {
        if (!other.typedConfig_.isEmpty()) {
          // If this list is empty, the other message's immutable list is adopted without copying
          // and the bit stays clear, so the next write copies it. Otherwise entries are appended:
          // [A] merged with [B, C] gives [A, B, C].
          if (typedConfig_.isEmpty()) {
            typedConfig_ = other.typedConfig_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureTypedConfigIsMutable();
            typedConfig_.addAll(other.typedConfig_);
          }
          onChanged();
        }
      } else {
        if (!other.typedConfig_.isEmpty()) {
          // An empty field builder is discarded and the other list adopted directly; a field
          // builder is recreated at once only when alwaysUseFieldBuilders is set.
          if (typedConfigBuilder_.isEmpty()) {
            typedConfigBuilder_.dispose();
            typedConfigBuilder_ = null;
            typedConfig_ = other.typedConfig_;
            bitField0_ = (bitField0_ & ~0x00000001);
            typedConfigBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ? getTypedConfigFieldBuilder() : null;
          } else {
            // A non-empty field builder keeps its entries and appends the other message's entries
            // after them.
            typedConfigBuilder_.addAllMessages(other.typedConfig_);
          }
        }
      }
      // Unknown fields are merged as well, so merging keeps both messages' unrecognised data.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }
    
    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder can always be built.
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
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Each field-1 record decodes one element and appends it, so repeated records build up
            // the list in wire order.
            case 10: {
              TypedExtensionConfig m =
                  input.readMessage(
                      TypedExtensionConfig.parser(),
                      extensionRegistry);
              if (typedConfigBuilder_ == null) {
                ensureTypedConfigIsMutable();
                typedConfig_.add(m);
              } else {
                typedConfigBuilder_.addMessage(m);
              }
              break;
            } // case 10
            default: {
              // Unrecognised tags are kept in the unknown field set; a false return marks an
              // end-group tag, which also stops reading.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protocol exception wraps an underlying IOException, that I/O error is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails partway, so a parent builder is notified of entries already
        // appended.
        onChanged();
      } // finally
      return this;
    }
    
    /**
     * Bit 0x1 set means typedConfig_ is an ArrayList owned by this builder and may be changed in
     * place. Clear means it may be shared (the empty list or another message's list) and must be
     * copied first.
     */
    private int bitField0_;
    
    private List<TypedExtensionConfig> typedConfig_ = Collections.emptyList();
    
    /**
     * Copy-on-write: the first mutation after creation, a merge or buildPartial copies the list
     * into a new ArrayList and sets the ownership bit.
     */
    private void ensureTypedConfigIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        typedConfig_ = new ArrayList<TypedExtensionConfig>(typedConfig_);
        bitField0_ |= 0x00000001;
      }
    }
    
    /**
     * Null until nested element builders are requested; once created it owns all entries and
     * typedConfig_ is null, so each accessor checks this field first.
     */
    private RepeatedFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder> typedConfigBuilder_;
    
    public List<TypedExtensionConfig> getTypedConfigList() {
      if (typedConfigBuilder_ == null) {
        // Callers get a read-only view, so changes can only go through the builder methods that
        // track ownership.
        return Collections.unmodifiableList(typedConfig_);
      } else {
        return typedConfigBuilder_.getMessageList();
      }
    }
    
    public int getTypedConfigCount() {
      if (typedConfigBuilder_ == null) {
        return typedConfig_.size();
      } else {
        return typedConfigBuilder_.getCount();
      }
    }
    
    public TypedExtensionConfig getTypedConfig(int index) {
      if (typedConfigBuilder_ == null) {
        return typedConfig_.get(index);
      } else {
        return typedConfigBuilder_.getMessage(index);
      }
    }
    
    public Builder setTypedConfig(
        int index, TypedExtensionConfig value) {
      // In plain-list mode null is rejected with NullPointerException before the list is copied or
      // changed.
      if (typedConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTypedConfigIsMutable();
        typedConfig_.set(index, value);
        onChanged();
      } else {
        typedConfigBuilder_.setMessage(index, value);
      }
      return this;
    }
    
    public Builder setTypedConfig(
        int index, TypedExtensionConfig.Builder builderForValue) {
      if (typedConfigBuilder_ == null) {
        ensureTypedConfigIsMutable();
        // The element builder is built right away, so later changes to builderForValue do not
        // affect the stored entry.
        typedConfig_.set(index, builderForValue.build());
        onChanged();
      } else {
        typedConfigBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    
    public Builder addTypedConfig(TypedExtensionConfig value) {
      if (typedConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTypedConfigIsMutable();
        typedConfig_.add(value);
        onChanged();
      } else {
        typedConfigBuilder_.addMessage(value);
      }
      return this;
    }
    
    public Builder addTypedConfig(
        int index, TypedExtensionConfig value) {
      if (typedConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTypedConfigIsMutable();
        // Inserts at index and shifts later entries right; index must lie in 0..size or the list
        // throws IndexOutOfBoundsException.
        typedConfig_.add(index, value);
        onChanged();
      } else {
        typedConfigBuilder_.addMessage(index, value);
      }
      return this;
    }
    
    public Builder addTypedConfig(
        TypedExtensionConfig.Builder builderForValue) {
      if (typedConfigBuilder_ == null) {
        ensureTypedConfigIsMutable();
        typedConfig_.add(builderForValue.build());
        onChanged();
      } else {
        typedConfigBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    
    public Builder addTypedConfig(
        int index, TypedExtensionConfig.Builder builderForValue) {
      if (typedConfigBuilder_ == null) {
        ensureTypedConfigIsMutable();
        typedConfig_.add(index, builderForValue.build());
        onChanged();
      } else {
        typedConfigBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    
    public Builder addAllTypedConfig(
        Iterable<? extends TypedExtensionConfig> values) {
      if (typedConfigBuilder_ == null) {
        ensureTypedConfigIsMutable();
        // The list is made owned and mutable first, so the bulk add never changes a shared list.
        AbstractMessageLite.Builder.addAll(
            values, typedConfig_);
        onChanged();
      } else {
        typedConfigBuilder_.addAllMessages(values);
      }
      return this;
    }
    
    public Builder clearTypedConfig() {
      if (typedConfigBuilder_ == null) {
        // Drops the list by switching back to the shared empty list and clears the ownership bit
        // instead of emptying it in place.
        typedConfig_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        typedConfigBuilder_.clear();
      }
      return this;
    }
    
    public Builder removeTypedConfig(int index) {
      if (typedConfigBuilder_ == null) {
        // The copy happens before the removal, so a list shared with a built message is never
        // changed.
        ensureTypedConfigIsMutable();
        typedConfig_.remove(index);
        onChanged();
      } else {
        typedConfigBuilder_.remove(index);
      }
      return this;
    }
    
    public TypedExtensionConfig.Builder getTypedConfigBuilder(
        int index) {
      // Requesting an element builder switches this builder to field-builder mode for the rest of
      // its life.
      return getTypedConfigFieldBuilder().getBuilder(index);
    }
    
    public TypedExtensionConfigOrBuilder getTypedConfigOrBuilder(
        int index) {
      if (typedConfigBuilder_ == null) {
        return typedConfig_.get(index);
      } else {
        return typedConfigBuilder_.getMessageOrBuilder(index);
      }
    }
    
    public List<? extends TypedExtensionConfigOrBuilder>
        getTypedConfigOrBuilderList() {
      if (typedConfigBuilder_ != null) {
        return typedConfigBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(typedConfig_);
      }
    }
    
    public TypedExtensionConfig.Builder addTypedConfigBuilder() {
      // Appends a new entry that starts from the default instance and returns its builder, so the
      // entry can be edited in place.
      return getTypedConfigFieldBuilder().addBuilder(
          TypedExtensionConfig.getDefaultInstance());
    }
    
    public TypedExtensionConfig.Builder addTypedConfigBuilder(
        int index) {
      return getTypedConfigFieldBuilder().addBuilder(
          index, TypedExtensionConfig.getDefaultInstance());
    }
    
    public List<TypedExtensionConfig.Builder>
        getTypedConfigBuilderList() {
      return getTypedConfigFieldBuilder().getBuilderList();
    }
    
    private RepeatedFieldBuilderV3<
        TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder>
        getTypedConfigFieldBuilder() {
      if (typedConfigBuilder_ == null) {
        // The field builder takes over the current list; the ownership bit tells it whether it may
        // change that list or must copy it first.
        typedConfigBuilder_ = new RepeatedFieldBuilderV3<
            TypedExtensionConfig, TypedExtensionConfig.Builder, TypedExtensionConfigOrBuilder>(
            typedConfig_, ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
        // Nulling the plain list ensures that only the field builder is read from here on.
        typedConfig_ = null;
      }
      return typedConfigBuilder_;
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
  
  /**
   * Shared empty message returned by getDefaultInstance; it also marks the cases where newBuilder
   * and mergeFrom skip copying.
   */
  private static final FilterChainConfiguration DEFAULT_INSTANCE;
  
  static {
    DEFAULT_INSTANCE = new FilterChainConfiguration();
  }
  
  public static FilterChainConfiguration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  private static final Parser<FilterChainConfiguration> PARSER =
      new AbstractParser<FilterChainConfiguration>() {
        @Override
        public FilterChainConfiguration parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Parsing fills a fresh empty builder, so each call is independent of earlier parses.
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // The entries read before the failure are attached to the exception as a partial
            // message, so callers can inspect them.
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (UninitializedMessageException e) {
            // Any UninitializedMessageException is turned into a protocol exception, so callers
            // handle one exception type.
            throw e.asInvalidProtocolBufferException()
                .setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            // Other I/O failures are wrapped as protocol exceptions and carry the partial message
            // as well.
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // buildPartial is used because PARSER performs no required-field check; for this message
          // the result is the same as build.
          return builder.buildPartial();
        }
      };
  
  /**
   * Exposed so that enclosing messages can decode this one as a nested field, the same way
   * mergeFrom uses TypedExtensionConfig.parser().
   */
  public static Parser<FilterChainConfiguration> parser() {
    return PARSER;
  }
  
  @Override
  public Parser<FilterChainConfiguration> getParserForType() {
    return PARSER;
  }
  
  @Override
  public FilterChainConfiguration getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
}
