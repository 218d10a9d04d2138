/*
 * Checks that a shaded Envoy ext_authz HttpService, with a nested HttpUri, survives protobuf
 * serialization: the bytes parse back to an equal message, and the nested cluster can still be
 * read.
 */
package io.grpc.xds.shaded;

import static org.junit.Assert.assertEquals;

import io.grpc.xds.shaded.io.envoyproxy.envoy.config.core.v3.HttpUri;
import io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.filters.http.ext_authz.v3.HttpService;
import org.junit.Test;

public class HttpServiceRoundTripTest {
    @Test
    public void nestedMessageSurvivesSerializeAndParse() throws Exception {
        HttpService service = HttpService.newBuilder()
                .setPathPrefix("/check")
                .setServerUri(HttpUri.newBuilder().setUri("http://127.0.0.1:9000/auth").setCluster("authz"))
                .build();

        HttpService parsed = HttpService.parseFrom(service.toByteArray());

        assertEquals(service, parsed);
        assertEquals("authz", parsed.getServerUri().getCluster());
    }
}
