// Stand-in for the push SDK (Mi push). Takes the registrations it is sent; keeps nothing,
// registers nowhere and receives nothing.
package com.obmebex.stub.push;

public class PushStandIn {

    public void register(String appId, String channel) {
    }
}
