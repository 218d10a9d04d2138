/*
 * Defines a protobuf message with six fields: three repeated lists of header options or query
 * parameters, two repeated string lists, and an optional deprecated Struct, together with its
 * nested Builder. Values are gathered in the Builder, either through its setters or by parsing
 * wire bytes in mergeFrom. buildPartial then hands the builder's lists to the new message and
 * freezes them, so builder and message can share a list until the builder's next edit copies it.
 * The message writes fields in ascending field-number order and caches its size and hash. The
 * static PARSER runs every parseFrom variant through a fresh Builder.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3;

/**
 * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse}
 */
public final class OkHttpResponse extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse)
    OkHttpResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use OkHttpResponse.newBuilder() to construct.
  private OkHttpResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Builds the empty message behind DEFAULT_INSTANCE and newInstance. Every repeated field points
   * at a shared empty list, so the getters and the size and hash loops never meet null;
   * dynamicMetadata_ stays null, which getDynamicMetadata turns into the Struct default instance.
   */
  private OkHttpResponse() {
    headers_ = java.util.Collections.emptyList();
    headersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    responseHeadersToAdd_ = java.util.Collections.emptyList();
    queryParametersToSet_ =
        java.util.Collections.emptyList();
    queryParametersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
  }

  /**
   * Hook the protobuf runtime calls when it needs a fresh empty instance; it returns a new object
   * rather than DEFAULT_INSTANCE, so the caller can fill it without touching the shared default.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new OkHttpResponse();
  }

  /**
   * The descriptor is held by the file-level ExternalAuthProto class; reflection, hashCode and the
   * Builder all read the same object from there.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ExternalAuthProto.internal_static_envoy_service_auth_v3_OkHttpResponse_descriptor;
  }

  /**
   * Binds the shared accessor table to this class and its Builder on first use, so
   * descriptor-based calls such as getField or setField can find the typed accessors by name.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ExternalAuthProto.internal_static_envoy_service_auth_v3_OkHttpResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OkHttpResponse.class, Builder.class);
  }

  /**
   * Only bit 0x1 is used here: it records whether dynamic_metadata is present. buildPartial0 maps
   * the builder's bit 0x4 onto it, so the bit layouts of message and builder differ.
   */
  private int bitField0_;
  /**
   * Field-number constants are also mixed into hashCode, so two lists with equal contents under
   * different fields hash differently.
   */
  public static final int HEADERS_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> headers_;
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
   */
  @java.lang.Override
  public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> getHeadersList() {
    // Returns the stored list itself, with no copy. On the plain-list path
    // buildPartialRepeatedFields has wrapped it unmodifiable or left it as the shared empty list,
    // so callers cannot change the message through it.
    return headers_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
      getHeadersOrBuilderList() {
    return headers_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
   */
  @java.lang.Override
  public int getHeadersCount() {
    return headers_.size();
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption getHeaders(int index) {
    // Delegates to List.get, so an index outside 0..getHeadersCount()-1 throws
    // IndexOutOfBoundsException, including on an empty message.
    return headers_.get(index);
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder getHeadersOrBuilder(
      int index) {
    return headers_.get(index);
  }

  public static final int HEADERS_TO_REMOVE_FIELD_NUMBER = 5;
  /**
   * A LazyStringArrayList can hold each element as a String or as UTF-8 ByteString bytes and
   * converts between them when accessed. The initializer covers builds where buildPartial0 is
   * skipped or where the builder's bit 0x2 is clear.
   */
  @SuppressWarnings("serial")
  private com.google.protobuf.LazyStringArrayList headersToRemove_ =
      com.google.protobuf.LazyStringArrayList.emptyList();
  /**
   * <code>repeated string headers_to_remove = 5;</code>
   * @return A list containing the headersToRemove.
   */
  public com.google.protobuf.ProtocolStringList
      getHeadersToRemoveList() {
    return headersToRemove_;
  }
  /**
   * <code>repeated string headers_to_remove = 5;</code>
   * @return The count of headersToRemove.
   */
  public int getHeadersToRemoveCount() {
    return headersToRemove_.size();
  }
  /**
   * <code>repeated string headers_to_remove = 5;</code>
   * @param index The index of the element to return.
   * @return The headersToRemove at the given index.
   */
  public java.lang.String getHeadersToRemove(int index) {
    // Gives the element as a String, decoding it from UTF-8 if it was stored as bytes, for example
    // after parsing.
    return headersToRemove_.get(index);
  }
  /**
   * <code>repeated string headers_to_remove = 5;</code>
   * @param index The index of the value to return.
   * @return The bytes of the headersToRemove at the given index.
   */
  public com.google.protobuf.ByteString
      getHeadersToRemoveBytes(int index) {
    // Gives the element as UTF-8 bytes, encoding it if it was stored as a String; writeTo uses
    // getRaw instead to avoid forcing either form.
    return headersToRemove_.getByteString(index);
  }

  public static final int DYNAMIC_METADATA_FIELD_NUMBER = 3;
  /**
   * Null when the field was never set; presence is decided by bitField0_ bit 0x1, not by this
   * reference.
   */
  private com.google.protobuf.Struct dynamicMetadata_;
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
   * @return Whether the dynamicMetadata field is set.
   */
  @java.lang.Deprecated
  @java.lang.Override
  public boolean hasDynamicMetadata() {
    // Explicit presence: a Struct that is set but empty still reports true, and equals and
    // hashCode both follow this bit.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
   * @return The dynamicMetadata.
   */
  @java.lang.Deprecated
  @java.lang.Override
  public com.google.protobuf.Struct getDynamicMetadata() {
    // Never returns null: an unset field yields the shared empty Struct, so callers who must tell
    // "unset" from "empty" need hasDynamicMetadata.
    return dynamicMetadata_ == null ? com.google.protobuf.Struct.getDefaultInstance() : dynamicMetadata_;
  }
  /**
   * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
   */
  @java.lang.Deprecated
  @java.lang.Override
  public com.google.protobuf.StructOrBuilder getDynamicMetadataOrBuilder() {
    return dynamicMetadata_ == null ? com.google.protobuf.Struct.getDefaultInstance() : dynamicMetadata_;
  }

  public static final int RESPONSE_HEADERS_TO_ADD_FIELD_NUMBER = 6;
  /**
   * List of HeaderValueOption messages for field 6; it is filled and shared exactly like headers_,
   * but under the builder's ownership bit 0x8.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> responseHeadersToAdd_;
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
   */
  @java.lang.Override
  public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> getResponseHeadersToAddList() {
    return responseHeadersToAdd_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
      getResponseHeadersToAddOrBuilderList() {
    return responseHeadersToAdd_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
   */
  @java.lang.Override
  public int getResponseHeadersToAddCount() {
    return responseHeadersToAdd_.size();
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption getResponseHeadersToAdd(int index) {
    return responseHeadersToAdd_.get(index);
  }
  /**
   * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder getResponseHeadersToAddOrBuilder(
      int index) {
    return responseHeadersToAdd_.get(index);
  }

  public static final int QUERY_PARAMETERS_TO_SET_FIELD_NUMBER = 7;
  /**
   * List of QueryParameter messages for field 7, handed over from the builder under its ownership
   * bit 0x10.
   */
  @SuppressWarnings("serial")
  private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter> queryParametersToSet_;
  /**
   * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
   */
  @java.lang.Override
  public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter> getQueryParametersToSetList() {
    return queryParametersToSet_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
   */
  @java.lang.Override
  public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder>
      getQueryParametersToSetOrBuilderList() {
    return queryParametersToSet_;
  }
  /**
   * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
   */
  @java.lang.Override
  public int getQueryParametersToSetCount() {
    return queryParametersToSet_.size();
  }
  /**
   * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter getQueryParametersToSet(int index) {
    return queryParametersToSet_.get(index);
  }
  /**
   * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder getQueryParametersToSetOrBuilder(
      int index) {
    return queryParametersToSet_.get(index);
  }

  public static final int QUERY_PARAMETERS_TO_REMOVE_FIELD_NUMBER = 8;
  /**
   * String list for field 8, handed over from the builder by buildPartial0 when the builder's bit
   * 0x20 is set; otherwise the empty initializer stays.
   */
  @SuppressWarnings("serial")
  private com.google.protobuf.LazyStringArrayList queryParametersToRemove_ =
      com.google.protobuf.LazyStringArrayList.emptyList();
  /**
   * <code>repeated string query_parameters_to_remove = 8;</code>
   * @return A list containing the queryParametersToRemove.
   */
  public com.google.protobuf.ProtocolStringList
      getQueryParametersToRemoveList() {
    return queryParametersToRemove_;
  }
  /**
   * <code>repeated string query_parameters_to_remove = 8;</code>
   * @return The count of queryParametersToRemove.
   */
  public int getQueryParametersToRemoveCount() {
    return queryParametersToRemove_.size();
  }
  /**
   * <code>repeated string query_parameters_to_remove = 8;</code>
   * @param index The index of the element to return.
   * @return The queryParametersToRemove at the given index.
   */
  public java.lang.String getQueryParametersToRemove(int index) {
    return queryParametersToRemove_.get(index);
  }
  /**
   * <code>repeated string query_parameters_to_remove = 8;</code>
   * @param index The index of the value to return.
   * @return The bytes of the queryParametersToRemove at the given index.
   */
  public com.google.protobuf.ByteString
      getQueryParametersToRemoveBytes(int index) {
    return queryParametersToRemove_.getByteString(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // The message has no required fields, so the first call always stores 1 and every later call
    // returns from the first test.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order (2, 3, 5, 6, 7, 8) and then any unknown fields.
   * getSerializedSize must count exactly the same bytes, so a field added to one method must be
   * added to the other.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Each element goes out as its own length-delimited record under field 2; an empty list writes
    // nothing at all.
    for (int i = 0; i < headers_.size(); i++) {
      output.writeMessage(2, headers_.get(i));
    }
    // Gated on the presence bit, so a set but empty Struct still emits field 3 with a zero length,
    // while an unset one emits nothing.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getDynamicMetadata());
    }
    for (int i = 0; i < headersToRemove_.size(); i++) {
      // getRaw passes whichever form is stored, String or ByteString, so writing does not force a
      // decode or re-encode of each element.
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, headersToRemove_.getRaw(i));
    }
    for (int i = 0; i < responseHeadersToAdd_.size(); i++) {
      output.writeMessage(6, responseHeadersToAdd_.get(i));
    }
    for (int i = 0; i < queryParametersToSet_.size(); i++) {
      output.writeMessage(7, queryParametersToSet_.get(i));
    }
    for (int i = 0; i < queryParametersToRemove_.size(); i++) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 8, queryParametersToRemove_.getRaw(i));
    }
    // Unknown fields read during parsing are written back last, so fields this class does not know
    // survive a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the encoded size of every field the same way writeTo emits them, then caches the total.
   */
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize starts at -1; the built message is not changed afterwards, so the first
    // computed total stays valid for every later call.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < headers_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, headers_.get(i));
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getDynamicMetadata());
    }
    {
      // computeStringSizeNoTag counts the length varint plus the UTF-8 bytes. For example, ["x-a",
      // "b"] gives 1+3 and 1+1, so dataSize is 6.
      int dataSize = 0;
      for (int i = 0; i < headersToRemove_.size(); i++) {
        dataSize += computeStringSizeNoTag(headersToRemove_.getRaw(i));
      }
      size += dataSize;
      // Fields 5 and 8 have one-byte tags (42 and 66 are below 128), so each element adds exactly
      // one tag byte; the example above totals 6 + 2 = 8 bytes.
      size += 1 * getHeadersToRemoveList().size();
    }
    for (int i = 0; i < responseHeadersToAdd_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, responseHeadersToAdd_.get(i));
    }
    for (int i = 0; i < queryParametersToSet_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, queryParametersToSet_.get(i));
    }
    {
      int dataSize = 0;
      for (int i = 0; i < queryParametersToRemove_.size(); i++) {
        dataSize += computeStringSizeNoTag(queryParametersToRemove_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getQueryParametersToRemoveList().size();
    }
    // Unknown fields add their own encoded length, matching the final write in writeTo.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field in the same order writeTo uses, returning false at the first
   * difference.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // For any other type, including a different message class, the decision is left to the
    // library's base equals.
    if (!(obj instanceof OkHttpResponse)) {
      return super.equals(obj);
    }
    OkHttpResponse other = (OkHttpResponse) obj;

    if (!getHeadersList()
        .equals(other.getHeadersList())) return false;
    if (!getHeadersToRemoveList()
        .equals(other.getHeadersToRemoveList())) return false;
    // Presence is compared before contents, so an unset field and an empty but set Struct are not
    // equal even though getDynamicMetadata returns equal empty values for both.
    if (hasDynamicMetadata() != other.hasDynamicMetadata()) return false;
    if (hasDynamicMetadata()) {
      if (!getDynamicMetadata()
          .equals(other.getDynamicMetadata())) return false;
    }
    if (!getResponseHeadersToAddList()
        .equals(other.getResponseHeadersToAddList())) return false;
    if (!getQueryParametersToSetList()
        .equals(other.getQueryParametersToSetList())) return false;
    if (!getQueryParametersToRemoveList()
        .equals(other.getQueryParametersToRemoveList())) return false;
    // Unknown fields take part in equality, so two messages parsed from bytes that differ only in
    // unrecognized fields are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Mixes in the descriptor and then each non-empty or present field with its field number, using
   * the multipliers 19, 37, 53 and 29, and caches the result.
   */
  @java.lang.Override
  public int hashCode() {
    // memoizedHashCode uses 0 to mean not yet computed; the message does not change after build,
    // so a cached value stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Empty repeated fields are skipped, matching equals, where two empty lists compare equal
    // whether or not either side ever held elements.
    if (getHeadersCount() > 0) {
      hash = (37 * hash) + HEADERS_FIELD_NUMBER;
      hash = (53 * hash) + getHeadersList().hashCode();
    }
    if (getHeadersToRemoveCount() > 0) {
      hash = (37 * hash) + HEADERS_TO_REMOVE_FIELD_NUMBER;
      hash = (53 * hash) + getHeadersToRemoveList().hashCode();
    }
    if (hasDynamicMetadata()) {
      hash = (37 * hash) + DYNAMIC_METADATA_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicMetadata().hashCode();
    }
    if (getResponseHeadersToAddCount() > 0) {
      hash = (37 * hash) + RESPONSE_HEADERS_TO_ADD_FIELD_NUMBER;
      hash = (53 * hash) + getResponseHeadersToAddList().hashCode();
    }
    if (getQueryParametersToSetCount() > 0) {
      hash = (37 * hash) + QUERY_PARAMETERS_TO_SET_FIELD_NUMBER;
      hash = (53 * hash) + getQueryParametersToSetList().hashCode();
    }
    if (getQueryParametersToRemoveCount() > 0) {
      hash = (37 * hash) + QUERY_PARAMETERS_TO_REMOVE_FIELD_NUMBER;
      hash = (53 * hash) + getQueryParametersToRemoveList().hashCode();
    }
    // Unknown fields are hashed too, keeping hashCode consistent with the equals test on unknown
    // fields.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each in-memory parseFrom overload hands its input straight to PARSER; malformed bytes raise
   * InvalidProtocolBufferException with the partly read message attached.
   */
  public static OkHttpResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OkHttpResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OkHttpResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OkHttpResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OkHttpResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OkHttpResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream variants go through parseWithIOException, so an I/O failure from the stream reaches
   * the caller as a plain IOException rather than a protocol error.
   */
  public static OkHttpResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OkHttpResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and parses only that many bytes, which lets several
   * messages be read one after another from one stream.
   */
  public static OkHttpResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static OkHttpResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OkHttpResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OkHttpResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh, independent Builder through newBuilder, so it never starts from this
   * instance's values.
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * DEFAULT_INSTANCE.toBuilder() takes its shortcut branch, so this is simply an empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Starts empty and then merges the prototype, so the repeated lists begin shared with the
   * prototype and are copied only when first edited.
   */
  public static Builder newBuilder(OkHttpResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to merge, so a bare Builder is returned; any other instance
   * is copied in through mergeFrom(OkHttpResponse).
   */
  @java.lang.Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is edited as a nested field of another builder; the parent is notified
   * of changes through the builder's onChanged calls.
   */
  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse)
      OkHttpResponseOrBuilder {
    /**
     * The Builder keeps each message field either in a plain field or in a lazily created field
     * builder, never both at once. Its bitField0_ tracks list ownership and presence, and
     * buildPartial turns that state into an immutable OkHttpResponse.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_OkHttpResponse_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_OkHttpResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OkHttpResponse.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      // The parent-linked constructor lets a containing builder see changes made here; both
      // constructors then apply the library's global field-builder switch.
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is on, creates the field builders for all four
     * message-typed fields right away instead of on first builder-style access.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getHeadersFieldBuilder();
        getDynamicMetadataFieldBuilder();
        getResponseHeadersToAddFieldBuilder();
        getQueryParametersToSetFieldBuilder();
      }
    }
    /**
     * Returns the builder to the empty state but keeps any repeated-field builders alive, so
     * builders handed out earlier stay attached to this builder.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      // Clearing the whole word drops every ownership and presence bit at once; the per-field
      // masks below repeat that reset field by field.
      bitField0_ = 0;
      // Once a field builder exists it is the only holder of the list, so the plain list is nulled
      // and the field builder is emptied instead.
      if (headersBuilder_ == null) {
        headers_ = java.util.Collections.emptyList();
      } else {
        headers_ = null;
        headersBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000001);
      headersToRemove_ =
          com.google.protobuf.LazyStringArrayList.emptyList();
      // The singular Struct builder is disposed and dropped rather than kept, so a later access
      // creates a new one seeded from the default instance.
      dynamicMetadata_ = null;
      if (dynamicMetadataBuilder_ != null) {
        dynamicMetadataBuilder_.dispose();
        dynamicMetadataBuilder_ = null;
      }
      if (responseHeadersToAddBuilder_ == null) {
        responseHeadersToAdd_ = java.util.Collections.emptyList();
      } else {
        responseHeadersToAdd_ = null;
        responseHeadersToAddBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000008);
      if (queryParametersToSetBuilder_ == null) {
        queryParametersToSet_ = java.util.Collections.emptyList();
      } else {
        queryParametersToSet_ = null;
        queryParametersToSetBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000010);
      queryParametersToRemove_ =
          com.google.protobuf.LazyStringArrayList.emptyList();
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ExternalAuthProto.internal_static_envoy_service_auth_v3_OkHttpResponse_descriptor;
    }

    @java.lang.Override
    public OkHttpResponse getDefaultInstanceForType() {
      return OkHttpResponse.getDefaultInstance();
    }

    /**
     * isInitialized on the new message always yields true here, since nothing ever sets its cache
     * to 0, so this throw is not reached and build behaves like buildPartial.
     */
    @java.lang.Override
    public OkHttpResponse build() {
      OkHttpResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The repeated message lists are handed over first, then the remaining bit-gated fields.
     * onBuilt tells the library that the builder has produced a message.
     */
    @java.lang.Override
    public OkHttpResponse buildPartial() {
      OkHttpResponse result = new OkHttpResponse(this);
      buildPartialRepeatedFields(result);
      // When no bit is set there are no strings and no metadata to move, so the message keeps its
      // empty string lists and null metadata.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * For each of the three message lists, either wraps the builder's own list or asks the field
     * builder for an immutable list, and stores it in the result.
     */
    private void buildPartialRepeatedFields(OkHttpResponse result) {
      if (headersBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          // Wrapping and clearing the ownership bit lets builder and message share one list. For
          // example: add two headers, build, then add a third, and ensureHeadersIsMutable copies
          // the two into a new ArrayList, so the built message still sees only two.
          headers_ = java.util.Collections.unmodifiableList(headers_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.headers_ = headers_;
      } else {
        result.headers_ = headersBuilder_.build();
      }
      if (responseHeadersToAddBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          responseHeadersToAdd_ = java.util.Collections.unmodifiableList(responseHeadersToAdd_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.responseHeadersToAdd_ = responseHeadersToAdd_;
      } else {
        result.responseHeadersToAdd_ = responseHeadersToAddBuilder_.build();
      }
      if (queryParametersToSetBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
          queryParametersToSet_ = java.util.Collections.unmodifiableList(queryParametersToSet_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.queryParametersToSet_ = queryParametersToSet_;
      } else {
        result.queryParametersToSet_ = queryParametersToSetBuilder_.build();
      }
    }

    /**
     * Copies the string lists and the Struct into the result, and translates the builder's
     * presence bit for dynamic metadata into the message's own bit layout.
     */
    private void buildPartial0(OkHttpResponse result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // makeImmutable freezes the list that the message now shares. Bit 0x2 stays set, but
        // ensureHeadersToRemoveIsMutable checks isModifiable, so the next edit still copies first.
        headersToRemove_.makeImmutable();
        result.headersToRemove_ = headersToRemove_;
      }
      int to_bitField0_ = 0;
      // Builder bit 0x4 marks dynamic metadata as present; it becomes message bit 0x1, which
      // hasDynamicMetadata and writeTo read.
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.dynamicMetadata_ = dynamicMetadataBuilder_ == null
            ? dynamicMetadata_
            : dynamicMetadataBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        queryParametersToRemove_.makeImmutable();
        result.queryParametersToRemove_ = queryParametersToRemove_;
      }
      // ORed in rather than assigned, so the result keeps any bits it already has.
      result.bitField0_ |= to_bitField0_;
    }

    /**
     * These overrides only narrow the return type to Builder so that chained calls keep the
     * concrete type; all the work is done by the library base class.
     */
    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Uses the typed field-by-field merge when possible; any other message type goes to the
     * library's descriptor-driven merge.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof OkHttpResponse) {
        return mergeFrom((OkHttpResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Repeated fields are appended, dynamic metadata is merged into any existing Struct, and
     * unknown fields are combined. An empty list on this side adopts the other message's list by
     * reference, without copying.
     */
    public Builder mergeFrom(OkHttpResponse other) {
      // The shared default instance has no fields and no unknown fields, so merging it can change
      // nothing.
      if (other == OkHttpResponse.getDefaultInstance()) return this;
      if (headersBuilder_ == null) {
        if (!other.headers_.isEmpty()) {
          // The adopted list belongs to a built message and may not be written to. Clearing bit
          // 0x1 marks it as not owned, so the next edit copies it via ensureHeadersIsMutable.
          if (headers_.isEmpty()) {
            headers_ = other.headers_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureHeadersIsMutable();
            headers_.addAll(other.headers_);
          }
          onChanged();
        }
      } else {
        if (!other.headers_.isEmpty()) {
          // An empty field builder is dropped so the other list can be adopted by reference like
          // the plain path. It is rebuilt right away only if the global flag requires field
          // builders.
          if (headersBuilder_.isEmpty()) {
            headersBuilder_.dispose();
            headersBuilder_ = null;
            headers_ = other.headers_;
            bitField0_ = (bitField0_ & ~0x00000001);
            headersBuilder_ =
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getHeadersFieldBuilder() : null;
          } else {
            // Otherwise the other message's elements are appended after this builder's, keeping
            // their order.
            headersBuilder_.addAllMessages(other.headers_);
          }
        }
      }
      if (!other.headersToRemove_.isEmpty()) {
        // Here bit 0x2 means the list must be handed over in buildPartial0, not that it is owned;
        // the adopted list is frozen, so the isModifiable check copies it before any write.
        if (headersToRemove_.isEmpty()) {
          headersToRemove_ = other.headersToRemove_;
          bitField0_ |= 0x00000002;
        } else {
          ensureHeadersToRemoveIsMutable();
          headersToRemove_.addAll(other.headersToRemove_);
        }
        onChanged();
      }
      // Merges only when the other side has the field, so an unset field there never clears or
      // replaces a value set here.
      if (other.hasDynamicMetadata()) {
        mergeDynamicMetadata(other.getDynamicMetadata());
      }
      if (responseHeadersToAddBuilder_ == null) {
        if (!other.responseHeadersToAdd_.isEmpty()) {
          if (responseHeadersToAdd_.isEmpty()) {
            responseHeadersToAdd_ = other.responseHeadersToAdd_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureResponseHeadersToAddIsMutable();
            responseHeadersToAdd_.addAll(other.responseHeadersToAdd_);
          }
          onChanged();
        }
      } else {
        if (!other.responseHeadersToAdd_.isEmpty()) {
          if (responseHeadersToAddBuilder_.isEmpty()) {
            responseHeadersToAddBuilder_.dispose();
            responseHeadersToAddBuilder_ = null;
            responseHeadersToAdd_ = other.responseHeadersToAdd_;
            bitField0_ = (bitField0_ & ~0x00000008);
            responseHeadersToAddBuilder_ =
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getResponseHeadersToAddFieldBuilder() : null;
          } else {
            responseHeadersToAddBuilder_.addAllMessages(other.responseHeadersToAdd_);
          }
        }
      }
      if (queryParametersToSetBuilder_ == null) {
        if (!other.queryParametersToSet_.isEmpty()) {
          if (queryParametersToSet_.isEmpty()) {
            queryParametersToSet_ = other.queryParametersToSet_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureQueryParametersToSetIsMutable();
            queryParametersToSet_.addAll(other.queryParametersToSet_);
          }
          onChanged();
        }
      } else {
        if (!other.queryParametersToSet_.isEmpty()) {
          if (queryParametersToSetBuilder_.isEmpty()) {
            queryParametersToSetBuilder_.dispose();
            queryParametersToSetBuilder_ = null;
            queryParametersToSet_ = other.queryParametersToSet_;
            bitField0_ = (bitField0_ & ~0x00000010);
            queryParametersToSetBuilder_ =
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getQueryParametersToSetFieldBuilder() : null;
          } else {
            queryParametersToSetBuilder_.addAllMessages(other.queryParametersToSet_);
          }
        }
      }
      if (!other.queryParametersToRemove_.isEmpty()) {
        if (queryParametersToRemove_.isEmpty()) {
          queryParametersToRemove_ = other.queryParametersToRemove_;
          bitField0_ |= 0x00000020;
        } else {
          ensureQueryParametersToRemoveIsMutable();
          queryParametersToRemove_.addAll(other.queryParametersToRemove_);
        }
        onChanged();
      }
      // The final onChanged runs even when no field changed, so a parent builder is always
      // notified after a merge.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No field of this message is required, so a builder is always ready to build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tagged fields until the input ends or an end-group tag appears, adding each value to
     * the current state; a repeated field read twice is appended to, not replaced.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read, so nothing in the builder has
      // changed yet.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type, and every known field here is
          // length-delimited (type 2): field 2 gives 18, 3 gives 26, 5 gives 42, 6 gives 50, 7
          // gives 58 and 8 gives 66. A tag of 0 means the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 18: {
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption m =
                  input.readMessage(
                      io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.parser(),
                      extensionRegistry);
              // Each parsed element goes into whichever holder is active, the plain list or the
              // field builder, so the field builder stays the only holder once it exists.
              if (headersBuilder_ == null) {
                ensureHeadersIsMutable();
                headers_.add(m);
              } else {
                headersBuilder_.addMessage(m);
              }
              break;
            } // case 18
            case 26: {
              // Parses straight into the Struct builder, creating it if needed, so a second
              // field-3 record, or a value already set, is merged rather than replaced.
              input.readMessage(
                  getDynamicMetadataFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 42: {
              // Invalid UTF-8 makes readStringRequireUtf8 throw InvalidProtocolBufferException, so
              // no bad string reaches the list.
              java.lang.String s = input.readStringRequireUtf8();
              ensureHeadersToRemoveIsMutable();
              headersToRemove_.add(s);
              break;
            } // case 42
            case 50: {
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption m =
                  input.readMessage(
                      io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.parser(),
                      extensionRegistry);
              if (responseHeadersToAddBuilder_ == null) {
                ensureResponseHeadersToAddIsMutable();
                responseHeadersToAdd_.add(m);
              } else {
                responseHeadersToAddBuilder_.addMessage(m);
              }
              break;
            } // case 50
            case 58: {
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter m =
                  input.readMessage(
                      io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.parser(),
                      extensionRegistry);
              if (queryParametersToSetBuilder_ == null) {
                ensureQueryParametersToSetIsMutable();
                queryParametersToSet_.add(m);
              } else {
                queryParametersToSetBuilder_.addMessage(m);
              }
              break;
            } // case 58
            case 66: {
              java.lang.String s = input.readStringRequireUtf8();
              ensureQueryParametersToRemoveIsMutable();
              queryParametersToRemove_.add(s);
              break;
            } // case 66
            // Unrecognized fields are stored as unknown fields and kept for writeTo; a false
            // result means an end-group tag, which ends this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the protocol exception only wraps an I/O failure, unwrapIOException rethrows that
        // underlying IOException.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still hears about fields added before
        // the failure.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bits: 0x1, 0x8 and 0x10 mark the headers, response-headers and query-parameters-to-set lists
     * as owned and mutable; 0x2 and 0x20 mark the two string lists for hand-over; 0x4 marks
     * dynamic metadata as present.
     */
    private int bitField0_;

    /**
     * Starts as the shared immutable empty list; bit 0x1 clear means this builder does not own it
     * and must copy before writing.
     */
    private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> headers_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: copies into a private ArrayList only the first time after the list was shared
     * or adopted, then sets the ownership bit so later writes go straight to the list.
     */
    private void ensureHeadersIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        headers_ = new java.util.ArrayList<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption>(headers_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * Null until builder-style access, such as getHeadersBuilder, is needed; once created it
     * replaces headers_ as the only holder of the list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder> headersBuilder_;

    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> getHeadersList() {
      // On the plain path callers get a read-only view, so all changes must go through the builder
      // methods that keep the ownership bit right.
      if (headersBuilder_ == null) {
        return java.util.Collections.unmodifiableList(headers_);
      } else {
        return headersBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public int getHeadersCount() {
      if (headersBuilder_ == null) {
        return headers_.size();
      } else {
        return headersBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption getHeaders(int index) {
      if (headersBuilder_ == null) {
        return headers_.get(index);
      } else {
        return headersBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder setHeaders(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      // Null is rejected on the plain path before any copy is made; set also requires an existing
      // index, so setting past the end throws instead of growing the list.
      if (headersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        headers_.set(index, value);
        onChanged();
      } else {
        headersBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder setHeaders(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      // builderForValue is built at once, so later edits to that builder do not reach the stored
      // element.
      if (headersBuilder_ == null) {
        ensureHeadersIsMutable();
        headers_.set(index, builderForValue.build());
        onChanged();
      } else {
        headersBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder addHeaders(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      if (headersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        headers_.add(value);
        onChanged();
      } else {
        headersBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder addHeaders(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      // Inserts at the index and shifts later elements right; an index equal to the current size
      // appends.
      if (headersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadersIsMutable();
        headers_.add(index, value);
        onChanged();
      } else {
        headersBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder addHeaders(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      if (headersBuilder_ == null) {
        ensureHeadersIsMutable();
        headers_.add(builderForValue.build());
        onChanged();
      } else {
        headersBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder addHeaders(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      if (headersBuilder_ == null) {
        ensureHeadersIsMutable();
        headers_.add(index, builderForValue.build());
        onChanged();
      } else {
        headersBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder addAllHeaders(
        java.lang.Iterable<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> values) {
      // Ownership is taken before the add, so an adopted or shared list is copied first and the
      // source message's list is left as it was.
      if (headersBuilder_ == null) {
        ensureHeadersIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, headers_);
        onChanged();
      } else {
        headersBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder clearHeaders() {
      // Goes back to the shared empty list with ownership cleared; if a field builder exists it is
      // kept and emptied, so builders handed out earlier stay with it.
      if (headersBuilder_ == null) {
        headers_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        headersBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public Builder removeHeaders(int index) {
      // Copies a shared list first, then removes the element and shifts later ones left; an
      // invalid index throws from List.remove.
      if (headersBuilder_ == null) {
        ensureHeadersIsMutable();
        headers_.remove(index);
        onChanged();
      } else {
        headersBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder getHeadersBuilder(
        int index) {
      // Forces the switch to a field builder; edits made through the returned builder show up in
      // later getters and builds.
      return getHeadersFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder getHeadersOrBuilder(
        int index) {
      if (headersBuilder_ == null) {
        return headers_.get(index);  } else {
        return headersBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
         getHeadersOrBuilderList() {
      if (headersBuilder_ != null) {
        return headersBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(headers_);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder addHeadersBuilder() {
      // Appends a default-valued element and returns its builder, so the element can be filled in
      // place after it was added.
      return getHeadersFieldBuilder().addBuilder(
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder addHeadersBuilder(
        int index) {
      return getHeadersFieldBuilder().addBuilder(
          index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption headers = 2;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder>
         getHeadersBuilderList() {
      return getHeadersFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder on first need, seeding it with the current list and telling it
     * whether this builder owns that list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
        getHeadersFieldBuilder() {
      if (headersBuilder_ == null) {
        headersBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>(
                headers_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // After hand-over the plain list is nulled, and every accessor above tests headersBuilder_
        // first to find the live data.
        headers_ = null;
      }
      return headersBuilder_;
    }

    /**
     * Unlike the message lists, ownership here is read from the list itself via isModifiable
     * rather than from a bit.
     */
    private com.google.protobuf.LazyStringArrayList headersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    /**
     * Copies a frozen list into a new modifiable one, and always sets bit 0x2 so buildPartial0
     * will hand the list to the message.
     */
    private void ensureHeadersToRemoveIsMutable() {
      if (!headersToRemove_.isModifiable()) {
        headersToRemove_ =
            new com.google.protobuf.LazyStringArrayList(headersToRemove_);
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @return A list containing the headersToRemove.
     */
    public com.google.protobuf.ProtocolStringList
        getHeadersToRemoveList() {
      // Freezes the list before returning it, so the caller holds a stable view. For example, take
      // the list with one element, then add another: the add copies first, and the view still
      // shows one.
      headersToRemove_.makeImmutable();
      return headersToRemove_;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @return The count of headersToRemove.
     */
    public int getHeadersToRemoveCount() {
      return headersToRemove_.size();
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param index The index of the element to return.
     * @return The headersToRemove at the given index.
     */
    public java.lang.String getHeadersToRemove(int index) {
      return headersToRemove_.get(index);
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param index The index of the value to return.
     * @return The bytes of the headersToRemove at the given index.
     */
    public com.google.protobuf.ByteString
        getHeadersToRemoveBytes(int index) {
      return headersToRemove_.getByteString(index);
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param index The index to set the value at.
     * @param value The headersToRemove to set.
     * @return This builder for chaining.
     */
    public Builder setHeadersToRemove(
        int index, java.lang.String value) {
      // Null is rejected before the list is copied or marked; an index outside the current size
      // throws from set.
      if (value == null) { throw new NullPointerException(); }
      ensureHeadersToRemoveIsMutable();
      headersToRemove_.set(index, value);
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param value The headersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addHeadersToRemove(
        java.lang.String value) {
      // Stored as a String; a later writeTo or getHeadersToRemoveBytes encodes it to UTF-8 when
      // needed.
      if (value == null) { throw new NullPointerException(); }
      ensureHeadersToRemoveIsMutable();
      headersToRemove_.add(value);
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param values The headersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addAllHeadersToRemove(
        java.lang.Iterable<java.lang.String> values) {
      // The list is made writable and marked before the copy from values starts.
      ensureHeadersToRemoveIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, headersToRemove_);
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeadersToRemove() {
      // Swaps in the shared empty list and clears bit 0x2, so buildPartial0 skips the field and
      // the message keeps its own empty list.
      headersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string headers_to_remove = 5;</code>
     * @param value The bytes of the headersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addHeadersToRemoveBytes(
        com.google.protobuf.ByteString value) {
      // The bytes must be valid UTF-8 or checkByteStringIsUtf8 throws; they are stored as bytes
      // and decoded only when read as a String.
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ensureHeadersToRemoveIsMutable();
      headersToRemove_.add(value);
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * The value lives in dynamicMetadata_ until a field builder is created; after that
     * dynamicMetadata_ is null and the builder holds it.
     */
    private com.google.protobuf.Struct dynamicMetadata_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Struct, com.google.protobuf.Struct.Builder, com.google.protobuf.StructOrBuilder> dynamicMetadataBuilder_;
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     * @return Whether the dynamicMetadata field is set.
     */
    @java.lang.Deprecated public boolean hasDynamicMetadata() {
      // Presence comes from bit 0x4, which is set by set, merge, getDynamicMetadataBuilder and
      // parsing, and cleared by clear.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     * @return The dynamicMetadata.
     */
    @java.lang.Deprecated public com.google.protobuf.Struct getDynamicMetadata() {
      // Reads from whichever holder is active, falling back to the default instance when nothing
      // is held.
      if (dynamicMetadataBuilder_ == null) {
        return dynamicMetadata_ == null ? com.google.protobuf.Struct.getDefaultInstance() : dynamicMetadata_;
      } else {
        return dynamicMetadataBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setDynamicMetadata(com.google.protobuf.Struct value) {
      // Replaces the whole Struct rather than merging; null is rejected only on the plain-field
      // path.
      if (dynamicMetadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        dynamicMetadata_ = value;
      } else {
        dynamicMetadataBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setDynamicMetadata(
        com.google.protobuf.Struct.Builder builderForValue) {
      // The argument is built at once, so later edits to builderForValue are not seen here.
      if (dynamicMetadataBuilder_ == null) {
        dynamicMetadata_ = builderForValue.build();
      } else {
        dynamicMetadataBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder mergeDynamicMetadata(com.google.protobuf.Struct value) {
      // Merges into an existing non-default value and otherwise stores the argument as it is.
      // Merging first creates the field builder through getDynamicMetadataBuilder, which also sets
      // the presence bit.
      if (dynamicMetadataBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          dynamicMetadata_ != null &&
          dynamicMetadata_ != com.google.protobuf.Struct.getDefaultInstance()) {
          getDynamicMetadataBuilder().mergeFrom(value);
        } else {
          dynamicMetadata_ = value;
        }
      } else {
        dynamicMetadataBuilder_.mergeFrom(value);
      }
      // When the value went into the plain field, the presence bit is set here; in the branch that
      // merges into an existing value, getDynamicMetadataBuilder already set it.
      if (dynamicMetadata_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder clearDynamicMetadata() {
      // Clears presence and drops both holders, so the next read returns the default instance and
      // the next builder access starts again from empty.
      bitField0_ = (bitField0_ & ~0x00000004);
      dynamicMetadata_ = null;
      if (dynamicMetadataBuilder_ != null) {
        dynamicMetadataBuilder_.dispose();
        dynamicMetadataBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public com.google.protobuf.Struct.Builder getDynamicMetadataBuilder() {
      // Marks the field present even if the returned builder is never edited, so the message will
      // then carry an empty Struct under field 3.
      bitField0_ |= 0x00000004;
      onChanged();
      return getDynamicMetadataFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    @java.lang.Deprecated public com.google.protobuf.StructOrBuilder getDynamicMetadataOrBuilder() {
      // Reads without forcing a field builder to be created, unlike getDynamicMetadataBuilder.
      if (dynamicMetadataBuilder_ != null) {
        return dynamicMetadataBuilder_.getMessageOrBuilder();
      } else {
        return dynamicMetadata_ == null ?
            com.google.protobuf.Struct.getDefaultInstance() : dynamicMetadata_;
      }
    }
    /**
     * <code>.google.protobuf.Struct dynamic_metadata = 3 [deprecated = true];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Struct, com.google.protobuf.Struct.Builder, com.google.protobuf.StructOrBuilder>
        getDynamicMetadataFieldBuilder() {
      // Seeds the new field builder with the current value, or with the default instance when
      // unset, then nulls the plain field so there is one holder.
      if (dynamicMetadataBuilder_ == null) {
        dynamicMetadataBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Struct, com.google.protobuf.Struct.Builder, com.google.protobuf.StructOrBuilder>(
                getDynamicMetadata(),
                getParentForChildren(),
                isClean());
        dynamicMetadata_ = null;
      }
      return dynamicMetadataBuilder_;
    }

    /**
     * Handled the same way as headers_, but its ownership bit is 0x8.
     */
    private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> responseHeadersToAdd_ =
      java.util.Collections.emptyList();
    /**
     * Copies a shared or adopted list into a private ArrayList the first time it is written, then
     * sets bit 0x8.
     */
    private void ensureResponseHeadersToAddIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        responseHeadersToAdd_ = new java.util.ArrayList<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption>(responseHeadersToAdd_);
        bitField0_ |= 0x00000008;
       }
    }

    /**
     * Null until builder-style access; once created, responseHeadersToAdd_ is null and every
     * accessor reads through this instead.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder> responseHeadersToAddBuilder_;

    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> getResponseHeadersToAddList() {
      // The plain path returns a read-only view, so edits must go through the builder methods that
      // manage bit 0x8.
      if (responseHeadersToAddBuilder_ == null) {
        return java.util.Collections.unmodifiableList(responseHeadersToAdd_);
      } else {
        return responseHeadersToAddBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public int getResponseHeadersToAddCount() {
      if (responseHeadersToAddBuilder_ == null) {
        return responseHeadersToAdd_.size();
      } else {
        return responseHeadersToAddBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption getResponseHeadersToAdd(int index) {
      if (responseHeadersToAddBuilder_ == null) {
        return responseHeadersToAdd_.get(index);
      } else {
        return responseHeadersToAddBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder setResponseHeadersToAdd(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      // Null is checked only on the plain path; set needs an existing index and throws rather than
      // growing the list.
      if (responseHeadersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.set(index, value);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder setResponseHeadersToAdd(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      // The element is built at once, so later edits to builderForValue do not change the stored
      // value.
      if (responseHeadersToAddBuilder_ == null) {
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.set(index, builderForValue.build());
        onChanged();
      } else {
        responseHeadersToAddBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder addResponseHeadersToAdd(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      // A shared list is copied before the append, so a message built earlier keeps its own
      // contents.
      if (responseHeadersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.add(value);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder addResponseHeadersToAdd(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption value) {
      // Inserts and shifts later elements right; an index equal to the count appends.
      if (responseHeadersToAddBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.add(index, value);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder addResponseHeadersToAdd(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      if (responseHeadersToAddBuilder_ == null) {
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.add(builderForValue.build());
        onChanged();
      } else {
        responseHeadersToAddBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder addResponseHeadersToAdd(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder builderForValue) {
      if (responseHeadersToAddBuilder_ == null) {
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.add(index, builderForValue.build());
        onChanged();
      } else {
        responseHeadersToAddBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder addAllResponseHeadersToAdd(
        java.lang.Iterable<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption> values) {
      // The list is copied if shared before values are added, so the message the list came from is
      // left as it was.
      if (responseHeadersToAddBuilder_ == null) {
        ensureResponseHeadersToAddIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, responseHeadersToAdd_);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder clearResponseHeadersToAdd() {
      // Resets to the shared empty list and clears bit 0x8; an existing field builder is emptied
      // but kept.
      if (responseHeadersToAddBuilder_ == null) {
        responseHeadersToAdd_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public Builder removeResponseHeadersToAdd(int index) {
      // Copies a shared list before removing; an index outside the list throws from remove.
      if (responseHeadersToAddBuilder_ == null) {
        ensureResponseHeadersToAddIsMutable();
        responseHeadersToAdd_.remove(index);
        onChanged();
      } else {
        responseHeadersToAddBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder getResponseHeadersToAddBuilder(
        int index) {
      // Creates the field builder if needed; edits through the returned builder are seen by later
      // builds.
      return getResponseHeadersToAddFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder getResponseHeadersToAddOrBuilder(
        int index) {
      if (responseHeadersToAddBuilder_ == null) {
        return responseHeadersToAdd_.get(index);  } else {
        return responseHeadersToAddBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
         getResponseHeadersToAddOrBuilderList() {
      if (responseHeadersToAddBuilder_ != null) {
        return responseHeadersToAddBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(responseHeadersToAdd_);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder addResponseHeadersToAddBuilder() {
      // Appends a default-valued element and returns its builder for editing in place.
      return getResponseHeadersToAddFieldBuilder().addBuilder(
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder addResponseHeadersToAddBuilder(
        int index) {
      return getResponseHeadersToAddFieldBuilder().addBuilder(
          index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.HeaderValueOption response_headers_to_add = 6;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder>
         getResponseHeadersToAddBuilderList() {
      return getResponseHeadersToAddFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder from the current list and its ownership bit, then hands over the
     * list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>
        getResponseHeadersToAddFieldBuilder() {
      if (responseHeadersToAddBuilder_ == null) {
        responseHeadersToAddBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOption.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HeaderValueOptionOrBuilder>(
                responseHeadersToAdd_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        // From here on the field builder is the only holder, and each accessor checks for it
        // first.
        responseHeadersToAdd_ = null;
      }
      return responseHeadersToAddBuilder_;
    }

    /**
     * Same copy-on-write scheme as headers_, with ownership bit 0x10.
     */
    private java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter> queryParametersToSet_ =
      java.util.Collections.emptyList();
    /**
     * The first write after sharing or adopting copies into a private ArrayList and sets bit 0x10.
     */
    private void ensureQueryParametersToSetIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        queryParametersToSet_ = new java.util.ArrayList<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter>(queryParametersToSet_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Null until builder-style access; once created, it replaces queryParametersToSet_ as the only
     * holder.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder> queryParametersToSetBuilder_;

    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter> getQueryParametersToSetList() {
      // The plain path returns a read-only view, so all changes go through the methods that keep
      // bit 0x10 right.
      if (queryParametersToSetBuilder_ == null) {
        return java.util.Collections.unmodifiableList(queryParametersToSet_);
      } else {
        return queryParametersToSetBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public int getQueryParametersToSetCount() {
      if (queryParametersToSetBuilder_ == null) {
        return queryParametersToSet_.size();
      } else {
        return queryParametersToSetBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter getQueryParametersToSet(int index) {
      if (queryParametersToSetBuilder_ == null) {
        return queryParametersToSet_.get(index);
      } else {
        return queryParametersToSetBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder setQueryParametersToSet(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter value) {
      // Null is checked on the plain path only; set needs an existing index.
      if (queryParametersToSetBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.set(index, value);
        onChanged();
      } else {
        queryParametersToSetBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder setQueryParametersToSet(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder builderForValue) {
      // Builds the argument at once, so the stored element is a snapshot.
      if (queryParametersToSetBuilder_ == null) {
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.set(index, builderForValue.build());
        onChanged();
      } else {
        queryParametersToSetBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder addQueryParametersToSet(io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter value) {
      // Copies a shared list before appending, so messages built earlier are unaffected.
      if (queryParametersToSetBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.add(value);
        onChanged();
      } else {
        queryParametersToSetBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder addQueryParametersToSet(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter value) {
      // Inserts at the index, shifting later elements; an index equal to the count appends.
      if (queryParametersToSetBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.add(index, value);
        onChanged();
      } else {
        queryParametersToSetBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder addQueryParametersToSet(
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder builderForValue) {
      if (queryParametersToSetBuilder_ == null) {
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.add(builderForValue.build());
        onChanged();
      } else {
        queryParametersToSetBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder addQueryParametersToSet(
        int index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder builderForValue) {
      if (queryParametersToSetBuilder_ == null) {
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.add(index, builderForValue.build());
        onChanged();
      } else {
        queryParametersToSetBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder addAllQueryParametersToSet(
        java.lang.Iterable<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter> values) {
      // Takes ownership before adding the values, so a list shared with a built message is copied
      // first.
      if (queryParametersToSetBuilder_ == null) {
        ensureQueryParametersToSetIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, queryParametersToSet_);
        onChanged();
      } else {
        queryParametersToSetBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder clearQueryParametersToSet() {
      // Back to the shared empty list with bit 0x10 cleared; an existing field builder is kept and
      // emptied.
      if (queryParametersToSetBuilder_ == null) {
        queryParametersToSet_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        queryParametersToSetBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public Builder removeQueryParametersToSet(int index) {
      // Copies a shared list before removing; an invalid index throws from remove.
      if (queryParametersToSetBuilder_ == null) {
        ensureQueryParametersToSetIsMutable();
        queryParametersToSet_.remove(index);
        onChanged();
      } else {
        queryParametersToSetBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder getQueryParametersToSetBuilder(
        int index) {
      // Forces the field builder into existence; the returned builder edits the element in place.
      return getQueryParametersToSetFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder getQueryParametersToSetOrBuilder(
        int index) {
      if (queryParametersToSetBuilder_ == null) {
        return queryParametersToSet_.get(index);  } else {
        return queryParametersToSetBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public java.util.List<? extends io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder>
         getQueryParametersToSetOrBuilderList() {
      if (queryParametersToSetBuilder_ != null) {
        return queryParametersToSetBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(queryParametersToSet_);
      }
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder addQueryParametersToSetBuilder() {
      // Appends a default-valued element and returns its builder.
      return getQueryParametersToSetFieldBuilder().addBuilder(
          io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder addQueryParametersToSetBuilder(
        int index) {
      return getQueryParametersToSetFieldBuilder().addBuilder(
          index, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.getDefaultInstance());
    }
    /**
     * <code>repeated .envoy.config.core.v3.QueryParameter query_parameters_to_set = 7;</code>
     */
    public java.util.List<io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder>
         getQueryParametersToSetBuilderList() {
      return getQueryParametersToSetFieldBuilder().getBuilderList();
    }
    /**
     * Seeds the new field builder with the current list and whether bit 0x10 says it is owned.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder>
        getQueryParametersToSetFieldBuilder() {
      if (queryParametersToSetBuilder_ == null) {
        queryParametersToSetBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameter.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.QueryParameterOrBuilder>(
                queryParametersToSet_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        // Nulling the plain list leaves the field builder as the only holder for every later
        // accessor.
        queryParametersToSet_ = null;
      }
      return queryParametersToSetBuilder_;
    }

    /**
     * String list for field 8; as with headersToRemove_, ownership is read from isModifiable and
     * bit 0x20 only marks it for hand-over.
     */
    private com.google.protobuf.LazyStringArrayList queryParametersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
    /**
     * Copies a frozen list before writing and always sets bit 0x20 so buildPartial0 passes the
     * list to the message.
     */
    private void ensureQueryParametersToRemoveIsMutable() {
      if (!queryParametersToRemove_.isModifiable()) {
        queryParametersToRemove_ =
            new com.google.protobuf.LazyStringArrayList(queryParametersToRemove_);
      }
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @return A list containing the queryParametersToRemove.
     */
    public com.google.protobuf.ProtocolStringList
        getQueryParametersToRemoveList() {
      // Freezes the list before returning it, so the returned view stays fixed and the next edit
      // makes a copy.
      queryParametersToRemove_.makeImmutable();
      return queryParametersToRemove_;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @return The count of queryParametersToRemove.
     */
    public int getQueryParametersToRemoveCount() {
      return queryParametersToRemove_.size();
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param index The index of the element to return.
     * @return The queryParametersToRemove at the given index.
     */
    public java.lang.String getQueryParametersToRemove(int index) {
      return queryParametersToRemove_.get(index);
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param index The index of the value to return.
     * @return The bytes of the queryParametersToRemove at the given index.
     */
    public com.google.protobuf.ByteString
        getQueryParametersToRemoveBytes(int index) {
      return queryParametersToRemove_.getByteString(index);
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param index The index to set the value at.
     * @param value The queryParametersToRemove to set.
     * @return This builder for chaining.
     */
    public Builder setQueryParametersToRemove(
        int index, java.lang.String value) {
      // Null is rejected before anything changes; the index must already exist.
      if (value == null) { throw new NullPointerException(); }
      ensureQueryParametersToRemoveIsMutable();
      queryParametersToRemove_.set(index, value);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param value The queryParametersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addQueryParametersToRemove(
        java.lang.String value) {
      // Stored as a String and encoded to UTF-8 only when written or read as bytes.
      if (value == null) { throw new NullPointerException(); }
      ensureQueryParametersToRemoveIsMutable();
      queryParametersToRemove_.add(value);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param values The queryParametersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addAllQueryParametersToRemove(
        java.lang.Iterable<java.lang.String> values) {
      // The list is made writable and marked before the values are copied in.
      ensureQueryParametersToRemoveIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, queryParametersToRemove_);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearQueryParametersToRemove() {
      // Clearing bit 0x20 makes buildPartial0 skip the field, so a message built next gets its own
      // empty list.
      queryParametersToRemove_ =
        com.google.protobuf.LazyStringArrayList.emptyList();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string query_parameters_to_remove = 8;</code>
     * @param value The bytes of the queryParametersToRemove to add.
     * @return This builder for chaining.
     */
    public Builder addQueryParametersToRemoveBytes(
        com.google.protobuf.ByteString value) {
      // Rejects bytes that are not valid UTF-8 before storing them, so the list only ever holds
      // valid text.
      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);
      ensureQueryParametersToRemoveIsMutable();
      queryParametersToRemove_.add(value);
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * Replaces all unknown fields at once; this override only narrows the return type for
     * chaining.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Combines the given unknown fields with those already held rather than replacing them.
     */
    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse)
  }

  // @@protoc_insertion_point(class_scope:io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse)
  private static final io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse DEFAULT_INSTANCE;
  static {
    // Built once through the no-argument constructor; it serves as the empty value for
    // comparisons, for the toBuilder shortcut and for the mergeFrom shortcut.
    DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse();
  }

  /**
   * Returns the same shared empty instance every time; mergeFrom uses identity with it to skip
   * work.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom and parseDelimitedFrom variant ends here: parsing runs through a fresh
   * Builder, and the result is taken with buildPartial.
   */
  private static final com.google.protobuf.Parser<OkHttpResponse>
      PARSER = new com.google.protobuf.AbstractParser<OkHttpResponse>() {
    @java.lang.Override
    public OkHttpResponse parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A fresh Builder per call, so concurrent parses share no mutable state through this single
      // PARSER object.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches whatever was read before the failure, so a caller can inspect the partial
        // message from the exception.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Turned into a protocol exception so callers deal with one exception type; it also
        // carries the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped the same way, with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check, which matters little here since the message
      // has no required fields.
      return builder.buildPartial();
    }
  };

  /**
   * Static access to the shared parser, for callers that parse without holding an instance.
   */
  public static com.google.protobuf.Parser<OkHttpResponse> parser() {
    return PARSER;
  }

  /**
   * Instance form of parser(), returning the same PARSER object.
   */
  @java.lang.Override
  public com.google.protobuf.Parser<OkHttpResponse> getParserForType() {
    return PARSER;
  }

  /**
   * Same shared instance as getDefaultInstance(), reached through an existing message.
   */
  @java.lang.Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.service.auth.v3.OkHttpResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
