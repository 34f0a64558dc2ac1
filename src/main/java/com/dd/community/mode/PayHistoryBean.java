/*
 * Declares a serializable type with no fields or behavior of its own.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PayHistoryBean implements Serializable{
		
}
