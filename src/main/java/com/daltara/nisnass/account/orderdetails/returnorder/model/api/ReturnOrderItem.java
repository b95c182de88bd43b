/*
 * Describes one line item of a return request as Gson serializes it; the SerializedName
 * annotations fix the JSON keys. Instances come from the nested ReturnOrderItemBuilder, and the
 * private constructor copies the builder's values through the public setters, which stay usable
 * afterwards. There are no getters, so the fields are read only by serialization.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.api;

import com.google.gson.annotations.SerializedName;

public final class ReturnOrderItem {
    /**
     * The int fields hold 0 when the matching builder method is never called, so an unset id or
     * quantity is serialized as 0, not left out.
     */
    @SerializedName("orderItemId")
    private int orderItemId;
    @SerializedName("qtyRequested")
    private int qtyRequested;
    @SerializedName("entityId")
    private int entityId;
    /**
     * String fields stay null when unset; a Gson instance with default settings leaves null fields
     * out of the JSON.
     */
    @SerializedName("comment")
    private String comment;
    @SerializedName("condition")
    private String condition;
    @SerializedName("reason")
    private String reason;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setQtyRequested(int qtyRequested) {
        this.qtyRequested = qtyRequested;
    }

    /**
     * Copies every builder value, so changing the builder after build() does not affect this item.
     */
    private ReturnOrderItem(ReturnOrderItemBuilder builder) {
        setQtyRequested(builder.qtyRequested);
        setComment(builder.comment);
        setOrderItemId(builder.orderItemId);
        setCondition(builder.condition);
        setReason(builder.reason);
        setEntityId(builder.entityId);
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static final class ReturnOrderItemBuilder {
        private int orderItemId;
        private int qtyRequested;
        private int entityId;
        private String comment;
        private String condition;
        private String reason;

        public ReturnOrderItemBuilder() {
        }

        public ReturnOrderItemBuilder withComment(String comment) {
            this.comment = comment;
            return this;
        }

        public ReturnOrderItemBuilder withOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
            return this;
        }

        public ReturnOrderItemBuilder withQtyRequested(int qtyRequested) {
            this.qtyRequested = qtyRequested;
            return this;
        }

        public ReturnOrderItemBuilder withEntityId(int entityId) {
            this.entityId = entityId;
            return this;
        }

        public ReturnOrderItemBuilder withCondition(String condition) {
            this.condition = condition;
            return this;
        }

        public ReturnOrderItemBuilder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items that differ only in fields changed between calls.
         */
        public ReturnOrderItem build() {
            return new ReturnOrderItem(this);
        }
    }
}
