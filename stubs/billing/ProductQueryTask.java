package billing;

import compat.ProductDetailsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for the billing library's product details query: every asked sku is a product here. */
public final class ProductQueryTask implements Callable<Object> {
    public final BillingConnection connection;
    public final String type;
    public final List skus;
    public final ProductDetailsListener listener;

    public ProductQueryTask(BillingConnection connection, String type, List skus, ProductDetailsListener listener) {
        this.connection = connection;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // Echoes the asked skus with OK; the library returns product details only for products it
        // knows.
        listener.onProductDetails(BillingResults.OK, new ArrayList(skus));
        return null;
    }
}
