package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3.x (a sign-in service; the real SDK is not served here): the
 * answer of a Graph request, or the error that kept it from coming.
 */
public class Response {
    private final GraphObject graphObject;
    private final Exception error;

    Response(JSONObject json, Exception error) {
        this.graphObject = json == null ? null : GraphObject.Factory.create(json);
        this.error = error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + (graphObject == null ? null : graphObject.getInnerJSONObject()) + ", error: " + error + "}";
    }
}
