/*
 * Read-only accessors shared by the consistent-hashing config message and its builder: a boolean
 * flag, an optional wrapped unsigned 32-bit balance factor, and an ordered list of route hash
 * policies.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.load_balancing_policies.common.v3;

import com.google.protobuf.UInt32Value;
import com.google.protobuf.UInt32ValueOrBuilder;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.route.v3.RouteAction;

public interface ConsistentHashingLbConfigOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    boolean getUseHostnameForHashing();

    /**
     * Tells an unset factor apart from one explicitly set to zero, since the getter returns a
     * default value when unset.
     */
    boolean hasHashBalanceFactor();

    UInt32Value getHashBalanceFactor();
    UInt32ValueOrBuilder getHashBalanceFactorOrBuilder();

    java.util.List<RouteAction.HashPolicy>
    getHashPolicyList();
    /**
     * The index must lie between zero and getHashPolicyCount() minus one.
     */
    RouteAction.HashPolicy getHashPolicy(int index);
    int getHashPolicyCount();
    java.util.List<? extends RouteAction.HashPolicyOrBuilder>
    getHashPolicyOrBuilderList();
    RouteAction.HashPolicyOrBuilder getHashPolicyOrBuilder(
            int index);
}
