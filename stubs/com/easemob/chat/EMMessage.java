// Stands in for the Easemob chat client: a chat message.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {

	public enum Type {
		TXT
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		CREATE, SUCCESS, FAIL
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public final Direct direct;
	public Status status = Status.CREATE;
	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String msgId = UUID.randomUUID().toString();
	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();
	private MessageBody body;

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	// 发送人为当前登录用户
	public static EMMessage createSendMessage(Type type) {
		EMMessage msg = new EMMessage(type, Direct.SEND);
		msg.from = EMChatManager.currentUser;
		return msg;
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type, Direct.RECEIVE);
	}

	// 接收方会话里的那一份
	EMMessage received() {
		EMMessage msg = new EMMessage(type, Direct.RECEIVE);
		msg.chatType = chatType;
		msg.msgId = msgId;
		msg.from = from;
		msg.to = to;
		msg.msgTime = msgTime;
		msg.body = body;
		msg.status = Status.SUCCESS;
		return msg;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}
}
