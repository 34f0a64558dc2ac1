/*
 * Declares no fields or methods beyond implementing Serializable.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PropertyPayEntity implements Serializable {
}
