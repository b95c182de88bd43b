// Stand-in for the app's backend: the session's wishlist (list, add by size or by style colour, remove,
// choose another size or colour, move an item to the bag), each answer the WishlistResponse of the items.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class WishlistHandlers {

    private final Store store;

    private WishlistHandlers(Store store) {
        this.store = store;
    }

    static void register(BackendServer server, Store store) {
        WishlistHandlers handlers = new WishlistHandlers(store);
        server.route("GET", "/customer/wishList", handlers::list);
        server.route("POST", "/customer/addToWishList", handlers::addItem);
        server.route("DELETE", "/customer/removeFromWishList", handlers::remove);
        server.route("PUT", "/customer/updateWishListItem", handlers::update);
        server.route("POST", "/customer/moveWishListItemToCart", handlers::moveToCart);
    }

    /** GET /customer/wishList. */
    private Object list(BackendServer.Request request) {
        return wishlist(store, request);
    }

    /**
     * POST /customer/addToWishList: {selectedSimpleSku} (a size) or {styleColorId, sku} (a style colour, with
     * the size when the shopper chose one). A style colour already on the list is not added twice.
     */
    private Object addItem(BackendServer.Request request) {
        String sku = request.bodyString("selectedSimpleSku") != null ? request.bodyString("selectedSimpleSku") : request.bodyString("sku");
        Catalogue.Item item = store.catalogue.find(request.bodyString("styleColorId") != null ? request.bodyString("styleColorId") : sku);
        if (item == null) throw new BackendServer.ApiException(400, "This product is no longer available");
        Catalogue.Variant variant = store.catalogue.variant(sku);
        add(store, request.session.basket, item.sku, variant == null || item.sizeless() ? null : variant.item.childSku(variant.size));
        return wishlist(store, request);
    }

    static void add(Store store, Store.Basket basket, String styleColorId, String childSku) {
        for (Store.WishItem existing : basket.wishlist) {
            if (existing.styleColorId.equals(styleColorId)) {
                if (childSku != null) existing.childSku = childSku;
                return;
            }
        }
        basket.wishlist.add(new Store.WishItem(String.valueOf(store.nextId()), styleColorId, childSku));
    }

    /** DELETE /customer/removeFromWishList?styleColorId&sku&itemId: by item id, else style colour, else size. */
    private Object remove(BackendServer.Request request) {
        Store.WishItem item = find(request.session.basket, request.param("itemId"), request.param("styleColorId"), request.param("sku"));
        request.session.basket.wishlist.remove(item);
        return wishlist(store, request);
    }

    /** PUT /customer/updateWishListItem?itemId {sku, styleColorId}: the item's colour and size as the shopper chose them. */
    private Object update(BackendServer.Request request) {
        Store.WishItem item = find(request.session.basket, request.param("itemId"), null, null);
        String styleColorId = request.bodyString("styleColorId");
        Catalogue.Item colour = store.catalogue.find(styleColorId == null || styleColorId.isEmpty() ? item.styleColorId : styleColorId);
        if (colour == null) throw new BackendServer.ApiException(400, "This product is no longer available");
        Catalogue.Variant variant = store.catalogue.variant(request.bodyString("sku"));
        if (variant != null && variant.item != colour) throw new BackendServer.ApiException(400, "This size is not available in this colour");
        if (!colour.sku.equals(item.styleColorId)) item.childSku = null;
        item.styleColorId = colour.sku;
        if (variant != null) item.childSku = colour.childSku(variant.size);
        return wishlist(store, request);
    }

    /** POST /customer/moveWishListItemToCart?itemId {sku}: one of the size goes to the bag and the item leaves the list. */
    private Object moveToCart(BackendServer.Request request) {
        Store.Basket basket = request.session.basket;
        Store.WishItem item = find(basket, request.param("itemId"), null, null);
        String sku = request.bodyString("sku") != null && !request.bodyString("sku").isEmpty() ? request.bodyString("sku")
                : item.childSku != null ? item.childSku : item.styleColorId;
        Catalogue.Item product = store.catalogue.find(item.styleColorId);
        if (!product.sizeless() && store.catalogue.variant(sku) == null) throw new BackendServer.ApiException(400, "Please choose a size");
        CartHandlers.add(store, basket, sku, 1);
        basket.wishlist.remove(item);
        return Json.obj("cart", CartHandlers.cart(store, request), "wishList", wishlist(store, request));
    }

    private static Store.WishItem find(Store.Basket basket, String itemId, String styleColorId, String sku) {
        for (Store.WishItem item : basket.wishlist) {
            boolean matches = itemId != null && !itemId.isEmpty() ? item.itemId.equals(itemId)
                    : styleColorId != null ? item.styleColorId.equalsIgnoreCase(styleColorId)
                    && (sku == null || sku.equalsIgnoreCase(item.childSku) || sku.equalsIgnoreCase(item.styleColorId))
                    : sku != null && (sku.equalsIgnoreCase(item.childSku) || sku.equalsIgnoreCase(item.styleColorId));
            if (matches) return item;
        }
        throw new BackendServer.ApiException(404, "This item is no longer in your wishlist");
    }

    /**
     * WishlistResponse: each item a Product with its details (colours, sizes), its itemId, styleColorId, sku
     * (the chosen size's child SKU, else the style colour), sizeCode of the chosen size, isSizeless (no size
     * chosen yet, or a product without sizes) and isInStock (of the chosen size, else of any size).
     */
    static JsonObject wishlist(Store store, BackendServer.Request request) {
        JsonArray items = new JsonArray();
        for (Store.WishItem wish : request.session.basket.wishlist) {
            Catalogue.Item item = store.catalogue.find(wish.styleColorId);
            JsonObject product = store.catalogue.product(item, request.country, true);
            Catalogue.Variant variant = wish.childSku == null ? null : store.catalogue.variant(wish.childSku);
            product.addProperty("itemId", wish.itemId);
            product.addProperty("sku", variant == null ? item.sku : wish.childSku);
            product.addProperty("isSizeless", variant == null);
            product.addProperty("isInStock", variant == null ? item.inStock() : variant.stock() > 0);
            if (variant != null) {
                product.addProperty("sizeCode", variant.size);
                product.addProperty("sizeCodeId", 1000 + Catalogue.sizeRank(variant.size));
            }
            items.add(product);
        }
        return Json.obj("items", items);
    }
}
