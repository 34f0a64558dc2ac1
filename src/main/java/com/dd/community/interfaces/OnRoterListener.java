/*
 * Single-method callback with no arguments or result, invoked through finish().
 */
package com.dd.community.interfaces;

public interface OnRoterListener {
    public void finish();
}
