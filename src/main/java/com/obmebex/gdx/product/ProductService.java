package com.obmebex.gdx.product;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registered products, by name.
 */
public class ProductService {

    private final Map<String, ProductProvider> providers = new LinkedHashMap<String, ProductProvider>();

    /** Registers provider under its name, replacing one registered earlier under that name. */
    public synchronized void register(ProductProvider provider) {
        providers.put(provider.getName(), provider);
    }

    /** The provider registered under name, or null. */
    public synchronized ProductProvider getProvider(String name) {
        return providers.get(name);
    }
}
