package com.obmebex.gdx.service;

import com.obmebex.gdx.product.ProductService;

/**
 * The app-wide services. The app's start sets storage (it needs the running Application).
 */
public class Services {

    public static JsonSerializers json = JsonSerializers.getDefault();

    public static KeyValueStore storage;

    public static ProductService productService = new ProductService();
}
