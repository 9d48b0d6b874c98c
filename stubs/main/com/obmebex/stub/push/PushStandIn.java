// Stand-in for the push SDK (Mi push). Keeps the registrations it is sent; registers nowhere and
// receives nothing.
package com.obmebex.stub.push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushStandIn {

    private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());

    public void register(String appId, String channel) {
        registrations.add(appId + ":" + channel);
    }

    public List<String> getRegistrations() {
        return new ArrayList<String>(registrations);
    }
}
