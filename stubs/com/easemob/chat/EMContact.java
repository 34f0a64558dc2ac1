// Stands in for the Easemob chat client: someone a conversation is held with; a group is one kind.
package com.easemob.chat;

public class EMContact {
}
