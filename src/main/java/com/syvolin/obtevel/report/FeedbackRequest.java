/*
 * Carries the Gson-exposed fields of a feedback submission; as a SignedPostBody it can be signed
 * before sending, and the empty constructor keeps the field defaults.
 */
package com.syvolin.obtevel.report;

import com.google.gson.annotations.Expose;

import app.obtevel.util.SignedPostBody;

public class FeedbackRequest extends SignedPostBody {
    public FeedbackRequest(String content, String feedbackType, String star, String userId, String version) {
        this.content = content;
        this.feedbackType = feedbackType;
        this.star = star;
        // userId and version land in userId2 and version2, and type keeps "1"; userId2 alone has
        // no default and is null otherwise.
        this.userId2 = userId;
        this.version2 = version;
    }

    @Expose
    public String feedbackType = "0";
    @Expose
    public String content = "";
    @Expose
    public String type = "1";
    @Expose
    public String star = "0";
    @Expose
    public String version2 = "";

    @Expose
    public String userId2;

    public FeedbackRequest() {
    }
}
