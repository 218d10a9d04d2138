/*
 * Builds the runtime schema descriptors for a family of matcher messages (Matcher and its nested
 * OnMatch, MatcherList, MatcherTree types, plus MatchPredicate, HttpHeadersMatch and
 * HttpGenericBodyMatch) and gives them to the other types of this package. The static initializer
 * parses an embedded serialized schema against the descriptors of five imported schemas. It then
 * walks the resulting top-level and nested type lists by position, filling one descriptor field
 * and one reflection accessor table per message type. Last, it re-reads custom options through a
 * registry of status and validation extensions. All state is static and written only during class
 * initialization, and the JVM's class-init locking makes those writes visible before any caller of
 * getDescriptor or the package-private fields can read them.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.common.matcher.v3;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.ExtensionProto;
import io.grpc.xds.shaded.io.envoyproxy.envoy.config.route.v3.RouteComponentsProto;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.StringProto;
import io.grpc.xds.shaded.io.envoyproxy.pgv.validate.Validate;
import io.grpc.xds.shaded.udpa.annotations.Status;

/**
 * Static holder only: every member is static and no instance can be made, so the class is used
 * purely through getDescriptor and its package-private fields.
 */
public final class MatcherProto {
    /**
     * Private and empty, so the class cannot be instantiated from outside it.
     */
    private MatcherProto() {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, so the cast selects the lite overload below
     * rather than recursing into this one.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // Without the cast, overload resolution would pick this same method again and recurse
        // until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so calling either overload leaves the given registry unchanged; it can
     * still be called the same way as for any other schema holder.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Any outside call first runs the static block below, so by the time it returns the value has
     * already been built and linked to the imported schemas.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned once, at the start of the static block; every later lookup in that block goes
     * through getDescriptor and so depends on this assignment happening first.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    /**
     * Descriptor of the top-level Matcher message, at index 0 of the file's message list; it is
     * also the parent from which the OnMatch, MatcherList and MatcherTree descriptors are fetched.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_descriptor;
    /**
     * Accessor table for Matcher. These fields are package-private, so types in this package can
     * reach them but code outside it cannot.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_fieldAccessorTable;
    /**
     * Nested type 0 of Matcher.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_OnMatch_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_OnMatch_fieldAccessorTable;
    /**
     * Nested type 1 of Matcher; parent of the Predicate and FieldMatcher descriptors.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_fieldAccessorTable;
    /**
     * Nested type 0 of MatcherList; parent of SinglePredicate and PredicateList.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_fieldAccessorTable;
    /**
     * Nested type 0 of Predicate.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_fieldAccessorTable;
    /**
     * Nested type 1 of Predicate, not of MatcherList.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_fieldAccessorTable;
    /**
     * Nested type 1 of MatcherList, the same index as PredicateList but under a different parent.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_FieldMatcher_fieldAccessorTable;
    /**
     * Nested type 2 of Matcher, after OnMatch and MatcherList.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_fieldAccessorTable;
    /**
     * Nested type 0 of MatcherTree; parent of MapEntry.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_fieldAccessorTable;
    /**
     * Nested type 0 of MatchMap; its table exposes only Key and Value.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_fieldAccessorTable;
    /**
     * Second top-level message, index 1 of the file's message list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_MatchPredicate_fieldAccessorTable;
    /**
     * Nested type 0 of MatchPredicate.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_fieldAccessorTable;
    /**
     * Third top-level message, index 2.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_HttpHeadersMatch_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_HttpHeadersMatch_fieldAccessorTable;
    /**
     * Fourth top-level message, index 3; parent of GenericTextMatch.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_fieldAccessorTable;
    /**
     * Nested type 0 of HttpGenericBodyMatch.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_GenericTextMatch_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_GenericTextMatch_fieldAccessorTable;

    static {
        // Serialized FileDescriptorProto of envoy/config/common/matcher/v3/matcher.proto
        String[] descriptorData = {
                "\n," +
                        "envoy/config/common/matcher/v3/matcher.p" +
                        "roto\022\036envoy.config.common.matcher.v3\032$envoy/" +
                        "config/core/v3/extension.proto\032,envoy/con" +
                        "fig/route/v3/route_components.proto\032\"env" +
                        "oy/type/matcher/v3/string.proto\032\035udpa/an" +
                        "notations/status.proto\032\027validate/validat" +
                        "e.proto\"\372\017\n" +
                        "\007Matcher\022K\n\014matcher_list\030\001" +
                        " \001(\01323.envoy.config.common.matcher.v3.Mat" +
                        "cher.MatcherListH\000\022K\n\014matcher_tree\030\002 \001(\0132" +
                        "3.envoy.config.common.matcher.v3.Matcher." +
                        "MatcherTreeH\000\022D\n" +
                        "\013on_no_match\030\003 \001(\0132/.envoy.con" +
                        "fig.common.matcher.v3.Matcher.OnMatch\032\253\001" +
                        "\n" +
                        "\007OnMatch\022:\n" +
                        "\007matcher\030\001 \001(\0132\'.envoy.confi" +
                        "g.common.matcher.v3.MatcherH\000\022<\n" +
                        "\006action\030\002 \001(\0132*.envoy.config.core.v3.TypedExte" +
                        "nsionConfigH\000\022\025\n\r" +
                        "keep_matching\030\003 \001(\bB\017\n" +
                        "\010on_match\022\003\370B\001\032\245\010\n" +
                        "\013MatcherList\022\\\n" +
                        "\010matchers\030\001 \003(\0132@.envoy.con" +
                        "fig.common.matcher.v3.Matcher.MatcherLis" +
                        "t.FieldMatcherB\010\372B\005\222\001\002\010" +
                        "\001\032\375\005\n" +
                        "\tPredicate\022i\n" +
                        "\020single_predicate\030\001 \001(\0132M.envoy" +
                        ".config.common.matcher.v3.Matcher.Matcher" +
                        "List.Predicate.SinglePredicateH\000\022a\n\n" +
                        "or_matcher\030\002" +
                        " \001(\0132K.envoy.config.common.matcher.v3.Matc" +
                        "her.MatcherList.Predicate.PredicateListH\000" +
                        "\022b\n" +
                        "\013and_matcher\030\003 \001(\0132K.envoy.config.c" +
                        "ommon.matcher.v3.Matcher.MatcherList.Pred" +
                        "icate.PredicateListH\000\022T\n" +
                        "\013not_matcher\030\004 \001(\0132=.envoy" +
                        ".confi" +
                        "g.common.matcher.v3.Matcher.MatcherList.Predicate" +
                        "H\000\032\347\001\n\017SinglePredicate\022C\n" +
                        "\005input\030\001 \001(\0132*.envoy.config.core." +
                        "v3.TypedExtensionConfigB\010\372B\005\212\001\002\020\001\022;\n\013valu" +
                        "e_match\030\002" +
                        " \001(\0132$.envoy.type.matcher.v3.StringMatcherH\000\022B\n" +
                        "\014custom_match\030\003 \001(\0132*.envoy.con" +
                        "fig.core.v3" +
                        ".TypedExtensionConfigH\000B\016\n" +
                        "\007matcher\022\003\370B\001\032k\n\r" +
                        "PredicateList\022Z\n" +
                        "\tpredicate\030\001 \003(\0132=.envoy.confi" +
                        "g.common.matcher.v3.Matcher.MatcherList." +
                        "PredicateB\010\372B\005\222\001\002\010\002B\021\n\n" +
                        "match_type\022\003\370B\001\032\267\001\n" +
                        "\014FieldMatcher\022Z\n" +
                        "\tpredicate\030\001 \001(\0132=.envoy.confi" +
                        "g.common.matcher.v3.Matcher.MatcherList.P" +
                        "redicateB\010\372B\005\212\001\002\020\001\022K\n" +
                        "\010on_match\030\002 \001(\0132/.envoy.config.comm" +
                        "on.matcher.v3.Matcher.OnMatchB\010\372B\005\212\001\002\020\001\032\243\004\n" +
                        "\013MatcherTree\022C\n" +
                        "\005input\030\001 \001(\0132*.envoy.config.core." +
                        "v3.TypedExtensionConfigB\010\372B\005\212\001\002\020\001\022W\n" +
                        "\017exact_match_map\030\002 \001(\0132<." +
                        "envoy.config.common.matcher." +
                        "v3.Matcher.MatcherTree.MatchMapH\000\022X\n" +
                        "\020prefix_match_map\030\003 \001(\0132<.env" +
                        "oy.confi" +
                        "g.common.matcher.v3.Matcher.MatcherTree.MatchMa" +
                        "pH\000\022B\n" +
                        "\014custom_match\030\004 \001(\0132*.envoy.confi" +
                        "g.core.v3.TypedExtensionConfigH\000\032\305\001\n" +
                        "\010MatchMap\022\\\n" +
                        "\003map\030\001 \003(\0132E.envoy.config.common.matcher.v3.Matcher.MatcherTree.MatchMap.MapEntryB\010\372B\005\232\001\002\010\001\032["
                        +
                        "\n" +
                        "\010MapEntry\022\013\n" +
                        "\003key\030\001 \001(\t\022>\n" +
                        "\005value\030\002 \001(\0132/.envoy.config.com" +
                        "mon" +
                        ".matcher.v3.Matcher.OnMatch:\0028\001B\020\n" +
                        "\ttree_type\022\003\370B\001B\023\n" +
                        "\014matcher_type\022\003\370B\001\"\227\007\n" +
                        "\016MatchPredicate\022K\n" +
                        "\010or_match\030\001 \001(\01327.envoy" +
                        ".config.common.matcher.v3.MatchPredicate." +
                        "MatchSetH\000\022L\n" +
                        "\tand_match\030\002 \001(\01327.envoy.config.common.matcher" +
                        ".v3.MatchPredicate.MatchSetH\000\022C\n" +
                        "\tnot_match\030\003" +
                        " \001(\0132..envoy.config.common.matcher.v3.Match" +
                        "PredicateH\000\022\034\n" +
                        "\tany_match\030\004" +
                        " \001(\010B\007\372B\004j\002\010\001H\000\022V\n" +
                        "\032http_request_headers_match\030\005" +
                        " \001(\01320.envoy.config.common.matc" +
                        "her.v3.HttpHeadersMatchH\000\022W\n" +
                        "\033http_request_trailers_match\030\006 \001(\0132" +
                        "0.envoy.config.common.matcher.v3.HttpH" +
                        "eadersMatchH\000\022W\n" +
                        "\033http_response_headers_match\030\007 \001(\01320.e" +
                        "nvoy.config.common.matcher.v3.HttpHeaders" +
                        "MatchH\000\022X\n" +
                        "\034http_response_trailers_match\030\010 \001(\01320" +
                        ".envoy.config.common.matcher.v3.HttpHeade" +
                        "rsMatchH\000\022_\n" +
                        "\037http_request_generic_body_match\030\t" +
                        " \001(\01324.envoy.config.common.matcher.v3" +
                        ".HttpGenericBodyMatchH\000\022`\n" +
                        " http_response" +
                        "_generic_body_match\030\n" +
                        " \001(\01324.envoy.config.common.mat" +
                        "cher.v3.HttpGenericBodyMatchH\000\032S\n" +
                        "\010MatchSet\022G\n" +
                        "\005rules\030\001 \003(\0132..envoy.config.common" +
                        ".matcher.v3.MatchPredicateB\010\372B\005\222\001\002\010\002B\013\n" +
                        "\004rule\022\003\370B\001\"I\n" +
                        "\020HttpHeadersMatch\0225\n" +
                        "\007headers\030\001 \003(\0132$.envoy.config" +
                        ".route.v3.HeaderMatcher\"\361\001\n" +
                        "\024HttpGenericBodyMatch\022\023\n" +
                        "\013bytes_limit\030\001 \001(\r\022a\n" +
                        "\010patterns\030\002 \003(\0132E.en" +
                        "voy.config.common.matcher.v3.HttpGenericBody" +
                        "Match.GenericTextMatchB\010\372B\005\222\001\002\010\001\032a\n" +
                        "\020GenericTextMatch\022\037\n\f" +
                        "string_match\030\001 \001" +
                        "(\tB\007\372B\004r\002\020\001H\000\022\037\n" +
                        "\014binary_match\030\002" +
                        " \001(\014B\007\372B\004z\002\020\001H\000B\013\n" +
                        "\004rule\022\003\370B\001B\227\001\n" +
                        ",io.envoyproxy.envoy.config." +
                        "common.matcher.v3B\014MatcherProtoP\001ZOgithu" +
                        "b.com/envoyproxy/go-control-plane/envoy/c" +
                        "onfig/common/matcher/v3;matcherv3\272\200\310\321\006\002\020" +
                        "\002b\006proto3"
        };
        // The string array is treated as one serialized schema, split only to keep each Java
        // literal short, and is linked to the descriptors of the five imported schemas. Each
        // dependency's getDescriptor runs that class's static initialization first; if one of them
        // fails, this class's initialization fails as well, and later uses of this class get
        // NoClassDefFoundError.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                ExtensionProto.getDescriptor(),
                                RouteComponentsProto.getDescriptor(),
                                StringProto.getDescriptor(),
                                Status.getDescriptor(),
                                Validate.getDescriptor(),
                        });
        // getMessageTypes lists top-level messages in their schema declaration order. Here index 0
        // is bound to Matcher, and below, indices 1 to 3 are bound to MatchPredicate,
        // HttpHeadersMatch and HttpGenericBodyMatch, so these indices must track that order
        // exactly.
        internal_static_envoy_config_common_matcher_v3_Matcher_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // FieldAccessorTable pairs the descriptor with CamelCase names that must line up, in
        // order, with the message's fields and then its oneofs; a field named on_no_match is
        // reached through the name OnNoMatch. The names are resolved into getter and setter
        // methods later, when ensureFieldAccessorsInitialized is called with the message and
        // builder classes.
        internal_static_envoy_config_common_matcher_v3_Matcher_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_descriptor,
                new String[]{"MatcherList", "MatcherTree", "OnNoMatch", "MatcherType"
                });
        // Nested types are indexed per parent in declaration order, so the parent descriptor must
        // already be assigned before any child is fetched from it; that is why parents come first
        // throughout this block.
        internal_static_envoy_config_common_matcher_v3_Matcher_OnMatch_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_descriptor.getNestedTypes().get(0);
        // The entry OnMatch sits inside OnMatch's own table; it names a member of this message,
        // not the message type itself.
        internal_static_envoy_config_common_matcher_v3_Matcher_OnMatch_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_OnMatch_descriptor,
                new String[]{"Matcher", "Action", "KeepMatching", "OnMatch"
                });
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_descriptor.getNestedTypes().get(1);
        // The trailing comma is legal Java array syntax and adds no element, so the array has
        // exactly one name, Matchers.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_descriptor,
                new String[]{"Matchers",
                });
        // Fetched from MatcherList rather than from Matcher, because Predicate is declared inside
        // MatcherList.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_descriptor.getNestedTypes().get(0);
        // Five names: SinglePredicate, OrMatcher, AndMatcher, NotMatcher, then MatchType last,
        // following the fields-then-oneofs order that the table expects.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_descriptor,
                new String[]{"SinglePredicate", "OrMatcher", "AndMatcher", "NotMatcher", "MatchType"
                });
        // Reads from the Predicate descriptor assigned just above; if the two steps were swapped,
        // this line would dereference a field that is still null.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_descriptor.getNestedTypes().get(0);
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_SinglePredicate_descriptor,
                new String[]{"Input", "ValueMatch", "CustomMatch", "Matcher"
                });
        // Index 1 here counts the children of Predicate, where SinglePredicate is index 0.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_descriptor.getNestedTypes().get(1);
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_Predicate_PredicateList_descriptor,
                new String[]{"Predicate",
                });
        // Also index 1, but this time on MatcherList, whose index 0 is Predicate; copying the
        // parent expression from the line above would wrongly bind PredicateList here.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_descriptor.getNestedTypes().get(1);
        // The name Predicate also appears in PredicateList's table; each table is scoped to its
        // own descriptor, so repeated names across tables do not clash.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_FieldMatcher_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherList_FieldMatcher_descriptor,
                new String[]{"Predicate", "OnMatch"
                });
        // Index 2 assumes Matcher declares OnMatch and MatcherList before MatcherTree, matching
        // the two earlier fetches at indices 0 and 1.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_descriptor.getNestedTypes().get(2);
        // The name CustomMatch also appears in SinglePredicate's table; it is resolved separately
        // against each descriptor.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_descriptor,
                new String[]{"Input", "ExactMatchMap", "PrefixMatchMap", "CustomMatch", "TreeType"
                });
        // MatchMap is nested under MatcherTree, so it is looked up from the MatcherTree descriptor
        // assigned just above.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_descriptor.getNestedTypes().get(0);
        // A single name, Map; as with Matchers, the trailing comma adds no element.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor,
                new String[]{"Map",
                });
        // Two levels deep, MatchMap then MapEntry, each at index 0 of its parent.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor =
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_descriptor.getNestedTypes().get(0);
        // Key and Value are the only names, giving each entry a key/value pair shape.
        internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_Matcher_MatcherTree_MatchMap_MapEntry_descriptor,
                new String[]{"Key", "Value"
                });
        // Back at the file level: index 1 of getMessageTypes, counting only top-level messages and
        // not the types nested inside Matcher.
        internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Eleven names: ten for the members from OrMatch through HttpResponseGenericBodyMatch,
        // then Rule last, following the fields-then-oneofs order.
        internal_static_envoy_config_common_matcher_v3_MatchPredicate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor,
                new String[]{"OrMatch", "AndMatch", "NotMatch", "AnyMatch", "HttpRequestHeadersMatch", "HttpRequestTrailersMatch", "HttpResponseHeadersMatch", "HttpResponseTrailersMatch", "HttpRequestGenericBodyMatch", "HttpResponseGenericBodyMatch", "Rule"
                });
        // Fetched after the MatchPredicate descriptor is assigned, for the same parent-first
        // reason as the Matcher children.
        internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor =
                internal_static_envoy_config_common_matcher_v3_MatchPredicate_descriptor.getNestedTypes().get(0);
        // Rules is the sole entry.
        internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_MatchPredicate_MatchSet_descriptor,
                new String[]{"Rules",
                });
        // Index 2 of the top-level list; Headers is its only accessor name.
        internal_static_envoy_config_common_matcher_v3_HttpHeadersMatch_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_envoy_config_common_matcher_v3_HttpHeadersMatch_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_HttpHeadersMatch_descriptor,
                new String[]{"Headers",
                });
        // Index 3 of the top-level list, the last top-level message bound here.
        internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Unlike most single- and two-name arrays here, this one ends with a trailing comma after
        // two names; the comma still adds no element.
        internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_descriptor,
                new String[]{"BytesLimit", "Patterns",
                });
        // Fetched from the HttpGenericBodyMatch descriptor assigned two steps earlier.
        internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_GenericTextMatch_descriptor =
                internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_descriptor.getNestedTypes().get(0);
        // The name Rule also ends MatchPredicate's table; each is resolved only against its own
        // descriptor.
        internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_GenericTextMatch_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_envoy_config_common_matcher_v3_HttpGenericBodyMatch_GenericTextMatch_descriptor,
                new String[]{"StringMatch", "BinaryMatch", "Rule"
                });
        // A fresh registry that starts empty and receives only the three extensions added next, so
        // only those options are affected by the update step.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        // The status annotation and the two validation extensions are the only option types this
        // step makes readable as typed extension values.
        registry.add(Status.fileStatus);
        registry.add(Validate.required);
        registry.add(Validate.rules);
        // Re-parses the option messages throughout the built descriptor with the registry above,
        // so values for those three extensions become typed fields instead of unknown fields; it
        // must run after the descriptor exists and after the registry is filled.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Each dependency is touched once more after the update and the returned values are
        // discarded; all five classes were already loaded during the build step above.
        ExtensionProto.getDescriptor();
        RouteComponentsProto.getDescriptor();
        StringProto.getDescriptor();
        Status.getDescriptor();
        Validate.getDescriptor();
    }
}
