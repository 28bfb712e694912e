/*
 * Builds the request that sends one comment: the ids are inserted as they are, while the title and
 * content are escaped as JSON string contents before going in. The reply is mapped onto an
 * EntityAddComment, or null on failure.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.EntityAddComment;

public class AddCommentParser extends AbstractBaseParser {
	private String packageName;
	private String className;

	private String memberId;
	private String menuId;
	private String moduleId;
	private String contentId;
	private String title;
	private String content;

	public AddCommentParser(String menuId, String moduleId, String contentId,
			String title, String content, String memberId) {
		packageName = "App";
		className = "COMMENT_SEND";
		this.menuId = menuId;
		this.moduleId = moduleId;
		this.contentId = contentId;
		this.title = title;
		this.content = content;
		this.memberId = memberId;

	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		// Only the title and content pass through esc, so the id fields must not contain quotes or
		// backslashes.
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"MemberId\":\"" + memberId + "\","
				+ "\"MenuId\":\"" + menuId + "\"," + "\"ModuleId\":\""
				+ moduleId + "\"," + "\"ContentId\":\"" + contentId + "\","
				+ "\"Title\":\"" + esc(title) + "\"," + "\"Content\":\"" + esc(content)
				+ "\"," + "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	/**
	 * fastjson writes the value as a quoted JSON literal, and the outer quotes are then cut off,
	 * so a title of say "hi" becomes say \"hi\". String.valueOf makes a null input the text null.
	 */
	private static String esc(String s) {
		String quoted = JSON.toJSONString(String.valueOf(s));
		return quoted.substring(1, quoted.length() - 1);
	}

	@SuppressWarnings("unused")
	@Override
	public BaseEntity jsonParser(String parser) {
		EntityAddComment baseEntity = null;
		try {
			// A parse failure is printed and the method returns null.
			baseEntity = JSON.parseObject(parser, EntityAddComment.class);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return (BaseEntity) baseEntity;
	}

}
