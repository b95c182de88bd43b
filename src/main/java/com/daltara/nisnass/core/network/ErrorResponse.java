/*
 * Gson model for an error body returned by the API. Each field maps to the JSON key in its
 * SerializedName. Only errorClassName, errorMessage and originalErrorMessage have getters.
 */
package com.daltara.nisnass.core.network;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends BaseResponse {

    @SerializedName("error")
    private boolean hasError;

    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * ApiError.JsonAdapter turns a null or unknown name into Other. If the "errorClassName" key is
     * missing, Gson never calls the adapter and the field stays null, so getErrorClassName can
     * still return null.
     */
    @JsonAdapter(ApiError.JsonAdapter.class)
    @SerializedName("errorClassName")
    private ApiError errorClassName;

    @SerializedName("className")
    private String className;

    @SerializedName("methodName")
    private String methodName;

    @SerializedName("project")
    private String project;

    @SerializedName("brand")
    private String brand;

    @SerializedName("locale")
    private String locale;

    @SerializedName("originalErrorMessage")
    private String originalErrorMessage;

    @SerializedName("stack")
    private String stack;

    @SerializedName("screenToShow")
    private String screenToShow;


    public ApiError getErrorClassName() {
        return errorClassName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOriginalErrorMessage() {
        return originalErrorMessage;
    }
}
