// Part of the API stand-in server: registers the endpoints of both releases and of the recommendation service.
package com.cityapp.server;

public final class Apis {
    private Apis() {
    }

    public static ApiServer all(ApiServer server) {
        SqdApi.register(server);
        RecommendApi.register(server);
        PqdApi.register(server);
        return server;
    }
}
