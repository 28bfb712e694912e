/*
 * Sends the same COMMENT_LIST request as CommentContentParser, but keyed by MemberId instead of
 * ContentId. The reply must be a top-level JSON array; its items are mapped into EntityComment
 * objects and wrapped in an EntityComments.
 */
package com.dradatro.app.advancedA71021.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.EntityComment;
import com.dradatro.app.advancedA71021.bean.EntityComments;

import java.util.ArrayList;
import java.util.List;

public class CommentParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "COMMENT_LIST";

	private String memberId;

	public CommentParser(String memberId){
		this.memberId = memberId;
	}

	@Override
	public String getSendJson() {
		String request = "";
		Key key = new Key();
		// memberId is inserted without escaping.
		request = "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\",\"MemberId\":\"" + memberId + "\","
				+ "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
		return request + "";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		EntityComments et = new EntityComments();
		List<EntityComment> entity = null;
		
		try {
			// A failed parse or cast is caught, leaving the list null.
			entity = (ArrayList<EntityComment>) JSON.parseArray(parser,
					EntityComment.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The wrapper is returned in every case, so callers must check its comments for null
		// rather than the entity itself.
		et.setComments(entity);
		return (BaseEntity) et;
	}
}
