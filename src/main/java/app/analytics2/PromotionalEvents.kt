/*
 * Logs promotion clicks as select_content events and promotion impressions as view_item events.
 * The container-level entry points take the first item of an AnalyticsContentModel and pass it on
 * with the container's content type and id. The item-level overloads unpack that item's fields.
 * The string overloads build the bundle with ItemBundles.buildPromotionBundle and log it.
 */
package app.analytics2

import com.daltara.nisnass.tracking.firebase.models.AnalyticsContentModel
import com.daltara.nisnass.tracking.firebase.models.PromotionEventItemModel

fun AnalyticsLogger.logPromotionalClickEvent(eventContainerModel: AnalyticsContentModel) {
    val eventItemModels = eventContainerModel.eventItemModels
    // A container with no items logs nothing, and only its first item is reported.
    if (eventItemModels.isEmpty()) return

    val eventItemModel = eventItemModels[0]
    logPromotionalClickEvent(
        eventItemModel,
        eventContainerModel
    )
}

fun AnalyticsLogger.logPromotionalImpressionEvent(eventContainerModel: AnalyticsContentModel) {
    val eventItemModels = eventContainerModel.eventItemModels
    if (eventItemModels.isEmpty()) return

    val eventItemModel = eventItemModels[0]
    logPromotionalImpressionEvent(
        eventItemModel,
        eventContainerModel
    )
}

fun AnalyticsLogger.logPromotionalClickEvent(
    model: PromotionEventItemModel,
    eventContainerModel: AnalyticsContentModel
) {
    logPromotionalClickEvent(
        model,
        eventContainerModel.contentType,
        eventContainerModel.id
    )
}

fun AnalyticsLogger.logPromotionalImpressionEvent(
    eventItemModel: PromotionEventItemModel,
    eventContainerModel: AnalyticsContentModel
) {
    logPromotionalImpressionEvent(
        eventItemModel,
        eventContainerModel.contentType,
        eventContainerModel.id
    )
}

fun AnalyticsLogger.logPromotionalClickEvent(
    model: PromotionEventItemModel,
    containerContentType: String,
    containerID: String
) {
    // A click is logged only when the item has a promotion id; without one, nothing is sent.
    model.promotionId?.let { it ->
        logPromotionalClickEvent(
            it,
            model.name,
            model.creativeName,
            model.slot,
            containerContentType,
            containerID
        )
    }
}

fun AnalyticsLogger.logPromotionalImpressionEvent(
    model: PromotionEventItemModel,
    containerContentType: String,
    containerID: String
) {
    // Unlike the click path, an impression is still logged when the promotion id is missing, using
    // an empty id instead.
    logPromotionalImpressionEvent(
        model.promotionId ?: "",
        model.name,
        model.creativeName,
        model.slot,
        containerContentType,
        containerID
    )
}

/**
 * Standard implementation for [select_content]
 */
fun AnalyticsLogger.logPromotionalClickEvent(
    id: String,
    itemName: String,
    creativeName: String,
    slot: String,
    contentType: String,
    promotionId: String,
) {
    // Arguments are passed by position, so the callers above supply the item's promotion id as id
    // and the container id as promotionId.
    val params = ItemBundles.buildPromotionBundle(
        id,
        itemName,
        creativeName,
        slot,
        contentType,
        promotionId,
    )
    logEventWithBundle("select_content", params)
}

/**
 * Standard implementation for [view_item]
 */
fun AnalyticsLogger.logPromotionalImpressionEvent(
    id: String,
    itemName: String,
    creativeName: String,
    slot: String,
    contentType: String,
    promotionId: String,
) {
    val params = ItemBundles.buildPromotionBundle(
        id,
        itemName,
        creativeName,
        slot,
        contentType,
        promotionId,
    )
    // Impressions use the same bundle layout as clicks and differ only in the event name.
    logEventWithBundle("view_item", params)
}
