// Stands in for the Easemob chat client: the content of a message.
package com.easemob.chat;

public abstract class MessageBody {
}
