// Stands in for the Easemob chat client: a refused chat server call.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
