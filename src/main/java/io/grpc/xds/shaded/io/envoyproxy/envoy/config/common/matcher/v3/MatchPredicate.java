/*
 * Holds one node of a match-rule tree as an immutable protobuf message, together with its nested
 * MatchSet list message and a mutable Builder for each. A node carries at most one rule: an OR or
 * AND over a MatchSet whose entries are further nodes, a NOT that wraps one node, a boolean
 * any-match flag, or a header, trailer or body match message. The rule's field number is kept in
 * ruleCase_ and its value in rule_, and every getter, writer, comparison and hash branches on that
 * number. Builders collect state through set, merge, add and parse calls, and buildPartial copies
 * it into a new message. The static PARSER feeds bytes through a fresh builder's mergeFrom loop.
 * Built messages cache their size, hash and initialization result, which holds because nothing
 * changes them after building.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate}
 */
public final class MatchPredicate
    extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate)
        MatchPredicateOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MatchPredicate.newBuilder() to construct.
  private MatchPredicate(GeneratedMessageV3.Builder<?> builder) {
    // Passes only the parent state to the base class; ruleCase_ and rule_ stay at their defaults
    // here and Builder.buildPartialOneofs assigns them right after construction.
    super(builder);
  }
  /**
   * Leaves ruleCase_ at 0 and rule_ null, so the message reports RULE_NOT_SET; DEFAULT_INSTANCE
   * and newInstance both rely on this empty state.
   */
  private MatchPredicate() {
  }

  /**
   * Hands the protobuf runtime a blank message with no rule set; the unused parameter only selects
   * this overload.
   */
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new MatchPredicate();
  }

  /**
   * Descriptor from MatcherProto that describes this message's fields; hashCode mixes its hash in,
   * so two message types with equal field values still hash differently.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor;
  }

  /**
   * Binds the reflective field accessors to this class and its Builder on first use; setField,
   * clearField and the other descriptor-based calls go through this table.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MatchPredicate.class, Builder.class);
  }

  /**
   * Read-only view shared by MatchSet and MatchSet.Builder, so code that only reads rules accepts
   * either a finished message or one still being built.
   */
  public interface MatchSetOrBuilder extends MessageOrBuilder {
    MatchPredicate getRules(int index);

    int getRulesCount();

    List<MatchPredicate> getRulesList();

    MatchPredicateOrBuilder getRulesOrBuilder(int index);

    List<? extends MatchPredicateOrBuilder> getRulesOrBuilderList();
  }

  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet}
   */
  public static final class MatchSet extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet)
          MatchSetOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use MatchSet.newBuilder() to construct.
    private MatchSet(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private MatchSet() {
      // Starts from the shared immutable empty list so getters never see null, even on
      // DEFAULT_INSTANCE.
      rules_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new MatchSet();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MatchSet.class, Builder.class);
    }

    /**
     * Field 1 on the wire uses tag 10, which is (1 << 3) | 2, with 2 being the length-delimited
     * wire type used for nested messages.
     */
    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * Assigned once by the builder before the message is handed out; the getters below return this
     * list itself rather than a copy.
     */
    private List<MatchPredicate> rules_;
    @Override
    public List<MatchPredicate> getRulesList() {
      // Callers get the stored list, so they share it with the message instead of receiving a
      // snapshot.
      return rules_;
    }
    @Override
    public List<? extends MatchPredicateOrBuilder>
        getRulesOrBuilderList() {
      // The same list serves as the OrBuilder list because every MatchPredicate is also a
      // MatchPredicateOrBuilder.
      return rules_;
    }
    @Override
    public int getRulesCount() {
      return rules_.size();
    }
    @Override
    public MatchPredicate getRules(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getRulesCount() - 1, as
      // List.get does.
      return rules_.get(index);
    }
    @Override
    public MatchPredicateOrBuilder getRulesOrBuilder(
        int index) {
      return rules_.get(index);
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The message declares no required fields, so the first call stores 1 and every later call
      // returns true from the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes each rule as its own field-1 entry in list order, so order survives a round trip;
      // an empty list writes nothing at all.
      for (int i = 0; i < rules_.size(); i++) {
        output.writeMessage(1, rules_.get(i));
      }
      // Unknown fields kept from parsing are written after the known ones, so data this schema
      // does not describe is carried through re-serialization.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first call; caching is valid because a built message never
      // changes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each rule costs tag, length prefix and body: a rule whose body is 3 bytes adds 1 + 1 + 3 =
      // 5 bytes, and two such rules make the total 10 before unknown fields.
      for (int i = 0; i < rules_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, rules_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Equality checks identity first, then lets the base class compare against non-MatchSet
      // objects, then compares rules element by element in order, then unknown fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof MatchSet)) {
        return super.equals(obj);
      }
      MatchSet other = (MatchSet) obj;

      // List equality is order-sensitive, so rules [A, B] and [B, A] make two sets unequal even
      // though they hold the same predicates.
      if (!getRulesList()
          .equals(other.getRulesList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // memoizedHashCode 0 means not yet computed, so a set whose hash really comes out as 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Worked start: 41 becomes 19 * 41 + D = 779 + D, where D is the descriptor hash; int
      // arithmetic wraps silently on overflow.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Rules are mixed in only when the list is non-empty, so an empty set hashes like one that
      // never had rules, matching equals where empty lists compare equal.
      if (getRulesCount() > 0) {
        hash = (37 * hash) + RULES_FIELD_NUMBER;
        hash = (53 * hash) + getRulesList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-array, ByteString and ByteBuffer overload delegates to PARSER and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static MatchSet parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MatchSet parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MatchSet parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MatchSet parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MatchSet parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MatchSet parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so an I/O failure surfaces as the original
     * IOException rather than being wrapped.
     */
    public static MatchSet parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static MatchSet parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; it returns null when the stream is already at its end.
     */
    public static MatchSet parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static MatchSet parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until end of input or an end-group tag ends the
     * loop in Builder.mergeFrom.
     */
    public static MatchSet parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static MatchSet parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the short branch in toBuilder and returns an empty
     * builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype in; its rule list is adopted by reference until the
     * builder's first edit copies it.
     */
    public static Builder newBuilder(MatchSet prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance holds nothing to copy, so it skips the merge; any other message is
      // merged into a fresh builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this set is edited as a nested field of another builder; the parent is told
      // through onChanged whenever this builder changes.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet)
            MatchSetOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as MatchSet.getDescriptor, reachable from the builder class.
        return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same accessor table as the message, bound to the message and builder pair.
        return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MatchSet.class, Builder.class);
      }

      // Construct using MatchSet.newBuilder()
      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        // Resets inherited state such as unknown fields, then the rule list in whichever mode the
        // builder is in.
        super.clear();
        bitField0_ = 0;
        // In list mode the builder goes back to the shared empty list; in field-builder mode the
        // nested builder is emptied but kept, and rules_ stays null.
        if (rulesBuilder_ == null) {
          rules_ = Collections.emptyList();
        } else {
          rules_ = null;
          rulesBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor;
      }

      @Override
      public MatchSet getDefaultInstanceForType() {
        return MatchSet.getDefaultInstance();
      }

      @Override
      public MatchSet build() {
        // Throws UninitializedMessageException only if the result reports not initialized, which
        // MatchSet.isInitialized never does.
        MatchSet result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MatchSet buildPartial() {
        // Builds without the initialization check; repeated fields are handed over first, and
        // buildPartial0 runs only when some bit in bitField0_ is set.
        MatchSet result = new MatchSet(this);
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        // Tells the base builder a message was built, so a later edit through this builder
        // notifies its parent again.
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(MatchSet result) {
        // In list mode an owned ArrayList is wrapped unmodifiable before the message receives it;
        // in field-builder mode the nested builder produces the list.
        if (rulesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            // Clearing the ownership bit makes the next add or remove copy the list first, so the
            // message just built keeps its contents; for example, build with [A], then addRules(B)
            // leaves that message at [A].
            rules_ = Collections.unmodifiableList(rules_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.rules_ = rules_;
        } else {
          // The repeated field builder returns a list of built messages, building each nested
          // MatchPredicate builder that was opened.
          result.rules_ = rulesBuilder_.build();
        }
      }

      private void buildPartial0(MatchSet result) {
      }

      @Override
      public Builder clone() {
        // These overrides only narrow the return type to this Builder so calls can be chained; the
        // behavior is the base class's.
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
        // Another MatchSet takes the typed merge below; any other message goes through the base
        // class's descriptor-driven merge.
        if (other instanceof MatchSet) {
          return mergeFrom((MatchSet)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MatchSet other) {
        // Merging the default instance changes nothing, so the method returns early without firing
        // onChanged.
        if (other == MatchSet.getDefaultInstance()) return this;
        if (rulesBuilder_ == null) {
          if (!other.rules_.isEmpty()) {
            // When this builder holds no rules it adopts the other list by reference and clears
            // the ownership bit instead of copying every element.
            if (rules_.isEmpty()) {
              rules_ = other.rules_;
              // The cleared bit makes ensureRulesIsMutable copy before any later edit, so the
              // adopted list, which belongs to other, is never modified.
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // With rules already present the lists concatenate: this builder's [A] merged with
              // other's [B, C] gives [A, B, C].
              ensureRulesIsMutable();
              rules_.addAll(other.rules_);
            }
            onChanged();
          }
        } else {
          if (!other.rules_.isEmpty()) {
            // An empty nested builder is discarded and the other list adopted, returning to list
            // mode unless the library flag alwaysUseFieldBuilders asks for a fresh nested builder.
            if (rulesBuilder_.isEmpty()) {
              rulesBuilder_.dispose();
              rulesBuilder_ = null;
              rules_ = other.rules_;
              bitField0_ = (bitField0_ & ~0x00000001);
              rulesBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getRulesFieldBuilder() : null;
            } else {
              // A non-empty nested builder keeps its entries and appends other's rules after them.
              rulesBuilder_.addAllMessages(other.rules_);
            }
          }
        }
        // Unknown fields are merged too, so fields this schema does not know survive the merge.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses fields until end of input or an end-group tag, appending each rule in the order
       * read; any rules already present are kept in front.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input, which the case 0 branch turns into loop exit.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2; each occurrence is parsed as a complete nested
              // MatchPredicate and appended, so repeated entries accumulate.
              case 10: {
                MatchPredicate m =
                    input.readMessage(
                        MatchPredicate.parser(),
                        extensionRegistry);
                // Appends to the list in list mode or to the nested builder in field-builder mode,
                // matching how the accessors read the rules.
                if (rulesBuilder_ == null) {
                  ensureRulesIsMutable();
                  rules_.add(m);
                } else {
                  rulesBuilder_.addMessage(m);
                }
                break;
              } // case 10
              default: {
                // Unrecognized tags are stored as unknown fields; false means an end-group tag
                // closed this message, so parsing stops.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the parse error wraps an IOException, the original IOException is rethrown instead
          // of the protobuf wrapper.
          throw e.unwrapIOException();
        } finally {
          // Runs even when parsing fails, so a parent builder is told about rules appended before
          // the failure.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Bit 0x1 set means rules_ is a private ArrayList owned by this builder and may be edited in
       * place; clear means it may be shared and must be copied first.
       */
      private int bitField0_;

      /**
       * Starts on the shared immutable empty list, which the ownership bit marks as not owned.
       */
      private List<MatchPredicate> rules_ =
        Collections.emptyList();
      private void ensureRulesIsMutable() {
        // Copies only once: the first edit after a build or an adopt makes an ArrayList and sets
        // the bit, and later edits skip the copy.
        if (!((bitField0_ & 0x00000001) != 0)) {
          rules_ = new ArrayList<MatchPredicate>(rules_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null until a nested-builder accessor such as getRulesBuilder is called; from then on
       * rules_ is null and every rule operation goes through this object.
       */
      private RepeatedFieldBuilderV3<
          MatchPredicate, MatchPredicate.Builder, MatchPredicateOrBuilder> rulesBuilder_;

      public List<MatchPredicate> getRulesList() {
        if (rulesBuilder_ == null) {
          // Returns an unmodifiable view, so callers cannot change the builder's list behind its
          // ownership bit.
          return Collections.unmodifiableList(rules_);
        } else {
          return rulesBuilder_.getMessageList();
        }
      }
      public int getRulesCount() {
        if (rulesBuilder_ == null) {
          return rules_.size();
        } else {
          return rulesBuilder_.getCount();
        }
      }
      public MatchPredicate getRules(int index) {
        if (rulesBuilder_ == null) {
          return rules_.get(index);
        } else {
          return rulesBuilder_.getMessage(index);
        }
      }
      public Builder setRules(
          int index, MatchPredicate value) {
        // In list mode a null value is rejected before any copy; an index outside the current
        // range throws from List.set.
        if (rulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRulesIsMutable();
          rules_.set(index, value);
          onChanged();
        } else {
          rulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setRules(
          int index, MatchPredicate.Builder builderForValue) {
        // The supplied builder is built at call time, so later edits to it do not reach this list.
        if (rulesBuilder_ == null) {
          ensureRulesIsMutable();
          rules_.set(index, builderForValue.build());
          onChanged();
        } else {
          rulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addRules(MatchPredicate value) {
        // Appends at the end; in list mode a null value throws NullPointerException before the
        // list is copied.
        if (rulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRulesIsMutable();
          rules_.add(value);
          onChanged();
        } else {
          rulesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addRules(
          int index, MatchPredicate value) {
        // Inserts at index and shifts later rules right: adding C at 1 to [A, B] gives [A, C, B].
        if (rulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRulesIsMutable();
          rules_.add(index, value);
          onChanged();
        } else {
          rulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addRules(
          MatchPredicate.Builder builderForValue) {
        if (rulesBuilder_ == null) {
          ensureRulesIsMutable();
          rules_.add(builderForValue.build());
          onChanged();
        } else {
          rulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addRules(
          int index, MatchPredicate.Builder builderForValue) {
        if (rulesBuilder_ == null) {
          ensureRulesIsMutable();
          rules_.add(index, builderForValue.build());
          onChanged();
        } else {
          rulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllRules(
          Iterable<? extends MatchPredicate> values) {
        // Copies the list if needed, then appends every element of values in iteration order
        // through the library helper.
        if (rulesBuilder_ == null) {
          ensureRulesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, rules_);
          onChanged();
        } else {
          rulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearRules() {
        if (rulesBuilder_ == null) {
          // Replaces the list with the shared empty one and drops ownership, rather than clearing
          // a list a built message may share.
          rules_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          // In field-builder mode the nested builder is emptied but kept.
          rulesBuilder_.clear();
        }
        return this;
      }
      public Builder removeRules(int index) {
        if (rulesBuilder_ == null) {
          // Copies first if the list is shared, then removes and shifts later rules left; an index
          // out of range throws.
          ensureRulesIsMutable();
          rules_.remove(index);
          onChanged();
        } else {
          rulesBuilder_.remove(index);
        }
        return this;
      }
      public MatchPredicate.Builder getRulesBuilder(
          int index) {
        // Switches this builder to field-builder mode for good and returns the nested builder for
        // one rule; edits through it appear in the next build.
        return getRulesFieldBuilder().getBuilder(index);
      }
      @Override
      public MatchPredicateOrBuilder getRulesOrBuilder(
          int index) {
        if (rulesBuilder_ == null) {
          // Reads from the list in list mode or from the nested builder, which may return a
          // builder rather than a built message.
          return rules_.get(index);  } else {
          return rulesBuilder_.getMessageOrBuilder(index);
        }
      }
      @Override
      public List<? extends MatchPredicateOrBuilder>
           getRulesOrBuilderList() {
        if (rulesBuilder_ != null) {
          return rulesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(rules_);
        }
      }
      public MatchPredicate.Builder addRulesBuilder() {
        // Appends a default MatchPredicate and returns its builder, switching to field-builder
        // mode.
        return getRulesFieldBuilder().addBuilder(
            MatchPredicate.getDefaultInstance());
      }
      public MatchPredicate.Builder addRulesBuilder(
          int index) {
        // Inserts a default MatchPredicate at index and returns its builder for in-place editing.
        return getRulesFieldBuilder().addBuilder(
            index, MatchPredicate.getDefaultInstance());
      }
      public List<MatchPredicate.Builder>
           getRulesBuilderList() {
        // Returns the builders of all rules, which forces each rule into builder form.
        return getRulesFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          MatchPredicate, MatchPredicate.Builder, MatchPredicateOrBuilder>
          getRulesFieldBuilder() {
        if (rulesBuilder_ == null) {
          // The nested builder receives the current list, whether this builder owns it, the parent
          // to notify and whether this builder is clean.
          rulesBuilder_ = new RepeatedFieldBuilderV3<
              MatchPredicate, MatchPredicate.Builder, MatchPredicateOrBuilder>(
                  rules_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling rules_ leaves the nested builder as the only holder of the rules, so no two
          // copies can drift apart.
          rules_ = null;
        }
        return rulesBuilder_;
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


      // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet)
    }

    // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate.MatchSet)
    private static final MatchSet DEFAULT_INSTANCE;
    static {
      // The shared empty set; identity checks against it let merge and toBuilder skip work.
      DEFAULT_INSTANCE = new MatchSet();
    }

    public static MatchSet getDefaultInstance() {
      // Returns the same instance on every call; getters return it in place of null.
      return DEFAULT_INSTANCE;
    }

    private static final Parser<MatchSet>
        PARSER = new AbstractParser<MatchSet>() {
      @Override
      public MatchSet parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse gets a fresh builder, so PARSER holds no state between calls.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the exception carries what was read before the failure as an
          // unfinished message.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          // A missing required field would surface as InvalidProtocolBufferException here, also
          // carrying the partial message.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          // Other I/O failures are wrapped as InvalidProtocolBufferException with the partial
          // result attached.
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // Returns without the initialization check; the library's parseFrom entry points apply
        // that check afterwards.
        return builder.buildPartial();
      }
    };

    public static Parser<MatchSet> parser() {
      // The same PARSER serves every caller, including the nested-message reads in
      // MatchPredicate.Builder.mergeFrom.
      return PARSER;
    }

    @Override
    public Parser<MatchSet> getParserForType() {
      return PARSER;
    }

    @Override
    public MatchSet getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Field number of the rule that is set, 0 for none; read together with rule_, whose Java type
   * depends on this number.
   */
  private int ruleCase_ = 0;
  // Holds the value of whichever rule field is set, as selected by ruleCase_.
  private Object rule_;
  /**
   * Each constant's number equals the wire field number of its rule, and RULE_NOT_SET uses 0;
   * switches in equals and hashCode rely on this match.
   */
  public enum RuleCase
      implements Internal.EnumLite,
          AbstractMessageLite.InternalOneOfEnum {
    OR_MATCH(1),
    AND_MATCH(2),
    NOT_MATCH(3),
    ANY_MATCH(4),
    HTTP_REQUEST_HEADERS_MATCH(5),
    HTTP_REQUEST_TRAILERS_MATCH(6),
    HTTP_RESPONSE_HEADERS_MATCH(7),
    HTTP_RESPONSE_TRAILERS_MATCH(8),
    HTTP_REQUEST_GENERIC_BODY_MATCH(9),
    HTTP_RESPONSE_GENERIC_BODY_MATCH(10),
    RULE_NOT_SET(0);
    private final int value;
    private RuleCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RuleCase valueOf(int value) {
      // Kept only as a delegate to forNumber.
      return forNumber(value);
    }

    /**
     * Maps field numbers back to constants; any number outside 0 to 10, such as 11, returns null.
     */
    public static RuleCase forNumber(int value) {
      switch (value) {
        case 0: return RULE_NOT_SET;
        case 1: return OR_MATCH;
        case 2: return AND_MATCH;
        case 3: return NOT_MATCH;
        case 4: return ANY_MATCH;
        case 5: return HTTP_REQUEST_HEADERS_MATCH;
        case 6: return HTTP_REQUEST_TRAILERS_MATCH;
        case 7: return HTTP_RESPONSE_HEADERS_MATCH;
        case 8: return HTTP_RESPONSE_TRAILERS_MATCH;
        case 9: return HTTP_REQUEST_GENERIC_BODY_MATCH;
        case 10: return HTTP_RESPONSE_GENERIC_BODY_MATCH;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public RuleCase
  getRuleCase() {
    // Converts the stored number through forNumber; only 0 to 10 are ever stored in this class, so
    // the result is never null here.
    return RuleCase.forNumber(
        ruleCase_);
  }

  /**
   * Field 1 on the wire uses tag 10, (1 << 3) | 2, because the value is a nested message.
   */
  public static final int OR_MATCH_FIELD_NUMBER = 1;
  @Override
  public boolean hasOrMatch() {
    // True only while OR is the active rule; setting any other rule in a builder makes it false in
    // the next build.
    return ruleCase_ == 1;
  }
  @Override
  public MatchSet getOrMatch() {
    // Returns the empty default set instead of null when another rule is active, so callers can
    // read rules without a presence check.
    if (ruleCase_ == 1) {
       return (MatchSet) rule_;
    }
    return MatchSet.getDefaultInstance();
  }
  @Override
  public MatchSetOrBuilder getOrMatchOrBuilder() {
    if (ruleCase_ == 1) {
       return (MatchSet) rule_;
    }
    return MatchSet.getDefaultInstance();
  }

  /**
   * Field 2 uses tag 18, (2 << 3) | 2.
   */
  public static final int AND_MATCH_FIELD_NUMBER = 2;
  @Override
  public boolean hasAndMatch() {
    return ruleCase_ == 2;
  }
  @Override
  public MatchSet getAndMatch() {
    // Same pattern as getOrMatch, keyed on case 2.
    if (ruleCase_ == 2) {
       return (MatchSet) rule_;
    }
    return MatchSet.getDefaultInstance();
  }
  @Override
  public MatchSetOrBuilder getAndMatchOrBuilder() {
    if (ruleCase_ == 2) {
       return (MatchSet) rule_;
    }
    return MatchSet.getDefaultInstance();
  }

  /**
   * Field 3 uses tag 26, (3 << 3) | 2; the value is another MatchPredicate, which makes the type
   * recursive.
   */
  public static final int NOT_MATCH_FIELD_NUMBER = 3;
  @Override
  public boolean hasNotMatch() {
    return ruleCase_ == 3;
  }
  @Override
  public MatchPredicate getNotMatch() {
    // Returns the default MatchPredicate when NOT is not the active rule; that default itself has
    // no rule set.
    if (ruleCase_ == 3) {
       return (MatchPredicate) rule_;
    }
    return MatchPredicate.getDefaultInstance();
  }
  @Override
  public MatchPredicateOrBuilder getNotMatchOrBuilder() {
    if (ruleCase_ == 3) {
       return (MatchPredicate) rule_;
    }
    return MatchPredicate.getDefaultInstance();
  }

  /**
   * Field 4 uses tag 32, (4 << 3) | 0, because a boolean is a varint rather than a nested message.
   */
  public static final int ANY_MATCH_FIELD_NUMBER = 4;
  @Override
  public boolean hasAnyMatch() {
    return ruleCase_ == 4;
  }
  @Override
  public boolean getAnyMatch() {
    // The value is stored boxed in rule_; false is returned when unset, so hasAnyMatch is the only
    // way to tell unset from an explicit false.
    if (ruleCase_ == 4) {
      return (Boolean) rule_;
    }
    return false;
  }

  /**
   * Fields 5 to 8 share the HttpHeadersMatch type and differ only in field number: tags 42, 50, 58
   * and 66.
   */
  public static final int HTTP_REQUEST_HEADERS_MATCH_FIELD_NUMBER = 5;
  @Override
  public boolean hasHttpRequestHeadersMatch() {
    return ruleCase_ == 5;
  }
  @Override
  public HttpHeadersMatch getHttpRequestHeadersMatch() {
    // Request headers, case 5; the same default-instance fallback applies.
    if (ruleCase_ == 5) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }
  @Override
  public HttpHeadersMatchOrBuilder getHttpRequestHeadersMatchOrBuilder() {
    if (ruleCase_ == 5) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }

  public static final int HTTP_REQUEST_TRAILERS_MATCH_FIELD_NUMBER = 6;
  @Override
  public boolean hasHttpRequestTrailersMatch() {
    return ruleCase_ == 6;
  }
  @Override
  public HttpHeadersMatch getHttpRequestTrailersMatch() {
    // Request trailers, case 6; a value set as request headers is not visible through this getter.
    if (ruleCase_ == 6) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }
  @Override
  public HttpHeadersMatchOrBuilder getHttpRequestTrailersMatchOrBuilder() {
    if (ruleCase_ == 6) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }

  public static final int HTTP_RESPONSE_HEADERS_MATCH_FIELD_NUMBER = 7;
  @Override
  public boolean hasHttpResponseHeadersMatch() {
    return ruleCase_ == 7;
  }
  @Override
  public HttpHeadersMatch getHttpResponseHeadersMatch() {
    // Response headers, case 7.
    if (ruleCase_ == 7) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }
  @Override
  public HttpHeadersMatchOrBuilder getHttpResponseHeadersMatchOrBuilder() {
    if (ruleCase_ == 7) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }

  public static final int HTTP_RESPONSE_TRAILERS_MATCH_FIELD_NUMBER = 8;
  @Override
  public boolean hasHttpResponseTrailersMatch() {
    return ruleCase_ == 8;
  }
  @Override
  public HttpHeadersMatch getHttpResponseTrailersMatch() {
    // Response trailers, case 8.
    if (ruleCase_ == 8) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }
  @Override
  public HttpHeadersMatchOrBuilder getHttpResponseTrailersMatchOrBuilder() {
    if (ruleCase_ == 8) {
       return (HttpHeadersMatch) rule_;
    }
    return HttpHeadersMatch.getDefaultInstance();
  }

  /**
   * Fields 9 and 10 share the HttpGenericBodyMatch type: tags 74, (9 << 3) | 2, and 82, (10 << 3)
   * | 2, each still fitting in one byte.
   */
  public static final int HTTP_REQUEST_GENERIC_BODY_MATCH_FIELD_NUMBER = 9;
  @Override
  public boolean hasHttpRequestGenericBodyMatch() {
    return ruleCase_ == 9;
  }
  @Override
  public HttpGenericBodyMatch getHttpRequestGenericBodyMatch() {
    // Request body, case 9.
    if (ruleCase_ == 9) {
       return (HttpGenericBodyMatch) rule_;
    }
    return HttpGenericBodyMatch.getDefaultInstance();
  }
  @Override
  public HttpGenericBodyMatchOrBuilder getHttpRequestGenericBodyMatchOrBuilder() {
    if (ruleCase_ == 9) {
       return (HttpGenericBodyMatch) rule_;
    }
    return HttpGenericBodyMatch.getDefaultInstance();
  }

  public static final int HTTP_RESPONSE_GENERIC_BODY_MATCH_FIELD_NUMBER = 10;
  @Override
  public boolean hasHttpResponseGenericBodyMatch() {
    return ruleCase_ == 10;
  }
  @Override
  public HttpGenericBodyMatch getHttpResponseGenericBodyMatch() {
    // Response body, case 10.
    if (ruleCase_ == 10) {
       return (HttpGenericBodyMatch) rule_;
    }
    return HttpGenericBodyMatch.getDefaultInstance();
  }
  @Override
  public HttpGenericBodyMatchOrBuilder getHttpResponseGenericBodyMatchOrBuilder() {
    if (ruleCase_ == 10) {
       return (HttpGenericBodyMatch) rule_;
    }
    return HttpGenericBodyMatch.getDefaultInstance();
  }

  /**
   * Same three-state cache as MatchSet: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No required fields anywhere in this message, so the answer is always true once computed.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // ruleCase_ holds one value, so at most one of these branches writes; a message with no rule
    // writes only its unknown fields.
    if (ruleCase_ == 1) {
      output.writeMessage(1, (MatchSet) rule_);
    }
    if (ruleCase_ == 2) {
      output.writeMessage(2, (MatchSet) rule_);
    }
    if (ruleCase_ == 3) {
      output.writeMessage(3, (MatchPredicate) rule_);
    }
    // Written whenever case 4 is active, even for false: tag 32 then one varint byte, 0 or 1, so
    // presence survives a round trip.
    if (ruleCase_ == 4) {
      output.writeBool(
          4, (boolean)((Boolean) rule_));
    }
    if (ruleCase_ == 5) {
      output.writeMessage(5, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 6) {
      output.writeMessage(6, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 7) {
      output.writeMessage(7, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 8) {
      output.writeMessage(8, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 9) {
      output.writeMessage(9, (HttpGenericBodyMatch) rule_);
    }
    if (ruleCase_ == 10) {
      output.writeMessage(10, (HttpGenericBodyMatch) rule_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Returns the cached size after the first call; -1 means not computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (ruleCase_ == 1) {
      // For a nested message the cost is tag plus length prefix plus body: an OR set whose body is
      // 5 bytes gives 1 + 1 + 5 = 7.
      size += CodedOutputStream.computeMessageSize(1, (MatchSet) rule_);
    }
    if (ruleCase_ == 2) {
      size += CodedOutputStream.computeMessageSize(2, (MatchSet) rule_);
    }
    if (ruleCase_ == 3) {
      size += CodedOutputStream.computeMessageSize(3, (MatchPredicate) rule_);
    }
    if (ruleCase_ == 4) {
      // Always 2 bytes: one for tag 32 and one for the value.
      size += CodedOutputStream
        .computeBoolSize(
            4, (boolean)((Boolean) rule_));
    }
    if (ruleCase_ == 5) {
      size += CodedOutputStream.computeMessageSize(5, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 6) {
      size += CodedOutputStream.computeMessageSize(6, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 7) {
      size += CodedOutputStream.computeMessageSize(7, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 8) {
      size += CodedOutputStream.computeMessageSize(8, (HttpHeadersMatch) rule_);
    }
    if (ruleCase_ == 9) {
      size += CodedOutputStream.computeMessageSize(9, (HttpGenericBodyMatch) rule_);
    }
    if (ruleCase_ == 10) {
      size += CodedOutputStream.computeMessageSize(10, (HttpGenericBodyMatch) rule_);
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
    if (!(obj instanceof MatchPredicate)) {
      return super.equals(obj);
    }
    MatchPredicate other = (MatchPredicate) obj;

    // Different active rules make messages unequal at once, before any value is compared.
    if (!getRuleCase().equals(other.getRuleCase())) return false;
    switch (ruleCase_) {
      // Only the active rule's value is compared, since the inactive getters all return defaults
      // anyway.
      case 1:
        if (!getOrMatch()
            .equals(other.getOrMatch())) return false;
        break;
      case 2:
        if (!getAndMatch()
            .equals(other.getAndMatch())) return false;
        break;
      case 3:
        if (!getNotMatch()
            .equals(other.getNotMatch())) return false;
        break;
      case 4:
        // Booleans compare with != rather than equals because the getter returns a primitive.
        if (getAnyMatch()
            != other.getAnyMatch()) return false;
        break;
      case 5:
        if (!getHttpRequestHeadersMatch()
            .equals(other.getHttpRequestHeadersMatch())) return false;
        break;
      case 6:
        if (!getHttpRequestTrailersMatch()
            .equals(other.getHttpRequestTrailersMatch())) return false;
        break;
      case 7:
        if (!getHttpResponseHeadersMatch()
            .equals(other.getHttpResponseHeadersMatch())) return false;
        break;
      case 8:
        if (!getHttpResponseTrailersMatch()
            .equals(other.getHttpResponseTrailersMatch())) return false;
        break;
      case 9:
        if (!getHttpRequestGenericBodyMatch()
            .equals(other.getHttpRequestGenericBodyMatch())) return false;
        break;
      case 10:
        if (!getHttpResponseGenericBodyMatch()
            .equals(other.getHttpResponseGenericBodyMatch())) return false;
        break;
      // With no rule on either side, only the unknown fields decide equality.
      case 0:
      default:
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 doubles as the not-computed marker, so a hash that really equals 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Worked example with any-match true: 41, then 779 + D, then 37 times that plus 4, then 53
    // times that plus 1231, then 29 times that plus the unknown-field hash, wrapping on overflow.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (ruleCase_) {
      case 1:
        // Mixing in the field number keeps equal nested values under OR and AND from hashing
        // alike.
        hash = (37 * hash) + OR_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getOrMatch().hashCode();
        break;
      case 2:
        hash = (37 * hash) + AND_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getAndMatch().hashCode();
        break;
      case 3:
        hash = (37 * hash) + NOT_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getNotMatch().hashCode();
        break;
      case 4:
        hash = (37 * hash) + ANY_MATCH_FIELD_NUMBER;
        // Internal.hashBoolean yields 1231 for true and 1237 for false, matching Boolean.hashCode.
        hash = (53 * hash) + Internal.hashBoolean(
            getAnyMatch());
        break;
      case 5:
        hash = (37 * hash) + HTTP_REQUEST_HEADERS_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpRequestHeadersMatch().hashCode();
        break;
      case 6:
        hash = (37 * hash) + HTTP_REQUEST_TRAILERS_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpRequestTrailersMatch().hashCode();
        break;
      case 7:
        hash = (37 * hash) + HTTP_RESPONSE_HEADERS_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpResponseHeadersMatch().hashCode();
        break;
      case 8:
        hash = (37 * hash) + HTTP_RESPONSE_TRAILERS_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpResponseTrailersMatch().hashCode();
        break;
      case 9:
        hash = (37 * hash) + HTTP_REQUEST_GENERIC_BODY_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpRequestGenericBodyMatch().hashCode();
        break;
      case 10:
        hash = (37 * hash) + HTTP_RESPONSE_GENERIC_BODY_MATCH_FIELD_NUMBER;
        hash = (53 * hash) + getHttpResponseGenericBodyMatch().hashCode();
        break;
      // No rule contributes nothing beyond the descriptor and unknown fields.
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Same parse entry points as MatchSet; all use this class's PARSER.
   */
  public static MatchPredicate parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MatchPredicate parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchPredicate parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MatchPredicate parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchPredicate parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MatchPredicate parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MatchPredicate parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MatchPredicate parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Length-prefixed read; returns null when the stream is already at its end.
   */
  public static MatchPredicate parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static MatchPredicate parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MatchPredicate parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static MatchPredicate parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance takes the short branch in toBuilder, so this returns an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MatchPredicate prototype) {
    // Copies the prototype's active rule and unknown fields into a new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Non-default messages are merged into a fresh builder, so the builder starts with this
    // message's rule and unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this predicate is a nested field of another builder, such as a NOT rule or an
    // entry in a MatchSet, so changes reach the parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate)
          MatchPredicateOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as MatchPredicate.getDescriptor.
      return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Same accessor table as the message.
      return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MatchPredicate.class, Builder.class);
    }

    // Construct using MatchPredicate.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Resets inherited state, then empties each nested field builder that exists while keeping
      // the object for reuse.
      super.clear();
      bitField0_ = 0;
      if (orMatchBuilder_ != null) {
        orMatchBuilder_.clear();
      }
      if (andMatchBuilder_ != null) {
        andMatchBuilder_.clear();
      }
      if (notMatchBuilder_ != null) {
        notMatchBuilder_.clear();
      }
      if (httpRequestHeadersMatchBuilder_ != null) {
        httpRequestHeadersMatchBuilder_.clear();
      }
      if (httpRequestTrailersMatchBuilder_ != null) {
        httpRequestTrailersMatchBuilder_.clear();
      }
      if (httpResponseHeadersMatchBuilder_ != null) {
        httpResponseHeadersMatchBuilder_.clear();
      }
      if (httpResponseTrailersMatchBuilder_ != null) {
        httpResponseTrailersMatchBuilder_.clear();
      }
      if (httpRequestGenericBodyMatchBuilder_ != null) {
        httpRequestGenericBodyMatchBuilder_.clear();
      }
      if (httpResponseGenericBodyMatchBuilder_ != null) {
        httpResponseGenericBodyMatchBuilder_.clear();
      }
      // Clearing the case and value last leaves the builder reporting RULE_NOT_SET.
      ruleCase_ = 0;
      rule_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MatcherProto.internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor;
    }

    @Override
    public MatchPredicate getDefaultInstanceForType() {
      return MatchPredicate.getDefaultInstance();
    }

    @Override
    public MatchPredicate build() {
      // Throws only when the result reports not initialized, which MatchPredicate.isInitialized
      // never does.
      MatchPredicate result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MatchPredicate buildPartial() {
      // Creates the message with parent state, copies optional fields only when a bit is set, then
      // copies the rule.
      MatchPredicate result = new MatchPredicate(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      // Marks the builder as built, so a later edit notifies its parent again.
      onBuilt();
      return result;
    }

    private void buildPartial0(MatchPredicate result) {
    }

    private void buildPartialOneofs(MatchPredicate result) {
      // Case and raw value are copied first; for a message case whose nested builder exists, rule_
      // is null here and is replaced by the builder's result below.
      result.ruleCase_ = ruleCase_;
      result.rule_ = this.rule_;
      // Example: after getOrMatchBuilder().addRules(x), rule_ is null and orMatchBuilder_ holds
      // the set, so the result receives orMatchBuilder_.build().
      if (ruleCase_ == 1 &&
          orMatchBuilder_ != null) {
        // Case 4 has no branch because the boolean lives directly in rule_ and was copied above.
        result.rule_ = orMatchBuilder_.build();
      }
      if (ruleCase_ == 2 &&
          andMatchBuilder_ != null) {
        result.rule_ = andMatchBuilder_.build();
      }
      if (ruleCase_ == 3 &&
          notMatchBuilder_ != null) {
        result.rule_ = notMatchBuilder_.build();
      }
      if (ruleCase_ == 5 &&
          httpRequestHeadersMatchBuilder_ != null) {
        result.rule_ = httpRequestHeadersMatchBuilder_.build();
      }
      if (ruleCase_ == 6 &&
          httpRequestTrailersMatchBuilder_ != null) {
        result.rule_ = httpRequestTrailersMatchBuilder_.build();
      }
      if (ruleCase_ == 7 &&
          httpResponseHeadersMatchBuilder_ != null) {
        result.rule_ = httpResponseHeadersMatchBuilder_.build();
      }
      if (ruleCase_ == 8 &&
          httpResponseTrailersMatchBuilder_ != null) {
        result.rule_ = httpResponseTrailersMatchBuilder_.build();
      }
      if (ruleCase_ == 9 &&
          httpRequestGenericBodyMatchBuilder_ != null) {
        result.rule_ = httpRequestGenericBodyMatchBuilder_.build();
      }
      if (ruleCase_ == 10 &&
          httpResponseGenericBodyMatchBuilder_ != null) {
        result.rule_ = httpResponseGenericBodyMatchBuilder_.build();
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // These overrides only narrow the return type to this Builder for chaining; the base class
      // does the work.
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
      // Another MatchPredicate takes the typed merge; other message types use the base class's
      // descriptor-driven merge.
      if (other instanceof MatchPredicate) {
        return mergeFrom((MatchPredicate)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MatchPredicate other) {
      // Merging the default instance is a no-op and skips onChanged.
      if (other == MatchPredicate.getDefaultInstance()) return this;
      // Message rules merge into a matching active rule and replace a different one; any-match
      // overwrites; RULE_NOT_SET leaves this builder's rule as it is.
      switch (other.getRuleCase()) {
        case OR_MATCH: {
          // Example: this builder's OR [A] merged with other's OR [B] gives OR [A, B]; if this
          // builder held AND instead, mergeOrMatch takes its replace branch.
          mergeOrMatch(other.getOrMatch());
          break;
        }
        case AND_MATCH: {
          mergeAndMatch(other.getAndMatch());
          break;
        }
        case NOT_MATCH: {
          mergeNotMatch(other.getNotMatch());
          break;
        }
        case ANY_MATCH: {
          // Booleans have no inner fields to merge, so the other's value simply replaces.
          setAnyMatch(other.getAnyMatch());
          break;
        }
        case HTTP_REQUEST_HEADERS_MATCH: {
          mergeHttpRequestHeadersMatch(other.getHttpRequestHeadersMatch());
          break;
        }
        case HTTP_REQUEST_TRAILERS_MATCH: {
          mergeHttpRequestTrailersMatch(other.getHttpRequestTrailersMatch());
          break;
        }
        case HTTP_RESPONSE_HEADERS_MATCH: {
          mergeHttpResponseHeadersMatch(other.getHttpResponseHeadersMatch());
          break;
        }
        case HTTP_RESPONSE_TRAILERS_MATCH: {
          mergeHttpResponseTrailersMatch(other.getHttpResponseTrailersMatch());
          break;
        }
        case HTTP_REQUEST_GENERIC_BODY_MATCH: {
          mergeHttpRequestGenericBodyMatch(other.getHttpRequestGenericBodyMatch());
          break;
        }
        case HTTP_RESPONSE_GENERIC_BODY_MATCH: {
          mergeHttpResponseGenericBodyMatch(other.getHttpResponseGenericBodyMatch());
          break;
        }
        case RULE_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged whatever the rule case.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Builders report initialized unconditionally because the message has no required fields.
      return true;
    }

    /**
     * Parses fields until end of input or an end-group tag; when the same oneof field appears
     * twice, the second read goes into the same nested builder, so the two values merge.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before reading.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag of 0 signals end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1; the nested builder from getOrMatchFieldBuilder already sets
            // ruleCase_ to 1, and the assignment after the read restates it.
            case 10: {
              input.readMessage(
                  getOrMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 1;
              break;
            } // case 10
            // Tag 18 reads an AND set through its nested builder.
            case 18: {
              input.readMessage(
                  getAndMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 2;
              break;
            } // case 18
            // Tag 26 reads a nested MatchPredicate, recursing into this same parse loop for the
            // inner node.
            case 26: {
              input.readMessage(
                  getNotMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 3;
              break;
            } // case 26
            // Tag 32 reads a varint boolean straight into rule_; no nested builder is involved.
            case 32: {
              rule_ = input.readBool();
              ruleCase_ = 4;
              break;
            } // case 32
            // Tags 42, 50, 58 and 66 read HttpHeadersMatch values for cases 5 to 8.
            case 42: {
              input.readMessage(
                  getHttpRequestHeadersMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 5;
              break;
            } // case 42
            case 50: {
              input.readMessage(
                  getHttpRequestTrailersMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 6;
              break;
            } // case 50
            case 58: {
              input.readMessage(
                  getHttpResponseHeadersMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 7;
              break;
            } // case 58
            case 66: {
              input.readMessage(
                  getHttpResponseTrailersMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 8;
              break;
            } // case 66
            // Tags 74 and 82 read HttpGenericBodyMatch values for cases 9 and 10.
            case 74: {
              input.readMessage(
                  getHttpRequestGenericBodyMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 9;
              break;
            } // case 74
            case 82: {
              input.readMessage(
                  getHttpResponseGenericBodyMatchFieldBuilder().getBuilder(),
                  extensionRegistry);
              ruleCase_ = 10;
              break;
            } // case 82
            default: {
              // Unrecognized tags become unknown fields; a false return means an end-group tag
              // ended this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // A wrapped IOException is rethrown as itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure so a parent builder learns of fields set before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Mirrors the message's pair; rule_ is null whenever the active case's nested builder holds
     * the value instead.
     */
    private int ruleCase_ = 0;
    private Object rule_;
    @Override
    public RuleCase
        getRuleCase() {
      return RuleCase.forNumber(
          ruleCase_);
    }

    /**
     * Resets the case and value and notifies the parent; nested builder objects are not touched.
     */
    public Builder clearRule() {
      ruleCase_ = 0;
      rule_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    /**
     * Null until getOrMatchFieldBuilder runs; once created it holds the OR value, and rule_ is
     * null while case 1 is active.
     */
    private SingleFieldBuilderV3<
        MatchSet, MatchSet.Builder, MatchSetOrBuilder> orMatchBuilder_;
    @Override
    public boolean hasOrMatch() {
      return ruleCase_ == 1;
    }
    @Override
    public MatchSet getOrMatch() {
      // Reads rule_ directly in value mode, or builds from the nested builder; either way the
      // default set comes back when OR is not active.
      if (orMatchBuilder_ == null) {
        if (ruleCase_ == 1) {
          return (MatchSet) rule_;
        }
        return MatchSet.getDefaultInstance();
      } else {
        if (ruleCase_ == 1) {
          return orMatchBuilder_.getMessage();
        }
        return MatchSet.getDefaultInstance();
      }
    }
    /**
     * In value mode a null value is rejected; with a nested builder the value goes into it and
     * rule_ is left alone.
     */
    public Builder setOrMatch(MatchSet value) {
      if (orMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        orMatchBuilder_.setMessage(value);
      }
      // Setting case 1 drops whatever other rule was active, because the oneof has only one case.
      ruleCase_ = 1;
      return this;
    }
    public Builder setOrMatch(
        MatchSet.Builder builderForValue) {
      if (orMatchBuilder_ == null) {
        // The given builder is built immediately, so later edits to it do not reach this field.
        rule_ = builderForValue.build();
        onChanged();
      } else {
        orMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 1;
      return this;
    }
    public Builder mergeOrMatch(MatchSet value) {
      if (orMatchBuilder_ == null) {
        // Merges only when OR is active and holds a non-default set; otherwise the value replaces,
        // since merging into an empty set yields the value anyway.
        if (ruleCase_ == 1 &&
          rule_ != MatchSet.getDefaultInstance()) {
          // Repeated rules concatenate: a current set [A] merged with value [B] becomes [A, B] in
          // a new message.
          rule_ = MatchSet.newBuilder((MatchSet) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, an active OR is merged into it and an inactive one is overwritten
        // with value.
        if (ruleCase_ == 1) {
          orMatchBuilder_.mergeFrom(value);
        } else {
          orMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 1;
      return this;
    }
    public Builder clearOrMatch() {
      // Clears only when OR is active, so calling it while AND is set leaves AND in place.
      if (orMatchBuilder_ == null) {
        if (ruleCase_ == 1) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 1) {
          ruleCase_ = 0;
          rule_ = null;
        }
        // The nested builder is emptied even when another case is active, so a later
        // getOrMatchBuilder starts from an empty set.
        orMatchBuilder_.clear();
      }
      return this;
    }
    public MatchSet.Builder getOrMatchBuilder() {
      // Makes OR the active rule even if another rule was set, and returns a builder whose edits
      // appear in the next build.
      return getOrMatchFieldBuilder().getBuilder();
    }
    @Override
    public MatchSetOrBuilder getOrMatchOrBuilder() {
      // Returns the live nested builder when one exists, letting callers read values not yet
      // built.
      if ((ruleCase_ == 1) && (orMatchBuilder_ != null)) {
        return orMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 1) {
          return (MatchSet) rule_;
        }
        return MatchSet.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        MatchSet, MatchSet.Builder, MatchSetOrBuilder>
        getOrMatchFieldBuilder() {
      // On first use the current value is handed to a new nested builder; if OR was not active, it
      // starts from the default set instead.
      if (orMatchBuilder_ == null) {
        if (!(ruleCase_ == 1)) {
          rule_ = MatchSet.getDefaultInstance();
        }
        orMatchBuilder_ = new SingleFieldBuilderV3<
            MatchSet, MatchSet.Builder, MatchSetOrBuilder>(
                (MatchSet) rule_,
                getParentForChildren(),
                isClean());
        // rule_ is nulled so the nested builder is the only holder of the OR value from now on.
        rule_ = null;
      }
      // Every call, even one that reuses the existing builder, selects case 1 and notifies the
      // parent.
      ruleCase_ = 1;
      onChanged();
      return orMatchBuilder_;
    }

    /**
     * Holds the AND value once created, following the same ownership rule as orMatchBuilder_ with
     * case 2.
     */
    private SingleFieldBuilderV3<
        MatchSet, MatchSet.Builder, MatchSetOrBuilder> andMatchBuilder_;
    @Override
    public boolean hasAndMatch() {
      return ruleCase_ == 2;
    }
    @Override
    public MatchSet getAndMatch() {
      if (andMatchBuilder_ == null) {
        if (ruleCase_ == 2) {
          return (MatchSet) rule_;
        }
        return MatchSet.getDefaultInstance();
      } else {
        if (ruleCase_ == 2) {
          return andMatchBuilder_.getMessage();
        }
        return MatchSet.getDefaultInstance();
      }
    }
    public Builder setAndMatch(MatchSet value) {
      if (andMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        andMatchBuilder_.setMessage(value);
      }
      // Selecting case 2 drops any other active rule.
      ruleCase_ = 2;
      return this;
    }
    public Builder setAndMatch(
        MatchSet.Builder builderForValue) {
      if (andMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        andMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 2;
      return this;
    }
    public Builder mergeAndMatch(MatchSet value) {
      if (andMatchBuilder_ == null) {
        // Same merge rule as mergeOrMatch, keyed on case 2: sets concatenate their rules.
        if (ruleCase_ == 2 &&
          rule_ != MatchSet.getDefaultInstance()) {
          rule_ = MatchSet.newBuilder((MatchSet) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 2) {
          andMatchBuilder_.mergeFrom(value);
        } else {
          andMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 2;
      return this;
    }
    public Builder clearAndMatch() {
      if (andMatchBuilder_ == null) {
        // Only an active AND is cleared.
        if (ruleCase_ == 2) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 2) {
          ruleCase_ = 0;
          rule_ = null;
        }
        andMatchBuilder_.clear();
      }
      return this;
    }
    public MatchSet.Builder getAndMatchBuilder() {
      // Makes AND the active rule and returns its nested builder.
      return getAndMatchFieldBuilder().getBuilder();
    }
    @Override
    public MatchSetOrBuilder getAndMatchOrBuilder() {
      if ((ruleCase_ == 2) && (andMatchBuilder_ != null)) {
        return andMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 2) {
          return (MatchSet) rule_;
        }
        return MatchSet.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        MatchSet, MatchSet.Builder, MatchSetOrBuilder>
        getAndMatchFieldBuilder() {
      // Starts from the default set when AND was not active, then takes ownership of the value.
      if (andMatchBuilder_ == null) {
        if (!(ruleCase_ == 2)) {
          rule_ = MatchSet.getDefaultInstance();
        }
        andMatchBuilder_ = new SingleFieldBuilderV3<
            MatchSet, MatchSet.Builder, MatchSetOrBuilder>(
                (MatchSet) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 2;
      onChanged();
      return andMatchBuilder_;
    }

    /**
     * The nested builder type is this same Builder, so a NOT rule can wrap a whole subtree edited
     * in place.
     */
    private SingleFieldBuilderV3<
        MatchPredicate, Builder, MatchPredicateOrBuilder> notMatchBuilder_;
    @Override
    public boolean hasNotMatch() {
      return ruleCase_ == 3;
    }
    @Override
    public MatchPredicate getNotMatch() {
      // Returns the default MatchPredicate, which has no rule, when NOT is not active.
      if (notMatchBuilder_ == null) {
        if (ruleCase_ == 3) {
          return (MatchPredicate) rule_;
        }
        return MatchPredicate.getDefaultInstance();
      } else {
        if (ruleCase_ == 3) {
          return notMatchBuilder_.getMessage();
        }
        return MatchPredicate.getDefaultInstance();
      }
    }
    public Builder setNotMatch(MatchPredicate value) {
      if (notMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        notMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 3;
      return this;
    }
    /**
     * The builder argument is built now; later edits to it are not seen.
     */
    public Builder setNotMatch(
        Builder builderForValue) {
      if (notMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        notMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 3;
      return this;
    }
    public Builder mergeNotMatch(MatchPredicate value) {
      if (notMatchBuilder_ == null) {
        // Merging NOT into an active NOT merges the two inner predicates through mergeFrom, so
        // their rule cases combine as described there.
        if (ruleCase_ == 3 &&
          rule_ != MatchPredicate.getDefaultInstance()) {
          rule_ = MatchPredicate.newBuilder((MatchPredicate) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 3) {
          notMatchBuilder_.mergeFrom(value);
        } else {
          notMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 3;
      return this;
    }
    /**
     * Only an active NOT is cleared; its nested builder is emptied regardless.
     */
    public Builder clearNotMatch() {
      if (notMatchBuilder_ == null) {
        if (ruleCase_ == 3) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 3) {
          ruleCase_ = 0;
          rule_ = null;
        }
        notMatchBuilder_.clear();
      }
      return this;
    }
    public Builder getNotMatchBuilder() {
      // Makes NOT active and returns the inner predicate's builder for nested editing.
      return getNotMatchFieldBuilder().getBuilder();
    }
    @Override
    public MatchPredicateOrBuilder getNotMatchOrBuilder() {
      if ((ruleCase_ == 3) && (notMatchBuilder_ != null)) {
        return notMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 3) {
          return (MatchPredicate) rule_;
        }
        return MatchPredicate.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        MatchPredicate, Builder, MatchPredicateOrBuilder>
        getNotMatchFieldBuilder() {
      // Starts from the default predicate when NOT was not active.
      if (notMatchBuilder_ == null) {
        if (!(ruleCase_ == 3)) {
          rule_ = MatchPredicate.getDefaultInstance();
        }
        notMatchBuilder_ = new SingleFieldBuilderV3<
            MatchPredicate, Builder, MatchPredicateOrBuilder>(
                (MatchPredicate) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 3;
      onChanged();
      return notMatchBuilder_;
    }

    /**
     * Any-match has no nested builder: the boolean is kept boxed in rule_ under case 4.
     */
    public boolean hasAnyMatch() {
      return ruleCase_ == 4;
    }
    public boolean getAnyMatch() {
      if (ruleCase_ == 4) {
        // Returns the stored value only while case 4 is active, and false otherwise.
        return (Boolean) rule_;
      }
      return false;
    }
    /**
     * @param value The anyMatch to set.
     * @return This builder for chaining.
     */
    public Builder setAnyMatch(boolean value) {

      // Takes a primitive, so no null check is needed; setting false still makes any-match the
      // active rule.
      ruleCase_ = 4;
      rule_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearAnyMatch() {
      // Clears only when case 4 is active, so other rules stay untouched.
      if (ruleCase_ == 4) {
        ruleCase_ = 0;
        rule_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * Holds the request-header value once created; rule_ is null while case 5 is active.
     */
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder> httpRequestHeadersMatchBuilder_;
    @Override
    public boolean hasHttpRequestHeadersMatch() {
      return ruleCase_ == 5;
    }
    @Override
    public HttpHeadersMatch getHttpRequestHeadersMatch() {
      if (httpRequestHeadersMatchBuilder_ == null) {
        if (ruleCase_ == 5) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 5) {
          return httpRequestHeadersMatchBuilder_.getMessage();
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    /**
     * Null is rejected in value mode; the call selects case 5.
     */
    public Builder setHttpRequestHeadersMatch(HttpHeadersMatch value) {
      if (httpRequestHeadersMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpRequestHeadersMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 5;
      return this;
    }
    public Builder setHttpRequestHeadersMatch(
        HttpHeadersMatch.Builder builderForValue) {
      if (httpRequestHeadersMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpRequestHeadersMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 5;
      return this;
    }
    public Builder mergeHttpRequestHeadersMatch(HttpHeadersMatch value) {
      if (httpRequestHeadersMatchBuilder_ == null) {
        // Merges into an active non-default request-header match, or otherwise replaces.
        if (ruleCase_ == 5 &&
          rule_ != HttpHeadersMatch.getDefaultInstance()) {
          rule_ = HttpHeadersMatch.newBuilder((HttpHeadersMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 5) {
          httpRequestHeadersMatchBuilder_.mergeFrom(value);
        } else {
          httpRequestHeadersMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 5;
      return this;
    }
    public Builder clearHttpRequestHeadersMatch() {
      // Only an active case 5 is cleared.
      if (httpRequestHeadersMatchBuilder_ == null) {
        if (ruleCase_ == 5) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 5) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpRequestHeadersMatchBuilder_.clear();
      }
      return this;
    }
    public HttpHeadersMatch.Builder getHttpRequestHeadersMatchBuilder() {
      // Makes request headers the active rule and returns the nested builder.
      return getHttpRequestHeadersMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpHeadersMatchOrBuilder getHttpRequestHeadersMatchOrBuilder() {
      if ((ruleCase_ == 5) && (httpRequestHeadersMatchBuilder_ != null)) {
        return httpRequestHeadersMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 5) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>
        getHttpRequestHeadersMatchFieldBuilder() {
      // Starts from the default HttpHeadersMatch when case 5 was not active.
      if (httpRequestHeadersMatchBuilder_ == null) {
        if (!(ruleCase_ == 5)) {
          rule_ = HttpHeadersMatch.getDefaultInstance();
        }
        httpRequestHeadersMatchBuilder_ = new SingleFieldBuilderV3<
            HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>(
                (HttpHeadersMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 5;
      onChanged();
      return httpRequestHeadersMatchBuilder_;
    }

    /**
     * Request trailers use the same HttpHeadersMatch type under case 6, kept apart from case 5 by
     * the case number alone.
     */
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder> httpRequestTrailersMatchBuilder_;
    @Override
    public boolean hasHttpRequestTrailersMatch() {
      return ruleCase_ == 6;
    }
    @Override
    public HttpHeadersMatch getHttpRequestTrailersMatch() {
      if (httpRequestTrailersMatchBuilder_ == null) {
        if (ruleCase_ == 6) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 6) {
          return httpRequestTrailersMatchBuilder_.getMessage();
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    public Builder setHttpRequestTrailersMatch(HttpHeadersMatch value) {
      if (httpRequestTrailersMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpRequestTrailersMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 6;
      return this;
    }
    public Builder setHttpRequestTrailersMatch(
        HttpHeadersMatch.Builder builderForValue) {
      if (httpRequestTrailersMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpRequestTrailersMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 6;
      return this;
    }
    public Builder mergeHttpRequestTrailersMatch(HttpHeadersMatch value) {
      if (httpRequestTrailersMatchBuilder_ == null) {
        // Merges only into an active case 6; a value held as request headers is replaced, not
        // merged.
        if (ruleCase_ == 6 &&
          rule_ != HttpHeadersMatch.getDefaultInstance()) {
          rule_ = HttpHeadersMatch.newBuilder((HttpHeadersMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 6) {
          httpRequestTrailersMatchBuilder_.mergeFrom(value);
        } else {
          httpRequestTrailersMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 6;
      return this;
    }
    public Builder clearHttpRequestTrailersMatch() {
      // Only an active case 6 is cleared.
      if (httpRequestTrailersMatchBuilder_ == null) {
        if (ruleCase_ == 6) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 6) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpRequestTrailersMatchBuilder_.clear();
      }
      return this;
    }
    public HttpHeadersMatch.Builder getHttpRequestTrailersMatchBuilder() {
      return getHttpRequestTrailersMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpHeadersMatchOrBuilder getHttpRequestTrailersMatchOrBuilder() {
      if ((ruleCase_ == 6) && (httpRequestTrailersMatchBuilder_ != null)) {
        return httpRequestTrailersMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 6) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>
        getHttpRequestTrailersMatchFieldBuilder() {
      // Starts from the default HttpHeadersMatch when case 6 was not active.
      if (httpRequestTrailersMatchBuilder_ == null) {
        if (!(ruleCase_ == 6)) {
          rule_ = HttpHeadersMatch.getDefaultInstance();
        }
        httpRequestTrailersMatchBuilder_ = new SingleFieldBuilderV3<
            HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>(
                (HttpHeadersMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 6;
      onChanged();
      return httpRequestTrailersMatchBuilder_;
    }

    /**
     * Response headers, case 7, same ownership rule.
     */
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder> httpResponseHeadersMatchBuilder_;
    @Override
    public boolean hasHttpResponseHeadersMatch() {
      return ruleCase_ == 7;
    }
    @Override
    public HttpHeadersMatch getHttpResponseHeadersMatch() {
      if (httpResponseHeadersMatchBuilder_ == null) {
        if (ruleCase_ == 7) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 7) {
          return httpResponseHeadersMatchBuilder_.getMessage();
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    public Builder setHttpResponseHeadersMatch(HttpHeadersMatch value) {
      if (httpResponseHeadersMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpResponseHeadersMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 7;
      return this;
    }
    public Builder setHttpResponseHeadersMatch(
        HttpHeadersMatch.Builder builderForValue) {
      if (httpResponseHeadersMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpResponseHeadersMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 7;
      return this;
    }
    public Builder mergeHttpResponseHeadersMatch(HttpHeadersMatch value) {
      if (httpResponseHeadersMatchBuilder_ == null) {
        // Merges only into an active case 7.
        if (ruleCase_ == 7 &&
          rule_ != HttpHeadersMatch.getDefaultInstance()) {
          rule_ = HttpHeadersMatch.newBuilder((HttpHeadersMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 7) {
          httpResponseHeadersMatchBuilder_.mergeFrom(value);
        } else {
          httpResponseHeadersMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 7;
      return this;
    }
    public Builder clearHttpResponseHeadersMatch() {
      // Only an active case 7 is cleared.
      if (httpResponseHeadersMatchBuilder_ == null) {
        if (ruleCase_ == 7) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 7) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpResponseHeadersMatchBuilder_.clear();
      }
      return this;
    }
    public HttpHeadersMatch.Builder getHttpResponseHeadersMatchBuilder() {
      return getHttpResponseHeadersMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpHeadersMatchOrBuilder getHttpResponseHeadersMatchOrBuilder() {
      if ((ruleCase_ == 7) && (httpResponseHeadersMatchBuilder_ != null)) {
        return httpResponseHeadersMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 7) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>
        getHttpResponseHeadersMatchFieldBuilder() {
      // Starts from the default when case 7 was not active.
      if (httpResponseHeadersMatchBuilder_ == null) {
        if (!(ruleCase_ == 7)) {
          rule_ = HttpHeadersMatch.getDefaultInstance();
        }
        httpResponseHeadersMatchBuilder_ = new SingleFieldBuilderV3<
            HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>(
                (HttpHeadersMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 7;
      onChanged();
      return httpResponseHeadersMatchBuilder_;
    }

    /**
     * Response trailers, case 8.
     */
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder> httpResponseTrailersMatchBuilder_;
    @Override
    public boolean hasHttpResponseTrailersMatch() {
      return ruleCase_ == 8;
    }
    @Override
    public HttpHeadersMatch getHttpResponseTrailersMatch() {
      if (httpResponseTrailersMatchBuilder_ == null) {
        if (ruleCase_ == 8) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 8) {
          return httpResponseTrailersMatchBuilder_.getMessage();
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    public Builder setHttpResponseTrailersMatch(HttpHeadersMatch value) {
      if (httpResponseTrailersMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpResponseTrailersMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 8;
      return this;
    }
    public Builder setHttpResponseTrailersMatch(
        HttpHeadersMatch.Builder builderForValue) {
      if (httpResponseTrailersMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpResponseTrailersMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 8;
      return this;
    }
    public Builder mergeHttpResponseTrailersMatch(HttpHeadersMatch value) {
      if (httpResponseTrailersMatchBuilder_ == null) {
        // Merges only into an active case 8.
        if (ruleCase_ == 8 &&
          rule_ != HttpHeadersMatch.getDefaultInstance()) {
          rule_ = HttpHeadersMatch.newBuilder((HttpHeadersMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 8) {
          httpResponseTrailersMatchBuilder_.mergeFrom(value);
        } else {
          httpResponseTrailersMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 8;
      return this;
    }
    public Builder clearHttpResponseTrailersMatch() {
      // Only an active case 8 is cleared.
      if (httpResponseTrailersMatchBuilder_ == null) {
        if (ruleCase_ == 8) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 8) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpResponseTrailersMatchBuilder_.clear();
      }
      return this;
    }
    public HttpHeadersMatch.Builder getHttpResponseTrailersMatchBuilder() {
      return getHttpResponseTrailersMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpHeadersMatchOrBuilder getHttpResponseTrailersMatchOrBuilder() {
      if ((ruleCase_ == 8) && (httpResponseTrailersMatchBuilder_ != null)) {
        return httpResponseTrailersMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 8) {
          return (HttpHeadersMatch) rule_;
        }
        return HttpHeadersMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>
        getHttpResponseTrailersMatchFieldBuilder() {
      // Starts from the default when case 8 was not active.
      if (httpResponseTrailersMatchBuilder_ == null) {
        if (!(ruleCase_ == 8)) {
          rule_ = HttpHeadersMatch.getDefaultInstance();
        }
        httpResponseTrailersMatchBuilder_ = new SingleFieldBuilderV3<
            HttpHeadersMatch, HttpHeadersMatch.Builder, HttpHeadersMatchOrBuilder>(
                (HttpHeadersMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 8;
      onChanged();
      return httpResponseTrailersMatchBuilder_;
    }

    /**
     * Request body match, case 9, typed HttpGenericBodyMatch.
     */
    private SingleFieldBuilderV3<
        HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder> httpRequestGenericBodyMatchBuilder_;
    @Override
    public boolean hasHttpRequestGenericBodyMatch() {
      return ruleCase_ == 9;
    }
    @Override
    public HttpGenericBodyMatch getHttpRequestGenericBodyMatch() {
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        if (ruleCase_ == 9) {
          return (HttpGenericBodyMatch) rule_;
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 9) {
          return httpRequestGenericBodyMatchBuilder_.getMessage();
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      }
    }
    public Builder setHttpRequestGenericBodyMatch(HttpGenericBodyMatch value) {
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpRequestGenericBodyMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 9;
      return this;
    }
    public Builder setHttpRequestGenericBodyMatch(
        HttpGenericBodyMatch.Builder builderForValue) {
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpRequestGenericBodyMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 9;
      return this;
    }
    public Builder mergeHttpRequestGenericBodyMatch(HttpGenericBodyMatch value) {
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        // Merges only into an active non-default case 9.
        if (ruleCase_ == 9 &&
          rule_ != HttpGenericBodyMatch.getDefaultInstance()) {
          rule_ = HttpGenericBodyMatch.newBuilder((HttpGenericBodyMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 9) {
          httpRequestGenericBodyMatchBuilder_.mergeFrom(value);
        } else {
          httpRequestGenericBodyMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 9;
      return this;
    }
    public Builder clearHttpRequestGenericBodyMatch() {
      // Only an active case 9 is cleared.
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        if (ruleCase_ == 9) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 9) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpRequestGenericBodyMatchBuilder_.clear();
      }
      return this;
    }
    public HttpGenericBodyMatch.Builder getHttpRequestGenericBodyMatchBuilder() {
      return getHttpRequestGenericBodyMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpGenericBodyMatchOrBuilder getHttpRequestGenericBodyMatchOrBuilder() {
      if ((ruleCase_ == 9) && (httpRequestGenericBodyMatchBuilder_ != null)) {
        return httpRequestGenericBodyMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 9) {
          return (HttpGenericBodyMatch) rule_;
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder>
        getHttpRequestGenericBodyMatchFieldBuilder() {
      if (httpRequestGenericBodyMatchBuilder_ == null) {
        // Starts from the default HttpGenericBodyMatch when case 9 was not active.
        if (!(ruleCase_ == 9)) {
          rule_ = HttpGenericBodyMatch.getDefaultInstance();
        }
        httpRequestGenericBodyMatchBuilder_ = new SingleFieldBuilderV3<
            HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder>(
                (HttpGenericBodyMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 9;
      onChanged();
      return httpRequestGenericBodyMatchBuilder_;
    }

    /**
     * Response body match, case 10.
     */
    private SingleFieldBuilderV3<
        HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder> httpResponseGenericBodyMatchBuilder_;
    @Override
    public boolean hasHttpResponseGenericBodyMatch() {
      return ruleCase_ == 10;
    }
    @Override
    public HttpGenericBodyMatch getHttpResponseGenericBodyMatch() {
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        if (ruleCase_ == 10) {
          return (HttpGenericBodyMatch) rule_;
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      } else {
        if (ruleCase_ == 10) {
          return httpResponseGenericBodyMatchBuilder_.getMessage();
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      }
    }
    public Builder setHttpResponseGenericBodyMatch(HttpGenericBodyMatch value) {
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rule_ = value;
        onChanged();
      } else {
        httpResponseGenericBodyMatchBuilder_.setMessage(value);
      }
      ruleCase_ = 10;
      return this;
    }
    public Builder setHttpResponseGenericBodyMatch(
        HttpGenericBodyMatch.Builder builderForValue) {
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        rule_ = builderForValue.build();
        onChanged();
      } else {
        httpResponseGenericBodyMatchBuilder_.setMessage(builderForValue.build());
      }
      ruleCase_ = 10;
      return this;
    }
    public Builder mergeHttpResponseGenericBodyMatch(HttpGenericBodyMatch value) {
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        // Merges only into an active non-default case 10.
        if (ruleCase_ == 10 &&
          rule_ != HttpGenericBodyMatch.getDefaultInstance()) {
          rule_ = HttpGenericBodyMatch.newBuilder((HttpGenericBodyMatch) rule_)
              .mergeFrom(value).buildPartial();
        } else {
          rule_ = value;
        }
        onChanged();
      } else {
        if (ruleCase_ == 10) {
          httpResponseGenericBodyMatchBuilder_.mergeFrom(value);
        } else {
          httpResponseGenericBodyMatchBuilder_.setMessage(value);
        }
      }
      ruleCase_ = 10;
      return this;
    }
    public Builder clearHttpResponseGenericBodyMatch() {
      // Only an active case 10 is cleared.
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        if (ruleCase_ == 10) {
          ruleCase_ = 0;
          rule_ = null;
          onChanged();
        }
      } else {
        if (ruleCase_ == 10) {
          ruleCase_ = 0;
          rule_ = null;
        }
        httpResponseGenericBodyMatchBuilder_.clear();
      }
      return this;
    }
    public HttpGenericBodyMatch.Builder getHttpResponseGenericBodyMatchBuilder() {
      return getHttpResponseGenericBodyMatchFieldBuilder().getBuilder();
    }
    @Override
    public HttpGenericBodyMatchOrBuilder getHttpResponseGenericBodyMatchOrBuilder() {
      if ((ruleCase_ == 10) && (httpResponseGenericBodyMatchBuilder_ != null)) {
        return httpResponseGenericBodyMatchBuilder_.getMessageOrBuilder();
      } else {
        if (ruleCase_ == 10) {
          return (HttpGenericBodyMatch) rule_;
        }
        return HttpGenericBodyMatch.getDefaultInstance();
      }
    }
    private SingleFieldBuilderV3<
        HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder>
        getHttpResponseGenericBodyMatchFieldBuilder() {
      if (httpResponseGenericBodyMatchBuilder_ == null) {
        // Starts from the default when case 10 was not active.
        if (!(ruleCase_ == 10)) {
          rule_ = HttpGenericBodyMatch.getDefaultInstance();
        }
        httpResponseGenericBodyMatchBuilder_ = new SingleFieldBuilderV3<
            HttpGenericBodyMatch, HttpGenericBodyMatch.Builder, HttpGenericBodyMatchOrBuilder>(
                (HttpGenericBodyMatch) rule_,
                getParentForChildren(),
                isClean());
        rule_ = null;
      }
      ruleCase_ = 10;
      onChanged();
      return httpResponseGenericBodyMatchBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Narrows the return type; the base class replaces the unknown fields.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3.MatchPredicate)
  private static final MatchPredicate DEFAULT_INSTANCE;
  static {
    // The shared message with no rule; getters return it in place of null and merges skip it by
    // identity.
    DEFAULT_INSTANCE = new MatchPredicate();
  }

  public static MatchPredicate getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MatchPredicate>
      PARSER = new AbstractParser<MatchPredicate>() {
    @Override
    public MatchPredicate parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // A fresh builder per call keeps PARSER free of shared state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Parse errors carry the partly built predicate as the unfinished message.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other I/O failures are wrapped with the partial result attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns without the initialization check, which the library's parseFrom applies
      // afterwards.
      return builder.buildPartial();
    }
  };

  public static Parser<MatchPredicate> parser() {
    // Also used by MatchSet's parse loop to read each nested rule.
    return PARSER;
  }

  @Override
  public Parser<MatchPredicate> getParserForType() {
    return PARSER;
  }

  @Override
  public MatchPredicate getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
