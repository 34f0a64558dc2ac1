// Stands in for the Easemob chat client: the content of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
