package server

import java.time.LocalDateTime

/**
 * Test-only access to the stub server's storage: what only the backend's own staff could do (a paid plan
 * recorded for an account, a limited-time offer published). The app and the HTTP API can't do either.
 */
object TestStore {

    /** Records a paid plan (a product_id of subscriptions.json) for the account with this id. */
    fun makePaid(server: StubServer, userId: Int, productId: String = "price_1OqxZNKmaCc8XcZ9b43kanl6") {
        synchronized(server.router) { server.store.user(userId).subscriptionProductId = productId }
    }

    /** Publishes an offer on the given plans that ends in the given number of seconds. */
    fun publishOffer(server: StubServer, seconds: Long, vararg productIds: String) {
        synchronized(server.router) {
            server.store.banner = Store.Banner().apply {
                id = 7
                title = "Limited offer"
                description = "Half price for a short time"
                expiryDate = LocalDateTime.now().plusSeconds(seconds).format(Router.TIME)
                this.productIds = productIds.toMutableList()
            }
        }
    }

    fun endOffer(server: StubServer) = synchronized(server.router) { server.store.banner = null }

    /** The fields of the stored records of a kind (contact_us, suggestion, ...). */
    fun records(server: StubServer, kind: String): List<Map<String, String>> =
        synchronized(server.router) { server.store.records.filter { it.kind == kind }.map { it.fields.toMap() } }
}
