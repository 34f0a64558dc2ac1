/*
 * Declares no members and is only an empty Serializable type.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MainMsgBean implements Serializable {
}
