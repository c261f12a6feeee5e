/*
 * Models a feedback conversation: its content, solved flag, user type, session type and a list of
 * questions. Each question holds an answer and attached resources. QuestionItem.parseJson builds a
 * question from JSON and calls ResourceItem.parseJson for each element of its resources array.
 */
package com.dorvania.yicamera.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackSession {
	/**
	 * These constants are static but not final, so other code can change them.
	 */
	public static int USER_TYPE_FREE = 0;
	public static int USER_TYPE_PAID = 1;
	public static int TYPE_QUESTION = 1;
	public static int TYPE_DEFAULT = 2;
	/**
	 * Copied from USER_TYPE_FREE when the class loads, so a later change to USER_TYPE_FREE does
	 * not change it.
	 */
	public static int DEFAULT_USER_TYPE = USER_TYPE_FREE;
	public String content;
	public boolean solved;
	public List<QuestionItem> questions;
	public int userType;
	public int type;

	/**
	 * A new session is a free user's default session; questions stays null until setQuestions is
	 * called.
	 */
	public FeedbackSession() {
		userType = USER_TYPE_FREE;
		type = TYPE_DEFAULT;
	}

	/**
	 * type is TYPE_DEFAULT; only userType comes from the caller.
	 */
	public FeedbackSession(int userType) {
		type = TYPE_DEFAULT;
		this.userType = userType;
	}

	public String getContent() {
		return content;
	}

	public List<QuestionItem> getQuestions() {
		return questions;
	}

	public int getUserType() {
		return userType;
	}

	public boolean isSolved() {
		return solved;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setQuestions(List<QuestionItem> questions) {
		this.questions = questions;
	}

	public void setSolved(boolean solved) {
		this.solved = solved;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public static class QuestionItem {
		/**
		 * Each status is one below the previous: UNKNOWN is -1, INVALID -2, EXPIRED -3, DENIED -4,
		 * LIMIT -5, BUSY -6 and FAILED -7.
		 */
		public static int STATUS_UNKNOWN = -1;
		public static int STATUS_INVALID = STATUS_UNKNOWN - 1;
		public static int STATUS_EXPIRED = STATUS_INVALID - 1;
		public static int STATUS_DENIED = STATUS_EXPIRED - 1;
		public static int STATUS_LIMIT = STATUS_DENIED - 1;
		public static int STATUS_BUSY = STATUS_LIMIT - 1;
		public static int STATUS_FAILED = STATUS_BUSY - 1;
		public int id;
		public int parentId;
		public String question;
		public int lastQuestionFlag;
		public List<ResourceItem> resources;
		public String answer;

		/**
		 * Missing numeric keys become 0 and missing strings become empty strings. resources is
		 * always a new list: it is empty when the array is absent or empty, and otherwise filled
		 * in array order.
		 */
		public static QuestionItem parseJson(JSONObject json) {
			QuestionItem item = new QuestionItem();
			item.id = json.optInt("id");
			item.parentId = json.optInt("parentId");
			item.question = json.optString("question");
			item.answer = json.optString("answer");
			item.lastQuestionFlag = json.optInt("lastQuestionFlag");
			item.resources = new ArrayList<>();
			JSONArray resources = json.optJSONArray("resources");
			if (resources != null && resources.length() > 0) {
				for (int i = 0; i < resources.length(); i++) {
					JSONObject resource = resources.optJSONObject(i);
					ResourceItem resourceItem = ResourceItem.parseJson(resource);
					item.resources.add(resourceItem);
				}
			}
			return item;
		}

		public String getAnswer() {
			return answer;
		}

		public int getId() {
			return id;
		}

		public int getLastQuestionFlag() {
			return lastQuestionFlag;
		}

		public int getParentId() {
			return parentId;
		}

		public String getQuestion() {
			return question;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public List<ResourceItem> getResources() {
			return resources;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLastQuestionFlag(int lastQuestionFlag) {
			this.lastQuestionFlag = lastQuestionFlag;
		}

		public void setParentId(int parentId) {
			this.parentId = parentId;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setResources(List<ResourceItem> resources) {
			this.resources = resources;
		}
	}

	public static class ResourceItem {
		public String description;
		public String id;
		public String name;
		public String refId;
		public String url;

		/**
		 * Every missing key becomes an empty string rather than null.
		 */
		public static ResourceItem parseJson(JSONObject json) {
			ResourceItem item = new ResourceItem();
			item.id = json.optString("id");
			item.name = json.optString("name");
			item.description = json.optString("description");
			item.refId = json.optString("refId");
			item.url = json.optString("url");
			return item;
		}

		public String getDescription() {
			return description;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getRefId() {
			return refId;
		}

		public String getUrl() {
			return url;
		}

		/**
		 * Checks for .jpg anywhere in the url: a.jpg?size=1 gives true, while a.png and a.jpeg
		 * give false.
		 */
		public boolean isImage() {
			return url.contains(".jpg");
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRefId(String refId) {
			this.refId = refId;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
