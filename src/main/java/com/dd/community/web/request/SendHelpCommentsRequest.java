/*
 * Declares a class with no fields or methods that extends only Object.
 */
package com.dd.community.web.request;

public class SendHelpCommentsRequest {

}
