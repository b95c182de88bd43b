/*
 * Request body for a contact-us submission with ten string fields, each written by Gson under its
 * SerializedName key. Callers either use the public no-argument constructor with the setters, or
 * fill a ContactUsRequestBuilder and call build(), which copies every builder field through those
 * same setters. Nothing is validated, and any field left unset stays null. A Gson instance without
 * serializeNulls leaves such fields out of the JSON entirely.
 */
package com.daltara.nisnass.account.help.sendemail.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class ContactUsRequest extends BaseRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobilePrefix")
    private String mobilePrefix;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("subject")
    private String subject;

    @SerializedName("description")
    private String description;

    @SerializedName("typeId")
    private String typeId;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("comparisonLink")
    private String comparisonLink;

    @SerializedName("pdpUrl")
    private String pdpUrl;

    /**
     * The setters store values as given, including null or empty strings. The builder-based
     * constructor also goes through them.
     */
    public void setComparisonLink(String comparisonLink) {
        this.comparisonLink = comparisonLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobilePrefix(String mobilePrefix) {
        this.mobilePrefix = mobilePrefix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPdpUrl(String pdpUrl) {
        this.pdpUrl = pdpUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    /**
     * The no-argument constructor leaves every field null, for callers that fill the request with
     * setters.
     */
    public ContactUsRequest() {
    }

    /**
     * Private, so build() is the only way to reach it. It copies all ten fields, so a field added
     * to both classes must also be copied here or its builder value is lost.
     */
    private ContactUsRequest(ContactUsRequestBuilder builder) {
        setName(builder.name);
        setEmail(builder.email);
        setMobilePrefix(builder.mobilePrefix);
        setMobileNumber(builder.mobileNumber);
        setSubject(builder.subject);
        setDescription(builder.description);
        setTypeId(builder.typeId);
        setOrderNumber(builder.orderNumber);
        setComparisonLink(builder.comparisonLink);
        setPdpUrl(builder.pdpUrl);
    }

    /**
     * Each with method overwrites its one field and returns this for chaining, so calling the same
     * method twice keeps only the last value.
     */
    public static final class ContactUsRequestBuilder {
        private String name;
        private String email;
        private String mobilePrefix;
        private String mobileNumber;
        private String subject;
        private String description;
        private String typeId;
        private String orderNumber;
        private String comparisonLink;
        private String pdpUrl;

        public ContactUsRequestBuilder withDescription(String val) {
            description = val;
            return this;
        }

        public ContactUsRequestBuilder withEmail(String val) {
            email = val;
            return this;
        }

        public ContactUsRequestBuilder withMobileNumber(String val) {
            mobileNumber = val;
            return this;
        }

        public ContactUsRequestBuilder withMobilePrefix(String val) {
            mobilePrefix = val;
            return this;
        }

        public ContactUsRequestBuilder withName(String val) {
            name = val;
            return this;
        }

        public ContactUsRequestBuilder withOrderNumber(String val) {
            orderNumber = val;
            return this;
        }

        public ContactUsRequestBuilder withComparisonLink(String val) {
            comparisonLink = val;
            return this;
        }

        public ContactUsRequestBuilder withPdpUrl(String val) {
            pdpUrl = val;
            return this;
        }

        public ContactUsRequestBuilder withSubject(String val) {
            subject = val;
            return this;
        }

        public ContactUsRequestBuilder withTypeId(String val) {
            typeId = val;
            return this;
        }

        /**
         * Each build() call creates a new request from the builder's current values, so later with
         * calls do not change requests already built. For example, new
         * ContactUsRequestBuilder().withName("A").withSubject("Order").build() yields a request
         * with name "A" and subject "Order", and the other eight fields null.
         */
        public ContactUsRequest build() {
            return new ContactUsRequest(this);
        }
    }
}
