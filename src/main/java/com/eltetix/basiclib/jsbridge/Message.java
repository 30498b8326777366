/*
 * Holds one bridge message as plain public fields, with Gson converting it to and from JSON. Gson
 * uses the field names as JSON keys, so renaming a field changes the wire format. toArrayList
 * reads a JSON array of messages and toJson writes one.
 */
package com.eltetix.basiclib.jsbridge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Message {


    public String responseData;

    public String handlerName;
    public String data;
    public String callbackId;
    public String responseId;


    /**
     * Parses an array such as [{"handlerName":"a","data":"b"}] into a one-element list whose other
     * fields stay null. Null input returns null, and malformed JSON makes Gson throw.
     */
    public static List<Message> toArrayList(String data) {
        return new Gson().fromJson(data, new TypeToken<List<Message>>() {
        }.getType());
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setCallbackId(String callbackStr) {
        this.callbackId = callbackStr;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Gson omits null fields by default, so a Message with only callbackId set serializes to a
     * one-key object.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
