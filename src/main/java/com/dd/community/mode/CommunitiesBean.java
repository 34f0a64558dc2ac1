package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable type with no fields or methods, so its instances carry no data.
 */
public class CommunitiesBean implements Serializable {
}
