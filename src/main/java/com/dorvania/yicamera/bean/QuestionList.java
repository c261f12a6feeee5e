package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The help questions the server lists, with the entries the app adds; type marks a free user.
 */
@Keep
public class QuestionList implements Serializable {
    public static final int USER_TYPE_FREE = 1;

    public int type;
    public List<QuestionItem> questions = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<QuestionItem> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionItem> questions) {
        this.questions = questions;
    }

    /**
     * One question; the STATUS_* ids mark the entries the app adds rather than the server's.
     */
    @Keep
    public static class QuestionItem implements Serializable {
        public static final int STATUS_UNKNOWN = -1;
        public static final int STATUS_FAILED = -2;
        public static final int STATUS_INVALID = -3;

        public int id;
        public String question;

        public static QuestionItem parseJson(JSONObject json) {
            QuestionItem item = new QuestionItem();
            item.id = json.optInt("id");
            item.question = json.optString("question");
            return item;
        }
    }
}
